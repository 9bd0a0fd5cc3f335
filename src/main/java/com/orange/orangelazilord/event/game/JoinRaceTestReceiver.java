/*
 * Reports whether joining a race succeeded by passing the boolean from a Vo_JoinRaceResult payload
 * to the listener's joinRaceSuc.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_JoinRaceResult;

public class JoinRaceTestReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public JoinRaceTestReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_JoinRaceResult joinRaceResult = (Vo_JoinRaceResult)eventSource.getDefaultObject();
		// Success and failure both arrive through this one call, told apart only by the flag.
		listener.joinRaceSuc(joinRaceResult.isSuc());
		return false;
	}

}
