/*
 * Reads two shorts from a message, the current player count first and the current rank second,
 * following the order the fields are declared in.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_CurRank extends MessagePacg {
	
	private int curPlayerCount = getShort();
	private int curRank = getShort();

	public Vo_CurRank(byte[] data) {
		super(data);
	}

	public int getCurRank() {
		return curRank;
	}

	public int getCurPlayerCount() {
		return curPlayerCount;
	}
	
}
