/*
 * Forwards each share-list event's Vo_ShareList payload unchanged to ShareScene.updateShareInfo,
 * on the scene given at construction, leaving all reading of its fields to the scene.
 */
package com.orange.orangelazilord.event.share;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.ShareScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_ShareList;

public class ShareListReceive extends LaZiLordEventReceiver
{

	private ShareScene scene;

	public ShareListReceive(short receiveType, ShareScene scene)
	{
		super(receiveType);
		this.scene = scene;
	}

	@Override
	public boolean onReceive(EventSource eventSource)
	{
		Vo_ShareList vo_ShareList = (Vo_ShareList) eventSource.getDefaultObject();
		scene.updateShareInfo(vo_ShareList);
		// Returns false for every event, whatever the scene did with the payload.
		return false;
	}

}
