/*
 * Turns a received Vo_AreaInfo payload into a HallScene update: only its area list is read and
 * given to updateAreaInfo.
 */
package com.orange.orangelazilord.event.hall;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_AreaInfo;

public class IntoAreaReceiver extends LaZiLordEventReceiver {

	private HallScene hallScene;

	public IntoAreaReceiver(short action, HallScene hallScene) {
		super(action);
		this.hallScene = hallScene;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_AreaInfo vo_areaInfo = (Vo_AreaInfo) eventSource.getDefaultObject();
		// Any other fields of the Vo_AreaInfo are dropped here.
		hallScene.updateAreaInfo(vo_areaInfo.getAreaList());
		return false;
	}

}
