package com.obdeto.engine.entity.view;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A group of entities. Made with only a position it grows, as children are attached, to reach
 * the right and bottom edges of each; made with a size it keeps that size. Touches on the group
 * go to its children.
 */
public class ViewGroupEntity extends BaseRectangle {
	private final boolean mGrows;

	public ViewGroupEntity(float pX, float pY) {
		super(pX, pY, 0, 0);
		mGrows = true;
	}

	public ViewGroupEntity(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		mGrows = false;
	}

	@Override
	public void attachChild(IEntity pEntity) throws IllegalStateException {
		super.attachChild(pEntity);
		grow(pEntity);
	}

	@Override
	public boolean attachChild(IEntity pEntity, int pIndex) throws IllegalStateException {
		boolean attached = super.attachChild(pEntity, pIndex);
		grow(pEntity);
		return attached;
	}

	private void grow(IEntity pEntity) {
		if (mGrows && pEntity instanceof RectangularShape) {
			RectangularShape shape = (RectangularShape) pEntity;
			mWidth = Math.max(mWidth, shape.getX() + shape.getWidth());
			mHeight = Math.max(mHeight, shape.getY() + shape.getHeight());
			onSizeChanged();
		}
	}

	/** Offers the touch to the children under it, topmost first, until one takes it. */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			IEntity child = getChild(i);
			if (child instanceof Scene.ITouchArea && ((Scene.ITouchArea) child).contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& offerTouch((Scene.ITouchArea) child, pSceneTouchEvent)) {
				return true;
			}
		}
		return false;
	}

	private boolean offerTouch(Scene.ITouchArea pArea, TouchEvent pEvent) {
		for (IEntity parent = getParent(); parent != null; parent = parent.getParent()) {
			if (parent instanceof Scene) {
				return ((Scene) parent).offerTouch(pArea, pEvent);
			}
		}
		float[] local = ((IEntity) pArea).convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY());
		return pEvent.markOffered(pArea) && pArea.onAreaTouched(pEvent, local[0], local[1]);
	}
}
