/*
 * Checks that a broadcast sent from a worker thread reaches the receivers registered for its
 * action on the main thread, in registration order, and stops at the first receiver whose
 * onReceive returns true. Each receiver appends "name object thread" to log, and the whole log is
 * compared at the end, so a receiver that should not have run shows up as an extra entry.
 */
package com.obdeto.engine.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {
	private final List<String> log = new ArrayList<String>();

	private EventReceiver receiver(final String name, String action, final boolean consumes) {
		return new EventReceiver(action) {
			@Override
			public boolean onReceive(EventSource eventSource) {
				log.add(name + " " + eventSource.getDefaultObject() + (Thread.currentThread() == Looper.getMainLooper().getThread() ? " main" : " other"));
				return consumes;
			}
		};
	}

	/**
	 * The join makes sure sendBroadcast has returned before the main looper is idled, so whatever
	 * it posted to the main thread runs inside idle().
	 */
	private void sendFromWorker(final EventSource source) throws InterruptedException {
		Thread worker = new Thread(() -> EventDispatcher.sendBroadcast(source));
		worker.start();
		worker.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void workerBroadcastReachesReceiversOnTheMainThreadUntilOneTakesIt() throws InterruptedException {
		EventDispatcher.init();
		EventReceiver first = receiver("first", "4001", false), second = receiver("second", "4001", true), third = receiver("third", "4001", false);
		EventDispatcher.registerReceiver(first);
		EventDispatcher.registerReceiver(second);
		EventDispatcher.registerReceiver(third);
		EventDispatcher.registerReceiver(receiver("other", "4002", false));
		// "a" reaches first, then second, which consumes it, so third never sees it; the 4002
		// receiver is never called.
		sendFromWorker(new EventSource("4001", "a"));
		EventDispatcher.unregisterReceiver(second);
		EventDispatcher.unregisterReceiver(null);
		sendFromWorker(new EventSource("4001", "b"));
		EventDispatcher.unregisterReceiver(first);
		EventDispatcher.unregisterReceiver(third);
		// With every 4001 receiver gone, "c" is logged by nobody.
		sendFromWorker(new EventSource("4001", "c"));
		assertEquals(Arrays.asList("first a main", "second a main", "first b main", "third b main"), log);
	}
}
