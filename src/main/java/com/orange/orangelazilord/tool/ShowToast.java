/*
 * Shows a message in a toast built from tost_layout; the two-argument make uses the short
 * duration. The work is posted to the main thread's queue, so even a call made on the main thread
 * shows its toast only after the current message has finished.
 */
package com.orange.orangelazilord.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.orange.orangelazilord.uc.R;

/**
 * 提示信息. Callable from any thread: the toast is shown from the main looper. isLong selects
 * Toast.LENGTH_LONG.
 */
public class ShowToast {
	/**
	 * One handler serves every call; it is bound to the main looper when the class loads.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void make(Context context, String msg) {
		make(context, msg, false);
	}

	public static void make(final Context context, final String msg, final boolean isLong) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				View view = LayoutInflater.from(context).inflate(R.layout.tost_layout, null);
				TextView textView = (TextView) view.findViewById(R.id.tost_view);
				textView.setText(msg);
				Toast toast = new Toast(context.getApplicationContext());
				toast.setView(view);
				toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
				toast.show();
			}
		});
	}
}
