/*
 * Unpacks a Vo_GameOver payload into the nine arguments of the game-logic listener's onGameEnd,
 * one call per event.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_GameOver;

public class GameOverReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public GameOverReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_GameOver vo_GameOver = (Vo_GameOver)eventSource.getDefaultObject();
		// The eight leading arguments are all ints, so a misplaced getter still compiles; after
		// initPoint the five multiples must stay in the order last card, bomb, spring, show card,
		// rob.
		listener.onGameEnd(vo_GameOver.getGameType(), vo_GameOver.getRoomType(),
				vo_GameOver.getInitPoint(), vo_GameOver.getLastCardMultiple(),
				vo_GameOver.getBombMultiple(), vo_GameOver.getSpringMultiple(),
				vo_GameOver.getShowCardMultiple(), vo_GameOver.getRobMultiple(),
				vo_GameOver.getPlayerList());
		return false;
	}

}
