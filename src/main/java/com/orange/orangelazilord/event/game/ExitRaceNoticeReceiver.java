/*
 * Tells the game-logic listener the outcome of leaving a race by forwarding the status int from a
 * Vo_OnPlayerExitRace payload.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_OnPlayerExitRace;

public class ExitRaceNoticeReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public ExitRaceNoticeReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_OnPlayerExitRace eventSourceVo= (Vo_OnPlayerExitRace)eventSource.getDefaultObject();
		// The status is passed raw; interpreting its values is left to the listener.
		listener.noticeExitRaceSuc(eventSourceVo.getStatus());
		return false;
	}

}
