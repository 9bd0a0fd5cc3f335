// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	Music(final MusicManager pMusicManager, final String pAssetPath) {
		super(pMusicManager, pAssetPath);
	}
}
