/*
 * Decodes one recharge package into a Recharge. The field exists before the constructor body,
 * which reads an int item id, a short id, a name, a short type, three ints, two id strings and a
 * short Alipay pay type.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Recharge;
import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_Recharge extends MessagePacg {
	private Recharge recharge = new Recharge();

	public Vo_Recharge(byte[] treaty) {
		super(treaty);
		recharge.setPayItem_id(getInt());
		recharge.setId(getShort());
		recharge.setPay_name(getString(getShort()));
		recharge.setTpye(getShort());
		recharge.setDiamond(getInt());
		recharge.setPrecent(getInt());
		recharge.setPrice(getInt());
		recharge.setPay_id(getString(getShort()));
		recharge.setPayIdAlipay(getString(getShort()));
		recharge.setPayTypeAlipay(getShort());
	}

	public Recharge getRecharge() {
		return recharge;
	}

}
