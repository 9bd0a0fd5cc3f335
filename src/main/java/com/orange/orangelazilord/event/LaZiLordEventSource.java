/*
 * Wraps the engine's event source so an action can be given either as a string or as a short code;
 * each short is turned into its decimal string, for example 1001 becoming "1001", so it matches a
 * receiver built from the same short.
 */
package com.orange.orangelazilord.event;

import com.obdeto.engine.event.EventSource;

import java.util.Map;

public class LaZiLordEventSource extends EventSource {

	public LaZiLordEventSource(String pAction, Map<String, Object> pDatas) {
		super(pAction, pDatas);
	}

	public LaZiLordEventSource(String pAction, Object pDefaultDataValue) {
		super(pAction, pDefaultDataValue);
	}

	public LaZiLordEventSource(String pAction) {
		super(pAction);
	}

	public LaZiLordEventSource(short pAction, Map<String, Object> pDatas) {
		super(String.valueOf(pAction), pDatas);
	}

	public LaZiLordEventSource(short pAction, Object pDefaultDataValue) {
		super(String.valueOf(pAction), pDefaultDataValue);
	}

	public LaZiLordEventSource(short pAction) {
		super(String.valueOf(pAction));
	}

}
