/*
 * Decodes a race-end notice. The constructor is declared last, but the field initializers still
 * run right after super(treaty). They read a byte status, then four shorts: area id, win flag,
 * game type and reward.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_RaceEndToast extends MessagePacg {
	
	/**
	 * 状态
	 */
	private int status = getByte();
	
	/**
	 * 玩家所在房间的id
	 */
	private int areaId = getShort();
	
	/**
	 * 是否获胜
	 */
	private int isWin = getShort();
	
	/**
	 * 游戏玩法
	 */
	private int gameType = getShort();
	
	/**
	 * 奖励
	 */
	private int reward = getShort();
	
	public int getStatus() {
		return status;
	}

	public int getAreaId() {
		return areaId;
	}

	public int getIsWin() {
		return isWin;
	}
	public int getGameType() {
		return gameType;
	}
	public int getReward() {
		return reward;
	}

	public Vo_RaceEndToast(byte[] treaty) {
		super(treaty);
	}

}
