/*
 * Decodes one int player id, read by the field initializer after the superclass constructor stores
 * the bytes.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_FirstRank extends MessagePacg {
	
	private int playerId = getInt();

	public Vo_FirstRank(byte[] treaty) {
		super(treaty);
	}

	public int getPlayerId() {
		return playerId;
	}

	
}
