/*
 * An empty dialog scene: onCreate and the touch handler only pass through to MyDialogScene, so it
 * adds no views or behaviour of its own.
 */
package com.orange.orangelazilord.dialog;

import com.obdeto.engine.entity.scene.tool.SceneBundle;

import org.anddev.andengine.input.touch.TouchEvent;

public class FastLoginDialog extends MyDialogScene {
	
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
	}
	
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
}
