/*
 * Stores small pieces of app state in SharedPreferences. The fixed-key methods all use one private
 * file holding the account, a package name, the player id and a downloading flag. editString and
 * getString work on whatever file and key the caller names, as InfoTool does for the channel. Each
 * call opens the preferences again and writes with commit, which saves before returning.
 */
package com.orange.promotion.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {

	private static final String PLAYER_ACCOUNT = "player_account";
	private static final String DOWNLOAD_PACKAGE_NAME = "download_package_name";
	private static final String PLAYER_ID = "player_id";
	private static final String DOWNLOADING = "downloading";
	private static final String SHARED_NAME = "shared_name";
	//用于缓存渠道号的。
	public static final String SHARED_CHANNEL_SAVE_NAME = "Channel";
	public static final String SHARED_CHANNEL_KEY_SAVE = "SaveChannel";
	
	
	public static String getAccount(Context pContext) {

		SharedPreferences mPreferences = pContext.getSharedPreferences(
				SHARED_NAME, Context.MODE_PRIVATE);
		// An empty default stands for no account; InfoTool.getAccount relies on this to decide
		// when to generate one.
		String mAccount = mPreferences.getString(PLAYER_ACCOUNT, "");

		return mAccount;
	}

	public static void setAccount(Context pContext, String pAccount) {

		SharedPreferences mPreferences = pContext.getSharedPreferences(
				SHARED_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putString(PLAYER_ACCOUNT, pAccount);

		mEditor.commit();
	}

	public static String getPackageName(Context pContext) {

		SharedPreferences mPreferences = pContext.getSharedPreferences(
				SHARED_NAME, Context.MODE_PRIVATE);
		String mPackageName = mPreferences.getString(DOWNLOAD_PACKAGE_NAME, "");

		return mPackageName;
	}

	public static void setPackageName(Context pContext, String pPackageName) {

		LogUtil.showLog_w("setPackageName:" + pPackageName);
		// Unlike the LogUtil call above, this line prints no matter how the log switches are set.
		System.out.println("setPackageName:" + pPackageName);

		SharedPreferences mPreferences = pContext.getSharedPreferences(
				SHARED_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putString(DOWNLOAD_PACKAGE_NAME, pPackageName);

		mEditor.commit();
	}

	public static int getPlayerId(Context pContext) {

		SharedPreferences mPreferences = pContext.getSharedPreferences(
				SHARED_NAME, Context.MODE_PRIVATE);
		// Returns -1 when no player id has been saved.
		int mPlayerId = mPreferences.getInt(PLAYER_ID, -1);

		return mPlayerId;
	}

	public static void setPlayerId(Context pContext, int playerId) {

		SharedPreferences mPreferences = pContext.getSharedPreferences(
				SHARED_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putInt(PLAYER_ID, playerId);

		mEditor.commit();
	}

	/**
	 * Synchronized on the class, so this read and setIsDownloading never run at the same time; the
	 * other methods here have no such lock.
	 */
	public synchronized static boolean getIsDownloading(Context pContext) {

		SharedPreferences mPreferences = pContext.getSharedPreferences(
				SHARED_NAME, Context.MODE_PRIVATE);
		boolean mIsDownloading = mPreferences.getBoolean(DOWNLOADING, false);

		return mIsDownloading;
	}

	public synchronized static void setIsDownloading(Context pContext,
			boolean isDownLoading) {

		LogUtil.showLog_w("setIsDownloading:" + isDownLoading);

		SharedPreferences mPreferences = pContext.getSharedPreferences(
				SHARED_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putBoolean(DOWNLOADING, isDownLoading);

		// commit returns true when the write succeeds, but the result is only printed, not
		// returned.
		boolean isScu = mEditor.commit();
		System.out.println("setIsDownloading:" + isDownLoading);
		System.out.println("isScu:" + isScu);
	}
	
	/**
	 * 向sp中存储字符串
	 * */
	public static boolean editString(Context context, String name, String key,
			String value) {
		// Mode 0 is the value of Context.MODE_PRIVATE. The method returns commit's success flag.
		SharedPreferences.Editor mSharedata = context.getSharedPreferences(
				name, 0).edit();
		mSharedata.putString(key, value);
		return mSharedata.commit();
	}
	/**
	 * 从sp中获取字符串
	 * **/
	public static String getString(Context context, String name, String key,
			String defaultvalue) {

		SharedPreferences mSharedata = context.getSharedPreferences(name, 0);
		// defaultvalue comes back when the key is absent, so a null default gives null, which
		// getChannel checks for.
		String mData = mSharedata.getString(key, defaultvalue);

		return mData;
	}
}
