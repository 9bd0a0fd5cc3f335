/*
 * Holds a count of remaining seconds that is clamped at 0 when set and lowered by one per
 * updateTime, and derives hour, minute and second from it; 3725 gives 1, 2 and 5.
 */
package com.orange.orangelazilord.tool;

/**
 * 倒计时: 剩余的总秒数拆成时、分、秒, updateTime每秒减一, 到0停止
 */
public class CountDown {
	private int totalTime;

	public void setTotalTime(int totalTime) {
		this.totalTime = Math.max(0, totalTime);
	}

	public void updateTime() {
		if (totalTime > 0) {
			totalTime--;
		}
	}

	public byte getHour() {
		return (byte) (totalTime / 3600);
	}

	public byte getMinute() {
		return (byte) (totalTime % 3600 / 60);
	}

	public byte getSecond() {
		return (byte) (totalTime % 60);
	}
}
