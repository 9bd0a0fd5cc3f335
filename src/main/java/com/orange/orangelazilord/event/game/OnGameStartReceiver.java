/*
 * Passes a game-start event to the game-logic listener, unpacking a Vo_GameStart payload into
 * player ID, initial lord ID, card values, current round and current time.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_GameStart;

/**
 * 游戏开始消息
 * @ClassName: OnGameStartReceiver
 * @Title: OnGameStartReceiver.java
 */
public class OnGameStartReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public OnGameStartReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_GameStart vo_GameStart = (Vo_GameStart)eventSource.getDefaultObject();
		// After the card list come round then time, both ints, so swapping them still compiles.
		listener.onGameStart(vo_GameStart.getPlayerId(), vo_GameStart.getInitLordId(), 
				vo_GameStart.getCardValue(), vo_GameStart.getCurRound(), vo_GameStart.getCurTime());
		return false;
	}

}
