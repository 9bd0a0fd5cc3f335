/*
 * Delivers the player's own prop list to the shop: each event's Vo_MyPropList is unpacked, and
 * only its list goes to ShopScene.updateMyPropList.
 */
package com.orange.orangelazilord.event.shop;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.ShopScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_MyPropList;

/**
 * 我的道具信息
 */
public class MyPropInfoReceiver extends LaZiLordEventReceiver
{

	private ShopScene shopScene;

	public MyPropInfoReceiver(short receiveType, ShopScene shopScene)
	{
		super(receiveType);
		this.shopScene = shopScene;
	}

	@Override
	public boolean onReceive(EventSource eventSource)
	{
		Vo_MyPropList vo_PropList = (Vo_MyPropList) eventSource.getDefaultObject();
		// Whatever getList returns, including null or an empty list, reaches the scene as is.
		shopScene.updateMyPropList(vo_PropList.getList());
		return false;
	}

}
