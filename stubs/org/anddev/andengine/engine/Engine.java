// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.engine;

import java.lang.reflect.Proxy;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.runnable.RunnableHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.util.SmartList;

/**
 * Runs the update loop on the main Looper at the frame rate (update, then a draw pass that renders
 * nothing), so the "update thread" is the main thread. Touches on the surface view become
 * TouchEvents in camera coordinates and go to the scene.
 */
public class Engine implements View.OnTouchListener {
	private static final int DEFAULT_FRAMES_PER_SECOND = 60;
	/**
	 * Every call on this GL10 proxy does nothing, with int methods giving 0 and boolean ones
	 * false, so draw code runs with no GL context, unlike AndEngine, which draws through the
	 * surface's real GL.
	 */
	private static final GL10 NO_GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				final Class<?> type = method.getReturnType();
				return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
			});

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final List<IUpdateHandler> mUpdateHandlers = new SmartList<IUpdateHandler>();
	private final RunnableHandler mUpdateThreadRunnableHandler = new RunnableHandler();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final long mFrameMillis;
	private volatile Scene mScene;
	private Vibrator mVibrator;
	private boolean mRunning;
	private long mLastTickMillis;
	private float mSecondsElapsedTotal;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!Engine.this.mRunning) {
				return;
			}
			Engine.this.mHandler.postDelayed(this, Engine.this.mFrameMillis);
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastTickMillis) / 1000f;
			Engine.this.mLastTickMillis = now;
			Engine.this.onTickUpdate(secondsElapsed);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this(pEngineOptions, DEFAULT_FRAMES_PER_SECOND);
	}

	protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
		// At the default 60 fps this is 1000 / 60 = 16 ms by integer division, whereas AndEngine's
		// plain Engine has no such cap and updates as fast as its update thread runs.
		this.mFrameMillis = Math.max(1, 1000 / pFramesPerSecond);
	}

	public EngineOptions getEngineOptions() { return this.mEngineOptions; }
	public Camera getCamera() { return this.mCamera; }
	public TextureManager getTextureManager() { return this.mTextureManager; }
	public FontManager getFontManager() { return this.mFontManager; }
	public SoundManager getSoundManager() { return this.mSoundManager; }
	public MusicManager getMusicManager() { return this.mMusicManager; }
	public Scene getScene() { return this.mScene; }
	public void setScene(final Scene pScene) { this.mScene = pScene; }
	public void onLoadComplete(final Scene pScene) { this.setScene(pScene); }
	public synchronized boolean isRunning() { return this.mRunning; }
	public float getSecondsElapsedTotal() { return this.mSecondsElapsedTotal; }

	public synchronized void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, this.mFrameMillis);
		}
	}

	public synchronized void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { this.mUpdateHandlers.clear(); }

	/** Runs the runnable at the start of the next update. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnableHandler.postRunnable(pRunnable);
	}

	protected void onTickUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedTotal += pSecondsElapsed;
		this.mUpdateThreadRunnableHandler.onUpdate(pSecondsElapsed);
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		final Scene scene = this.mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
			scene.onDraw(NO_GL, this.mCamera);
		}
	}

	public boolean enableVibrator(final Context pContext) {
		this.mVibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
		return this.mVibrator != null;
	}

	public void vibrate(final long pMilliseconds) {
		if (this.mVibrator != null) {
			this.mVibrator.vibrate(pMilliseconds);
		}
	}

	/** Places the camera in a view of the given size, as the resolution policy says. */
	public void setSurfaceSize(final int pViewWidth, final int pViewHeight) {
		if (pViewWidth <= 0 || pViewHeight <= 0) {
			return;
		}
		final IResolutionPolicy policy = this.mEngineOptions.getResolutionPolicy();
		final int[] area = policy == null ? new int[] { 0, 0, pViewWidth, pViewHeight } : policy.getSurfaceArea(pViewWidth, pViewHeight);
		this.mCamera.setSurfaceSize(area[0], area[1], area[2], area[3]);
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		// The surface size is taken from the view on each touch, as no GL surface callback sets it
		// here the way AndEngine's render view does.
		this.setSurfaceSize(pView.getWidth(), pView.getHeight());
		final int action = pEvent.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < pEvent.getPointerCount(); i++) {
				this.onTouch(pEvent, i, TouchEvent.ACTION_MOVE);
			}
		} else if (action == MotionEvent.ACTION_POINTER_DOWN) {
			this.onTouch(pEvent, pEvent.getActionIndex(), TouchEvent.ACTION_DOWN);
		} else if (action == MotionEvent.ACTION_POINTER_UP) {
			this.onTouch(pEvent, pEvent.getActionIndex(), TouchEvent.ACTION_UP);
		} else {
			this.onTouch(pEvent, pEvent.getActionIndex(), action);
		}
		return true;
	}

	private void onTouch(final MotionEvent pEvent, final int pPointerIndex, final int pAction) {
		final float x = this.mCamera.convertSurfaceToSceneX(pEvent.getX(pPointerIndex));
		final float y = this.mCamera.convertSurfaceToSceneY(pEvent.getY(pPointerIndex));
		this.onTouchEvent(TouchEvent.obtain(x, y, pAction, pEvent.getPointerId(pPointerIndex), pEvent));
	}

	/** Gives a touch in camera coordinates to the scene. */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final Scene scene = this.mScene;
		return scene != null && scene.onSceneTouchEvent(pTouchEvent);
	}
}
