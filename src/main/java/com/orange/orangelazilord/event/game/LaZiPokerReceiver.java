/*
 * Forwards the two special-card grades from a Vo_LaZiInfo payload to the game-logic listener's
 * updateLaziInfo.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_LaZiInfo;

public class LaZiPokerReceiver extends LaZiLordEventReceiver{

	private GameLogicListener listener;
	
	public LaZiPokerReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_LaZiInfo vo_LaZiInfo = (Vo_LaZiInfo)eventSource.getDefaultObject();
		// First grade then second, both ints; the order must match updateLaziInfo or the grades
		// swap without a compile error.
		listener.updateLaziInfo(vo_LaZiInfo.getFirstSpecialCardGrade(), 
				vo_LaZiInfo.getSecondSpecialCardGrade());
		return false;
	}
	
}
