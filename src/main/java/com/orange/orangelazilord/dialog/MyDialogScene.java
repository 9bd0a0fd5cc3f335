/*
 * Base for popup scenes that plays an opening sound after DialogScene creation and a closing sound
 * after its destruction; overriding subclasses must call super to keep them.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.data.AudioManager;
import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;

/**
 * 继承于DialogScene，父类弹出窗口扩展。
 */
public class MyDialogScene extends DialogScene{
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		AudioManager.getInstance().playSound("action_help_in.mp3");
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		AudioManager.getInstance().playSound("action_help_out.mp3");
	}
}
