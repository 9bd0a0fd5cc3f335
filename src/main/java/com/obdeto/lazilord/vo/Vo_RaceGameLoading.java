/*
 * Decodes a loading-progress notice. After super(treaty), field initializers read, in declaration
 * order, three shorts for remaining time, current stage and total stages, then an int score, then
 * a short game type.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 服务器下发进度条通知
 *
 */
public class Vo_RaceGameLoading extends MessagePacg {

	public Vo_RaceGameLoading(byte[] treaty) {
		super(treaty);
	}
	
	/**
	 * 剩余时间
	 */
	private int time = getShort();
	
	/**
	 * 当前赛程
	 */
	private int curRaceCount = getShort();
	
	/**
	 * 总赛程
	 */
	private int curAllCount = getShort();
	
	/**
	 * 当前积分
	 */
	private int curIntegral = getInt();
	
	/**
	 * 游戏玩法
	 */
	private int gameType = getShort();
	
	public int getCurRaceCount() {
		return curRaceCount;
	}

	public int getCurAllCount() {
		return curAllCount;
	}

	public int getCurIntegral() {
		return curIntegral;
	}

	public int getTime() {
		return time;
	}

	public int getGameType() {
		return gameType;
	}
	
}
