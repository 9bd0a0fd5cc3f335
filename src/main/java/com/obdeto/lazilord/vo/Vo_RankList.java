/*
 * Decodes a ranking list. Field initializers read an int gold and a short index before the
 * constructor body runs, so those two come first on the wire. The body then reads a short count,
 * and for each player an int id, a name string and an int multiple.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家排行榜
 *
 */
public class Vo_RankList extends MessagePacg {

	public Vo_RankList(byte[] treaty) {
		super(treaty);

		int size = getShort();
		for (int i = 0; i < size; i++) {
			Player p = new Player();
			p.setPlayerId(getInt());
			p.setPlayerName(getString(getShort()));

			p.setMultiple(getInt());
			playerList.add(p);
		}
	}
	/**
	 * 玩家列表
	 */
	private List<Player> playerList = new ArrayList<Player>();

	/**
	 * 金币
	 */
	private int gold = getInt();
	
	/**
	 * 序号
	 */
	private int index = getShort();

	public List<Player> getPlayerList() {
		return playerList;
	}

	public int getGold() {
		return gold;
	}

	public int getIndex() {
		return index;
	}


}
