/*
 * Decodes entry into a room: area id, room id and current multiple come from field initializers,
 * then a short count and one Player per seat. Each player record carries index, id, name, sex
 * flag, image and scene paths, money, integral, show-card and lord bytes, status, win and total
 * counts, and an award flag, read in exactly that order.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_IntoRoom extends MessagePacg {

	private List<Player> playerList = new ArrayList<Player>();
	private int areaId = getShort();
	private int roomId = getInt();
	private int curMultiple = getInt();

	public Vo_IntoRoom(byte[] treaty) {
		super(treaty);
		int size = getShort();
		for(int i = 0; i < size; i++){
			Player p = new Player();
			p.setPlayerIndex(getShort());
			p.setPlayerId(getInt());
			p.setPlayerName(getString(getShort()));
			// The sex and award flags are true only for a byte of 1, while the show-card and lord
			// values stay raw bytes.
			p.setSex(getByte() == 1 ? true : false);
			p.setImagePath(getString(getShort()));
			p.setScenePath(getString(getShort()));
			p.setMoney(getInt());
			p.setCurIntegral(getInt());
			p.setIsShowCard(getByte());
			p.setIsLord(getByte());
			p.setPlayerStatu(getShort());
			p.setWinCount(getShort());
			p.setTotalCount(getShort());
			p.setIsAward(getByte() == 1 ? true : false);
			playerList.add(p);
		}
	}

	public List<Player> getPlayerList() {
		return playerList;
	}


	public int getAreaId() {
		return areaId;
	}


	public int getRoomId() {
		return roomId;
	}

	public int getCurMultiple() {
		return curMultiple;
	}
}
