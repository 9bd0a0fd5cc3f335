package com.obdeto.engine.entity.view.widget;

import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A button whose region has the tiles normal (0), pressed (1) and disabled (2). It clicks on an
 * up inside after a down that never left it.
 */
public class ButtonEntity extends PackerSprite {
	private boolean mEnabled = true;
	private boolean mPressed;
	private OnClickListener mOnClickListener;

	public interface OnClickListener {
		void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public ButtonEntity(float pX, float pY, String pRegionName) {
		super(pX, pY, pRegionName);
	}

	public void setOnClickListener(OnClickListener pOnClickListener) {
		mOnClickListener = pOnClickListener;
	}

	/** A disabled button shows tile 2 when the region has one, and does not click. */
	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
		showTile();
	}

	private void showTile() {
		int count = getTextureRegion().getTileCount();
		if (mEnabled) {
			getTextureRegion().setCurrentTileIndex(mPressed && count > 1 ? 1 : 0);
		} else if (count > 2) {
			getTextureRegion().setCurrentTileIndex(2);
		}
	}

	/** A visible button takes every touch offered to it; an invisible one takes none. */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!isVisible()) {
			return false;
		}
		boolean click = false;
		if (pSceneTouchEvent.isActionDown()) {
			mPressed = true;
		} else if (pSceneTouchEvent.isActionCancel() || !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			mPressed = false;
		} else if (pSceneTouchEvent.isActionUp() && mPressed) {
			mPressed = false;
			click = mEnabled && mOnClickListener != null;
		}
		showTile();
		if (click) {
			mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		return true;
	}
}
