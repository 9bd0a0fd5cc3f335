/*
 * Delivers an arena game-end result to the shared game-logic listener as game type, time string
 * and player list.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_ArenaGameEndResult;

public class ArenaGameEndReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public ArenaGameEndReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_ArenaGameEndResult result = (Vo_ArenaGameEndResult)eventSource.getDefaultObject();
		// The time is passed on as the String the payload holds, unparsed.
		listener.updateArenaResult(result.getGameType(), result.getTime(), result.getPlayerList());
		return false;
	}

}
