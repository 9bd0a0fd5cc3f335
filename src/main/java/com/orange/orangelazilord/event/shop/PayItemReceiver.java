/*
 * Relays recharge data to a pluggable PayItemListener: each event's Vo_Recharge payload is cast,
 * and its Recharge object is passed to payItemId.
 */
package com.orange.orangelazilord.event.shop;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.bean.Recharge;
import com.obdeto.lazilord.vo.Vo_Recharge;

public class PayItemReceiver extends LaZiLordEventReceiver
{

	private PayItemListener listener;

	public PayItemReceiver(short type, PayItemListener listener)
	{
		super(type);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource)
	{
		// With no listener the event is dropped before the payload is cast, so a payload of the
		// wrong type raises no error.
		if (listener != null)
		{
			Vo_Recharge vo = (Vo_Recharge) eventSource.getDefaultObject();
			listener.payItemId(vo.getRecharge());
		}
		return false;
	}

	/**
	 * Implemented by whoever needs the Recharge; the constructor also accepts null.
	 */
	public interface PayItemListener
	{
		void payItemId(Recharge recharge);
	}
}
