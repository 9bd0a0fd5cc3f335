/*
 * Decodes a single short time value, read by the field initializer after the superclass
 * constructor has taken the bytes.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 倒计时
 * @name Vo_CountDown
 */
public class Vo_CountDown extends MessagePacg {
	
	private int time = getShort();

	public Vo_CountDown(byte[] treaty) {
		super(treaty);
	}

	public int getTime() {
		return time;
	}

}
