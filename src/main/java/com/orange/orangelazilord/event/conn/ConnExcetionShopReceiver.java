/*
 * Ties a short action code to the shop scene: every event received makes the scene run
 * connExcetionShop, and onReceive returns false each time.
 */
package com.orange.orangelazilord.event.conn;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.ShopScene;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionShopReceiver extends LaZiLordEventReceiver {
	private ShopScene scene;

	public ConnExcetionShopReceiver(short pAction, ShopScene scene) {
		super(pAction);
		this.scene = scene;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		scene.connExcetionShop();
		return false;
	}

}
