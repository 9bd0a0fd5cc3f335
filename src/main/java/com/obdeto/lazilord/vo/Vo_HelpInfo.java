/*
 * Decodes a list of notice strings: a short count, then that many length-prefixed strings stored
 * in order in an array.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_HelpInfo extends MessagePacg {
	/** 游戏规则 */
	private String gameRule;
	/** 竞技场规则 */
	private String athleticsRule;
	/** 比赛场规则 */
	private String matchRule;
	/** 金币获取方式 */
	private String golds;
	/** 游戏关于 */
	private String about;
	/** 公告 */
	private String[] info;

	public Vo_HelpInfo(byte[] data) {
		super(data);
		int infoSize = getShort();
		// A count of zero gives an empty array, and a negative count makes this allocation throw
		// NegativeArraySizeException.
		info = new String[infoSize];
		for(int i=0;i<infoSize;i++){
			info[i]  = getString(getShort());
		}
	}

	public String getGameRule() {
		return gameRule;
	}

	public String getAthletics() {
		return athleticsRule;
	}

	public String getMatchRule() {
		return matchRule;
	}

	public String getGolds() {
		return golds;
	}

	public String getAbout() {
		return about;
	}

	public String[] getInfo() {
		return info;
	}
}
