// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Repeats its modifier forever. */
public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		super(null);
		this.mModifier = pModifier;
	}

	@Override
	public float getDuration() {
		return Float.POSITIVE_INFINITY;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (!this.mStarted) {
			this.onStarted(pItem);
		}
		float remaining = pSecondsElapsed;
		while (remaining > 0) {
			final float used = this.mModifier.onUpdate(remaining, pItem);
			remaining -= used;
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mModifier.reset();
			if (used <= 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public void reset() {
		super.reset();
		this.mModifier.reset();
	}
}
