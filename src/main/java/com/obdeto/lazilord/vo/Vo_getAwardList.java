/*
 * Decodes the reward amounts a player can claim: a short count followed by that many records, each
 * an int gold amount and then a short status.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Reward;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取领奖的金额列表
 *
 */
public class Vo_getAwardList extends MessagePacg {
	
	private List<Reward> list = new ArrayList<Reward>();
	public Vo_getAwardList(byte[] data) {
		super(data);
		int len = getShort();
		for( int i = 0; i < len; i++) {
			Reward reward = new Reward();
			reward.setRewardGold(getInt());
			reward.setStatus(getShort());
			list.add(reward);
		}
	}

	public List<Reward> getList() {
		return list;
	}
	
	

}
