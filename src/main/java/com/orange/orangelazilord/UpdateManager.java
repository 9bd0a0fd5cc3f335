/*
 * Wraps the Umeng update agent. The constructor configures it and registers update, dialog-button
 * and download listeners, and checkUpdate starts a check. A found update shows the library's
 * dialog, other outcomes hide the progress dialog, and download progress appears as a percentage
 * in that dialog. Dialog work is posted through mHandler, so the manager must be built on a thread
 * with a Looper.
 */
package com.orange.orangelazilord;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class UpdateManager {
	private Activity mActivity;
	private ProgressDialog mProgressDialog;
	/**
	 * Handler() binds to the constructing thread's looper; every show and dismiss is posted to it.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Read when a dialog button reports status 6 or 7; when true those finish the activity.
	 */
	private boolean mIsForce = false;

	public UpdateManager(Activity pActivity) {
		mActivity = pActivity;
		mProgressDialog = new ProgressDialog(mActivity);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage("正在更新...");
		// 分别设置是否自动弹出更新界面,是否只有wifi下更新,是否采用增量更新
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateOnlyWifi(false);

		UmengUpdateAgent.setUpdateListener(mUpdateListener);
		UmengUpdateAgent.setDialogListener(mUmengDialogButtonListener);
		UmengUpdateAgent.setDownloadListener(mUmengDownloadListener);
		UmengUpdateAgent.setDeltaUpdate(false);
	}

	public void checkUpdate(boolean pIsWait, boolean pIsForce) {
		mIsForce = pIsForce;
		if (pIsWait) {
			// With pIsWait the dialog shows before the check and stays until a no-update, no-wifi
			// or timeout result or a button status of 6 or 7.
			showProgressDialog("正在更新...");
		}
		UmengUpdateAgent.forceUpdate(mActivity);
		Log.d("tag", "正在更新...");
	}

	private void showProgressDialog(final String pMessage) {
		mHandler.post(new Runnable() {
			public void run() {
				mProgressDialog.setMessage(pMessage);
				mProgressDialog.show();
			}
		});
	}

	private void dismissProgressDialog() {
		mHandler.post(new Runnable() {
			public void run() {
				mProgressDialog.dismiss();
			}
		});
	}

	/** 友盟注册的各种处理 */
	// 更新检查
	private UmengUpdateListener mUpdateListener = new UmengUpdateListener() {
		@Override
		public void onUpdateReturned(final int updateStatus, final UpdateResponse updateInfo) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Log.d("更新状态", "是否有更新status:" + updateStatus);
					// Status 0 leaves the progress dialog up while the update dialog shows; any
					// status not listed does nothing.
					switch (updateStatus) {
					case 0: // has update
						UmengUpdateAgent.showUpdateDialog(mActivity, updateInfo);
						break;
					case 1: // has no update
						dismissProgressDialog();
						break;
					case 2: // none wifi
						dismissProgressDialog();
						break;
					case 3: // time out
						dismissProgressDialog();
						break;
					default:
						break;
					}
				}
			});

		}
	};

	// 更新对话框
	private UmengDialogButtonListener mUmengDialogButtonListener = new UmengDialogButtonListener() {
		@Override
		public void onClick(int status) {
			Log.d("更新状态", "status:" + status);
			switch (status) {
			case 6:
				// Statuses 6 and 7 both dismiss the progress dialog and close the activity for a
				// forced update.
				dismissProgressDialog();
				if (mIsForce) {
					mActivity.finish();
				}
				break;
			case 7:
				dismissProgressDialog();
				if (mIsForce) {
					mActivity.finish();
				}
				break;
			default:
				break;
			}
		}
	};
	// 下载监听
	private UmengDownloadListener mUmengDownloadListener = new UmengDownloadListener() {
		@Override
		public void OnDownloadUpdate(final int progress) {
			String baseString = "正在下载更新文件";
			// Example: progress 42 appends "42%" to the base text.
			final String message = baseString + progress + "%";
			showProgressDialog(message);
		}
		@Override
		public void OnDownloadStart() {
			showProgressDialog("正在下载更新文件...");
		}
		@Override
		public void OnDownloadEnd(int resultCode, String filePath) {
			// The progress dialog stays up after the download ends, now showing the install text.
			showProgressDialog("正在安装新版..");
		}
	};

}
