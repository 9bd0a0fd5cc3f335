/*
 * A toggle switch whose knob sprite sits at the left edge when off and the right edge when on. A
 * release inside while pressed and enabled flips isON, slides the knob over 0.2 s and then
 * notifies the listener. initStatus places the knob instantly, without animation.
 */
package com.orange.orangelazilord.entity.button;

import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public class SkipButton extends BaseButton {

	private boolean isON = false;// 是否已经开启了
	private PackerSprite skip;
	public SkipButton(float pX, float pY, String pPackerTiledTextureRegion,String skipTexture) {
		super(pX, pY, pPackerTiledTextureRegion);
		skip = new PackerSprite(0, 0, skipTexture);
		skip.setCentrePositionY(getHeight()/2+2);
		// isON is always false at this point, so the knob starts at the left edge.
		if (isON) {
			skip.setRightPositionX(getWidth());
		}else {
			skip.setLeftPositionX(0);
		}
		attachChild(skip);
		
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (isVisible()) {// 可见才能够触摸
			if (pSceneTouchEvent.isActionDown()) {
				setState(true);
			} else if (pSceneTouchEvent.isActionCancel()
					|| !contains(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY())) {
				setState(false);
			} else if (pSceneTouchEvent.isActionUp() && isTouch) {
				setState(false);
				// The toggle happens only when a listener is set, so a switch without a listener
				// never flips.
				if (onClickListener != null && enabled) {
					onClick();
					onClickListener.onClick(this, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			}
			return true;
		} else {
			return false;
		}
	}
	public void initStatus(boolean isOpen) {
		isON = isOpen;
		if (isOpen) {
			// The knob moves only if it is not already at or past its target edge.
			if (skip.getX() < (getWidth() - skip.getWidth())) {
				skip.setPosition((getWidth() - skip.getWidth()), skip.getY());
			}
		}else {
			if (skip.getX() > 0) {
				skip.setPosition(0, skip.getY());
			}
		}
	}
	public void onClick() {
		isON = !isON;
		setStatus(isON);
	}
	public synchronized void setStatus(boolean isOpen) {
		isON = isOpen;
		// Dropping any running slide lets a quick second toggle start from the knob's current X,
		// for example mid-slide, instead of two slides fighting.
		skip.clearEntityModifiers();
		if (isOpen) {
			if (skip.getX() < (getWidth() - skip.getWidth())) {
				skip.registerEntityModifier(new MoveXModifier(0.2f, skip.getX(), (getWidth() - skip.getWidth())));
			}
		}else {
			if (skip.getX() > 0) {
				skip.registerEntityModifier(new MoveXModifier(0.2f, skip.getX(), 0));
			}
		}
	}

}
