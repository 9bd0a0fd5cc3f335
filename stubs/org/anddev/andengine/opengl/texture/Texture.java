// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.opengl.texture;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

/** A texture's size and, when it comes from an image asset, the asset path. Nothing is uploaded. */
public class Texture {
	private final int mWidth;
	private final int mHeight;
	private final String mAssetPath;

	public Texture(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mAssetPath = null;
	}

	/** Reads the size of an image asset; IllegalArgumentException if it is missing or not an image. */
	public Texture(final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing texture asset: " + pAssetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + pAssetPath);
		}
		this.mWidth = options.outWidth;
		this.mHeight = options.outHeight;
		this.mAssetPath = pAssetPath;
	}

	public int getWidth() { return this.mWidth; }
	public int getHeight() { return this.mHeight; }
	public String getAssetPath() { return this.mAssetPath; }
}
