/*
 * Decodes a reconnect notice: one byte for online state, then a short room id, read by field
 * initializers right after super(treaty).
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 玩家再次上线
 *
 */
public class Vo_PlayerOnLine extends MessagePacg {

	public Vo_PlayerOnLine(byte[] data) {
		super(data);
	}
	/**
	 * 是否在线
	 */
	private int isOnLine = getByte();
	/**
	 * 房间id
	 */
	private int roomId = getShort();
	public int getIsOnLine() {
		return isOnLine;
	}
	public int getRoomId() {
		return roomId;
	}
	
}
