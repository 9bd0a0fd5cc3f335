/*
 * Ties a short action code to the ranking dialog: every event received, whatever data it carries,
 * makes the dialog run connExcetionRank, returning false each time.
 */
package com.orange.orangelazilord.event.conn;

import com.orange.orangelazilord.dialog.RankingDialog;
import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionRankReceiver extends LaZiLordEventReceiver {
	private RankingDialog dialog;

	public ConnExcetionRankReceiver(short pAction, RankingDialog dialog) {
		super(pAction);
		this.dialog = dialog;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		dialog.connExcetionRank();
		return false;
	}

}
