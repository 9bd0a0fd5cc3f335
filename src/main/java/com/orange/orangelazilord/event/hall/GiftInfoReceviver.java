/*
 * Passes the Vo_Gift payload of each received event straight to the GiftListener supplied at
 * construction, along with an action code handed to the base receiver.
 */
package com.orange.orangelazilord.event.hall;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_Gift;

public class GiftInfoReceviver extends LaZiLordEventReceiver {

	private GiftListener listener;

	public GiftInfoReceviver(short action, GiftListener listener) {
		super(action);
		this.listener = listener;

	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		// A payload of any other type fails this cast with ClassCastException.
		Vo_Gift vo_giftInfo = (Vo_Gift) eventSource.getDefaultObject();
		listener.backGiftInfo(vo_giftInfo);
		return false;
	}

	public interface GiftListener {
		public void backGiftInfo(Vo_Gift vo);
	}

}
