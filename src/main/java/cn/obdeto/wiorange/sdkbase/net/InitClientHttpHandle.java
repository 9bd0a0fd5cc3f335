package cn.obdeto.wiorange.sdkbase.net;

import android.app.Activity;

import cn.obdeto.wiorange.sdkbase.util.InfoUtil;
import cn.obdeto.wiorange.sdkbase.vo.Vo_Login_Data;

/**
 * 初始化
 */
public class InitClientHttpHandle extends BaseClientHttpHandle {
	private Activity activity;
	private Vo_Login_Data vo_Login_Data;
	
	public InitClientHttpHandle(Activity activity, Vo_Login_Data vo_Login_Data) {
		this.activity = activity;
		this.vo_Login_Data = vo_Login_Data;
	}
	
	@Override
	protected String getUrlParameters() {
		return "init?"
				+ "appId="+vo_Login_Data.getAppId()
				+ "&imei="+vo_Login_Data.getImei()
				+ "&channel="+vo_Login_Data.getChannel()
				+ "&version="+vo_Login_Data.getVersionCode()
				+ "&server="+vo_Login_Data.getServer()
				+ "&smsc=" + encodeParam(InfoUtil.getSmsc(activity))
				+ "&versionCode=" + InfoUtil.getVersionCode(activity);
	}
}
