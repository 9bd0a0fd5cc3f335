/*
 * Decodes a recharge reminder holding a pay name, a pay id, a pay type, a money string and a short
 * price, read by field initializers in that order after super(treaty). The money value is kept as
 * received text, while the price is a numeric short.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 手动充值提醒
 * 
 * @name Vo_NoticeFastRecharge
 */
public class Vo_NoticeFastRecharge extends MessagePacg {
	private String payName = getString(getShort());
	private String payId = getString(getShort());
	private short payType = getShort();
	private String money = getString(getShort());
	private short price = getShort();
	public Vo_NoticeFastRecharge(byte[] treaty) {
		super(treaty);
	}
	public String getPayName() {
		return payName;
	}
	
	public String getPayId() {
		return payId;
	}
	
	public short getPayType() {
		return payType;
	}
	
	public String getMoney() {
		return money;
	}
	public short getPrice() {
		return price;
	}
}
