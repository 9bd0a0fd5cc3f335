/*
 * Decodes a race-exit notice whose only payload is a short status, read by the field initializer
 * right after the superclass constructor.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 玩家退出房间
 */
public class Vo_OnPlayerExitRace extends MessagePacg {

	public Vo_OnPlayerExitRace(byte[] data) {
		super(data);
		
	}
	
	/**
	 * 退出状态
	 */
	private int status = getShort();
	
	public int getStatus() {
		return status;
	}

}
