/*
 * Holds one lottery award's type, count, id, explanation text and rotate count as plain fields
 * with no logic, each stored as given. The rotate count is written by setAwardRotateCount but read
 * by getRotateCount, so that accessor pair does not share one name.
 */
package com.obdeto.lazilord.bean;

/**
 * 奖励实体
 */
public class LotteryAward {
	private short awardType;
	private short awardNumber;
	private short awardID;
	private String awardExplain;
	private short awardRotateCount;

	public void setAwardType(short awardType) {
		this.awardType = awardType;
	}

	public void setAwardNumber(short awardNumber) {
		this.awardNumber = awardNumber;
	}

	public void setAwardID(short awardID) {
		this.awardID = awardID;
	}

	public void setAwardRotateCount(short roateCount) {
		this.awardRotateCount = roateCount;
	}

	public void setAwardExplain(String explain) {
		this.awardExplain = explain;
	}

	public short getAwardType() {
		return awardType;
	}

	public short getAwardID() {
		return awardID;
	}

	public short getRotateCount() {
		return awardRotateCount;
	}

	public short getAwardNumber() {
		return awardNumber;
	}

	public String getAwardExplain() {
		return awardExplain;
	}
}
