/*
 * Decodes a packet holding one string, read in the constructor as a short length and then the
 * string of that length.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_OnPassWord extends MessagePacg {
	private String password;

	public Vo_OnPassWord(byte[] treaty) {
		super(treaty);
		password=getString(getShort());
	}

	public String getPassword() {
		return password;
	}
	
	
}
