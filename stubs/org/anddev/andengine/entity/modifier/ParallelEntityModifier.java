// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Runs its modifiers together; finishes when all have finished. */
public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	/**
	 * An empty list is accepted here and finishes on its first update, whereas AndEngine's
	 * ParallelModifier throws IllegalArgumentException for it.
	 */
	public ParallelEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		super(pListener);
		this.mModifiers = pModifiers;
	}

	@Override
	public float getDuration() {
		float duration = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			duration = Math.max(duration, modifier.getDuration());
		}
		return duration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.onStarted(pItem);
		}
		float used = 0;
		boolean allFinished = true;
		for (final IEntityModifier modifier : this.mModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			allFinished &= modifier.isFinished();
		}
		if (allFinished) {
			this.onFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
