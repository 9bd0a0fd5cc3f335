/*
 * Decodes the current gold total and then the share gold amount, each an int read in field
 * declaration order.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_GetShareGolds extends MessagePacg{
	
	private int currentGolds = getInt();
	private int shareGolds = getInt();

	public Vo_GetShareGolds(byte[] data) {
		super(data);
	}

	public int getCurrentGolds() {
		return currentGolds;
	}

	public int getshareGolds() {
		return shareGolds;
	}
	

}
