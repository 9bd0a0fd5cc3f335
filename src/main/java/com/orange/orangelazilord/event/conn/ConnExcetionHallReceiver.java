/*
 * Ties a short action code to the hall scene: every event received makes the scene run
 * connExcetionHall, and onReceive returns false each time.
 */
package com.orange.orangelazilord.event.conn;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionHallReceiver extends LaZiLordEventReceiver {
	private HallScene scene;

	public ConnExcetionHallReceiver(short pAction, HallScene scene) {
		super(pAction);
		this.scene = scene;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		scene.connExcetionHall();
		return false;
	}

}
