/*
 * Decodes the login reply into a Player and a box flag. The constructor reads the fields one by
 * one in wire order.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_PlayerLoginInfo extends MessagePacg {

	public Vo_PlayerLoginInfo(byte[] treaty) {
		super(treaty);

		player.setPlayerId(getInt());
		player.setAccount(getString(getShort()));
		player.setPlayerName(getString(getShort()));
		player.setMoney(getInt());
		// Stone arrives as numeric text and is truncated to int; non-numeric text throws
		// NumberFormatException.
		player.setStone(Double.valueOf(getString(getShort())).intValue());
		player.setSex(getByte() == 1);
		player.setScenePath(getString(getShort()));
		player.setImagePath(getString(getShort()));
		player.setIsAlreceiver(getByte());
		// The initializer that sets isShowBox to 0 runs before this body, so the value read here
		// is the one kept.
		isShowBox = getByte();
	}

	/**
	 * 玩家信息
	 */
	private Player player = new Player();

	private int isShowBox = 0;

	@Override
	public String toString() {
		// Prints isShowBox under the label isAtGame.
		return "Vo_PlayerLoginInfo [player=" + player + ", isAtGame=" + isShowBox + "]";
	}

	public Player getPlayer() {
		return player;
	}

	public int getIsShowBox() {
		return isShowBox;
	}

}
