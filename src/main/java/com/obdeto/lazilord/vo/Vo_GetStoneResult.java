/*
 * Decodes a single int amount, read by the field initializer after the superclass constructor has
 * received the bytes.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 领取砖石结果
 * @name Vo_GetStoneResult
 */
public class Vo_GetStoneResult extends MessagePacg {
	
	private int money = getInt();

	public Vo_GetStoneResult(byte[] treaty) {
		super(treaty);
	}

	public int getMoney() {
		return money;
	}

	
}
