package com.orange.orangelazilord.tool;

import android.graphics.Bitmap;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;

/**
 * 截屏: grab asks for the area, the next draw pass reads it from the frame buffer and reports
 * start, the bitmap, then finish (or the failure) to the callback, on the draw thread.
 */
public class SceneGrabber {
	private int mGrabX, mGrabY, mGrabWidth, mGrabHeight;
	private boolean mGrabPending;
	private ISceneGrabberCallback mCallback;

	public void onManagedDraw(GL10 pGL, Camera pCamera) {
		if (mGrabPending) {
			mGrabPending = false;
			try {
				mCallback.onScreenStart();
				Bitmap bitmap = readPixels(pGL, mGrabX, mGrabY, mGrabWidth, mGrabHeight);
				mCallback.onScreenGrabbed(bitmap);
				mCallback.onScreenFinish(bitmap);
			} catch (Exception e) {
				mCallback.onScreenGrabFailed(e);
			}
		}
	}

	public void grab(int pGrabX, int pGrabY, int pGrabWidth, int pGrabHeight, ISceneGrabberCallback pCallback) {
		mGrabX = pGrabX;
		mGrabY = pGrabY;
		mGrabWidth = pGrabWidth;
		mGrabHeight = pGrabHeight;
		mCallback = pCallback;
		mGrabPending = true;
	}

	/** GL rows run bottom-up with bytes R,G,B,A; the bitmap wants rows top-down in ARGB. */
	private static Bitmap readPixels(GL10 pGL, int pX, int pY, int pWidth, int pHeight) {
		int[] rgba = new int[pWidth * pHeight];
		pGL.glReadPixels(pX, pY, pWidth, pHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, IntBuffer.wrap(rgba));
		int[] argb = new int[pWidth * pHeight];
		for (int row = 0; row < pHeight; row++) {
			for (int col = 0; col < pWidth; col++) {
				int pixel = rgba[row * pWidth + col];
				argb[(pHeight - 1 - row) * pWidth + col] = (pixel & 0xFF00FF00) | ((pixel & 0xFF) << 16) | ((pixel >> 16) & 0xFF);
			}
		}
		return Bitmap.createBitmap(argb, pWidth, pHeight, Bitmap.Config.ARGB_8888);
	}

	public interface ISceneGrabberCallback {
		void onScreenGrabbed(Bitmap pBitmap);

		void onScreenGrabFailed(Exception pException);

		void onScreenStart();

		void onScreenFinish(Bitmap pBitmap);
	}
}
