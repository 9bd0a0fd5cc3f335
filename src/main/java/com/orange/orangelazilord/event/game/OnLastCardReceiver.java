/*
 * Forwards card type, multiple and card values to the game-logic listener's updateLastCardInfo.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_RobLordResult;

public class OnLastCardReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public OnLastCardReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		// The payload is a Vo_RobLordResult, not a last-card type, so the event type given to the
		// constructor must be one whose default object is that class.
		Vo_RobLordResult vo_RobLordResult = (Vo_RobLordResult)eventSource.getDefaultObject();
		listener.updateLastCardInfo(vo_RobLordResult.getCardType(), 
				vo_RobLordResult.getMultiple(), vo_RobLordResult.getCardValue());
		return false;
	}

}
