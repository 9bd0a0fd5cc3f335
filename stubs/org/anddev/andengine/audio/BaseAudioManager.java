// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.audio;

import java.util.List;

import org.anddev.andengine.util.SmartList;

public abstract class BaseAudioManager<T extends BaseAudioEntity> {
	private final List<T> mAudioEntities = new SmartList<T>();
	private float mMasterVolume = 1;

	public void add(final T pAudioEntity) { this.mAudioEntities.add(pAudioEntity); }
	public boolean remove(final T pAudioEntity) { return this.mAudioEntities.remove(pAudioEntity); }
	public List<T> getAll() { return this.mAudioEntities; }
	public float getMasterVolume() { return this.mMasterVolume; }
	public void setMasterVolume(final float pMasterVolume) { this.mMasterVolume = pMasterVolume; }

	public void releaseAll() {
		for (final T audioEntity : this.mAudioEntities) {
			audioEntity.release();
		}
		this.mAudioEntities.clear();
	}
}
