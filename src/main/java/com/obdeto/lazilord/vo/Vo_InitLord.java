/*
 * Decodes the player id of the chosen lord as one int, read by the field initializer after
 * super(treaty).
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 定地主
 * @name Vo_InitLord
 */
public class Vo_InitLord extends MessagePacg {
	
	private int playerId = getInt();

	public Vo_InitLord(byte[] treaty) {
		super(treaty);
	}

	public int getPlayerId() {
		return playerId;
	}
}
