// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity.modifier;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.SmartList;

/** Keeps the listeners and the started/finished state. */
public abstract class EntityModifier implements IEntityModifier {
	private final List<IModifierListener<IEntity>> mListeners = new SmartList<IModifierListener<IEntity>>();
	protected boolean mStarted;
	protected boolean mFinished;

	protected EntityModifier(final IEntityModifierListener pListener) {
		if (pListener != null) {
			this.mListeners.add(pListener);
		}
	}

	@Override public boolean isFinished() { return this.mFinished; }
	@Override public void addModifierListener(final IModifierListener<IEntity> pListener) { this.mListeners.add(pListener); }
	@Override public boolean removeModifierListener(final IModifierListener<IEntity> pListener) { return this.mListeners.remove(pListener); }

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
	}

	protected void onStarted(final IEntity pItem) {
		this.mStarted = true;
		for (final IModifierListener<IEntity> listener : this.mListeners) {
			listener.onModifierStarted(this, pItem);
		}
	}

	protected void onFinished(final IEntity pItem) {
		this.mFinished = true;
		for (final IModifierListener<IEntity> listener : this.mListeners) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
