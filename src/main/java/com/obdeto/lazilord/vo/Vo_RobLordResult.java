/*
 * Decodes the rob-landlord result. Field initializers read two shorts, card type and multiple,
 * right after super(treaty). The list is created next, and the constructor body reads a short
 * count followed by that many short card values.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家抢地主结果
 */
public class Vo_RobLordResult extends MessagePacg {
	
	/**
	 * 地主牌型
	 */
	private int cardType = getShort();
	
	
	/**
	 * 地主倍率
	 */
	private int multiple = getShort();
	
	
	/**
	 * 牌集合
	 */
	private List<Integer> cardValue = new ArrayList<Integer>();
	
	public Vo_RobLordResult(byte[] treaty) {
		super(treaty);
		int size = getShort();
		for (int i = 0; i < size; i++) {
			int id = getShort();
			cardValue.add(id);
		}
	}

	public int getCardType() {
		return cardType;
	}
	
	public int getMultiple() {
		return multiple;
	}

	public List<Integer> getCardValue() {
		return cardValue;
	}

}
