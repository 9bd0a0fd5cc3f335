/*
 * Decodes the result of a personal-info update as one length-prefixed text message.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 个人信息更新结果
 *
 */
public class Vo_persionInfoUpdateResult extends MessagePacg {

	private String msg;
	public Vo_persionInfoUpdateResult(byte[] data) {
		super(data);
		msg = getString(getShort());
	}

	public String getMsg() {
		return msg;
	}

}
