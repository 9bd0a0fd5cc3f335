/*
 * Callback through which a downloader reports the current downloaded size as an int.
 */
package com.orange.moregame.download;

 // 下载进度监听接口
public interface DownloadProgressListener{  
	 public void onDownloadSize(int size);
}
