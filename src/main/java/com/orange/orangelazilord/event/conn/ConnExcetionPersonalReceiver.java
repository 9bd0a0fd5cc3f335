/*
 * Ties a short action code to the personal scene: every event received, whatever data it carries,
 * makes the scene run connExcetionPersnal, and onReceive returns false each time.
 */
package com.orange.orangelazilord.event.conn;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.PersonalScene;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionPersonalReceiver extends LaZiLordEventReceiver {

	private PersonalScene personalScene;

	public ConnExcetionPersonalReceiver(short pAction,
			PersonalScene personalScene) {
		super(pAction);
		this.personalScene = personalScene;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		personalScene.connExcetionPersnal();
		return false;
	}

}
