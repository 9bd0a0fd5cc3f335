package cn.obdeto.wiorange.sdkbase.net;

import android.app.Activity;
import android.content.Context;

import cn.obdeto.wiorange.sdkbase.vo.Vo_Login_Data;
import cn.obdeto.wiorange.sdkbase.vo.Vo_Upload_Pay_Data;

public class ClientHttpHandleTool {

	public static void init(Activity activity, Vo_Login_Data vo_Login_Data) {
		new InitClientHttpHandle(activity, vo_Login_Data).start();
	}

	public static void pay(Activity activity,
			Vo_Upload_Pay_Data vo_Upload_Pay_Data) {
		new PayClientHttpHandle(activity, vo_Upload_Pay_Data).start();
	}

	public static void queryStarus(Context pContext) {
		new QueryStatusClientHttpHandle(pContext).start();
	}

	public static void getConfig(Activity pContext, final BaseClientHttpHandle.OnClientHttpHandleListener onClientHttpHandleListener) {
		new GetConfigClientHttpHandle(pContext, onClientHttpHandleListener).start();
	}

	public static void getMsgCodeVersion(Context pContext, final BaseClientHttpHandle.OnClientHttpHandleListener onClientHttpHandleListener) {
		new GetMsgCodeVersionClientHttpHandle(pContext, onClientHttpHandleListener).start();
	}
	
	public static void getServerLimit(Context pContext) {
		new GetServerLimitClientHttpHandle(pContext).start();
	}
}
