/*
 * Minimal SingleScreenActivity for tests. It builds the Engine from the base class's options and
 * loads the atlas listed in gfx/ucresource.xml after the base resources. It fixes an 800 x 480
 * landscape target and sets up EventDispatcher in onInit. onLoadComplete adds nothing of its own.
 */
package com.obdeto.engine.activity;

import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.engine.resources.texture.TextureResources;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;

/** The smallest game on the engine layer: an 800 x 480 stretched camera and the UC atlas. */
public class TestGameActivity extends SingleScreenActivity {
	@Override
	public Engine onLoadEngine() {
		return new Engine(onCreateEngineOptions());
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();
		TextureResources.loadTexturesFromAssets(this, getTextureManager(), "gfx/ucresource.xml");
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	protected float getDesiredWidth() {
		return 800;
	}

	@Override
	protected float getDesiredHeight() {
		return 480;
	}

	@Override
	protected int getRatioMode() {
		return 2;
	}

	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return EngineOptions.ScreenOrientation.LANDSCAPE;
	}

	@Override
	protected void onInit() {
		EventDispatcher.init();
	}
}
