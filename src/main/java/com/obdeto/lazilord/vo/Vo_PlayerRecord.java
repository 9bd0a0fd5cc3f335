/*
 * Decodes a personal record. Field initializers read an int player id, a short area id, then four
 * ints for plays, wins, eliminations and the gold award.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 个人战绩记录
 *
 */
public class Vo_PlayerRecord extends MessagePacg {

	public Vo_PlayerRecord(byte[] data) {
		super(data);
		// The field initializers have already run at this point, so toString prints the decoded
		// values to standard output on every construction.
		System.out.println(this);
	}

	/**
	 * 玩家id
	 */
	private int playerId = getInt();
	
	/**
	 * 房间id
	 */
	private int areaId = getShort();

	/**
	 * 参赛场次
	 */
	private int playCount = getInt();

	/**
	 * 获胜场次
	 */
	private int winCount = getInt();

	/**
	 * 淘汰次数
	 */
	private int EliminateCount = getInt();

	/**
	 * 奖励金币
	 */
	private int awardGold = getInt();

	public int getPlayerId() {
		return playerId;
	}

	public int getAreaId() {
		return areaId;
	}

	public int getPlayCount() {
		return playCount;
	}

	public int getWinCount() {
		return winCount;
	}

	public int getEliminateCount() {
		return EliminateCount;
	}

	public int getAwardGold() {
		return awardGold;
	}

	@Override
	public String toString() {
		// Lists every decoded field, in the order it was read.
		return "Vo_PlayerRecord [playerId=" + playerId + ", areaId=" + areaId + ", playCount=" + playCount + ", winCount=" + winCount + ", EliminateCount=" + EliminateCount + ", awardGold=" + awardGold + "]";
	}

	
}
