package cn.obdeto.wiorange.sdkbase.net;

import android.app.Activity;

import cn.obdeto.wiorange.sdkbase.util.InfoUtil;

public class GetConfigClientHttpHandle extends BaseClientHttpHandle {
	private Activity context;
	
	public GetConfigClientHttpHandle(Activity pContext, final OnClientHttpHandleListener onClientHttpHandleListener) {
		context = pContext;
		setOnClientHttpHandleListener(onClientHttpHandleListener);
	}
	
	@Override
	protected String getUrlParameters() {
		return "getInitConfig?"
				+ "channel=" + InfoUtil.getChannel(context)
				+ "&appId=" + InfoUtil.getAppId(context)
				+ "&smsc=" + encodeParam(InfoUtil.getSmsc(context));
	}
}
