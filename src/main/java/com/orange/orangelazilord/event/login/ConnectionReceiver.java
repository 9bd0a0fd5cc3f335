/*
 * Reads the ip and port from a received Vo_LoginInfo payload and passes them to
 * LoginListener.connResult on the listener given at construction.
 */
package com.orange.orangelazilord.event.login;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_LoginInfo;

/**
 * 连接的接收确认cs双方服务确定ip和端口号
 * 
 * 
 */
public class ConnectionReceiver extends LaZiLordEventReceiver {

	private LoginListener listener;

	public ConnectionReceiver(short action, LoginListener listener) {
		super(action);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_LoginInfo loginInfo = (Vo_LoginInfo) eventSource
				.getDefaultObject();
		// The port arrives as the int parameter of connResult.
		listener.connResult(loginInfo.getIp(), loginInfo.getPort());
		return false;
	}

}
