/*
 * Captures the rendered scene into a Bitmap and hands the outcome to a caller-supplied callback.
 * As an engine Entity it forwards each draw call, with the GL handle and camera, to its own
 * SceneGrabber. capture stores the path and callback, then asks the grabber for a region, passing
 * itself as the grabber's callback. Each grabber event is forwarded unchanged to the stored
 * IScreenCaptureCallback, which stays null until capture is first called.
 */
package com.orange.orangelazilord.tool;

import android.graphics.Bitmap;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.download.DownloadUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.StreamUtils;

public class MySceneCapture extends Entity implements SceneGrabber.ISceneGrabberCallback {
	private final SceneGrabber mScreenGrabber;
	private String mFilePath;
	private IScreenCaptureCallback mScreenCaptureCallback;
	private int width ;
	private int  height ;
	/**
	 * The default path is DownloadUtil's SD card directory plus Screen_share.png. The default size
	 * is MainActivity's current screen size truncated to int, so 800.5 would become 800.
	 */
	public MySceneCapture(){
		mFilePath = DownloadUtil.getLocalSDCardDir()+"Screen_share.png";
		width = (int)MainActivity.CURRENT_Width;
		height = (int)MainActivity.CURRENT_Height;
    	mScreenGrabber = new SceneGrabber();	
	}

	@Override
	protected void onManagedDraw(GL10 pGL, Camera pCamera) {
		this.mScreenGrabber.onManagedDraw(pGL, pCamera);
	}

	@Override
	public void onScreenGrabbed(Bitmap pBitmap) {
		this.mScreenCaptureCallback.onScreenCaptured(mFilePath, pBitmap);
	}

	@Override
	public void onScreenGrabFailed(Exception pException) {
		this.mScreenCaptureCallback.onScreenCaptureFailed(this.mFilePath, pException);
	}

	/**
	 * Grabs the full default area from the origin. It uses whatever path the last capture stored,
	 * because each capture overwrites mFilePath.
	 */
	public void capture(final IScreenCaptureCallback pScreenCaptureCallback) {
		this.capture(0, 0, width, height, this.mFilePath, pScreenCaptureCallback);
	}

	public void capture(final int pCaptureWidth, final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pScreenCaptureCallback) {
		this.capture(0, 0, pCaptureWidth, pCaptureHeight, pFilePath, pScreenCaptureCallback);
	}

	public void capture(final int pCaptureX, final int pCaptureY, final int pCaptureWidth, final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pScreencaptureCallback) {
		this.mFilePath = pFilePath;
		this.mScreenCaptureCallback = pScreencaptureCallback;

		this.mScreenGrabber.grab(pCaptureX, pCaptureY, pCaptureWidth, pCaptureHeight, this);
	}

	/**
	 * 保存bitmap.
	 */
	private static void saveCapture(final Bitmap pBitmap, final String pFilePath) throws FileNotFoundException {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(pFilePath);
			pBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			StreamUtils.flushCloseStream(fos);
		} catch (final FileNotFoundException e) {
			StreamUtils.flushCloseStream(fos);
			Debug.e("Error saving file to: " + pFilePath, e);
			throw e;
		} 
	}
	
	public interface IScreenCaptureCallback {
		public void onScreenCaptured(String pFilePath, Bitmap bitmap);
		public void onScreenStart();
		public void onScreenFinish(Bitmap bitmap);

		public void onScreenCaptureFailed(String pFilePath, Exception pException);
	}

	@Override
	public void onScreenStart() {
		this.mScreenCaptureCallback.onScreenStart();
	}

	@Override
	public void onScreenFinish(Bitmap pBitmap) {
		this.mScreenCaptureCallback.onScreenFinish(pBitmap);
	}
}
