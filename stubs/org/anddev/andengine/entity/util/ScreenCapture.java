// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity.util;

import java.io.FileOutputStream;

import android.graphics.Bitmap;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.StreamUtils;

/** Saves a PNG of the requested size (nothing is rendered, so the picture is blank). */
public class ScreenCapture extends Entity {
	public void capture(final int pCaptureX, final int pCaptureY, final int pCaptureWidth, final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pCallback) {
		FileOutputStream out = null;
		try {
			final Bitmap bitmap = Bitmap.createBitmap(pCaptureWidth, pCaptureHeight, Bitmap.Config.ARGB_8888);
			out = new FileOutputStream(pFilePath);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			StreamUtils.flushCloseStream(out);
			pCallback.onScreenCaptured(pFilePath);
		} catch (final Exception e) {
			StreamUtils.close(out);
			pCallback.onScreenCaptureFailed(pFilePath, e);
		}
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
