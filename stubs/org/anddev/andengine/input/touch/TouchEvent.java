// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.input.touch;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import android.view.MotionEvent;

/** A touch in scene (camera) coordinates. Events are not pooled, so recycle is a no-op. */
public class TouchEvent {
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;

	private float mX;
	private float mY;
	private final int mAction;
	private final int mPointerID;
	private final MotionEvent mMotionEvent;
	/** Touch areas this event was already offered to (each gets an event at most once). */
	final Set<Object> mOfferedTo = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

	private TouchEvent(final float pX, final float pY, final int pAction, final int pPointerID, final MotionEvent pMotionEvent) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
		this.mPointerID = pPointerID;
		this.mMotionEvent = pMotionEvent;
	}

	public static TouchEvent obtain(final float pX, final float pY, final int pAction, final int pPointerID, final MotionEvent pMotionEvent) {
		return new TouchEvent(pX, pY, pAction, pPointerID, pMotionEvent);
	}

	public static void recycle(final TouchEvent pTouchEvent) {
	}

	/** Marks the area as offered this event; false if it already was. */
	public boolean markOffered(final Object pTouchArea) {
		synchronized (this.mOfferedTo) {
			return this.mOfferedTo.add(pTouchArea);
		}
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }

	public void set(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public int getAction() { return this.mAction; }
	public int getPointerID() { return this.mPointerID; }
	public MotionEvent getMotionEvent() { return this.mMotionEvent; }
	public boolean isActionDown() { return this.mAction == ACTION_DOWN; }
	public boolean isActionUp() { return this.mAction == ACTION_UP; }
	public boolean isActionMove() { return this.mAction == ACTION_MOVE; }
	public boolean isActionCancel() { return this.mAction == ACTION_CANCEL; }
	public boolean isActionOutside() { return this.mAction == ACTION_OUTSIDE; }
}
