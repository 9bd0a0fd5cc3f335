// Stand-in for Umeng update: the update check always answers "no update" (status 1) to the
// listener, on the main thread.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	private static final int NO_UPDATE = 1;
	private static boolean autoPopup = true;
	private static boolean onlyWifi = true;
	private static boolean deltaUpdate = true;
	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;
	private static UmengDownloadListener downloadListener;

	public static void setUpdateAutoPopup(boolean popup) {
		autoPopup = popup;
	}

	public static void setUpdateOnlyWifi(boolean wifi) {
		onlyWifi = wifi;
	}

	public static void setDeltaUpdate(boolean delta) {
		deltaUpdate = delta;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
	}

	public static void update(Context context) {
		check();
	}

	public static void forceUpdate(Context context) {
		check();
	}

	/**
	 * Both update and forceUpdate end here, ignoring the context and the popup, Wi-Fi and delta
	 * settings and asking no server, unlike Umeng's agent.
	 */
	private static void check() {
		final UmengUpdateListener listener = updateListener;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onUpdateReturned(NO_UPDATE, null);
				}
			});
		}
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (dialogListener != null) {
					dialogListener.onClick(which == DialogInterface.BUTTON_POSITIVE ? 5
							: which == DialogInterface.BUTTON_NEGATIVE ? 6 : 7);
				}
			}
		};
		// Ignores the response, whereas Umeng's dialog shows the new version's notes.
		new AlertDialog.Builder(context).setMessage("发现新版本").setPositiveButton("立即更新", click)
				.setNegativeButton("忽略", click).setNeutralButton("以后再说", click).show();
	}
}
