/*
 * Decodes a server address as a length-prefixed ip string followed by an int port, read in field
 * declaration order.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 登录信息
 * @name Vo_LoginInfo
 */
public class Vo_LoginInfo extends MessagePacg {
	
	private String ip = getString(getShort());
	private int port = getInt();

	public Vo_LoginInfo(byte[] treaty) {
		super(treaty);
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

}
