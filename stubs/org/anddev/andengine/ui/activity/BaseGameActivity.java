// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * onCreate loads the engine and sets the content view; the first onResume loads the game
 * (onLoadResources, onLoadScene, onLoadComplete) on the main thread. The engine runs while the
 * activity is resumed. A plain View stands for the render surface and passes its touches to the engine.
 */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private View mRenderSurfaceView;
	private boolean mGameLoaded;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onLoadEngine();
		final EngineOptions options = this.mEngine.getEngineOptions();
		this.setRequestedOrientation(options.getScreenOrientation() == EngineOptions.ScreenOrientation.PORTRAIT
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.onSetContentView();
	}

	/** Sets the content view; by default just the render surface. */
	protected void onSetContentView() {
		this.setContentView(this.getRenderSurfaceView());
	}

	/** The view standing for the render surface: its size places the camera and its touches go to the engine. */
	public View getRenderSurfaceView() {
		if (this.mRenderSurfaceView == null) {
			final View view = new View(this);
			view.setOnTouchListener(this.mEngine);
			view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> this.mEngine.setSurfaceSize(right - left, bottom - top));
			this.mRenderSurfaceView = view;
		}
		return this.mRenderSurfaceView;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!this.mGameLoaded) {
			this.mGameLoaded = true;
			this.onLoadResources();
			this.mEngine.onLoadComplete(this.onLoadScene());
			this.onLoadComplete();
		}
		this.mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.mEngine.stop();
	}

	public Engine getEngine() { return this.mEngine; }
	public TextureManager getTextureManager() { return this.mEngine.getTextureManager(); }
	public FontManager getFontManager() { return this.mEngine.getFontManager(); }
	public SoundManager getSoundManager() { return this.mEngine.getSoundManager(); }
	public MusicManager getMusicManager() { return this.mEngine.getMusicManager(); }

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}
}
