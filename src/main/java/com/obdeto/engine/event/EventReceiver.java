package com.obdeto.engine.event;

/** Receives the broadcasts of one action once registered with EventDispatcher. */
public abstract class EventReceiver {
	private final String mAction;

	public EventReceiver(String pAction) {
		mAction = pAction;
	}

	public String getAction() {
		return mAction;
	}

	/** Runs on the main thread; true stops delivery of this event to the remaining receivers. */
	public abstract boolean onReceive(EventSource pEventSource);
}
