/*
 * Decodes the end-of-hand summary: a header of multipliers and game settings, then one Player per
 * seat with that seat's result and remaining cards. Field initializers read the header after
 * super(treaty) returns, and the constructor body then reads the player count and records from
 * where they stop.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_GameOver extends MessagePacg {
	
	private List<Player> playerList = new ArrayList<Player>();
	private int total = getShort();
	private int gameType = getShort();
	private int roomType = getShort();
	private int initPoint = getShort();
	private int lastCardMultiple = getShort();
	/**
	 * The bomb multiple is read with getInt while its neighbours use getShort, so the layout holds
	 * a wider value at this spot.
	 */
	private int bombMultiple = getInt();
	private int springMultiple = getShort();
	private int showCardMultiple = getShort();
	private int robMultiple = getShort();

	public Vo_GameOver(byte[] treaty) {
		super(treaty);
		// Each player record is a set of fixed fields, then a nested short card count and that
		// many short card ids; with 3 players holding 2, 0 and 5 cards, the inner loop reads 7
		// card ids in all.
		int size = getShort();
		for(int i = 0; i < size; i++)
		{
			Player p = new Player();
			p.setPlayerId(getInt());
			p.setPlayerName(getString(getShort()));
			p.setIsLord(getShort());
			p.setPlayerIndex(getShort());
			p.setIsWin(getByte());
			// Only a byte of exactly 1 sets the share flag.
			p.setShare(getByte() == 1 ? true : false);
			p.setMoney(getInt());
			p.setCurIntegral(getInt());
			p.setRacemoney(getInt());
			p.setScore(getInt());		
			List<Integer> cardList = new ArrayList<Integer>();
			int count = getShort();
			for(int j = 0; j < count; j++)
			{
				int id = getShort();
				cardList.add(id);
			}
			p.setCardList(cardList);	
			playerList.add(p);
		}
	}

	public int getShowCardMultiple() {
		return showCardMultiple;
	}

	public int getRobMultiple() {
		return robMultiple;
	}

	public List<Player> getPlayerList() {
		return playerList;
	}
	
	public int getTotal() {
		return total;
	}
	public int getInitPoint() {
		return initPoint;
	}
	public int getLastCardMultiple() {
		return lastCardMultiple;
	}
	public int getBombMultiple() {
		return bombMultiple;
	}
	public int getSpringMultiple() {
		return springMultiple;
	}

	public int getGameType() {
		return gameType;
	}

	public int getRoomType() {
		return roomType;
	}


	
}
