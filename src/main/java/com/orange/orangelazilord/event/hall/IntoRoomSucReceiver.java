/*
 * On each received event, calls intoRoomSuc on the HallScene bound at construction; the event's
 * contents are never read, so only its arrival matters.
 */
package com.orange.orangelazilord.event.hall;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.event.EventSource;

/**
 * 进入房间成功时接收
 * 
 * 
 */
public class IntoRoomSucReceiver extends LaZiLordEventReceiver {

	private HallScene scene;

	public IntoRoomSucReceiver(short action, HallScene hallScene) {
		super(action);
		this.scene = hallScene;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		scene.intoRoomSuc();
		return false;
	}

}
