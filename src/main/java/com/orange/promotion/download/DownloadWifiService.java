/*
 * Downloads an APK in the background with the same extras, MD5 check and three-thread download as
 * the other service, but with no status-bar notification. Progress goes only as messages to
 * PromotionActivity.mHandler. Installing and the finish message both require
 * PromotionActivity.isOnClick. A local copy with a matching MD5 just stops the service. The server
 * MD5 is kept in the public static strFileMd5, where any class can read it.
 */
package com.orange.promotion.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.orange.orangelazilord.download.DownloadUtil;
import com.orange.promotion.PromotionActivity;
import com.orange.promotion.util.LogUtil;
import com.orange.promotion.util.SharedUtil;

import java.io.File;

public class DownloadWifiService extends Service {
	public static final String URL_KEY = "urlStr";
	public static final String APK_NAME = "apk_name";
	public static final String MD5_KEY = "MD5Str";
	/**
	 * Overwritten by each start intent, even when the download is skipped.
	 */
	public static String strFileMd5 = "";

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Installs only if PromotionActivity.isOnClick is true at completion; otherwise the file is
	 * left in place, and the service stops either way.
	 */
	private DownloadResultListener mDownloadResultListener = new DownloadResultListener() {
		@Override
		public void onDownloadComplete(String filePath) {
			System.out.println("下载完成----①");
			if (PromotionActivity.isOnClick) {
				
				DownloadUtil.installAPK(DownloadWifiService.this, filePath);
			}
			DownloadWifiService.this.stopSelf();
		}

		@Override
		public void onDownloadFail(String apkname) {
			String text = "下载失败----①";
			System.out.println(text);
			DownloadWifiService.this.stopSelf();
		}
	};

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		if (intent == null) {
			// stopSelf(startId) stops the service only if no newer start request has arrived.
			stopSelf(startId);
			return super.onStartCommand(intent, flags, startId);
		}
		final String urlStr = intent.getStringExtra(URL_KEY);
		String Md5Str = intent.getStringExtra(MD5_KEY);
		strFileMd5 = Md5Str;
		LogUtil.showLog_d("service onStartCommand:" + urlStr);
		LogUtil.showLog_d("服务器上APK的MD5：" + Md5Str);
		final String name = DownloadUtil.getFileName(urlStr);
		final File mFile = DownloadUtil.isFiledExist(name);
		String fileMd5 = "";
		if (mFile != null) {
			fileMd5 = DownloadUtil.getFileMD5(mFile);
			LogUtil.showLog_d("本地已有APK的Md5：" + fileMd5);
		}
		// A matching local copy ends the service with no install and no finish message.
		if ((mFile != null) && (Md5Str.equals(fileMd5))) {

			stopSelf();
		} else {
			final File saveDir = new File(DownloadUtil.downloadPath);
			download(urlStr, saveDir, 3);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SharedUtil.setIsDownloading(this, false);
	}

	// 多线程下载
	private void download(final String path, final File saveDir,
			final int threadNum) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					FileDownloader loader = new FileDownloader(
							DownloadWifiService.this, path, saveDir, threadNum,
							mDownloadResultListener);
					final int fileSize = loader.getFileSize();
					if (fileSize > 0) {
						notifyMaxPro(fileSize);
						System.out.println("设置最大值----①");
					}
					loader.download(new DownloadProgressListener() {
						@Override
						public void onDownloadSize(final int size) {
							if (size > 0) {
								notifyCurPro(size);
								// Finish needs both the full size and isOnClick. For example, 2048
								// of 2048 with isOnClick false sends nothing.
								if ((fileSize == size)
										&& (PromotionActivity.isOnClick)) {
									notifyFinish();
								}
								Log.e("ERROR", "download_size" + size);
							}
						}
					});
				} catch (Exception e) {
					// This catch only prints the trace; it neither calls the result listener nor
					// stops the service.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Same messages as the other service's notify methods: the total goes under MESSAGE_SetPro and
	 * the current size under MESSAGE_SetMax, both in arg1.
	 */
	public synchronized void notifyMaxPro(int maxPro) {
		if (PromotionActivity.mHandler != null) {
			Message msg = new Message();
			msg.what = DownUtil.MESSAGE_SetPro;
			msg.arg1 = maxPro;
			PromotionActivity.mHandler.sendMessage(msg);
			LogUtil.showLog_d("通知最大进度:" + maxPro);
		} else {
			LogUtil.showLog_d("PromotionActivity.mHandler 为空 1");
		}

	}

	public synchronized void notifyCurPro(int curPro) {
		if (PromotionActivity.mHandler != null) {
			Message msg = new Message();
			msg.what = DownUtil.MESSAGE_SetMax;
			msg.arg1 = curPro;
			PromotionActivity.mHandler.sendMessage(msg);
		} else {
			LogUtil.showLog_d("PromotionActivity.mHandler 为空 2");
		}

	}

	/**
	 * Code 3 with no argument; it is silently skipped when the handler is null.
	 */
	public synchronized void notifyFinish() {
		if (PromotionActivity.mHandler != null) {
			Message msg = new Message();
			msg.what = 3;
			PromotionActivity.mHandler.sendMessage(msg);
		}
	}

}
