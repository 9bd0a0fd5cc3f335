/*
 * Decodes a verification result from one byte; success is true only when that byte equals 1.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 认证结果
 *
 */
public class Vo_RecordPhone extends MessagePacg {

	public Vo_RecordPhone(byte[] treaty) {
		super(treaty);
	}
	/**
	 * 是否认证成功
	 */
	private boolean isSuc = getByte()==1 ? true : false;
	
	public boolean isSuc() {
		return isSuc;
	}
	
}
