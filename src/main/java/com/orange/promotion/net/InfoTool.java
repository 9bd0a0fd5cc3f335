/*
 * Gathers device and app identity values for server requests and flattens request parameters into
 * a query string. The account and the channel are each worked out once and cached through
 * SharedUtil, so later calls return the stored value even if the device or the manifest changes.
 */
package com.orange.promotion.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.orange.promotion.util.LogUtil;
import com.orange.promotion.util.SharedUtil;
import com.orange.promotion.util.URLUtil;

import java.util.Map;
import java.util.Set;

public class InfoTool {

	// 得到联网帐号
	public static String getAccount(Context context) {

		// SharedUtil returns an empty string when no account is stored, and only that case starts
		// generation below.
		String v_account = SharedUtil.getAccount(context);

		if (v_account.equals("")) {

			String mTypeModel = Build.MODEL;

			TelephonyManager v_TelephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The fallbacks go in this order: the telephony device id, then ANDROID_ID, then the
			// current time in milliseconds, so some value always comes out.
			String mTypeDeviceId = v_TelephonyManager.getDeviceId();
			if (mTypeDeviceId == null || mTypeDeviceId.equals("null")
					|| mTypeDeviceId.equals("")) {
				// Concatenating with an empty string turns a null result into the text "null",
				// which is why the check below compares against that string.
				mTypeDeviceId = ""
						+ android.provider.Settings.Secure.getString(context
								.getContentResolver(), Settings.Secure.ANDROID_ID);
				if (mTypeDeviceId == null || mTypeDeviceId.equals("null")
						|| mTypeDeviceId.equals("")) {
					mTypeDeviceId = System.currentTimeMillis() + "";
				}
			}
			v_account = mTypeDeviceId;
			// Example: device id 123 with model "AB 12" gives "123_AB 12", and the space removal
			// then stores 123_AB12.
			if (mTypeModel != null) {
				v_account = v_account + "_" + mTypeModel;
			}
			v_account = v_account.replace(" ", "");
			SharedUtil.setAccount(context, v_account);
			LogUtil.printLog_d("账号不存在，第一次获取账号：" + v_account);
		} else {
			LogUtil.printLog_d("账号已经存在：" + v_account);
		}
		return v_account;

	}
	public static String getChannel(Context pContext) {
		try {
			String mChannel_name = "";
		
			//先从缓存中获取渠道号
			mChannel_name = SharedUtil.getString(pContext, SharedUtil.SHARED_CHANNEL_SAVE_NAME, SharedUtil.SHARED_CHANNEL_KEY_SAVE, null);
			
			// A non-empty cached channel is returned as it is; an empty cached value counts as
			// missing, and the manifest is read again.
			if (mChannel_name != null && mChannel_name.length() > 0) {
				
			} else {
				
				// 得到manifest里面的渠道信息
				ApplicationInfo v_applicationInfo = pContext.getPackageManager()
						.getApplicationInfo(pContext.getPackageName(),
								PackageManager.GET_META_DATA);
				// If the manifest has no meta-data, nothing is cached and the empty string is
				// returned.
				if (v_applicationInfo.metaData != null) {
	
					 Object v_channel = v_applicationInfo.metaData
							.get("Wimipay_Channel");
					 mChannel_name = v_channel == null ? "" : v_channel.toString();
					 
					// Values one to three characters long are left-padded with zeros to four, so 7
					// becomes 0007. Empty values and values of four or more characters stay
					// unchanged.
					int length = mChannel_name.length();
					if (length > 0 && length < 4) {
						for (int i = 0; i < 4 - length; i++) {
							mChannel_name = "0" + mChannel_name;
						}
					}
					//将渠道号存储到sharedPreferences中
					SharedUtil.editString(pContext, SharedUtil.SHARED_CHANNEL_SAVE_NAME, SharedUtil.SHARED_CHANNEL_KEY_SAVE, mChannel_name);
				}
			}
			LogUtil.printLog_d("得到的渠道号是:" + mChannel_name);

			return mChannel_name;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Reached only when the package lookup throws NameNotFoundException.
		return "";
	}

	public static String getPackageName(Context context) {
		String v_packageName = context.getPackageName();// 获取当前应用的ID
		return v_packageName;
	}

	/**
	 * Joins each entry as key=value& in the map's iteration order, passing each value through
	 * URLUtil.encode. The result keeps a trailing &: {a=1} gives a=1&, and an empty map gives an
	 * empty string.
	 */
	public static String getParamResult(Map<String, String> param) {
		StringBuffer sb = new StringBuffer();

		Set<String> mapKeys = param.keySet();
		for (String key : mapKeys) {
			sb.append(key + "=");
			sb.append(URLUtil.encode(param.get(key)));
			sb.append("&");
		}

		return sb.toString();

	}
}
