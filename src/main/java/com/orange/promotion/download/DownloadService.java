/*
 * Downloads an APK on request, using the URL, display name and MD5 carried by the start intent. If
 * a local copy already matches that MD5, it is installed at once; otherwise a three-thread
 * FileDownloader runs on a new background thread. Progress is reported two ways: messages to the
 * static PromotionActivity.mHandler (total size, current size, finish code 3) and a status-bar
 * notification rebuilt on the main thread. The shared result listener installs on success and
 * stops the service in both outcomes. onDestroy then clears the shared downloading flag.
 */
package com.orange.promotion.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.orange.orangelazilord.download.DownloadUtil;
import com.orange.promotion.PromotionActivity;
import com.orange.promotion.util.LogUtil;
import com.orange.promotion.util.SharedUtil;

import java.io.File;

public class DownloadService extends Service {
	/**
	 * Intent extra keys read by onStartCommand: the download URL, the name shown in the
	 * notification, and the expected MD5 of the APK.
	 */
	public static final String URL_KEY = "urlStr";
	public static final String APK_NAME = "apk_name";
	public static final String MD5_KEY = "MD5Str";
	private Handler serviceHandler;
	private NotificationManager nManager;
	private Notification nNotification;
	private RemoteViews rViews;
	/**
	 * Fixed notification id, so each progress update replaces the same status-bar entry and
	 * clearNotification can cancel it.
	 */
	private int NOTI_ID = 291;
	/**
	 * Overwritten by each start intent, so the last request's name is the one shown in the
	 * notification text.
	 */
	private String apk_name = "";

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Created in onCreate on the main thread, so runnables posted to it from the download
		// thread run there.
		serviceHandler = new Handler();
		Log.d("tag", "service onCreate");

	}

	/**
	 * Shared by every download this service starts. Success installs the file at the given path
	 * and failure only logs. Both stop the service, which leads to onDestroy.
	 */
	private DownloadResultListener mDownloadResultListener = new DownloadResultListener() {
		@Override
		public void onDownloadComplete(String filePath) {
			System.out.println("下载完成----①");
			DownloadUtil.installAPK(DownloadService.this, filePath);
			DownloadService.this.stopSelf();
		}

		@Override
		public void onDownloadFail(String apkname) {
			String text = "下载失败----①";
			System.out.println(text);
			DownloadService.this.stopSelf();
		}
	};

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		// A null intent means there is no request to serve, so the service stops and returns
		// START_NOT_STICKY.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		final String urlStr = intent.getStringExtra(URL_KEY);
		apk_name = intent.getStringExtra(APK_NAME);
		String Md5Str = intent.getStringExtra(MD5_KEY);
		LogUtil.showLog_d("service onStartCommand:" + urlStr);
		LogUtil.showLog_d("服务器上APK的MD5：" + Md5Str);
		// The local copy is looked up by the file name taken from the URL. Its MD5 is computed
		// only if that file exists; otherwise fileMd5 stays empty and the download branch runs.
		final String name = DownloadUtil.getFileName(urlStr);
		File mFile = DownloadUtil.isFiledExist(name);
		String fileMd5 = "";
		if (mFile != null) {
			fileMd5 = DownloadUtil.getFileMD5(mFile);
			LogUtil.showLog_d("本地已有APK的Md5：" + fileMd5);
		}
		// The existing file is reused only when its MD5 equals the server's value: report finish,
		// install, then stop without downloading.
		if ((mFile != null) && (Md5Str.equals(fileMd5))) {
			notifyFinish();
			DownloadUtil.installAPK(this, name);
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
		// Clears the shared downloading flag however the run ended: success, failure or stop.
		SharedUtil.setIsDownloading(this, false);
		Log.d("tag", "service onDestroy");
	}

	// 多线程下载
	private void download(final String path, final File saveDir,
			final int threadNum) {
		// Probing the size and downloading both block, so they run on a new thread, and all
		// progress reporting starts from there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					FileDownloader loader = new FileDownloader(
							DownloadService.this, path, saveDir, threadNum,
							mDownloadResultListener);
					final int fileSize = loader.getFileSize();
					loader.getApkName();
					String trdName = Thread.currentThread().getName();
					Log.d("tag", "Thread--fileSize:" + trdName + "**"
							+ fileSize);
					// The maximum is sent only for a positive size; a size of 0 or less sends
					// nothing.
					if (fileSize > 0) {
						notifyMaxPro(fileSize);
						System.out.println("设置最大值----①");
					}
					loader.download(new DownloadProgressListener() {
						@Override
						public void onDownloadSize(final int size) {
							// Each update goes straight to the activity handler, while the
							// notification is rebuilt on the main thread through serviceHandler.
							if (size > 0) {
								notifyCurPro(size);
								serviceHandler.post(new Runnable() {
									public void run() {
										showNotification(size, fileSize);
									}
								});
								// Finish is signalled once the reported size equals the total,
								// e.g. 2048 of 2048.
								if (fileSize == size) {
									notifyFinish();
								}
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
	 * Sends the total size as arg1 under MESSAGE_SetPro, or logs if the activity has no handler.
	 * All three notify methods share the service's lock.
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

	/**
	 * Sends the current size as arg1 under MESSAGE_SetMax; it is called from the download thread.
	 */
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
	 * Finish uses code 3 with no argument, and nothing is logged when the handler is null.
	 */
	public synchronized void notifyFinish() {
		if (PromotionActivity.mHandler != null) {
			Message msg = new Message();
			msg.what = 3;
			PromotionActivity.mHandler.sendMessage(msg);
		}
	}

	/**
	 * 在状态栏显示通知
	 */
	public void showNotification(int downloadsize, int filesize) {
		// Widening to long keeps downloadsize * 100 from overflowing an int: 30,000,000 × 100 =
		// 3,000,000,000, which is past the int limit. For example, 512 of 2048 gives 25.
		int pecent = (int) ((long) downloadsize * 100 / (filesize));
		nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nNotification = new Notification();
		// Icon, layout and view ids are looked up by name at run time, so resources with these
		// names must exist in the app package.
		nNotification.icon = this.getResources().getIdentifier(
				"promotion_notifi__icon", "drawable", this.getPackageName());
		nNotification.tickerText = "橙子游戏";
		nNotification.when = System.currentTimeMillis();

		rViews = new RemoteViews(this.getPackageName(), this.getResources()
				.getIdentifier("promotion_notification_layout", "layout",
						this.getPackageName()));
		rViews.setProgressBar(this.getResources().getIdentifier(
				"promotion_n_progress", "id", this.getPackageName()), filesize,
				downloadsize, false);
		rViews.setTextViewText(
				this.getResources().getIdentifier("promotion_n_text", "id",
						this.getPackageName()),
				apk_name + " 下载中：" + pecent + "%");

		nNotification.contentView = rViews;
		Intent intent = new Intent();
		final PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_IMMUTABLE);
		nNotification.contentIntent = pIntent;
		nManager.notify(NOTI_ID, nNotification);
		// At 100 percent, the notification just posted is cancelled at once.
		if (pecent == 100)
			clearNotification();
	}

	private void clearNotification() {
		Log.d("tag", "clearNotification");
		nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nManager.cancel(NOTI_ID);
	}
}
