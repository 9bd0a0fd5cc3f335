/*
 * Decodes two short special card grades, first then second, inside the constructor body after
 * super(treaty).
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * LaZi信息
 * @name Vo_LaZiInfo
 */
public class Vo_LaZiInfo extends MessagePacg {
	
	/**
	 * Both start at 0 and are overwritten by the constructor, so they are 0 only if the message
	 * sends 0.
	 */
	private int firstSpecialCardGrade = 0;
	private int secondSpecialCardGrade = 0;
	
	public Vo_LaZiInfo(byte[] treaty) {
		super(treaty);
		firstSpecialCardGrade = getShort();
		secondSpecialCardGrade = getShort();
	}

	public int getFirstSpecialCardGrade() {
		return firstSpecialCardGrade;
	}

	public int getSecondSpecialCardGrade() {
		return secondSpecialCardGrade;
	}
}
