/*
 * Decodes a hosting notice: the field initializers read an int player id and then one byte for the
 * hosting flag, in declaration order, after super(treaty).
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 玩家托管通知
 * 
 */
public class Vo_OnPlayerHost extends MessagePacg {

	public Vo_OnPlayerHost(byte[] treaty) {
		super(treaty);
	}

	/**
	 * 玩家id
	 */
	private int playerId = getInt();

	/**
	 * 是否托管
	 */
	private int isHost = getByte();

	public int getPlayerId() {
		return playerId;
	}

	public int getIsHost() {
		return isHost;
	}

}
