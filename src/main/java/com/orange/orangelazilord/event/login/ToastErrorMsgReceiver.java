/*
 * Forwards each received Vo_ToastErrorMsg payload unchanged to the nested ErrorListener callback,
 * whose single method takes the whole message object.
 */
package com.orange.orangelazilord.event.login;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_ToastErrorMsg;

/**
 * 错误消息的显示
 * 
 * 
 */
public class ToastErrorMsgReceiver extends LaZiLordEventReceiver {

	private ErrorListener listener;

	public ToastErrorMsgReceiver(short action, ErrorListener listener) {
		super(action);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		// The payload must be a Vo_ToastErrorMsg or the cast throws ClassCastException before the
		// listener is called.
		Vo_ToastErrorMsg vo_ToastErrorMsg = (Vo_ToastErrorMsg) eventSource
				.getDefaultObject();
		listener.toastErrorMsg(vo_ToastErrorMsg);
		return false;
	}

	public interface ErrorListener {

		public void toastErrorMsg(Vo_ToastErrorMsg errorMsg);
	}
}
