/*
 * Passes the nickname from a Vo_WatchPlayerComein payload to the WatchListener supplied at
 * construction, one call per event.
 */
package com.orange.orangelazilord.event.friend;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_WatchPlayerComein;

public class WatchPlayerComeinReceiver extends LaZiLordEventReceiver {

	private WatchListener watchListener;
	
	public WatchPlayerComeinReceiver(short eventType, WatchListener watchListener) {
		super(eventType);
		this.watchListener = watchListener;
	}

	@Override
	public boolean onReceive(EventSource event) {
		// The cast assumes the event type given to the constructor carries this payload type; any
		// other payload throws ClassCastException.
		Vo_WatchPlayerComein vo_WatchPlayerComein = (Vo_WatchPlayerComein)event.getDefaultObject();
		watchListener.watchPlayerComein(vo_WatchPlayerComein.getNickName());
		return false;
	}

}
