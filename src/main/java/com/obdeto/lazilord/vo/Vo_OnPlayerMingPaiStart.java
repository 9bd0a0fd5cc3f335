/*
 * Decodes a show-cards start notice. Field initializers first read an int player id and a short
 * seat index. The list is then created, and the constructor body reads a short count and that many
 * short card values.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家明牌通知
 *
 */
public class Vo_OnPlayerMingPaiStart extends MessagePacg {

	public Vo_OnPlayerMingPaiStart(byte[] treaty) {
		super(treaty);
		int size = getShort();
		for (int i = 0; i < size; i++) {
			int id = getShort();
			cardValue.add(id);
		}
	}
	
	/**
	 * 玩家id
	 */
	private int playerId = getInt();
	
	/**
	 * 玩家位置序号
	 */
	private int playerIndex = getShort();
	
	/**
	 * 牌值集合
	 */
	private List<Integer> cardValue = new ArrayList<Integer>();

	public int getPlayerId() {
		return playerId;
	}

	public int getPlayerIndex() {
		return playerIndex;
	}

	public List<Integer> getCardValue() {
		return cardValue;
	}

}
