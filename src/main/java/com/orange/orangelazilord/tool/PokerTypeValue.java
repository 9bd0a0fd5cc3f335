/*
 * Holds one play's type code, card count, given point and a combined ranking value, with no
 * setters after construction.
 */
package com.orange.orangelazilord.tool;

public class PokerTypeValue {
	private int type = 1;//牌的类型
	private int defaultValue = 0;//默认的point
	private int value = 0;//牌的类型X1000+默认的point
	private int count = 0;//几张牌
	
	public PokerTypeValue(int type,int value,int count) {
		this.type = type;
		this.defaultValue = value;
		// For example, type 2 with point 9 gives 2009, so a higher type outranks a lower one while
		// points stay below 1000.
		this.value = type *1000 + value;
		this.count = count;
	}

	public int getType() {
		return type;
	}

	public int getValue() {
		return value;
	}

	public int getCount() {
		return count;
	}

	public int getDefaultValue() {
		return defaultValue;
	}

}
