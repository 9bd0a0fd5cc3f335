// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

/** Runs its modifiers one after another; time left over by one goes to the next. */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private final ISubSequenceShapeModifierListener mSubSequenceListener;
	private int mCurrentIndex;
	private boolean mCurrentStarted;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, null, pModifiers);
	}

	public SequenceEntityModifier(final ISubSequenceShapeModifierListener pSubSequenceListener, final IEntityModifier... pModifiers) {
		this(pSubSequenceListener, null, pModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		this(null, pListener, pModifiers);
	}

	public SequenceEntityModifier(final ISubSequenceShapeModifierListener pSubSequenceListener, final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		super(pListener);
		this.mSubSequenceListener = pSubSequenceListener;
		this.mModifiers = pModifiers;
	}

	@Override
	public float getDuration() {
		float duration = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			duration += modifier.getDuration();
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
		float remaining = pSecondsElapsed;
		while (this.mCurrentIndex < this.mModifiers.length) {
			final IEntityModifier modifier = this.mModifiers[this.mCurrentIndex];
			if (!this.mCurrentStarted) {
				this.mCurrentStarted = true;
				if (this.mSubSequenceListener != null) {
					this.mSubSequenceListener.onSubSequenceStarted(modifier, pItem, this.mCurrentIndex);
				}
			}
			remaining -= modifier.onUpdate(remaining, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			if (this.mSubSequenceListener != null) {
				this.mSubSequenceListener.onSubSequenceFinished(modifier, pItem, this.mCurrentIndex);
			}
			this.mCurrentIndex++;
			this.mCurrentStarted = false;
		}
		if (this.mCurrentIndex >= this.mModifiers.length) {
			this.onFinished(pItem);
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentIndex = 0;
		this.mCurrentStarted = false;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}

	public interface ISubSequenceShapeModifierListener {
		void onSubSequenceStarted(IModifier<IEntity> pModifier, IEntity pItem, int pSubSequenceIndex);

		void onSubSequenceFinished(IModifier<IEntity> pModifier, IEntity pItem, int pSubSequenceIndex);
	}
}
