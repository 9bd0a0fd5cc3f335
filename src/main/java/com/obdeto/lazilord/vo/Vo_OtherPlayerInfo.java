/*
 * Decodes another player's profile into a new Player, plus a friend flag. The player initializer
 * runs before the constructor body, so the setters fill it in wire order. isFriend has no
 * initializer and takes the final byte.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 获取玩家信息_其它玩家返回信息
 *
 */
public class Vo_OtherPlayerInfo extends MessagePacg {

	public Vo_OtherPlayerInfo(byte[] data) {
		super(data);
		player.setIsOnline(getByte());
		player.setPlayerId(getInt());
		// Sex is true only for a byte value of 1.
		player.setSex(getByte() == 1);
		player.setPlayerName(getString(getShort()));
		player.setTitleName(getString(getShort()));
		player.setWin_streak(getInt());
		player.setLose_streak(getInt());
		player.setLeft_streak(getString(getShort()));
		player.setTitle(getString(getShort()));
		player.setImagePath(getString(getShort()));
		isFriend = getByte();

	}

	private Player player = new Player();

	public Player getPlayer() {
		return player;
	}

	/**
	 * 是否好友
	 */

	private int isFriend;

	public int getIsFriend() {
		return isFriend;
	}

}
