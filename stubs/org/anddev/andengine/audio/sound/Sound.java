// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	Sound(final SoundManager pSoundManager, final String pAssetPath) {
		super(pSoundManager, pAssetPath);
	}
}
