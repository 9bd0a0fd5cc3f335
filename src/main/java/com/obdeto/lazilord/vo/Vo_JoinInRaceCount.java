/*
 * Decodes two shorts, the current number of sign-ups and then the total, read by the field
 * initializers in declaration order.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 报名人数、竞技场报名人数
 * @name Vo_JoinInRaceCount
 */
public class Vo_JoinInRaceCount extends MessagePacg {

	private int curJoinCount = getShort();
	private int totalCount = getShort();

	public Vo_JoinInRaceCount(byte[] data) {
		super(data);
	}

	public int getCurJoinCount() {
		return curJoinCount;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
