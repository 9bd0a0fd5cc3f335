/*
 * Handles a prop purchase result by casting the event payload to Vo_BuyPropSuc and passing its
 * stone and gold values to ShopScene.buyPropSuc.
 */
package com.orange.orangelazilord.event.shop;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.ShopScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_BuyPropSuc;

/**
 * 购买道具结果接收
 */
public class BuyPropResultReceiver extends LaZiLordEventReceiver
{

	private ShopScene shopScene;

	public BuyPropResultReceiver(short receiveType, ShopScene shopScene)
	{
		super(receiveType);
		this.shopScene = shopScene;
	}

	@Override
	public boolean onReceive(EventSource eventSource)
	{
		Vo_BuyPropSuc vo_BuyPropSuc = (Vo_BuyPropSuc) eventSource.getDefaultObject();
		// The scene receives only these two values, not the payload object itself.
		shopScene.buyPropSuc(vo_BuyPropSuc.getStone(), vo_BuyPropSuc.getGolds());
		return false;
	}

}
