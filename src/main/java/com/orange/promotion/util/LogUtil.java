/*
 * Wraps Android logging behind two switches. The show methods use showLogEnabled and the tag
 * "tag", and the print methods use showNetLogEnabled and the tag "net". Both switches start false
 * and no setter exists here, so none of these calls produce output unless a flag is changed in
 * code.
 */
package com.orange.promotion.util;

import android.util.Log;

public class LogUtil {

	private static final String NET = "net";

	private static final String TAG = "tag";

	/**
	 * Callers still build their message strings before this check runs, so turning logging off
	 * skips only the output, not the string concatenation.
	 */
	private static boolean showLogEnabled = false;
	private static boolean showNetLogEnabled = false;

	public static void showSystemOut(String msg) {
		if (showLogEnabled) {
			System.out.println(msg);
		}
	}

	public static void showLog_d(String msg) {
		if (showLogEnabled) {
			Log.d(TAG, msg);
		}
	}

	public static void showLog_i(String msg) {
		if (showLogEnabled) {
			Log.i(TAG, msg);
		}

	}

	public static void showLog_v(String msg) {
		if (showLogEnabled) {
			Log.v(TAG, msg);
		}
	}

	public static void showLog_w(String msg) {
		if (showLogEnabled) {
			Log.w(TAG, msg);
		}

	}

	public static void showLog_e(String msg) {
		if (showLogEnabled) {
			Log.e(TAG, msg);
		}

	}

	public static void printSystemOut(String msg) {
		if (showNetLogEnabled) {
			System.out.println(msg);
		}
	}

	public static void printLog_d(String msg) {
		if (showNetLogEnabled) {
			Log.d(NET, msg);
		}
	}

	public static void printLog_i(String msg) {
		if (showNetLogEnabled) {
			Log.i(NET, msg);
		}

	}

	public static void printLog_v(String msg) {
		if (showNetLogEnabled) {
			Log.v(NET, msg);
		}
	}

	public static void printLog_w(String msg) {
		if (showNetLogEnabled) {
			Log.w(NET, msg);
		}

	}

	public static void printLog_e(String msg) {
		if (showNetLogEnabled) {
			Log.e(NET, msg);
		}

	}

}
