/*
 * Ties a short action code to the message dialog: every event received, whatever data it carries,
 * makes the dialog run connExcetionMessage, and onReceive returns false each time.
 */
package com.orange.orangelazilord.event.conn;

import com.orange.orangelazilord.dialog.MessageDialog;
import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionMessageReceiver extends LaZiLordEventReceiver {
	private MessageDialog messageDialog;

	public ConnExcetionMessageReceiver(short pAction, MessageDialog messageDialog) {
		super(pAction);
		this.messageDialog = messageDialog;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		messageDialog.connExcetionMessage();
		return false;
	}

}
