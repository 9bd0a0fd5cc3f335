/*
 * Holds one ranking reward as its rank, gold amount, day count and claim status, through plain
 * accessors with no logic.
 */
package com.obdeto.lazilord.bean;

public class Reward
{

	private int rank;// 奖励的排名
	private int rewardGold;// 奖励的金币
	private int days;
	private int status;// 是否可以领取奖励

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getRank()
	{
		return rank;
	}

	public void setRank(int rank)
	{
		this.rank = rank;
	}

	public int getRewardGold()
	{
		return rewardGold;
	}

	public void setRewardGold(int rewardGold)
	{
		this.rewardGold = rewardGold;
	}

	public int getDays()
	{
		return days;
	}

	public void setDays(int day)
	{
		this.days = day;
	}

	/**
	 * 显示奖励信息
	 * 
	 * @return 显示奖励信息
	 */
	@Override
	public String toString()
	{
		// Prints rank, rewardGold and status; days is left out.
		StringBuffer string = new StringBuffer();
		string.append("rank:" + rank).append(" rewardGold:" + rewardGold)
				.append("status:" + status);
		return string.toString();
	}
}
