/*
 * Ties a short action code to the task dialog: every event received, whatever data it carries,
 * makes the dialog run connExcetionTask, returning false each time.
 */
package com.orange.orangelazilord.event.conn;

import com.orange.orangelazilord.dialog.TaskDialog;
import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionTaskReceiver extends LaZiLordEventReceiver {
	private TaskDialog dialog;

	public ConnExcetionTaskReceiver(short pAction, TaskDialog dialog) {
		super(pAction);
		this.dialog = dialog;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		dialog.connExcetionTask();
		return false;
	}

}
