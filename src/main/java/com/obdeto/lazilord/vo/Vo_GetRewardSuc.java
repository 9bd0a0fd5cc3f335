/*
 * Decodes two ints after the superclass constructor runs: the current gold total first, then the
 * reward amount.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_GetRewardSuc extends MessagePacg {
	
	private int currentGolds = getInt();
	private int rewardGolds = getInt();

	public Vo_GetRewardSuc(byte[] data) {
		super(data);
	}

	public int getRewardGolds() {
		return rewardGolds;
	}

	public int getCurrentGolds() {
		return currentGolds;
	}
	

	
}
