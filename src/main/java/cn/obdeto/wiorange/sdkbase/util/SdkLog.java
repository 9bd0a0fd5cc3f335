/*
 * A logging wrapper that prints only after init has stored a Context and the channel from InfoUtil
 * equals "obdeto"; otherwise messages are dropped. The channel is checked again on every call.
 */
package cn.obdeto.wiorange.sdkbase.util;

import android.content.Context;
import android.util.Log;

public class SdkLog {
	private static Context context;

	public static void init(Context context) {
		SdkLog.context = context;
	}

	public static void v(String tag, String msg) {
		if (isPrintLog()) {
			// String.valueOf makes a null message print as "null".
			Log.v(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		if (isPrintLog()) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void w(String tag, String msg) {
		if (isPrintLog()) {
			Log.w(tag, String.valueOf(msg));
		}
	}

	private static boolean isPrintLog() {
		if (context == null) {
			return false;
		}
		String cs = InfoUtil.getChannel(context);
		if (cs == null) {
			return false;
		}
		boolean result = cs.equals("obdeto");
		return result;
	}

}
