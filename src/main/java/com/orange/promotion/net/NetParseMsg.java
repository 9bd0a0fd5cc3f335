/*
 * Turns server replies of the form key=value&key=value into model objects. Each public parser runs
 * parseMsg first and then copies named keys into setters. Numeric fields go through Byte.parseByte
 * or Integer.parseInt, so a missing or non-numeric value for those keys throws
 * NumberFormatException, and status and isDown must fit in -128..127.
 */
package com.orange.promotion.net;

import com.orange.promotion.modle.RequestDown;
import com.orange.promotion.modle.RequestInstall;
import com.orange.promotion.modle.RequestIsDown;
import com.orange.promotion.modle.RequestLogin;
import com.orange.promotion.modle.RequestPromotion;

import java.util.HashMap;

public class NetParseMsg {
	
	public static RequestPromotion parseRequestPromotion(String msg) {

		RequestPromotion mRequestPromotion = new RequestPromotion();

		HashMap<String, String> aHashMap = parseMsg(msg);

		mRequestPromotion.setStatus(Byte
				.parseByte(aHashMap.get("status")));
		mRequestPromotion.setContent(aHashMap.get("content"));
		mRequestPromotion.setIcon_url(aHashMap.get("icon_url"));
		mRequestPromotion.setApk_url(aHashMap.get("apk_url"));
		mRequestPromotion.setPackage_name(aHashMap.get("package_name"));
		// The reply's md5 keys fill the sign fields, and the key name fills apkName.
		mRequestPromotion.setIcon_sign(aHashMap.get("icon_md5"));
		mRequestPromotion.setApk_sign(aHashMap.get("apk_md5"));
		mRequestPromotion.setApkName(aHashMap.get("name"));
		return mRequestPromotion;

	}
	
	public static RequestDown parseRequestDown(String msg) {

		RequestDown mRequestDown = new RequestDown();

		HashMap<String, String> aHashMap = parseMsg(msg);

		mRequestDown.setIsDown(Byte
				.parseByte(aHashMap.get("isDown")));
		return mRequestDown;

	}
	
	public static RequestInstall parseRequestInstall(String msg) {

		RequestInstall mRequestInstall = new RequestInstall();

		HashMap<String, String> aHashMap = parseMsg(msg);

		mRequestInstall.setStatus(Byte
				.parseByte(aHashMap.get("status")));
		mRequestInstall.setTip(aHashMap
				.get("tip"));
		mRequestInstall.setGold(Integer
				.parseInt(aHashMap.get("gold")));
		return mRequestInstall;

	}
	
    public static RequestIsDown parseRequestIsDown(String msg) {

		RequestIsDown mRequestIsDown = new RequestIsDown();

		HashMap<String, String> aHashMap = parseMsg(msg);

		mRequestIsDown.setIsDown(Byte
				.parseByte((String) aHashMap.get("isDown")));
		return mRequestIsDown;

	}
    
    public static RequestLogin parseRequestLogin(String msg) {

    	RequestLogin mRequestLogin = new RequestLogin();

		HashMap<String, String> aHashMap = parseMsg(msg);
		
		mRequestLogin
				.setPlayerId(Integer.parseInt((String) aHashMap.get("playerId")));
		
		return mRequestLogin;

	}
	
    /**
     * Empty segments, such as the one after a trailing &, are skipped, so an empty message gives
     * an empty map.
     */
    private static HashMap<String, String> parseMsg(String msg) {

		// 解析数据包
		HashMap<String, String> aHashMap = new HashMap<String, String>();

		String[] str1 = msg.split("&");
		int len = str1.length;
		for (int i = 0; i < len; i++) {

			if (str1[i].length() > 0) {

				// The limit of 2 splits on the first = only, so a=b=c maps a to b=c. Each
				// non-empty segment must contain =, or str2[1] throws
				// ArrayIndexOutOfBoundsException.
				String[] str2 = str1[i].split("=", 2);

				// If a key repeats, its last value wins.
				aHashMap.put(str2[0], str2[1]);
			}
		}
		return aHashMap;
	}

}
