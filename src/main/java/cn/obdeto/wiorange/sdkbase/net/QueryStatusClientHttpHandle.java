package cn.obdeto.wiorange.sdkbase.net;

import android.content.Context;

import cn.obdeto.wiorange.sdkbase.util.InfoUtil;
import cn.obdeto.wiorange.sdkbase.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询开关状态
 */
public class QueryStatusClientHttpHandle extends BaseClientHttpHandle {
	private Context context;

	private OnClientHttpHandleListener onClientHttpHandleListener = new OnClientHttpHandleListener() {
		
		@Override
		public void onHttpGetResult(String result) {
			Map<String, Boolean> switchs = new HashMap<String, Boolean>();
			String[] results = result.split(";");
			for (String result2 : results) {
				String[] strs = result2.split(":");
				switchs.put(strs[0], Boolean.valueOf(strs[1]));
			}
			SharedPreferencesUtil.editBoolean(context, "ObdeToSwitch", "contentSwitch", switchs.get("content"));
			SharedPreferencesUtil.editBoolean(context, "ObdeToSwitch", "serviceSwitch", switchs.get("service"));
		}
	};

	public QueryStatusClientHttpHandle(Context pContext) {
		context = pContext;
		setOnClientHttpHandleListener(onClientHttpHandleListener);
	}

	@Override
	protected String getUrlParameters() {
		return "queryStatus?"  
		+ "channel="+ InfoUtil.getChannel(context)
		+ "&appId="+ InfoUtil.getAppId(context);
	}
}
