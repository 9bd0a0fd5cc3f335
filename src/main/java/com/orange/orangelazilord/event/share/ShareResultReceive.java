/*
 * Passes the whole Vo_ShareResult carried by each share result event to ShareScene.inviteResult,
 * leaving any reading of its fields to the scene.
 */
package com.orange.orangelazilord.event.share;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.ShareScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_ShareResult;

public class ShareResultReceive extends LaZiLordEventReceiver
{

	private ShareScene scene;

	public ShareResultReceive(short receiveType, ShareScene scene)
	{
		super(receiveType);
		this.scene = scene;
	}

	@Override
	public boolean onReceive(EventSource eventSource)
	{
		// The cast requires the event's default object to be a Vo_ShareResult.
		Vo_ShareResult vo_ShareResult = (Vo_ShareResult) eventSource.getDefaultObject();
		scene.inviteResult(vo_ShareResult);
		return false;
	}

}
