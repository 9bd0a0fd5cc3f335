/*
 * Turns a share-gold event into a ShareScene update: the event's default object is cast to
 * Vo_GetShareGolds, and its current and shared gold counts go to receivGetGold.
 */
package com.orange.orangelazilord.event.share;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.ShareScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_GetShareGolds;

public class GetShareGoldsReceive extends LaZiLordEventReceiver
{

	private ShareScene scene;

	public GetShareGoldsReceive(short receiveType, ShareScene scene)
	{
		super(receiveType);
		this.scene = scene;
	}

	@Override
	public boolean onReceive(EventSource eventSource)
	{
		// A default object of any other type throws ClassCastException here.
		Vo_GetShareGolds vo_GetShareGolds = (Vo_GetShareGolds) eventSource.getDefaultObject();
		scene.receivGetGold(vo_GetShareGolds.getCurrentGolds(), vo_GetShareGolds.getshareGolds());
		return false;
	}

}
