/*
 * Callback reporting that an app's download finished or failed, by APK name and app id.
 */
package com.orange.moregame.download;

public interface DownloadResultListener{
    public void onDownloadComplete(String apkName, int appId);
    public void onDownloadFail(String apkName, int appId);
}
