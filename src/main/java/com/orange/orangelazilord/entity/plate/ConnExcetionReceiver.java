/*
 * Turns an engine event into a callback: when an event for the action code given at construction
 * arrives, onReceive calls the listener's connExcetion and returns false.
 */
package com.orange.orangelazilord.entity.plate;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;

public class ConnExcetionReceiver extends LaZiLordEventReceiver {
	private ConnectExcetionListener listener;

	public ConnExcetionReceiver(short action,ConnectExcetionListener l) {
		super(action);
		this.listener=l;
	}

	public interface ConnectExcetionListener{
		public void connExcetion();
	}
	@Override
	public boolean onReceive(EventSource eventSource){
		listener.connExcetion();
		return false;
	}

}
