/*
 * Unpacks a Vo_PlayerLoginInfo payload into its player and its isShowBox flag and passes both to
 * LoginListener.updatePlayerInfo; the listener type comes from the login package although this
 * receiver sits in hall.
 */
package com.orange.orangelazilord.event.hall;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.event.login.LoginListener;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_PlayerLoginInfo;

/**
 * 登录的接收
 * 
 * 
 */
public class LoginPlayerInfoReceiver extends LaZiLordEventReceiver {

	private LoginListener listener;

	public LoginPlayerInfoReceiver(short action, LoginListener listener) {
		super(action);
		this.listener = listener;

	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_PlayerLoginInfo vo_playerInfo = (Vo_PlayerLoginInfo) eventSource
				.getDefaultObject();
		listener.updatePlayerInfo(vo_playerInfo.getPlayer(),
				vo_playerInfo.getIsShowBox());
		return false;
	}

}
