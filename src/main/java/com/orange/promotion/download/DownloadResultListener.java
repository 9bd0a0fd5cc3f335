/*
 * Callback for the end of a download: one method for success and one for failure.
 */
package com.orange.promotion.download;

public interface DownloadResultListener {
	public abstract void onDownloadComplete(String apkname); // 下载完成

	public abstract void onDownloadFail(String apkname); // 下载失败
}
