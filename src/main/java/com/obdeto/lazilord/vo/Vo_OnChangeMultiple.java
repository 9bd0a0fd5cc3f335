/*
 * Decodes a multiple-change notice: after super(treaty), the field initializers read an int
 * multiple and then a string whose length comes from a preceding short.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 改变倍率通知
 *
 */
public class Vo_OnChangeMultiple extends MessagePacg {

	public Vo_OnChangeMultiple(byte[] treaty) {
		super(treaty);
	}

	/**
	 * 倍率
	 */
	private int multiple = getInt();
	
	private String curMusicSpeed = getString(getShort());
	
	public int getMultiple() {
		return multiple;
	}

	public String getCurMusicSpeed() {
		return curMusicSpeed;
	}

	public void setCurMusicSpeed(String curMusicSpeed) {
		this.curMusicSpeed = curMusicSpeed;
	}
	
}
