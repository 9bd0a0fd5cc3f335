/*
 * Pulls the password string out of a received Vo_OnPassWord payload and delivers it to
 * LoginListener.passwordComeBack, one of the callbacks on the shared LoginListener interface.
 */
package com.orange.orangelazilord.event.login;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_OnPassWord;

/**
 * 密码返回的接收
 * 
 * 
 */
public class ComeBackPassWordReicever extends LaZiLordEventReceiver {

	private LoginListener listener;

	public ComeBackPassWordReicever(short action, LoginListener listener) {
		super(action);
		this.listener = listener;

	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_OnPassWord vo_OnPassWord = (Vo_OnPassWord) eventSource
				.getDefaultObject();
		// Only the password field leaves the payload.
		listener.passwordComeBack(vo_OnPassWord.getPassword());
		return false;
	}

}
