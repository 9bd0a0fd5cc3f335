// Stand-in for Umeng's common Log: hands on to android.util.Log.
package com.umeng.common;

public class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
