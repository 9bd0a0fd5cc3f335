package com.obdeto.engine.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers broadcasts on the main thread, in the order sent, to the receivers registered under
 * the event's action, in the order registered. Any thread may register, unregister and send.
 */
public final class EventDispatcher {
	private static final Map<String, CopyOnWriteArrayList<EventReceiver>> RECEIVERS = new ConcurrentHashMap<String, CopyOnWriteArrayList<EventReceiver>>();
	private static Handler sHandler;

	private EventDispatcher() {
	}

	/** Call once on the UI thread before anything is sent. */
	public static void init() {
		sHandler = new Handler(Looper.getMainLooper());
	}

	public static void registerReceiver(EventReceiver pReceiver) {
		RECEIVERS.computeIfAbsent(pReceiver.getAction(), a -> new CopyOnWriteArrayList<EventReceiver>()).addIfAbsent(pReceiver);
	}

	/** Null and receivers that are not registered are ignored. */
	public static void unregisterReceiver(EventReceiver pReceiver) {
		if (pReceiver != null) {
			List<EventReceiver> receivers = RECEIVERS.get(pReceiver.getAction());
			if (receivers != null) {
				receivers.remove(pReceiver);
			}
		}
	}

	public static void sendBroadcast(final EventSource pEventSource) {
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				List<EventReceiver> receivers = RECEIVERS.get(pEventSource.getAction());
				if (receivers == null) {
					return;
				}
				for (EventReceiver receiver : receivers) {
					if (receivers.contains(receiver) && receiver.onReceive(pEventSource)) {
						return;
					}
				}
			}
		});
	}
}
