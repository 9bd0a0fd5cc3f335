/*
 * Reports a race ranking update to the game-logic listener as the current rank and current player
 * count from a Vo_CurRank payload.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_CurRank;

public class CurRankReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public CurRankReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_CurRank curRank = (Vo_CurRank)eventSource.getDefaultObject();
		// Rank comes first, count second, both ints, so swapping them still compiles.
		listener.noticeRaceCurRank(curRank.getCurRank(), curRank.getCurPlayerCount());
		return false;
	}

}
