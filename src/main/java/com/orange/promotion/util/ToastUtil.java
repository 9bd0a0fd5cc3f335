/*
 * Shows toasts from any thread. On the main thread the toast appears at once; on other threads the
 * same call is posted to a Handler on the context's main looper, which keeps the context
 * referenced until the post runs.
 */
package com.orange.promotion.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

	public static void toastOnUIThread(final Context context, final String pText, final int pDuration) {
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			Toast.makeText(context, pText, pDuration).show();
		} else {
			final Handler handler = new Handler(context.getMainLooper());
			handler.post(new Runnable() {
				public void run() {
					Toast.makeText(context, pText, pDuration).show();
				}
			});
		}
	}	

	public static void showLongToast(Context context, int stringId) {
		// The string resource is looked up before any thread switch, so an unknown id fails in the
		// caller's thread.
		toastOnUIThread(context, context.getResources().getString(stringId), Toast.LENGTH_LONG);
	}
	
	public static void showShortToast(Context context, String text) {
		toastOnUIThread(context, text, Toast.LENGTH_SHORT);
	}

	public static void showLongToast(Context context, String text) {
		toastOnUIThread(context, text, Toast.LENGTH_LONG);
	}
}
