/*
 * Decodes a ready notice: an int player id, then one byte for whether the player's cards are
 * shown, read by field initializers after super(treaty).
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_OnPlayerReady extends MessagePacg {

	public Vo_OnPlayerReady(byte[] treaty) {
		super(treaty);
	}
	
	/**
	 * 玩家id
	 */
	private int playerId = getInt();
	
	/**
	 * 是否显示玩家的牌
	 */
	private int isShowCard = getByte();

	public int getPlayerId() {
		return playerId;
	}

	public int getIsShowCard() {
		return isShowCard;
	}
	

}
