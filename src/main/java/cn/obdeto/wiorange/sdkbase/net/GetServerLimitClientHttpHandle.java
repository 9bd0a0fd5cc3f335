package cn.obdeto.wiorange.sdkbase.net;

import android.content.Context;

import cn.obdeto.wiorange.sdkbase.util.InfoUtil;
import cn.obdeto.wiorange.sdkbase.util.PayLimitUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取服务器的日、月支付限额
 */
public class GetServerLimitClientHttpHandle extends BaseClientHttpHandle {
	private Context context;

	private OnClientHttpHandleListener onClientHttpHandleListener = new OnClientHttpHandleListener() {
		
		@Override
		public void onHttpGetResult(String result) {
			Map<String, Float> switchs = new HashMap<String, Float>();
			String[] results = result.split(";");
			for (String result2 : results) {
				String[] strs = result2.split(":");
				switchs.put(strs[0], Float.parseFloat(strs[1]));
			}
			PayLimitUtil.updateDayPayLimit(context, switchs.get("mobile.d"), switchs.get("mobilemm.d"), switchs.get("unicom.d"), switchs.get("telecom.d"));
			PayLimitUtil.updateMonthPayLimit(context, switchs.get("mobile.m"), switchs.get("mobilemm.m"), switchs.get("unicom.m"), switchs.get("telecom.m"));
		}
	};

	public GetServerLimitClientHttpHandle(Context pContext) {
		context = pContext;
		setOnClientHttpHandleListener(onClientHttpHandleListener);
	}

	@Override
	protected String getUrlParameters() {
		return "getServerLimit?"
		+ "appId=" + InfoUtil.getAppId(context)
		+ "&channel=" + InfoUtil.getChannel(context);
	}
}
