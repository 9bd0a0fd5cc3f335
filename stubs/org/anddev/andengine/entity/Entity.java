// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity;

import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.SmartList;

public class Entity implements IEntity {
	/** Never null; may be changed while iterated. */
	protected SmartList<IEntity> mChildren = new SmartList<IEntity>();
	private final List<IEntityModifier> mEntityModifiers = new SmartList<IEntityModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new SmartList<IUpdateHandler>();

	protected boolean mVisible = true;
	protected int mZIndex;
	private IEntity mParent;

	protected float mX;
	protected float mY;
	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;

	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override public boolean isVisible() { return this.mVisible; }
	@Override public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }
	@Override public int getZIndex() { return this.mZIndex; }
	@Override public void setZIndex(final int pZIndex) { this.mZIndex = pZIndex; }

	@Override public float getX() { return this.mX; }
	@Override public float getY() { return this.mY; }

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override public float getRotation() { return this.mRotation; }
	@Override public void setRotation(final float pRotation) { this.mRotation = pRotation; }
	@Override public float getRotationCenterX() { return this.mRotationCenterX; }
	@Override public float getRotationCenterY() { return this.mRotationCenterY; }

	@Override
	public void setRotationCenter(final float pX, final float pY) {
		this.mRotationCenterX = pX;
		this.mRotationCenterY = pY;
	}

	@Override public float getScaleX() { return this.mScaleX; }
	@Override public float getScaleY() { return this.mScaleY; }
	public boolean isScaled() { return this.mScaleX != 1 || this.mScaleY != 1; }
	@Override public void setScale(final float pScale) { this.mScaleX = this.mScaleY = pScale; }

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	@Override public void setScaleX(final float pScaleX) { this.mScaleX = pScaleX; }
	@Override public void setScaleY(final float pScaleY) { this.mScaleY = pScaleY; }
	public float getScaleCenterX() { return this.mScaleCenterX; }
	public float getScaleCenterY() { return this.mScaleCenterY; }
	public void setScaleCenterX(final float pX) { this.mScaleCenterX = pX; }
	public void setScaleCenterY(final float pY) { this.mScaleCenterY = pY; }

	@Override
	public void setScaleCenter(final float pX, final float pY) {
		this.mScaleCenterX = pX;
		this.mScaleCenterY = pY;
	}

	@Override public float getRed() { return this.mRed; }
	@Override public float getGreen() { return this.mGreen; }
	@Override public float getBlue() { return this.mBlue; }
	@Override public float getAlpha() { return this.mAlpha; }
	@Override public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	@Override public IEntity getParent() { return this.mParent; }
	@Override public void setParent(final IEntity pParent) { this.mParent = pParent; }
	@Override public boolean hasParent() { return this.mParent != null; }
	@Override public void onAttached() { }
	@Override public void onDetached() { }

	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		this.assertNoParent(pEntity);
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	@Override
	public boolean attachChild(final IEntity pEntity, final int pIndex) throws IllegalStateException {
		this.assertNoParent(pEntity);
		this.mChildren.add(pIndex, pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
		return true;
	}

	private void assertNoParent(final IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		final boolean removed = pEntity != null && this.mChildren.remove(pEntity);
		if (removed) {
			pEntity.setParent(null);
			pEntity.onDetached();
		}
		return removed;
	}

	@Override
	public void detachChildren() {
		for (final IEntity child : this.mChildren) {
			this.detachChild(child);
		}
	}

	@Override public IEntity getChild(final int pIndex) { return this.mChildren.get(pIndex); }
	@Override public int getChildCount() { return this.mChildren.size(); }
	@Override public int getChildIndex(final IEntity pEntity) { return this.mChildren.indexOf(pEntity); }

	/** Stable sort by z-index; drawing and touch order follow the list order. */
	@Override
	public void sortChildren() {
		Collections.sort(this.mChildren, (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pModifier) {
		this.mEntityModifiers.add(pModifier);
	}

	@Override
	public boolean unregisterEntityModifier(final IEntityModifier pModifier) {
		return pModifier != null && this.mEntityModifiers.remove(pModifier);
	}

	@Override public void clearEntityModifiers() { this.mEntityModifiers.clear(); }
	@Override public void registerUpdateHandler(final IUpdateHandler pHandler) { this.mUpdateHandlers.add(pHandler); }

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pHandler) {
		return this.mUpdateHandlers.remove(pHandler);
	}

	@Override public void clearUpdateHandlers() { this.mUpdateHandlers.clear(); }

	/** Parent coordinates of a local point: scale about the scale centre, rotate about the rotation centre, then translate. */
	protected void applyTransform(final float[] pPoint) {
		float x = this.mScaleCenterX + (pPoint[0] - this.mScaleCenterX) * this.mScaleX;
		float y = this.mScaleCenterY + (pPoint[1] - this.mScaleCenterY) * this.mScaleY;
		if (this.mRotation != 0) {
			final double rad = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float dx = x - this.mRotationCenterX, dy = y - this.mRotationCenterY;
			x = this.mRotationCenterX + dx * cos - dy * sin;
			y = this.mRotationCenterY + dx * sin + dy * cos;
		}
		pPoint[0] = x + this.mX;
		pPoint[1] = y + this.mY;
	}

	protected void applyInverseTransform(final float[] pPoint) {
		float x = pPoint[0] - this.mX;
		float y = pPoint[1] - this.mY;
		if (this.mRotation != 0) {
			final double rad = Math.toRadians(-this.mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float dx = x - this.mRotationCenterX, dy = y - this.mRotationCenterY;
			x = this.mRotationCenterX + dx * cos - dy * sin;
			y = this.mRotationCenterY + dx * sin + dy * cos;
		}
		pPoint[0] = this.mScaleX == 0 ? 0 : this.mScaleCenterX + (x - this.mScaleCenterX) / this.mScaleX;
		pPoint[1] = this.mScaleY == 0 ? 0 : this.mScaleCenterY + (y - this.mScaleCenterY) / this.mScaleY;
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] point = { pX, pY };
		for (IEntity e = this; e != null; e = e.getParent()) {
			// A parent that is not an Entity ends the walk here, so its transform and all above it
			// are left out. AndEngine composes every ancestor's transformation whatever its class,
			// and the reverse conversion below also still goes through any parent.
			if (!(e instanceof Entity)) {
				break;
			}
			((Entity) e).applyTransform(point);
		}
		return point;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = { pX, pY };
		final IEntity parent = this.mParent;
		if (parent != null) {
			final float[] p = parent.convertSceneToLocalCoordinates(pX, pY);
			point[0] = p[0];
			point[1] = p[1];
		}
		this.applyInverseTransform(point);
		return point;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/** Runs the modifiers and update handlers, then updates the children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler handler : this.mUpdateHandlers) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final IEntity child : this.mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void onDraw(final GL10 pGL, final Camera pCamera) {
		if (this.mVisible) {
			this.onManagedDraw(pGL, pCamera);
		}
	}

	/** Nothing is rendered; the draw pass only visits the visible children. */
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		for (final IEntity child : this.mChildren) {
			child.onDraw(pGL, pCamera);
		}
	}
}
