/*
 * A dialog scene whose creation and touch handling both pass straight to DialogScene, adding no
 * behaviour of its own.
 */
package com.orange.orangelazilord.scene;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;

import org.anddev.andengine.input.touch.TouchEvent;

/*关于场景*/
public class AboutScene extends DialogScene {

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);

		
	}



	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

}
