/*
 * Reads md5, url and app name from a received Vo_Version payload and passes them, in that order,
 * to LoginListener.checkVersionResult.
 */
package com.orange.orangelazilord.event.login;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_Version;

/**
 * 登录返回版本监听
 * 
 * 
 */
public class VersionCheckReceiver extends LaZiLordEventReceiver {

	private LoginListener listener;

	public VersionCheckReceiver(short action, LoginListener listener) {
		super(action);
		this.listener = listener;

	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_Version vo_Version = (Vo_Version) eventSource.getDefaultObject();
		// All three are String, so only this argument order keeps them from being swapped.
		listener.checkVersionResult(vo_Version.getMd5(), vo_Version.getUrl(),
				vo_Version.getAppName());
		return false;
	}

}
