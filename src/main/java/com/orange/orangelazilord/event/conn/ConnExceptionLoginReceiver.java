/*
 * Ties a short action code to the login scene: every event received, whatever data it carries,
 * makes the scene run connExcetionLogin, and onReceive returns false each time.
 */
package com.orange.orangelazilord.event.conn;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.LoginScene;
import com.obdeto.engine.event.EventSource;

public class ConnExceptionLoginReceiver extends LaZiLordEventReceiver {
	private LoginScene scene;

	public ConnExceptionLoginReceiver(short pAction, LoginScene scene) {
		super(pAction);
		this.scene = scene;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		scene.connExcetionLogin();
		return false;
	}

}
