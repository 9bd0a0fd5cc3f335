package com.obdeto.engine.activity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Keeps the started scenes as children of one root scene, bottom to top. Touches go to the top
 * scene, and so do the activity's resume and pause; key-ups go down the stack until a scene
 * consumes them.
 */
public abstract class ObdeToActivity extends BaseGameActivity {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Set<ObdeToScene> mFinishing = Collections.synchronizedSet(new HashSet<ObdeToScene>());
	private ObdeToScene mTopScene;
	private final Scene mScene = new Scene() {
		@Override
		public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
			ObdeToScene top = getTopScene();
			return top != null && top.onSceneTouchEvent(pSceneTouchEvent);
		}
	};

	public Scene getScene() {
		return mScene;
	}

	/** The highest scene not being finished. */
	private ObdeToScene getTopScene() {
		for (int i = mScene.getChildCount() - 1; i >= 0; i--) {
			ObdeToScene scene = (ObdeToScene) mScene.getChild(i);
			if (!mFinishing.contains(scene)) {
				return scene;
			}
		}
		return null;
	}

	/** Puts the scene on top and creates it before returning it. */
	public ObdeToScene startScene(ObdeToScene pScene) {
		pScene.setActivity(this);
		mScene.attachChild(pScene);
		mTopScene = pScene;
		pScene.onCreate(new SceneBundle());
		return pScene;
	}

	/**
	 * Removes the scene on a later pass of the engine's update thread, so a loop over the root's
	 * children can finish them all. It is then destroyed on the main looper, and the scene left on
	 * top, if it changed, is resumed.
	 */
	public void finishScene(final ObdeToScene pScene) {
		mFinishing.add(pScene);
		getEngine().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (!mScene.detachChild(pScene)) {
					mFinishing.remove(pScene);
					return;
				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mFinishing.remove(pScene);
						pScene.onDestroy();
						ObdeToScene top = getTopScene();
						if (top != mTopScene) {
							mTopScene = top;
							if (top != null) {
								top.onResume();
							}
						}
					}
				});
			}
		});
	}

	/** The scene on top is resumed and paused with the activity. */
	@Override
	protected void onResume() {
		super.onResume();
		ObdeToScene top = getTopScene();
		if (top != null) {
			top.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ObdeToScene top = getTopScene();
		if (top != null) {
			top.onPause();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		for (int i = mScene.getChildCount() - 1; i >= 0; i--) {
			if (((ObdeToScene) mScene.getChild(i)).onKeyUp(keyCode, event)) {
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}
}
