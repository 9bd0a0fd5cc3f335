/*
 * Decodes a final race result made only of fixed fields, all read by field initializers in
 * declaration order after super(data) runs. A header of room type, game type, time and size comes
 * first, and one player's record follows: id, index, player count, share flag, gold, score and
 * award gold. Reordering any field declaration shifts the reads of every field after it.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_FinalRaceResult extends MessagePacg{
	
	private int roomType = getShort();
	private int gameType = getShort();
	private String time = getString(getShort());
	private int size = getShort();
	private int playerId = getInt();
	private int playerIndex = getShort();
	private int playerCount = getShort();
	/**
	 * True only when the byte is exactly 1.
	 */
	private boolean isShare = (getByte() == 1);
	private int gold = getInt();
	private int score = getInt();
	private int awardGold = getInt();

	public Vo_FinalRaceResult(byte[] data) {
		super(data);
	}

	public int getGameType() {
		return gameType;
	}

	public int getRoomType() {
		return roomType;
	}

	public String getTime() {
		return time;
	}

	public int getSize() {
		return size;
	}

	public int getPlayerId() {
		return playerId;
	}

	public int getPlayerIndex() {
		return playerIndex;
	}

	public int getPlayerCount() {
		return playerCount;
	}

	public int getGold() {
		return gold;
	}

	public int getScore() {
		return score;
	}

	public int getAwardGold() {
		return awardGold;
	}

	public boolean isShare() {
		return isShare;
	}
	
	
	
}
