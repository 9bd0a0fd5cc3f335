// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.audio;

/** Keeps the playing state of a sound or music; makes no sound. */
public abstract class BaseAudioEntity {
	private final BaseAudioManager<? extends BaseAudioEntity> mAudioManager;
	private final String mAssetPath;
	private float mVolume = 1;
	private boolean mLooping;
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mReleased;

	protected BaseAudioEntity(final BaseAudioManager<? extends BaseAudioEntity> pAudioManager, final String pAssetPath) {
		this.mAudioManager = pAudioManager;
		this.mAssetPath = pAssetPath;
	}

	public String getAssetPath() { return this.mAssetPath; }
	public boolean isPlaying() { return this.mPlaying; }
	public boolean isPaused() { return this.mPaused; }
	public boolean isReleased() { return this.mReleased; }
	public boolean isLooping() { return this.mLooping; }
	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }
	public float getVolume() { return this.mVolume; }
	public void setVolume(final float pVolume) { this.mVolume = pVolume; }

	/** The volume after the manager's master volume. */
	public float getActualVolume() {
		return this.mVolume * (this.mAudioManager == null ? 1 : this.mAudioManager.getMasterVolume());
	}

	public void play() {
		if (!this.mReleased) {
			this.mPlaying = true;
			this.mPaused = false;
		}
	}

	public void pause() {
		if (this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	public void resume() {
		if (this.mPaused) {
			this.play();
		}
	}

	public void stop() {
		this.mPlaying = false;
		this.mPaused = false;
	}

	public void release() {
		this.stop();
		this.mReleased = true;
	}
}
