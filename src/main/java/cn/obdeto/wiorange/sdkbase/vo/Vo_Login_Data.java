/*
 * Gathers the login values sent to the server. The version code comes from the caller, and the app
 * id, IMEI, channel and phone type are read once through InfoUtil in the only constructor. No
 * setters follow.
 */
package cn.obdeto.wiorange.sdkbase.vo;

import android.content.Context;

import cn.obdeto.wiorange.sdkbase.util.InfoUtil;

/**
 * @describe 游戏登陆时需要发送到服务器的数据
 */
public class Vo_Login_Data {

	private String appId = "";
	private String imei = "";
	private String channel = "";
	private int versionCode = 0;
	/**
	 * The initial 2 is always replaced by the constructor.
	 */
	private int server = 2;

	public Vo_Login_Data(Context context, int versionCode) {
		this.versionCode = versionCode;
		this.appId = InfoUtil.getAppId(context);
		this.imei = InfoUtil.getIMEI(context);
		this.channel = InfoUtil.getChannel(context);
		this.server = InfoUtil.getPhoneType(context);
	}

	public String getImei() {
		return imei;
	}

	public String getChannel() {
		return channel;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getAppId() {
		return appId;
	}

	public int getServer() {
		return server;
	}

}
