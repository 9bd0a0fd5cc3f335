/*
 * Plain data holder for one share award entry: a gold id, a gold amount, a friend count and a
 * one-byte isAward value, each read and written through unchecked accessors.
 */
package com.obdeto.lazilord.bean;

public class ShareAward {
	
	private int goldId;
	private int golds;
	private int friendNum;
	private byte isAward;
	public int getGoldId() {
		return goldId;
	}
	public void setGoldId(int goldId) {
		this.goldId = goldId;
	}
	
	public int getGolds() {
		return golds;
	}
	public void setGolds(int golds) {
		this.golds = golds;
	}
	public byte getIsAward() {
		return isAward;
	}
	public void setIsAward(byte isAward) {
		this.isAward = isAward;
	}
	public int getFriendNum() {
		return friendNum;
	}
	public void setFriendNum(int friendNum) {
		this.friendNum = friendNum;
	}
	

}
