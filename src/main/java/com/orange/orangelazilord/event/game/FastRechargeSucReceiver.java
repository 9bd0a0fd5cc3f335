/*
 * Signals a successful recharge to the fast-recharge listener by handing over the whole
 * Vo_BuyPropSuc payload.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_BuyPropSuc;

public class FastRechargeSucReceiver extends LaZiLordEventReceiver {

	private FastRechargeListener listener;
	
	public FastRechargeSucReceiver(short eventType,
			FastRechargeListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_BuyPropSuc vo_BuyPropSuc = (Vo_BuyPropSuc)eventSource.getDefaultObject();
		// Passing the payload object itself rather than unpacking it lets the listener read
		// whichever fields it needs.
		listener.rechargeSuc(vo_BuyPropSuc);
		return false;
	}

}
