/*
 * Reads the area list out of a received Vo_AreaType payload and hands it to
 * HallScene.updateAreaType on the scene bound at construction.
 */
package com.orange.orangelazilord.event.hall;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_AreaType;

public class IntoHallReceiver extends LaZiLordEventReceiver {

	private HallScene hallScene;

	public IntoHallReceiver(short action, HallScene hallScene) {
		super(action);
		this.hallScene = hallScene;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		// The cast ties this receiver to events whose default object is a Vo_AreaType.
		Vo_AreaType vo_AreaType = (Vo_AreaType) eventSource.getDefaultObject();
		hallScene.updateAreaType(vo_AreaType.getAreaList());
		return false;
	}

}
