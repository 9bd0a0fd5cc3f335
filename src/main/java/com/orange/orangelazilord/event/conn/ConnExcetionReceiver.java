/*
 * Ties a short action code to the hall scene's connExcetion method, which runs on every event
 * received; onReceive returns false each time.
 */
package com.orange.orangelazilord.event.conn;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionReceiver extends LaZiLordEventReceiver {
	private HallScene scene;

	public ConnExcetionReceiver(short pAction,HallScene scene) {
		super(pAction);
		this.scene = scene;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		scene.connExcetion();
		return false;
	}

}
