/*
 * A button that shrinks to 90% while pressed and enabled, and returns to full size on cancel,
 * drag-out or release. It uses the same pressed-flag logic as the other buttons: a release inside,
 * while still pressed and enabled, calls the listener.
 */
package com.orange.orangelazilord.entity.button;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * 按钮触摸之后会缩放的button
 */

public class ScaleButton extends BaseButton {

	public ScaleButton(float pX, float pY, String pPackerTiledTextureRegion) {
		super(pX, pY, pPackerTiledTextureRegion);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(isVisible()) {
			if(pSceneTouchEvent.isActionDown()) {
				setState(true);
				// Disabled buttons still record the press but do not shrink.
				if(enabled) this.setScale(0.90f);
			}else if(pSceneTouchEvent.isActionCancel() ||
					!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				setState(false);
				this.setScale(1.0f);
			}else if (pSceneTouchEvent.isActionUp() && isTouch) {
				setState(false);
				this.setScale(1.0f);
				if(onClickListener!=null &&enabled) {
					onClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
			return true;
		}else {
			return false;
		}
	}
}
