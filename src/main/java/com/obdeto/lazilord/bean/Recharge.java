/*
 * Describes one recharge option: ids, a display name, price, a diamond amount, a percentage field,
 * help text and several type codes. All of them are plain mutable fields with no logic or checks.
 */
package com.obdeto.lazilord.bean;

public class Recharge {
	private int id;
	private String pay_id;
	/**
	 * pay_id and payId_alipay are separate ids with their own accessors, and nothing here links
	 * them.
	 */
	private String payId_alipay;
	private String pay_name;
	private int price;
	private int diamond;
	private int precent;
	private String helpMsg;
	private short payType_alipay;
	private short tpye;
	/**
	 * Itemid is reached through getPayItem_id and setPayItem_id, not an Itemid-named pair.
	 */
	private int Itemid;
	/**
	 * lockType and requesType are bytes, so only values from -128 to 127 fit.
	 */
	private byte lockType;
	private byte requesType;

	public short getTpye() {
		return tpye;
	}

	public void setTpye(short tpye) {
		this.tpye = tpye;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public int getPayItem_id() {
		return Itemid;
	}

	public void setPayItem_id(int payItem_id) {
		this.Itemid = payItem_id;
	}

	public String getPay_name() {
		return pay_name;
	}

	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getDiamond() {
		return diamond;
	}

	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}

	public int getPrecent() {
		return precent;
	}

	public void setPrecent(int precent) {
		this.precent = precent;
	}

	public String getHelpMsg() {
		return helpMsg;
	}

	public void setHelpMsg(String helpMsg) {
		this.helpMsg = helpMsg;
	}

	public short getPayTypeAlipay() {
		return payType_alipay;
	}

	public void setPayTypeAlipay(short payType_alipay) {
		this.payType_alipay = payType_alipay;
	}

	public String getPayIdAlipay() {
		return payId_alipay;
	}

	public void setPayIdAlipay(String payId_alipay) {
		this.payId_alipay = payId_alipay;
	}

	public void setRequesType(byte requesType) {
		this.requesType = requesType;
	}

	public byte getRequesType() {
		return requesType;
	}

	public void setLockType(byte lockType) {
		this.lockType = lockType;
	}

	public byte getLockType() {
		return lockType;
	}

	/**
	 * 显示充值信息
	 * 
	 * @return 显示充值信息
	 */
	@Override
	public String toString() {
		// Prints id, both pay ids, pay_name, price, payType_alipay, precent, tpye and Itemid.
		// diamond, helpMsg, lockType and requesType are left out.
		StringBuffer string = new StringBuffer();
		string.append("id:" + id).append(" pay_id:" + pay_id)
				.append(" payId_alipay:" + payId_alipay)
				.append(" pay_name:" + pay_name).append(" price:" + price)
				.append(" payType_alipay:" + payType_alipay)
				.append(" precent:" + precent)
				.append(" tpye:" + tpye).append(" Itemid:" + Itemid);
		return string.toString();
	}
}
