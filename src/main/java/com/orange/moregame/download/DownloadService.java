/*
 * Runs app downloads in the background, one new thread per request, and relays their progress to
 * the popup's static handler. Each start intent carries an app id, a URL and an MD5.
 * onStartCommand turns away an id already in downloadTasks. It reports completion at once when a
 * local file with a matching MD5 exists. Otherwise it records the id and starts a FileDownloader.
 * Progress comes back through a DownloadProgressListener and is forwarded as max and current
 * values. Results come through mDownloadResultListener, which removes the id, and the service
 * stops itself once downloadTasks is empty.
 */
package com.orange.moregame.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.orange.moregame.MoreGamePopupWindow;
import com.orange.orangelazilord.download.DownloadUtil;

import java.io.File;
import java.util.ArrayList;

/*
 * 服务用于统一管理程序中所有的下载请求
 * 说明
 * 1.通过Intent传递下载需要用到的url,应用的源文件的MD5,AppId
 * 2.在onCreate中初始化说有的数据结构
 * 3.用downloadTasks是用来管理当前下载的app id
 * 4.用notifyMaxPro,notifyCurPro,notifyComplete几个接口是通过handler分别给UI提供
 * 最大进度，当前进度，下载完成的通知
 * 5.DownloadResultListener是用于请求下载结果的通知(下载完成的通知和下载失败的通知)。
 * 6.DownloadProgressListener是用于请求任务当前进度的回调，每次有一个文件的下载块的下载
 * 都会执行这个回调，通过FileDownloader中的线程执行这个回调保存下载的进度。
 */
