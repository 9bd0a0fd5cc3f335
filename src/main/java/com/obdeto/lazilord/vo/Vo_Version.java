/*
 * Decodes version data as four length-prefixed strings, read in the order app version, app name,
 * url and md5. It has getters for each of them and for a login flag.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 *  获取版本信息
 *
 */
public class Vo_Version extends MessagePacg{

	private String appVersion, appName, url, md5;
	private byte isLoginable;
	
	/**
	 * The four reads must stay in this order, because each string starts where the previous one
	 * ends.
	 */
	public Vo_Version(byte[] data) {
		super(data);
		appVersion = getString(getShort());
        appName = getString(getShort());
        url = getString(getShort());
        md5 = getString(getShort());
	}

	
	public byte getIsLoginable() {
		return isLoginable;
	}


	public String getUrl() {
		return url;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getAppName() {
		return appName;
	}

	public String getMd5() {
		return md5;
	}
}
