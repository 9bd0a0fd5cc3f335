/*
 * Decodes a single int money value, read in the constructor body right after super(data).
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_MoneyChange extends MessagePacg{
	private int money;

	public Vo_MoneyChange(byte[] data) {
		super(data);
		money = getInt();
	}

	public int getMoney() {
		return money;
	}

}
