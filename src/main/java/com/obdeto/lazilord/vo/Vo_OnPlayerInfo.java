/*
 * Decodes a player profile into a new Player. The player field is initialized before the
 * constructor body runs, so the setters can fill it in wire order.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_OnPlayerInfo extends MessagePacg {

	public Vo_OnPlayerInfo(byte[] data) {
		super(data);
		player.setShowId(getInt());
		// Sex is true only when the byte equals 1.
		player.setSex(getByte() == 1);
		player.setPlayerName(getString(getShort()));
		player.setTitleName(getString(getShort()));
		player.setWin_streak(getInt());
		player.setLose_streak(getInt());
		player.setLeft_streak(getString(getShort()));
		player.setTitle(getString(getShort()));
		player.setImagePath(getString(getShort()));
		player.setEmail(getString(getShort()));
		player.setMoney(getInt());
		// Stone arrives as numeric text and is truncated to an int, so "12.9" gives 12;
		// non-numeric text throws NumberFormatException.
		player.setStone(Double.valueOf(getString(getShort())).intValue());

	}

	private Player player = new Player();

	public Player getPlayer() {
		return player;
	}

}
