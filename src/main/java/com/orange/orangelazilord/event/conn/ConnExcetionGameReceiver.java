/*
 * Ties a short action code to a game logic listener: every event received makes the listener run
 * connExcetionGame, whatever data it carries, and onReceive returns false.
 */
package com.orange.orangelazilord.event.conn;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.event.game.GameLogicListener;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionGameReceiver extends LaZiLordEventReceiver {
	private GameLogicListener listener;

	public ConnExcetionGameReceiver(short pAction, GameLogicListener listener) {
		super(pAction);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		listener.connExcetionGame();
		return false;
	}

}
