/*
 * Decodes a task reward result: a short task id, then the current gold total and the gold gained
 * as ints, in field declaration order.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_GetTaskReward extends MessagePacg {
	
	private int taskId = getShort();
	private int currentGolds = getInt();
	private int getGolds = getInt();

	public Vo_GetTaskReward(byte[] data) {
		super(data);
	}

	public int getCurrentGolds() {
		return currentGolds;
	}

	public int getGolds() {
		return getGolds;
	}

	public int getTaskId() {
		return taskId;
	}
	
}
