/*
 * Ties a short action code to the fast recharge dialog: every event received makes the dialog run
 * connExcetionFastRecharge, and onReceive returns false each time.
 */
package com.orange.orangelazilord.event.conn;

import com.orange.orangelazilord.dialog.FastRechargeDialog;
import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionFastRecharge extends LaZiLordEventReceiver {
	private FastRechargeDialog dialog;

	public ConnExcetionFastRecharge(short pAction, FastRechargeDialog dialog) {
		super(pAction);
		this.dialog = dialog;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		dialog.connExcetionFastRecharge();
		return false;
	}

}
