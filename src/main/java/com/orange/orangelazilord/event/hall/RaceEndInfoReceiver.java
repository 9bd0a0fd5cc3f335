/*
 * Splits a Vo_RaceEndToast payload into status, area id, win flag, game type and reward and passes
 * them in that order to HallScene.raceInfoToast.
 */
package com.orange.orangelazilord.event.hall;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_RaceEndToast;

public class RaceEndInfoReceiver extends LaZiLordEventReceiver {

	private HallScene scene;

	public RaceEndInfoReceiver(short action, HallScene scene) {
		super(action);
		this.scene = scene;

	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_RaceEndToast vo_RaceEndToast = (Vo_RaceEndToast) eventSource
				.getDefaultObject();
		// A new payload field reaches the scene only if it is added to this call.
		scene.raceInfoToast(vo_RaceEndToast.getStatus(),
				vo_RaceEndToast.getAreaId(), vo_RaceEndToast.getIsWin(),
				vo_RaceEndToast.getGameType(), vo_RaceEndToast.getReward());
		return false;
	}

}
