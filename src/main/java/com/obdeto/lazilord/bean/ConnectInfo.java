/*
 * Holds one server endpoint, set once at construction and read through getters only; the protocol
 * array is returned as stored.
 */
package com.obdeto.lazilord.bean;

/**
 * 连接的服务器信息:地址、端口和它支持的协议
 */
public class ConnectInfo {
	private String ip;
	private int port;
	// 服务器支持的协议
	private String[] protocol;

	public ConnectInfo(String ip, int port, String[] protocol) {
		this.ip = ip;
		this.port = port;
		this.protocol = protocol;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public String[] getProtocol() {
		return protocol;
	}
}
