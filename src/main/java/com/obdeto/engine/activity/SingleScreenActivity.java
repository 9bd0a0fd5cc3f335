package com.obdeto.engine.activity;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;

/**
 * One full-screen camera of the desired size. The content view is the layout named "main": the
 * render surface goes into its "game_rendersurfaceview", under the "game_dialog" container for
 * Android views, and over the "game_edit" field the soft input uses.
 */
public abstract class SingleScreenActivity extends ObdeToActivity {

	protected abstract float getDesiredWidth();

	protected abstract float getDesiredHeight();

	/** 2 stretches the camera over the whole screen; any other mode keeps its aspect ratio. */
	protected abstract int getRatioMode();

	protected abstract EngineOptions.ScreenOrientation getScreenOrientation();

	/** Runs once on the UI thread before the first scene starts. */
	protected abstract void onInit();

	/** The screen's long side over its short side. */
	protected float getRealRatio() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		return (float) Math.max(dm.widthPixels, dm.heightPixels) / Math.min(dm.widthPixels, dm.heightPixels);
	}

	public EngineOptions onCreateEngineOptions() {
		float width = getDesiredWidth();
		float height = getDesiredHeight();
		return new EngineOptions(true, getScreenOrientation(), getRatioMode() == 2 ? new FillResolutionPolicy()
				: new RatioResolutionPolicy(width, height), new Camera(0, 0, width, height)).setNeedsSound(true).setNeedsMusic(true);
	}

	public Camera getCamera() {
		return getEngine().getCamera();
	}

	@Override
	protected void onSetContentView() {
		setContentView(getResources().getIdentifier("main", "layout", getPackageName()));
		((ViewGroup) findViewById(getResources().getIdentifier("game_rendersurfaceview", "id", getPackageName())))
				.addView(getRenderSurfaceView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onLoadResources() {
		// Subclasses load their own textures and fonts after this.
	}

	@Override
	public Scene onLoadScene() {
		onInit();
		return getScene();
	}
}
