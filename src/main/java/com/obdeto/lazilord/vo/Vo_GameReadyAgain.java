/*
 * Decodes a player id and then a show-card byte, read in that order by field initializers; the
 * byte is kept as a raw int, not a boolean.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_GameReadyAgain extends MessagePacg {
	
	private int playerId = getInt();
	private int isShowCard = getByte();
	public Vo_GameReadyAgain(byte[] treaty) {
		super(treaty);
	}
	
	public int getPlayerId() {
		return playerId;
	}

	public int getIsShowCard() {
		return isShowCard;
	}

}
