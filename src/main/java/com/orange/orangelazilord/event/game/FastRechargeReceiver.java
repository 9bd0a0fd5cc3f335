/*
 * Supplies the fast-recharge listener with the prop list from a Vo_OnPropList payload;
 * FastRechargeSucReceiver feeds the same listener interface its success call.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_OnPropList;

public class FastRechargeReceiver extends LaZiLordEventReceiver {

	private FastRechargeListener listener;
	
	public FastRechargeReceiver(short eventType, FastRechargeListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_OnPropList vo_PropList = (Vo_OnPropList)eventSource.getDefaultObject();
		// An empty list is passed on as is; no filtering happens here.
		listener.updateFastRechargeInfo(vo_PropList.getList());
		return false;
	}

}
