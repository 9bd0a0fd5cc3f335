/*
 * Relays a chat event to the game-logic listener as the sender's player ID and the message text.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_ChatMessage;

public class ChatMessageReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public ChatMessageReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_ChatMessage vo_ChatMessage = (Vo_ChatMessage)eventSource.getDefaultObject();
		// Returns false only after the listener call; any exception from the listener propagates
		// out of onReceive.
		listener.onPlayerChat(vo_ChatMessage.getPlayerId(), vo_ChatMessage.getChatMessgae());
		return false;
	}

}
