/*
 * Base for the game's single-screen scenes. It plays an entry sound on creation and an exit sound
 * on destruction, and gives subclasses lazy access to the shared DataManager. Pause and stop
 * simply defer to the superclass.
 */
package com.orange.orangelazilord.scene;

import com.orange.orangelazilord.data.AudioManager;
import com.orange.orangelazilord.data.DataManager;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;

/**
 * 游戏基本场景类
 */
public class BaseLaZiLordScene extends SingleScreenScene {
	private DataManager data_Manager;
	

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		
		// 创建场景时播放进入音效
		AudioManager.getInstance().playSound("action_help_in.mp3");
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 销毁场景时播放退出音效
		AudioManager.getInstance().playSound("action_help_out.mp3");
	}
	
	/**
	 * Fetches the DataManager singleton on the first call and returns the cached reference after
	 * that.
	 */
	public DataManager getDataManager() {
		if(data_Manager==null) {
			data_Manager = DataManager.getInstance();
		}
		return data_Manager;
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStopGame() {
		super.onStopGame();
	}
	
	
}
