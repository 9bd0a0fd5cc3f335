/*
 * Forwards the money value of a Vo_GetStoneResult payload to the game-logic listener's
 * getStoneResult.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_GetStoneResult;

public class GetStoneReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public GetStoneReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_GetStoneResult vo_StoneResult = (Vo_GetStoneResult)eventSource.getDefaultObject();
		// The payload calls the value money while the listener parameter is game_score; the same
		// int passes through unchanged.
		listener.getStoneResult(vo_StoneResult.getMoney());
		return false;
	}

}
