/*
 * Reads device and app facts from Android system services and the package manager, and formats the
 * current date for other helpers. The channel value is read from manifest metadata once, then
 * cached through SharedPreferencesUtil so later calls skip the package manager. The carrier code
 * is derived from the IMSI prefix, and getPhoneTypeToString builds on getPhoneType. The pay-limit
 * and logging helpers in this package use the IMSI, carrier code, date strings and channel as
 * storage keys or switches.
 */
package cn.obdeto.wiorange.sdkbase.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InfoUtil {

	 /**
	  * 获取IMEI号
	  * @param context
	  * @return
	  * 需要权限：手机账户信息:read_phone_state
	  */
	 public static String getIMEI(Context context) {
		 TelephonyManager telephonyManager  =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
		 // There is no try/catch here, so any exception from the telephony service reaches the
		 // caller, and a null id is returned as is.
		 String imei = telephonyManager.getDeviceId(); 
		 return imei;
	 }
	 
	 /**
	  * 获取版本号
	  * @param context
	  * @return
	  */
	 public static int getVersionCode(Context context) {   
		 // Stays 0 when the lookup fails, so callers cannot tell a failure from a real version
		 // code of 0.
		 int versionCode = 0;
		 try {  
			 PackageInfo pinfo = null; pinfo = context.getPackageManager().getPackageInfo(  
                     context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			 versionCode = pinfo.versionCode;
		 } catch (Exception e) {
		 	e.printStackTrace();
		 }  
		 return versionCode;
	 } 
	 
	 /**
	  * 获取渠道号
	  * @param context
	  * @return
	  */
	 public static String getChannel(Context context) {   
		String channel = "";
		try {  
			// The cached value wins; a missing or empty cached value counts as not cached.
			channel = SharedPreferencesUtil.getString(context, "Channel", "SaveChannel", null);
			if (channel == null || channel.length() <= 0) {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				// If the metadata bundle is absent, this dereference throws and the catch returns
				// "". A missing key yields a null object, which String.valueOf turns into the text
				// "null".
				channel = String.valueOf(appInfo.metaData.get("Wimipay_Channel"));
				int channelLength = channel.length();
				// Left-pads with zeros to at least two characters: "7" becomes "07", while "12" or
				// longer is left as is.
				if (channelLength < 2) {
					for(int i = 0 ; i < 2-channelLength ; i++) {
						channel = "0" + channel;
					}
				}
				// Once cached, later changes to the manifest value are ignored until the
				// preference is cleared.
				SharedPreferencesUtil.editString(context, "Channel", "SaveChannel", channel);
			}
		} catch (Exception e) {
		 	e.printStackTrace();
		 	// A failure is not cached, so the next call tries the lookup again.
		 	channel = "";
		}  
		 return channel;
	 } 
	 
	 /**
	  * 获取App_Id，即包名
	  * @param context
	  * @return
	  */
	 public static String getAppId(Context context) {   
		 String AppID = "";
		try {  
			AppID = context.getPackageName();
		} catch (Exception e) {
			e.printStackTrace();
		}  
		 return AppID;
	 } 
 	 
	/**
	 * 获取IMSI号
	 * @param context
	 * @return
	 */
	public static final String getIMSI(Context context) {
		 TelephonyManager telMgr=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		 String	IMSI =  telMgr.getSubscriberId();
		// A null or empty IMSI is replaced by a fixed placeholder, so keys built from it in
		// PayLimitUtil are never null.
		if(IMSI==null||IMSI.length()<=0){
			IMSI="000000";
		}
		 return IMSI;
	}
	
	 /**
	  * getPhoneType only produces the first three codes; the rest are not used in this file.
	  */
	 public static final int SERVER_UNICOM=1;
	 public static final int SERVER_MOBILE=2;
	 public static final int SERVER_TELECOM=3;
	 public static final int SERVER_SIKAI=4;
	 public static final int SERVER_ALIPAY=5;
	 public static final int SERVER_UNIONPAY=6;
	 
	/**
	 * 获取手机类型
	 * 2:移动  
	 * 1:联通
	 * 3:电信
	 * @param context
	 * @return
	 */
	public static final int getPhoneType(Context context) {
		// Stays SERVER_MOBILE when the prefix is unknown, or when a null IMSI makes startsWith
		// throw and the catch swallows it.
		int dst = SERVER_MOBILE;
		TelephonyManager telMgr=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			String	IMSI =  telMgr.getSubscriberId();
			// For example, an IMSI starting "46001" skips this branch and yields SERVER_UNICOM.
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
			  dst = SERVER_MOBILE;//中国移动
			} else if (IMSI.startsWith("46001")) {
			  dst =SERVER_UNICOM;//中国联通
			} else if (IMSI.startsWith("46003")) {
			  dst = SERVER_TELECOM;//中国电信
			} 
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dst;
		}
	
	/**
	 * 获取手机类型的字符串表示
	 * @param context
	 * @return
	 */
	public static final String getPhoneTypeToString(Context context) {
		String dst = "移动";
		// Any code other than the unicom and telecom ones falls to the default label.
		switch (getPhoneType(context)) {
			case SERVER_UNICOM:
				dst = "联通";
				break;
			case SERVER_TELECOM:
				dst = "电信";
				break;
			case SERVER_MOBILE:
			default:
				dst = "移动";
				break;
		}
		return dst;
	}
	
	public static String getNowDay(){
		Date now = new Date(); 
		// A fresh formatter is built on each call because SimpleDateFormat is not thread-safe; it
		// uses the default locale and time zone. PayLimitUtil compares these strings to decide
		// when to reset its totals.
		SimpleDateFormat temp= new SimpleDateFormat("yyyy-MM-dd");
		String day = temp.format(now);
		return day;
	}
	
	public static String getNowMonth(){
		Date now = new Date(); 
		SimpleDateFormat temp= new SimpleDateFormat("yyyy-MM");
		String month = temp.format(now);
		return month;
	}
	
	public static String getSmsc(Activity activity){
		String smsc = null;
		try {
			// Returns null when nothing is stored or the read fails; nothing in this file writes
			// this key.
			smsc = SharedPreferencesUtil.getString(activity, "Smsc", "SmscNumber", null);
		}catch(Exception e) {
			e.printStackTrace();
		}
		return smsc;
	}
	
	
}
