// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.audio.music;

import java.io.IOException;

import android.content.Context;

import org.anddev.andengine.util.StreamUtils;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		if (!pAssetBasePath.isEmpty() && !pAssetBasePath.endsWith("/")) {
			throw new IllegalArgumentException("pAssetBasePath must end with '/' or be empty.");
		}
		sAssetBasePath = pAssetBasePath;
	}

	/** The asset must exist (IOException otherwise). */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		// Only checks that the asset opens, whereas AndEngine loads it into a MediaPlayer.
		StreamUtils.close(pContext.getAssets().open(path));
		final Music music = new Music(pMusicManager, path);
		pMusicManager.add(music);
		return music;
	}
}
