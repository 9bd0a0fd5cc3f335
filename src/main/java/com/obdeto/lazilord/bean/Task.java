/*
 * Mutable record for one task: its id, name, reward, the two schedule counters, taskStuta and
 * taskType, each set and read through accessors with no checks, plus a toString that builds a
 * one-line dump.
 */
package com.obdeto.lazilord.bean;

public class Task {
	private int taskId;
	private String taskName;
	private int taskReward;
	private int curSchedule;
	private int allSchedule;
	private int taskStuta;
	private short taskType;

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public int getTaskReward() {
		return taskReward;
	}

	public void setTaskReward(int taskReward) {
		this.taskReward = taskReward;
	}

	public int getCurSchedule() {
		return curSchedule;
	}

	public void setCurSchedule(int curSchedule) {
		this.curSchedule = curSchedule;
	}

	public int getAllSchedule() {
		return allSchedule;
	}

	public void setAllSchedule(int allSchedule) {
		this.allSchedule = allSchedule;
	}

	public int getTaskStuta() {
		return taskStuta;
	}

	public void setTaskStuta(int taskStuta) {
		this.taskStuta = taskStuta;
	}

	public short getTaskType() {
		return taskType;
	}

	public void setTaskType(short taskType) {
		this.taskType = taskType;
	}


	@Override
	public String toString() {
		// Appends the fields in declaration order and leaves out taskType, so two tasks that
		// differ only in type print the same text.
		StringBuffer string = new StringBuffer();
		string.append("taskId:" + taskId).
		append(" taskName:" + taskName).
		append("taskReward:" + taskReward).
		append(" curSchedule:" + curSchedule).
		append("allSchedule:" + allSchedule).
		append(" taskStuta:" + taskStuta);
		return string.toString();
	}
	
}
