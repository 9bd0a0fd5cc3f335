/*
 * Decodes a recharge success. Field initializers read an int gold balance, then two numeric-text
 * values truncated to int: the current stone count and the amount credited, so "5.0" gives 5.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_RechargeSuc extends MessagePacg {

	public Vo_RechargeSuc(byte[] treaty) {
		super(treaty);
	}
	
	/**
	 * 玩家id
	 */
	private int playerId;

	/**
	 * 玩家当前金币
	 */
	private int currentGolds = getInt();
	/**
	 * 玩家当前毒石数
	 */
	private int currentDiamondNum = Double.valueOf(getString(getShort())).intValue();
	/**
	 * 充值毒石数
	 */
	private int getDiamondNum = Double.valueOf(getString(getShort())).intValue();
	public int getPlayerId() {
		return playerId;
	}
	public int getCurrentGolds() {
		return currentGolds;
	}
	public int getCurrentDiamondNum() {
		return currentDiamondNum;
	}
	public int getDiamondNum() {
		return getDiamondNum;
	}
}
