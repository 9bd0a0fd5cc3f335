/*
 * Mutable holder for one match session's settings: room type, stage type, entry fee, lower and
 * upper money limits, duration, online count, starting multiple, whether a next stage exists and
 * its type, two open flags, a start and end time as hour and minute bytes, and a gold reward. It
 * has no logic: each field has one getter and one setter that store or return it unchanged.
 * Nothing here checks ranges or ties fields together, so callers must keep related values, such as
 * the money limits or the start and end times, consistent themselves.
 */
package com.obdeto.lazilord.bean;

/**
 * 场次信息
 */
public class Area {
	private int id;
    // 场次类型
	private int roomType;
	// 总共四个阶段,预选赛,淘汰赛,半决赛,总决赛
	private int gameType;
	// 报名所需费用
	private int signUpMoney;
	// 人员限制下限
	private int minMoney;
	// 人员限制上限
	private int maxMoney;
	// 游戏耗时
	private int gameTime;
    // 当前在线人数
	private int onlineCount;
	// 初始赛制
	private int initMultiple;
    // 标记是否有下一个阶段
	boolean isHaveNext;
	/**
	 * Starts at 1 rather than 0 when the setter is never called.
	 */
	private short nextType=1;
	/**
	 * Separate from isRoomOpen; both default to false until set.
	 */
	private boolean isOpen;
	// 是否有开启正式房间
	private boolean isRoomOpen;
	// 开始时间时
	private byte startHourtime;
	// 开始时间分
	private byte startMinutetime;
	// 结束时间时
	private byte endHourtime;
	// 结束时间分
	private byte endMinutetime;
	// 奖励黄金
	private int rewardGold;
	
	public int getRewardGold() {
		return rewardGold;
	}

	public void setRewardGold(int rewardGold) {
		this.rewardGold = rewardGold;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRoomType() {
		return roomType;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	/**
	 * isHaveNext has no access modifier, so classes in the same package can also read or change it
	 * without this pair.
	 */
	public boolean isHaveNext() {
		return isHaveNext;
	}

	public void setIsHaveNext(boolean isHaveNext) {
		this.isHaveNext = isHaveNext;
	}

	public int getGameType() {
		return gameType;
	}

	public void setGameType(int gameType) {
		this.gameType = gameType;
	}

	public int getSignUpMoney() {
		return signUpMoney;
	}

	public void setSignUpMoney(int signUpMoney) {
		this.signUpMoney = signUpMoney;
	}

	public int getMinMoney() {
		return minMoney;
	}

	public void setMinMoney(int minMoney) {
		this.minMoney = minMoney;
	}

	public int getMaxMoney() {
		return maxMoney;
	}

	public void setMaxMoney(int maxMoney) {
		this.maxMoney = maxMoney;
	}

	public int getGameTime() {
		return gameTime;
	}

	public void setGameTime(int gameTime) {
		this.gameTime = gameTime;
	}

	public int getOnlineCount() {
		return onlineCount;
	}

	public void setOnlineCount(int onlineCount) {
		this.onlineCount = onlineCount;
	}

	public int getInitMultiple() {
		return initMultiple;
	}

	public void setInitMultiple(int initMultiple) {
		this.initMultiple = initMultiple;
	}

	public void setNextType(short nextType) {
		this.nextType = nextType;
	}

	public short getNextType() {
		return nextType;
	}

	public byte getStartHourtime() {
		return startHourtime;
	}

	/**
	 * Callers must pass a byte, which holds -128 to 127; hours 0 to 23 and minutes 0 to 59 fit,
	 * but no check keeps values inside those ranges.
	 */
	public void setStartHourtime(byte startHourtime) {
		this.startHourtime = startHourtime;
	}

	public byte getStartMinutetime() {
		return startMinutetime;
	}

	public void setStartMinutetime(byte startMinutetime) {
		this.startMinutetime = startMinutetime;
	}

	public byte getEndHourtime() {
		return endHourtime;
	}

	public void setEndHourtime(byte endHourtime) {
		this.endHourtime = endHourtime;
	}

	public byte getEndMinutetime() {
		return endMinutetime;
	}

	public void setEndMinutetime(byte endMinutetime) {
		this.endMinutetime = endMinutetime;
	}

	public void setIsOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public boolean isOpen() {
		return isOpen;
	}
	public void setIsRoomOpen(boolean isRoomOpen) {
		this.isRoomOpen = isRoomOpen;
	}

	public boolean isRoomOpen() {
		return isRoomOpen;
	}

}
