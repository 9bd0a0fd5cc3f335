/*
 * Reads and writes typed values in named Android SharedPreferences files: the caller passes a
 * Context, a file name and a key on every call. The public constants are file names and keys that
 * callers pair with these methods. Each name selects a separate file, so the same key under two
 * names holds two independent values. Every method opens the file with mode 0
 * (Context.MODE_PRIVATE), and each write builds a fresh editor and commits it synchronously, so no
 * editor or handle is kept between calls.
 */
package cn.obdeto.wiorange.sdkbase.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

	public static final String SHARED_SWITCH_SAVE_NAME = "ObdeToSwitch";
	public static final String SHARED_SAVE_NAME = "ObdeToSDK";
	
	public static final String SHARED_SWITCH_KEY_CONTENT = "contentSwitch";
	public static final String SHARED_SWITCH_KEY_SERVICE = "serviceSwitch";
	public static final String SHARED_SAVE_KEY_PAY_CONFIG = "payConfig";
	
	public static final String SHARED_SINGLE_PAY_LIMIT_SAVE_NAME = "SinglePayLimit";
	public static final String SHARED_SINGLE_PAY_LIMIT_KEY_DATE = "SinglePayLimitDate";
	public static final String SHARED_SINGLE_PAY_LIMIT_PAY_MONEY_FLAG = "1";
	public static final String SHARED_SINGLE_PAY_LIMIT_USAGE_COUNT_FLAG = "0";
	
	public static final String SHARED_DAY_PAY_LIMIT_SAVE_NAME = "DayPayLimit";

	public static final String SHARED_DAY_PAY_LIMIT_KEY_UNICOM = "DayPayLimitUnicom";
	public static final String SHARED_DAY_PAY_LIMIT_KEY_MOBILE = "DayPayLimitMoblile";
	public static final String SHARED_DAY_PAY_LIMIT_KEY_MOBILE_MM = "DayPayLimitMoblileMm";
	public static final String SHARED_DAY_PAY_LIMIT_KEY_TELECOM = "DayPayLimitTelecom";
	
	public static final String SHARED_MONTH_PAY_LIMIT_SAVE_NAME = "MonthPayLimit";
	
	public static final String SHARED_MONTH_PAY_LIMIT_KEY_UNICOM = "MonthPayLimitUnicom";
	public static final String SHARED_MONTH_PAY_LIMIT_KEY_MOBILE = "MonthPayLimitMoblile";
	public static final String SHARED_MONTH_PAY_LIMIT_KEY_MOBILE_MM = "MonthPayLimitMoblileMm";
	public static final String SHARED_MONTH_PAY_LIMIT_KEY_TELECOM = "MonthPayLimitTelecom";
	
	public static final String SHARED_DAY_PAY_MONEY_SAVE_NAME = "DayPayMoney";
	public static final String SHARED_DAY_PAY_MONEY_KEY_FLAG = "DayPayMoneyFlag";
	public static final String SHARED_DAY_PAY_MONEY_KEY_DATE = "DayPayMoneyDate";
	
	public static final String SHARED_MONTH_PAY_MONEY_SAVE_NAME = "MonthPayMoney";
	public static final String SHARED_SMSC_SAVE_NAME = "Smsc";
	public static final String SHARED_SMSC_KEY_SAVE = "SmscNumber";
	
	public static final String SHARED_CHANNEL_SAVE_NAME = "Channel";
	public static final String SHARED_CHANNEL_KEY_SAVE = "SaveChannel";
	
	public static final String SHARED_MONTH_PAY_MONEY_KEY_FLAG = "MonthPayMoneyFlag";
	public static final String SHARED_MONTH_PAY_MONEY_KEY_DATE = "MonthPayMoneyDate";
	
	/**
	 * The framework holds registered listeners weakly, so the caller must keep its own reference
	 * or callbacks may stop once the listener is garbage-collected. Within one process, writes
	 * made through this class's edit methods on the same file name reach it.
	 */
	public static void setListener(Context context, String saveName,
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		SharedPreferences sharedata = context.getSharedPreferences(saveName,
				0);
		sharedata.registerOnSharedPreferenceChangeListener(listener);
	}
	
	/**
	 * Removes every key in the file, not just one. The boolean result of commit() is dropped, so
	 * callers cannot tell whether the clear reached storage.
	 */
	public static void clear(Context context, String saveName) {
		SharedPreferences.Editor editor = context.getSharedPreferences(saveName, 0).edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Returns commit()'s result: true when the change was written to storage, false on failure. A
	 * null value removes the key, as putString does.
	 */
	public static boolean editString(Context context, String saveName,
			String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(saveName, 0).edit();
		editor.putString(key, value);
		return editor.commit();
	}

	/**
	 * Returns defaultValue when the key is absent. If the key holds a non-string value, getString
	 * throws ClassCastException, so a key must be read with the type it was written with.
	 */
	public static String getString(Context context, String saveName,
			String key, String defaultValue) {
		SharedPreferences sharedata = context.getSharedPreferences(saveName,
				0);
		String data = sharedata.getString(key, defaultValue);
		return data;
	}

	/**
	 * One put and one synchronous commit per call, so writing several keys costs one disk write
	 * each.
	 */
	public static boolean editBoolean(Context context, String saveName,
			String key, boolean value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(saveName, 0).edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	public static boolean getBoolean(Context context, String saveName,
			String key, boolean defaultValue) {
		SharedPreferences sharedata = context.getSharedPreferences(saveName,
				0);
		boolean data = sharedata.getBoolean(key, defaultValue);
		return data;
	}

	/**
	 * For example, editInt(ctx, SHARED_DAY_PAY_LIMIT_SAVE_NAME, k, 5) followed by getInt with the
	 * same name and key returns 5. Reading that key with getLong would throw ClassCastException.
	 */
	public static boolean editInt(Context context, String saveName,
			String key, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(saveName, 0).edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	public static int getInt(Context context, String saveName,
			String key, int defaultValue) {
		SharedPreferences sharedata = context.getSharedPreferences(saveName,
				0);
		int data = sharedata.getInt(key, defaultValue);
		return data;
	}

	public static boolean editLong(Context context, String saveName,
			String key, long value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(saveName, 0).edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	public static long getLong(Context context, String saveName,
			String key, long defaultValue) {
		SharedPreferences sharedata = context.getSharedPreferences(saveName,
				0);
		long data = sharedata.getLong(key, defaultValue);
		return data;
	}

	public static boolean editFloat(Context context, String saveName,
			String key, float value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(saveName, 0).edit();
		editor.putFloat(key, value);
		return editor.commit();
	}

	public static float getFloat(Context context, String saveName,
			String key, float defaultValue) {
		SharedPreferences sharedata = context.getSharedPreferences(saveName,
				0);
		float data = sharedata.getFloat(key, defaultValue);
		return data;
	}

}
