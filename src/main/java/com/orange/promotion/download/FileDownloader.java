/*
 * Adapts the more-game module's multithreaded downloader to this package's listener interfaces.
 * The constructor wraps the result listener and download wraps the progress listener, dropping the
 * app id that the base class reports. The base constructor is always given 0 as its first
 * argument.
 */
package com.orange.promotion.download;

import android.content.Context;

import java.io.File;

/**
 * 内推下载: 使用更多游戏模块的多线程下载, 只转接两个监听接口
 */
public class FileDownloader extends com.orange.moregame.download.FileDownloader {

	public FileDownloader(Context context, String downloadUrl, File fileSaveDir, int threadNum,
			final DownloadResultListener resultListener) {
		super(0, context, downloadUrl, fileSaveDir, threadNum,
				new com.orange.moregame.download.DownloadResultListener() {
					public void onDownloadComplete(String apkName, int appId) {
						resultListener.onDownloadComplete(apkName);
					}

					public void onDownloadFail(String apkName, int appId) {
						resultListener.onDownloadFail(apkName);
					}
				});
	}

	public int download(final DownloadProgressListener listener) throws Exception {
		return super.download(new com.orange.moregame.download.DownloadProgressListener() {
			public void onDownloadSize(int size) {
				listener.onDownloadSize(size);
			}
		});
	}
}
