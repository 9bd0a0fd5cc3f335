/*
 * Decodes an offline notice: an int player id and then a short leave type, both read by field
 * initializers in declaration order after super(treaty).
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 玩家离线通知
 */
public class Vo_OnPlayerLeft extends MessagePacg {

	public Vo_OnPlayerLeft(byte[] treaty) {
		super(treaty);
	}

	/**
	 * 玩家id
	 */
	private int playerId = getInt();

	/**
	 * 离线类型
	 */
	private int leftType = getShort();

	public int getPlayerId() {
		return playerId;
	}

	public int getLeftType() {
		return leftType;
	};
}
