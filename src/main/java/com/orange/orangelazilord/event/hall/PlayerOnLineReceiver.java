/*
 * Reads the online flag and room id from a received Vo_PlayerOnLine payload and gives both to
 * HallScene.toastPlayerOnLine.
 */
package com.orange.orangelazilord.event.hall;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_PlayerOnLine;

public class PlayerOnLineReceiver extends LaZiLordEventReceiver {

	private HallScene scene;

	public PlayerOnLineReceiver(short action, HallScene scene) {
		super(action);
		this.scene = scene;

	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_PlayerOnLine vo_PlayerOnLine = (Vo_PlayerOnLine) eventSource
				.getDefaultObject();
		// The payload itself is not kept; only these two values reach the scene.
		scene.toastPlayerOnLine(vo_PlayerOnLine.getIsOnLine(),
				vo_PlayerOnLine.getRoomId());
		return false;
	}

}
