/*
 * Forwards a room-entry event to the game-logic listener's intoRoom as room ID, current multiple
 * and player list from a Vo_IntoRoom payload.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_IntoRoom;

public class IntoRoomReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public IntoRoomReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_IntoRoom vo_IntoRoom = (Vo_IntoRoom)eventSource.getDefaultObject();
		// Room ID comes before multiple; both are ints, so the compiler does not catch a swap.
		listener.intoRoom(vo_IntoRoom.getRoomId(), 
				vo_IntoRoom.getCurMultiple(), vo_IntoRoom.getPlayerList());
		return false;
	}

}
