/*
 * Passes the player ID from a Vo_FirstRank payload to the game-logic listener's updateFirstRank,
 * one call per event.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_FirstRank;

/**
 * 填坑成功直接返回
 * @ClassName: FirstRankReceiver
 * @Title: FirstRankReceiver.java
 */
public class FirstRankReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;

	public FirstRankReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		// The cast requires the event registered under this receiver's type to carry a
		// Vo_FirstRank; any other payload throws ClassCastException.
		Vo_FirstRank vo_firstRank = (Vo_FirstRank)eventSource.getDefaultObject();
		listener.updateFirstRank(vo_firstRank.getPlayerId());
		return false;
	}

}
