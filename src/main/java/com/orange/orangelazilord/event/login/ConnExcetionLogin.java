/*
 * Calls connExcetionLogin on the LoginScene bound at construction each time an event arrives,
 * without reading the event's payload.
 */
package com.orange.orangelazilord.event.login;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.LoginScene;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionLogin extends LaZiLordEventReceiver {

	private LoginScene loginScene;

	public ConnExcetionLogin(short action, LoginScene loginScene) {
		super(action);
		this.loginScene = loginScene;

	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		loginScene.connExcetionLogin();
		return false;
	}

}
