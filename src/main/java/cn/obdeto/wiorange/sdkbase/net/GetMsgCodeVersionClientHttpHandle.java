package cn.obdeto.wiorange.sdkbase.net;

import android.content.Context;

import cn.obdeto.wiorange.sdkbase.util.InfoUtil;

public class GetMsgCodeVersionClientHttpHandle extends BaseClientHttpHandle {
	private Context context;
	
	public GetMsgCodeVersionClientHttpHandle(Context pContext, final OnClientHttpHandleListener onClientHttpHandleListener) {
		context = pContext;
		setOnClientHttpHandleListener(onClientHttpHandleListener);
	}
	
	@Override
	protected String getUrlParameters() {
		return "getMsgCodeVersion?"
				+ "appId=" + InfoUtil.getAppId(context)
				+ "&channel=" + InfoUtil.getChannel(context);
	}
}
