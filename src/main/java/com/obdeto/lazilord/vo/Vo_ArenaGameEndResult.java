/*
 * Decodes an arena end-of-game result into a room type, a game type, a time string and a list of
 * Player entries. Field initializers run after super(treaty) returns and before the constructor
 * body, so the three header fields are read first and the player loop carries on from where they
 * stop.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_ArenaGameEndResult extends MessagePacg{
	
	private List<Player> playerList = new ArrayList<Player>();
	private int roomType = getShort();
	private int gameType = getShort();
	private String time = getString(getShort());

	public Vo_ArenaGameEndResult(byte[] treaty) {
		super(treaty);
		// Player count; each record holds id, name, rank, share flag, race money and award gold,
		// in that order.
		short size = getShort();
		for(short i = 0; i < size; i++){
			Player p = new Player();
			p.setPlayerId(getInt());
			p.setPlayerName(getString(getShort()));
			p.setRank(getShort());
			p.setShare(getByte() == 1 ? true : false);
			p.setRacemoney(getInt());			
			p.setAwardGold(getInt());				
			playerList.add(p);
		}

	}

	public List<Player> getPlayerList() {
		return playerList;
	}
	
	public int getRoomType() {
		return roomType;
	}
	public int getGameType() {
		return gameType;
	}

	public String getTime() {
		return time;
	}
}
