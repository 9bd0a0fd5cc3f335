/*
 * Holds one payment report: the item message code, a pay id formed by appending the message code
 * to the pay time, a step number, and the app id, IMEI and channel read from InfoUtil at
 * construction.
 */
package cn.obdeto.wiorange.sdkbase.vo;

import android.content.Context;

import cn.obdeto.wiorange.sdkbase.util.InfoUtil;

public class Vo_Upload_Pay_Data {
	public Vo_Upload_Pay_Data(Context context, String msgCode, String payTime,
			int step) {
		this.itemMsgCode = msgCode;
		this.payId = payTime + msgCode;
		this.step = step;
		this.appId = InfoUtil.getAppId(context);
		this.imei = InfoUtil.getIMEI(context);
		this.channel = InfoUtil.getChannel(context);
	}

	/**
	 * Builds the message code from the first character of msgCode, then type, then baseId, so
	 * "A123", 2 and "77" give "A277"; an empty msgCode makes substring throw.
	 */
	public Vo_Upload_Pay_Data(Context context, String msgCode, String baseId,
			int type, String payTime, int step) {
		this(context, msgCode.substring(0, 1) + type + "" + baseId, payTime,
				step);
	}

	/**
	 * @return the imei
	 */
	public String getImei() {
		return imei;
	}

	public String getChannel() {
		return channel;
	}

	/**
	 * @return the payId
	 */
	public String getPayId() {
		return payId;
	}

	/**
	 * @return the appId
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * @return the itemMsgCode
	 */
	public String getItemMsgCode() {
		return itemMsgCode;
	}

	public int getStep() {
		return step;
	}

	/**
	 * @param imei
	 *            the imei to set
	 */
	public void setImei(String imei) {
		this.imei = imei;
	}

	private String imei = "";
	private String channel = "";
	private String payId = "";
	private String appId = "";
	private String itemMsgCode = "";
	private int step = 1;
}
