/*
 * Casts a received event's payload to Vo_UcInfo and passes it whole to the nested
 * UCinfoListener.verify callback set at construction.
 */
package com.orange.orangelazilord.event.login;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_UcInfo;

/**
 * UC 返回
 * 
 * 
 */
public class UCverifyReceiver extends LaZiLordEventReceiver {

	private UCinfoListener listener;

	public UCverifyReceiver(short action, UCinfoListener listener) {
		super(action);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_UcInfo vo_ucInfo = (Vo_UcInfo) eventSource.getDefaultObject();
		// Any check on the info is left to the listener; this receiver only forwards it.
		listener.verify(vo_ucInfo);
		return false;
	}

	public interface UCinfoListener {

		public void verify(Vo_UcInfo vo_UcInfo);
	}
}
