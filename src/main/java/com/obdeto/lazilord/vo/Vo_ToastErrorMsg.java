/*
 * Decodes a prompt message as a short message id followed by a length-prefixed text, which
 * toString puts on one line.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 吐提示信息
 *
 */
public class Vo_ToastErrorMsg extends MessagePacg {

	private short messageId;
	private String message;
	public Vo_ToastErrorMsg(byte[] data) {
		super(data);
		messageId = getShort();
		message = getString(getShort()); 
	}
	public short getMessageId() {
		return messageId;
	}
	public String getMessage() {
		return message;
	}
	
	
    public String toString() {
        StringBuffer string = new StringBuffer();
        string.append("messageId:" + messageId)
                .append(" message:" + message);
        return string.toString();
    }
}
