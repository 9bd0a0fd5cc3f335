/*
 * Refreshes the shop's prop catalogue: the Vo_OnPropList payload is cast, and its list, gold and
 * gomestone values are handed together to ShopScene.updatePropList.
 */
package com.orange.orangelazilord.event.shop;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.ShopScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_OnPropList;

/**
 * 道具信息接收
 */
public class PropInfoReceiver extends LaZiLordEventReceiver
{

	private ShopScene shopScene;

	public PropInfoReceiver(short receiveType, ShopScene shopScene)
	{
		super(receiveType);
		this.shopScene = shopScene;
	}

	@Override
	public boolean onReceive(EventSource eventSource)
	{
		Vo_OnPropList vo_PropList = (Vo_OnPropList) eventSource.getDefaultObject();
		// All three values come from one payload, so the list and both balances arrive in a single
		// call.
		shopScene.updatePropList(vo_PropList.getList(), vo_PropList.getGold(), vo_PropList.getGomestone());
		return false;
	}

}
