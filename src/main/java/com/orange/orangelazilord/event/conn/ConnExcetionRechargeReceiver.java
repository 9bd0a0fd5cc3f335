/*
 * Ties a short action code to the pay scene: every event received, whatever data it carries, makes
 * the scene run connExcetionPay, returning false each time.
 */
package com.orange.orangelazilord.event.conn;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.PayScene;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionRechargeReceiver extends LaZiLordEventReceiver {

	private PayScene scene;

	public ConnExcetionRechargeReceiver(short pAction, PayScene scene) {
		super(pAction);
		this.scene = scene;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		scene.connExcetionPay();
		return false;
	}

}
