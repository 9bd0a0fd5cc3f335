/*
 * Forwards the time value of a Vo_CountDown payload to the game-logic listener's noticeCountDown,
 * one call per event.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_CountDown;

public class CountDownReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public CountDownReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_CountDown countDown = (Vo_CountDown)eventSource.getDefaultObject();
		// The int is passed on unchanged; no unit conversion or range check happens here.
		listener.noticeCountDown(countDown.getTime());
		return false;
	}

}
