/*
 * Decodes a purchase result that carries a stone amount and the current gold total.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_BuyPropSuc extends MessagePacg{
	
	/**
	 * The stone amount arrives as text, is parsed as a double and truncated toward zero, so "12.7"
	 * gives 12; non-numeric text makes construction throw NumberFormatException.
	 */
	private int stone = (int) Double.valueOf(getString(getShort())).doubleValue();
	private int currentGolds = getInt();

	public Vo_BuyPropSuc(byte[] treaty) {
		super(treaty);
	}

	public int getGolds() {
		return currentGolds;
	}

	public int getStone() {
		return stone;
	}
	
	
}
