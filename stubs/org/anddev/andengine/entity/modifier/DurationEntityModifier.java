// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Moves values from their start to their end over the duration, through the ease function. */
public abstract class DurationEntityModifier extends EntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private final float[] mFrom;
	private final float[] mTo;
	private final float[] mValues;
	private final IEaseFunction mEaseFunction;

	protected DurationEntityModifier(final float pDuration, final float[] pFrom, final float[] pTo, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		super(pListener);
		this.mDuration = pDuration;
		this.mFrom = pFrom;
		this.mTo = pTo;
		this.mValues = new float[pFrom.length];
		this.mEaseFunction = pEaseFunction != null ? pEaseFunction : IEaseFunction.DEFAULT;
	}

	protected abstract void onSetValues(IEntity pEntity, float[] pValues);

	@Override public float getDuration() { return this.mDuration; }

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.onStarted(pItem);
		}
		final float used = Math.max(0, Math.min(this.mDuration - this.mSecondsElapsed, pSecondsElapsed));
		this.mSecondsElapsed += used;
		final boolean done = this.mSecondsElapsed >= this.mDuration;
		final float percentage = done ? 1 : this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		for (int i = 0; i < this.mValues.length; i++) {
			this.mValues[i] = this.mFrom[i] + (this.mTo[i] - this.mFrom[i]) * percentage;
		}
		this.onSetValues(pItem, this.mValues);
		if (done) {
			this.onFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
	}
}
