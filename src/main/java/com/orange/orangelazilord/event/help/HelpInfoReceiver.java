/*
 * Casts each received event's payload to Vo_HelpInfo and passes the whole object to
 * HelpScene.updateRankList on the scene bound at construction.
 */
package com.orange.orangelazilord.event.help;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.HelpScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_HelpInfo;

public class HelpInfoReceiver extends LaZiLordEventReceiver {

	private HelpScene helpScene;

	public HelpInfoReceiver(short action, HelpScene helpScene) {
		super(action);
		this.helpScene = helpScene;

	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_HelpInfo vo_HelpInfo = (Vo_HelpInfo) eventSource.getDefaultObject();
		// The full payload goes to the scene; nothing is read from it here.
		helpScene.updateRankList(vo_HelpInfo);
		return false;
	}

}
