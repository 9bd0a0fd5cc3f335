package com.obdeto.engine.entity.scene;

import android.view.KeyEvent;

import com.obdeto.engine.activity.ObdeToActivity;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.scene.Scene;

/**
 * A scene on the activity's scene stack. Its position helpers give the screen's edges and centre.
 */
public abstract class ObdeToScene extends Scene {
	private ObdeToActivity mActivity;
	private PackerSprite mBackgroundSprite;

	public void setActivity(ObdeToActivity pActivity) {
		mActivity = pActivity;
	}

	public ObdeToActivity getActivity() {
		return mActivity;
	}

	public void onCreate(SceneBundle pSceneBundle) {
	}

	/** Called when the scene is on top again after the one above it finished, and when the activity resumes. */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onStopGame() {
	}

	public void onDestroy() {
	}

	/** BACK finishes the scene; other keys go on to the scene below. */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

	public ObdeToScene startScene(ObdeToScene pScene) {
		return mActivity.startScene(pScene);
	}

	/** Takes this scene off the stack wherever it is; see ObdeToActivity.finishScene. */
	public void finish() {
		mActivity.finishScene(this);
	}

	/** Puts the sprite at the screen's top-left, behind every other child. */
	public void setBackground(PackerSprite pSprite) {
		detachChild(mBackgroundSprite);
		mBackgroundSprite = pSprite;
		pSprite.setPosition(0, 0);
		attachChild(pSprite, 0);
	}

	public float getScreenWidth() {
		return mActivity.getEngine().getCamera().getWidth();
	}

	public float getScreenHeight() {
		return mActivity.getEngine().getCamera().getHeight();
	}

	public float getLeftX() {
		return 0;
	}

	public float getTopY() {
		return 0;
	}

	public float getRightX() {
		return getScreenWidth();
	}

	public float getBottomY() {
		return getScreenHeight();
	}

	public float getCentreX() {
		return getScreenWidth() / 2;
	}

	public float getCentreY() {
		return getScreenHeight() / 2;
	}
}
