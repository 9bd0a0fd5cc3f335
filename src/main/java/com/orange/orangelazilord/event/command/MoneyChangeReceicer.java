/*
 * Listens for its action and casts the event's default object to Vo_MoneyChange, then passes its
 * money value to the listener given at construction. onReceive returns false after every call, and
 * a default object of another type throws ClassCastException.
 */
package com.orange.orangelazilord.event.command;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_MoneyChange;

public class MoneyChangeReceicer extends LaZiLordEventReceiver {
	private ChangeMoneyListener listener;

	public MoneyChangeReceicer(short pAction, ChangeMoneyListener listener) {
		super(pAction);
		this.listener = listener;

	}

	@Override
	public boolean onReceive(EventSource arg0) {
		Vo_MoneyChange vo = (Vo_MoneyChange) arg0.getDefaultObject();
		listener.moneyChange(vo.getMoney());
		return false;
	}
}
