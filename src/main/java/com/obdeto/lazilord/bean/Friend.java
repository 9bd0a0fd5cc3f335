/*
 * Carries one friend's details as plain fields with getters and setters: numeric ids, a display
 * name, a head identifier string, and byte-sized online and sex values, with no checks on any of
 * them.
 */
package com.obdeto.lazilord.bean;

public class Friend {
	private int friendId;
	private String friendName;
	private byte isOnline;
	private String headId;
	private byte sex;
	private int showId;
	/**
	 * The no-argument constructor leaves the ids and bytes at 0 and the strings null, so callers
	 * fill every field through the setters.
	 */
	public Friend(){}
	public int getFriendId() {
		return friendId;
	}
	public void setFriendId(int friendId) {
		this.friendId = friendId;
	}
	public String getFriendName() {
		return friendName;
	}
	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}
	public byte getIsOnline() {
		return isOnline;
	}
	public void setIsOnline(byte isOnline) {
		this.isOnline = isOnline;
	}
	public String getHeadId() {
		return headId;
	}
	public void setHeadId(String headId) {
		this.headId = headId;
	}
	public byte getSex() {
		return sex;
	}
	public void setSex(byte sex) {
		this.sex = sex;
	}
	public int getShowId() {
		return showId;
	}
	public void setShowId(int showId) {
		this.showId = showId;
	}

}
