/*
 * Casts each received event's default object to Vo_AreaNext and forwards it whole to the
 * IintoAreaNext callback given at construction.
 */
package com.orange.orangelazilord.event.hall;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_AreaNext;

public class IntoAreaNextReceiver extends LaZiLordEventReceiver {

	private IintoAreaNext areaNextListener;

	public IntoAreaNextReceiver(short action, IintoAreaNext listener) {
		super(action);
		areaNextListener = listener;

	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		// The payload must be a Vo_AreaNext, or this cast throws ClassCastException.
		Vo_AreaNext vo_AreaNext = (Vo_AreaNext) eventSource
				.getDefaultObject();
		areaNextListener.intoAreaNext(vo_AreaNext);
		return false;
	}

	public interface IintoAreaNext {
		public void intoAreaNext(Vo_AreaNext vo);
	}

}
