/*
 * Dialog scene that closes on any touch, calling finish before passing the event to the parent
 * handler.
 */
package com.orange.orangelazilord.dialog;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * 钻石奖励界面
 */
public class StoneRewardDialog extends MyDialogScene{

	private int gold;
	
	public StoneRewardDialog(int gold){
		this.gold = gold;
	}
	
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		finish();
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
	
	
}
