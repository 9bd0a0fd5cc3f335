/*
 * Decodes a game start: round, time and player id come from field initializers, then the
 * constructor body reads the initial lord id and the dealt card list. Because initializers run
 * before the body, the lord id is the fourth value read, after the player id.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_GameStart extends MessagePacg {
	
	/**
	 * This 0 is always overwritten in the constructor body.
	 */
	private int initLordId = 0;
	private int curRound = getShort();
	private int curTime = getShort();
	private int playerId = getInt();
	private List<Integer> cardValue;

	public Vo_GameStart(byte[] treaty) {
		super(treaty);
		initLordId = getInt();
		cardValue = new ArrayList<Integer>();
		int size = getShort();
		for(int i = 0; i < size; i++){
			int id = getShort();
			cardValue.add(id);
		}
	}
	
	public List<Integer> getCardValue() {
		return cardValue;
	}
	
	public int getPlayerId() {
		return playerId;
	}

	public int getInitLordId() {
		return initLordId;
	}

	public int getCurRound() {
		return curRound;
	}

	public int getCurTime() {
		return curTime;
	}

}
