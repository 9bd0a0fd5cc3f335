/*
 * Decodes an offer message into a text, a short pay amount, a pay name, a pay id and type, and
 * then a second id and type, all read by field initializers in declaration order after
 * super(treaty).
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 今日特惠
 * @name Vo_Gift
 */
public class Vo_Gift extends MessagePacg {
	
	private String msg = getString(getShort());
	private short payMoney = getShort();
	private String payName = getString(getShort());
	private String payID = getString(getShort());
	private short payType = getShort();
	private String aliPayID = getString(getShort());
	private short aliPayType = getShort();

	public Vo_Gift(byte[] treaty) {
		super(treaty);
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * The short field is returned boxed as a Short.
	 */
	public Short getPayMoney() {
		return payMoney;
	}

	public String getPayName() {
		return payName;
	}

	public String getPayID() {
		return payID;
	}

	public short getPayType() {
		return payType;
	}

	public String getAliPayID() {
		return aliPayID;
	}

	public short getAliPayType() {
		return aliPayType;
	}


	
}
