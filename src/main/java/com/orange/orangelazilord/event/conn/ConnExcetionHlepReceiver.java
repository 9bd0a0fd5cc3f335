/*
 * Ties a short action code to the help scene: every event received, whatever data it carries,
 * makes the scene run connExcetionHelp, returning false each time.
 */
package com.orange.orangelazilord.event.conn;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.HelpScene;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionHlepReceiver extends LaZiLordEventReceiver {

	private HelpScene helpScene;

	public ConnExcetionHlepReceiver(short pAction, HelpScene helpScene) {
		super(pAction);
		this.helpScene = helpScene;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		helpScene.connExcetionHelp();
		return false;
	}

}
