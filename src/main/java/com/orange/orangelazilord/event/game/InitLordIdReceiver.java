/*
 * Forwards the player ID of a Vo_InitLord payload to the game-logic listener's updateFirstLordId,
 * one call per event.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_InitLord;

public class InitLordIdReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public InitLordIdReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_InitLord vo_InitLord = (Vo_InitLord)eventSource.getDefaultObject();
		// Any int value, including zero or a negative one, reaches the listener unchanged.
		listener.updateFirstLordId(vo_InitLord.getPlayerId());
		return false;
	}

}
