// Stand-in for Umeng game analytics: events go to the log only; nothing is sent anywhere.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
	private static final String TAG = "UMGameAgent";
	private static boolean debugMode;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		Log.d(TAG, "init debug=" + debugMode);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + context);
	}

	public static void buy(String item, int number, double price) {
		Log.d(TAG, "buy " + item + " x" + number + " price " + price);
	}
}
