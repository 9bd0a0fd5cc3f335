package cn.obdeto.wiorange.sdkbase.net;

import android.content.Context;

import cn.obdeto.wiorange.sdkbase.util.InfoUtil;

/**
 * 获取最大支付额度
 */
public class GetMaxPayClientHttpHandle extends BaseClientHttpHandle {
	private Context context;

	private OnClientHttpHandleListener onClientHttpHandleListener = new OnClientHttpHandleListener() {
		
		@Override
		public void onHttpGetResult(String result) {
		}
	};

	public GetMaxPayClientHttpHandle(Context pContext) {
		context = pContext;
		setOnClientHttpHandleListener(onClientHttpHandleListener);
	}

	@Override
	protected String getUrlParameters() {
		return "getMaxLimit?" 
		+ "appId="
		+ InfoUtil.getAppId(context)
		+ "&channel="
		+ InfoUtil.getChannel(context);
	}
}
