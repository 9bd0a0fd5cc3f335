/*
 * Ties a short action code to the friend scene: every event received, whatever data it carries,
 * makes the scene run connExcetionFriend, returning false each time.
 */
package com.orange.orangelazilord.event.conn;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.FriendScene;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionFriendReceiver extends LaZiLordEventReceiver {
	private FriendScene scene;

	public ConnExcetionFriendReceiver(short pAction, FriendScene scene) {
		super(pAction);
		this.scene = scene;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		scene.connExcetionFriend();
		return false;
	}

}
