package com.orange.standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the paused main looper while the stand-in servers answer on their own threads. */
public class MainLooper {
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		boolean reached = false;
		for (int i = 0; i < 200 && !(reached = done.getAsBoolean()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(reached);
	}
}