public class DownloadService extends Service {
	/**
	 * Extra names a caller must use; the app id defaults to -1 when the extra is absent.
	 */
	public static final String APPID_KEY = "appId";
	public static final String URL_KEY = "urlStr";
	public static final String MD5_KEY = "MD5Str";
	/**
	 * Ids with a download in flight; adds, removes and lookups lock the service instance because
	 * results arrive through the listener rather than onStartCommand.
	 */
	private ArrayList<Integer> downloadTasks; // 用于保存当前下载的APPID
	/**
	 * Created in onCreate, which runs on the main thread, so posted toasts show on that thread.
	 */
	private Handler mHandler; // toast
	/**
	 * Both result paths call removeTask so the service can stop once nothing is pending; only
	 * completion notifies the UI.
	 */
	private DownloadResultListener mDownloadResultListener = new DownloadResultListener() {
		public void onDownloadComplete(String apkName, int appId) {
			String message = new StringBuilder().append(apkName).append(":下载完成").toString();
			System.out.println("下载完成");
			notifyComplete(appId);
			removeTask(appId);
		}
		public void onDownloadFail(String apkName, int appId) {
			String message = new StringBuilder().append(appId).append(":下载失败").toString();
			System.out.println(message);
			removeTask(appId);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mHandler = new Handler();
		downloadTasks = new ArrayList<Integer>();
		Log.d("tag", "service onCreate");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("tag", "service onStartCommand");
		// A null intent arrives when the system restarts the service; with nothing pending it
		// stops, otherwise running downloads carry on.
		if (intent == null) {
			if (downloadTasks.isEmpty())
				stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		// 1.初始化各种数据
		int appId = intent.getIntExtra(APPID_KEY, -1);
		String urlStr = intent.getStringExtra(URL_KEY);
		String md5Str = intent.getStringExtra(MD5_KEY);
		// 2.判断一下当前的任务是不是正在执行的任务
		boolean isDowning = isDownloading(appId);
		// An id already in downloadTasks only gets a toast, so one app is never downloaded twice
		// at once.
		if (!isDowning) { // 不是正在下载的APP，先判断本地是否已经下载了
			/** 判断本地是否已经有对应APP了，有的话如果MD5相同就不用再次下载了 */
			String fileName = DownloadUtil.getFileName(urlStr); // aa.apk
			File mFile = DownloadUtil.isFiledExist(fileName);
			String fileMd5 = "";
			if (mFile != null) {
				fileMd5 = DownloadUtil.getFileMD5(mFile);
				Log.v("tag", "本地已有APK的Md5：" + fileMd5);
			}
			// md5Str must be non-null here; on a hash match the UI is told at once and no task is
			// added, so an idle service stops.
			if (mFile != null && md5Str.equals(fileMd5)) {
				// 本地已经有apk了
				notifyComplete(appId);
				if (downloadTasks.isEmpty())
					stopSelf();
			} else {
				File saveDir = new File(DownloadUtil.downloadPath);
				// The id is recorded before the thread starts so a repeat request for it is
				// already seen as in progress.
				synchronized (this) {
					downloadTasks.add(appId);
				}
				// Three is passed to FileDownloader as its thread count.
				download(appId, urlStr, saveDir, 3);
			}
		} else {
			showToast("当前任务下载中");
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("tag", "service onDestroy");
	}

	
	// 接口一 通知UI最大进度
	public synchronized void notifyMaxPro(int appId, int maxPro) {
		// Sends what=1 with arg1 the app id and arg2 the max size; if the popup's handler is null
		// the update is dropped.
		if (MoreGamePopupWindow.hand != null)
			MoreGamePopupWindow.hand.sendMessage(MoreGamePopupWindow.hand.obtainMessage(1, appId, maxPro));
	}

	public synchronized void notifyCurPro(int appId, int curPro) {
		if (MoreGamePopupWindow.hand != null)
			MoreGamePopupWindow.hand.sendMessage(MoreGamePopupWindow.hand.obtainMessage(2, appId, curPro));
	}

	// 接口二通知UI下载完成
	public void notifyComplete(int appId) {
		// Sends what=3 with the app id in arg1; nothing is sent when the handler is null.
		if (MoreGamePopupWindow.hand != null) {
			Message msg = new Message();
			msg.what = 3;
			msg.arg1 = appId;
			MoreGamePopupWindow.hand.sendMessage(msg);
		}
	}

	public void showToast(final CharSequence pText) {
		toastOnUIThread(pText, Toast.LENGTH_SHORT);
	}

	public void showToast(final CharSequence pText, final int pDuration) {
		toastOnUIThread(pText, pDuration);
	}

	private void toastOnUIThread(final CharSequence pText, final int pDuration) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast mToast = Toast.makeText(DownloadService.this, pText, pDuration);
				mToast.show();
			}
		});
	}

	// *********************下载接口****************************
	private void download(final int appId, final String path, final File saveDir, final int threadNum) {
		// Runs the whole download on a new thread so onStartCommand returns at once; exceptions
		// are only printed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					FileDownloader loader = new FileDownloader(appId, DownloadService.this, path, saveDir, threadNum,
							mDownloadResultListener);
					final int fileSize = loader.getFileSize();
					loader.getApkName();
					String name = Thread.currentThread().getName();
					notifyMaxPro(appId, fileSize);
					// Each progress callback resends the max with the current size, e.g. fileSize
					// 5000 and size 1200 send (1, id, 5000) then (2, id, 1200).
					loader.download(new DownloadProgressListener() {
						@Override
						public void onDownloadSize(int size) {
							notifyMaxPro(appId, fileSize);
							notifyCurPro(appId, size);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private synchronized void removeTask(int appId) {
		// Removes by Integer object, not by index; remove(int) would treat the id as a list
		// position.
		if (isDownloading(appId))
			downloadTasks.remove(Integer.valueOf(appId));
		// Stopping when empty ends the service after the last download finishes or fails.
		if (downloadTasks.isEmpty()) {
			stopSelf();
		}
	}

	private synchronized boolean isDownloading(int pAppId) {
		// Each Integer is unboxed before comparing, so ids match by value rather than by identity.
		for (Integer downloadAppId : downloadTasks) {
			if (downloadAppId == pAppId)
				return true;
		}
		return false;
	}
}
