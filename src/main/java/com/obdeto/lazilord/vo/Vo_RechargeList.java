/*
 * Decodes the recharge catalogue. The constructor body reads a short count of SMS packages, then a
 * short count of Alipay groups, each with its own short count of packages. Every package is read
 * as an int id, a name, a short type, three ints and a pay id string.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Recharge;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_RechargeList extends MessagePacg {

	public Vo_RechargeList(byte[] treaty) {
		super(treaty);
		int size = getShort();
		// A count of zero leaves SMSList empty.
		for (int i = 0; i < size; i++) {
			Recharge recharge = new Recharge();
			recharge.setId(getInt());
			recharge.setPay_name(getString(getShort()));
			recharge.setTpye(getShort());
			recharge.setDiamond(getInt());
			recharge.setPrecent(getInt());
			recharge.setPrice(getInt());
			recharge.setPay_id(getString(getShort()));
			SMSList.add(recharge);
		}
		
		int alipaySize = getShort();
		for (int j = 0; j < alipaySize; j++) {
			// A new list is created for each group, so every group added to alipayList stays
			// separate. After construction, otherPayList refers to the last group, or stays null
			// when the group count is zero.
			otherPayList = new ArrayList<Recharge>();
			int sizeCount = getShort();
			for (int i = 0; i < sizeCount; i++) {
				Recharge recharge = new Recharge();
				recharge.setId(getInt());
				recharge.setPay_name(getString(getShort()));
				recharge.setTpye(getShort());
				recharge.setDiamond(getInt());
				recharge.setPrecent(getInt());
				recharge.setPrice(getInt());
				recharge.setPay_id(getString(getShort()));
				otherPayList.add(recharge);
			}
			alipayList.add(otherPayList);
		}
	}

	/**
	 * 短信充值包列表
	 */
	private List<Recharge> SMSList = new ArrayList<Recharge>();
	/**
	 * 支付宝充值包列表
	 */
	private List<List<Recharge>> alipayList = new ArrayList<List<Recharge>>();
	
	private List<Recharge> otherPayList;
	
	/**
	 * 帮助说明信息
	 */
	private String helpMsg;

	public List<Recharge> getSMSList() {
		return SMSList;
	}

	public List<List<Recharge>> getAlipayList() {
		return alipayList;
	}

	public String getHelpMsg() {
		return helpMsg;
	}

	private short type;

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}
	
}
