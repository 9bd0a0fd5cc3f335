/*
 * Decodes a recharge or draw result. Field initializers read a byte return type, an int gold
 * amount and a stone count sent as numeric text. The constructor body then reads one int and
 * stores it in a slot chosen by that type.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_RechargeDrawSuc extends MessagePacg {

	public Vo_RechargeDrawSuc(byte[] treaty) {
		super(treaty);
		
		if (returnType==1) {
			getDiamondNum = getInt();
		} else {
			// The cast keeps the low 16 bits, so 70000 becomes 4464.
			currentDrawNumber = (short) getInt();
		}
	}
	
	/**
	 * 玩家id
	 */
	private int playerId;

	/**
	 * 返回的包类型
	 */
	private byte returnType = getByte();

	/**
	 * 玩家当前金币
	 */
	private int currentGolds = getInt();
	
	/**
	 * 玩家当前毒石数
	 */
	private int currentDiamondNum = Double.valueOf(getString(getShort())).intValue();

	/**
	 * 包类型为1时得到的毒石数
	 */
	private int getDiamondNum;
	
	/**
	 * 当前抽奖次数
	 */
	private short currentDrawNumber;
	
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
		// Type 1 returns the stones received; any other type returns the draw count.
		return returnType==1?getDiamondNum:currentDrawNumber;
	}

	public short getCurrentDrawNumber() {
		return currentDrawNumber;
	}
}
