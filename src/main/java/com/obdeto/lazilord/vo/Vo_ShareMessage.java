/*
 * Decodes a message carrying a single length-prefixed share text.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_ShareMessage extends MessagePacg {

	private String shareMsg;
	public Vo_ShareMessage(byte[] treaty) {
		super(treaty);
		shareMsg = getString(getShort());
	}
	
	public String getShareMsg() {
		return shareMsg;
	}
}
