/*
 * Lets receivers be created with a short action code, which is turned into its decimal string
 * form, for example 1001 becoming "1001".
 */
package com.orange.orangelazilord.event;

import com.obdeto.engine.event.EventReceiver;

public abstract class LaZiLordEventReceiver extends EventReceiver {
	public LaZiLordEventReceiver(final String pAction) {
		super(pAction);
	}

	public LaZiLordEventReceiver(final short pAction) {
		super(String.valueOf(pAction));
	}
}
