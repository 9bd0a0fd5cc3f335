/*
 * Ties a short action code to the activity dialog: every event received makes the dialog run
 * connExcetionActivity, whatever data it carries, and onReceive returns false each time.
 */
package com.orange.orangelazilord.event.conn;

import com.orange.orangelazilord.dialog.ActivityDialog;
import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionActivityReceiver extends LaZiLordEventReceiver {
	private ActivityDialog activityDialog;

	public ConnExcetionActivityReceiver(short pAction,
			ActivityDialog activityDialog) {
		super(pAction);
		this.activityDialog = activityDialog;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		activityDialog.connExcetionActivity();
		return false;
	}

}
