package cn.obdeto.wiorange.sdkbase.net;

import android.app.Activity;

import cn.obdeto.wiorange.sdkbase.util.InfoUtil;
import cn.obdeto.wiorange.sdkbase.vo.Vo_Upload_Pay_Data;

/**
 * 支付
 */
public class PayClientHttpHandle extends BaseClientHttpHandle {
	private Activity activity;
	private Vo_Upload_Pay_Data vo_Upload_Pay_Data;

	public PayClientHttpHandle(Activity activity,
			Vo_Upload_Pay_Data vo_Upload_Pay_Data) {
		this.activity = activity;
		this.vo_Upload_Pay_Data = vo_Upload_Pay_Data;
	}

	@Override
	protected String getUrlParameters() {
		return "pay?" 
				+ "appId=" + vo_Upload_Pay_Data.getAppId()
				+ "&imei="+ vo_Upload_Pay_Data.getImei()
				+ "&channel="+ vo_Upload_Pay_Data.getChannel()
				+ "&payId="+ vo_Upload_Pay_Data.getPayId()
				+ "&msgCode="+ vo_Upload_Pay_Data.getItemMsgCode()
				+ "&step="+ vo_Upload_Pay_Data.getStep()
				+ "&versionCode=" + InfoUtil.getVersionCode(activity);
	}
}
