/*
 * Decodes a rob-landlord notice. Field initializers read, in declaration order, an int player id,
 * a byte choice, the int id of the next player to bid and the int landlord id.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 玩家抢地主通知
 */
public class Vo_OnPlayerRobLord extends MessagePacg {

	public Vo_OnPlayerRobLord(byte[] treaty) {
		super(treaty);
	}

	/**
	 * 玩家id
	 */
	private int playerId = getInt();

	/**
	 * 是否抢地主
	 */
	private byte isRobLord = getByte();

	/**
	 * 下个抢地主的玩家id
	 */
	private int nextRobId = getInt();

	/**
	 * 地主玩家id
	 */
	private int lordId = getInt();

	public int getPlayerId() {
		return playerId;
	}

	public byte getIsRobLord() {
		return isRobLord;
	}

	public int getNextRobId() {
		return nextRobId;
	}

	public int getLordId() {
		return lordId;
	}
}
