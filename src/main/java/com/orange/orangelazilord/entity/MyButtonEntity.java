/*
 * Turns a tiled sprite into a button with press feedback and a click callback. While pressed and
 * enabled, it shrinks to 90% of its base scale and shows tile 0. When disabled, it shows tile 2,
 * or tile 1 if it has only two tiles. onAreaTouched drives this through setState, and a click
 * fires only on an up inside the bounds after a down, with the listener set and the button
 * enabled. Every event reaching a visible button is consumed.
 */
package com.orange.orangelazilord.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class MyButtonEntity extends PackerSprite {
	private MyClickListener onClickListener;
	private boolean enabled = true;
	private boolean isTouch = false;
	/**
	 * Base scale that the pressed and released looks are derived from.
	 */
	private float tmpscale = 1F;

	public MyButtonEntity(float pX, float pY, float pTileWidth,
			float pTileHeight, PackerTiledTextureRegion pPackerTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pPackerTiledTextureRegion);
		init();
	}

	public MyButtonEntity(float pX, float pY, float pTileWidth,
			float pTileHeight,
			PackerTiledTextureRegion pPackerTiledTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pPackerTiledTextureRegion,
				pRectangleVertexBuffer);
		init();
	}

	public MyButtonEntity(float pX, float pY, float pTileWidth,
			float pTileHeight, String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY, pTileWidth, pTileHeight,
				pPackerTiledTextureRegionIndexStr);
		init();
	}

	public MyButtonEntity(float pX, float pY, float pTileWidth,
			float pTileHeight, String pPackerTiledTextureRegionIndexStr,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight,
				pPackerTiledTextureRegionIndexStr, pRectangleVertexBuffer);
		init();
	}

	public MyButtonEntity(float pX, float pY,
			PackerTiledTextureRegion pPackerTiledTextureRegion) {
		super(pX, pY, pPackerTiledTextureRegion);
		init();
	}

	public MyButtonEntity(float pX, float pY,
			PackerTiledTextureRegion pPackerTiledTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pPackerTiledTextureRegion, pRectangleVertexBuffer);
		init();
	}

	public MyButtonEntity(float pX, float pY,
			String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY, pPackerTiledTextureRegionIndexStr);
		init();
	}

	public MyButtonEntity(float pX, float pY,
			String pPackerTiledTextureRegionIndexStr,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pPackerTiledTextureRegionIndexStr,
				pRectangleVertexBuffer);
		init();
	}

	private void init() {
	}

	@Override
	public void setScale(float pScale) {
		super.setScale(pScale);
		// Recording the value makes later press feedback scale from this new base.
		tmpscale = pScale;
	}
	/**
	 * Changes the drawn scale without touching tmpscale, so the 0.9 press shrink never becomes the
	 * base.
	 */
	private void setTmpScale(float pScale) {
		super.setScale(pScale);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if(enabled){
			// Re-enabling restores the look matching the current touch state.
			setState(isTouch);
		}else{
			
			// Three or more tiles show tile 2, two tiles show tile 1, and a single tile is left as
			// is.
			int count = this.getTextureRegion().getTileCount();
			if(count>2){
				this.getTextureRegion().setCurrentTileIndex(2);
			}
			else if(count>1){
				this.getTextureRegion().setCurrentTileIndex(1);
			}
		}
	}
	private void setState(boolean isTouch){
		// The touch state is recorded even when disabled; the look only changes while enabled.
		this.isTouch = isTouch;
		if(enabled){
			if(isTouch){
				setTmpScale(0.9F*tmpscale);
				this.getTextureRegion().setCurrentTileIndex(0);
			}else{
				setTmpScale(tmpscale);
				this.getTextureRegion().setCurrentTileIndex(0);
			}
		}
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// An invisible button hands the event to the sprite's default handling.
		if (!isVisible())
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
					pTouchAreaLocalY);
		if (pSceneTouchEvent.isActionDown()) {
			setState(true);
		} else if (pSceneTouchEvent.isActionCancel()) {
			setState(false);
		} else if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			if (pSceneTouchEvent.isActionUp()) {
				// isTouch confirms the press began with a down that was not cancelled or dragged
				// out.
				if (isTouch) {
					setState(false);
					if (onClickListener != null&&enabled) {
						onClickListener.onClick(this, pTouchAreaLocalX,
								pTouchAreaLocalY);
					}
				}
			}
		} else {
			// Moving off the button releases it, so a later up there does not click.
			setState(false);
		}

		return true;
	}

	public MyClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(MyClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public interface MyClickListener {
		void onClick(MyButtonEntity button, float touchX, float touchY);
	}

	public boolean isEnabled() {
		return enabled;
		
	}

}
