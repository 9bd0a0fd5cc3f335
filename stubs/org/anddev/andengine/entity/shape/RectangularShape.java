// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/** A shape with a size; also has the position helpers the project calls (Top = top-left, Bottom = bottom-right corner). */
public abstract class RectangularShape extends Shape {
	protected float mBaseWidth;
	protected float mBaseHeight;
	protected float mWidth;
	protected float mHeight;
	private final RectangleVertexBuffer mVertexBuffer;
	private boolean mCentresSetByUser;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final RectangleVertexBuffer pVertexBuffer) {
		super(pX, pY);
		this.mBaseWidth = this.mWidth = pWidth;
		this.mBaseHeight = this.mHeight = pHeight;
		this.mVertexBuffer = pVertexBuffer != null ? pVertexBuffer : new RectangleVertexBuffer(0, true);
		this.centreTheCentres();
	}

	private void centreTheCentres() {
		this.mRotationCenterX = this.mScaleCenterX = this.mWidth * 0.5f;
		this.mRotationCenterY = this.mScaleCenterY = this.mHeight * 0.5f;
	}

	/** Rotation and scale centres follow the size until they are set explicitly. */
	protected void onSizeChanged() {
		if (!this.mCentresSetByUser) {
			this.centreTheCentres();
		}
	}

	@Override
	public void setRotationCenter(final float pX, final float pY) {
		this.mCentresSetByUser = true;
		super.setRotationCenter(pX, pY);
	}

	@Override
	public void setScaleCenter(final float pX, final float pY) {
		this.mCentresSetByUser = true;
		super.setScaleCenter(pX, pY);
	}

	@Override
	public void setScaleCenterX(final float pX) {
		this.mCentresSetByUser = true;
		super.setScaleCenterX(pX);
	}

	public RectangleVertexBuffer getVertexBuffer() { return this.mVertexBuffer; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public float getBaseWidth() { return this.mBaseWidth; }
	public float getBaseHeight() { return this.mBaseHeight; }
	public float getWidthScaled() { return this.mWidth * this.mScaleX; }
	public float getHeightScaled() { return this.mHeight * this.mScaleY; }

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
		this.onSizeChanged();
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
		this.onSizeChanged();
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.onSizeChanged();
	}

	public void setBaseSize() {
		this.setSize(this.mBaseWidth, this.mBaseHeight);
	}

	/** Hit test in scene coordinates. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= Math.min(0, this.mWidth) && local[0] <= Math.max(0, this.mWidth)
				&& local[1] >= Math.min(0, this.mHeight) && local[1] <= Math.max(0, this.mHeight);
	}

	public float getLeftX() { return this.mX; }
	public float getRightX() { return this.mX + this.mWidth; }
	public float getTopX() { return this.mX; }
	public float getTopY() { return this.mY; }
	public float getBottomY() { return this.mY + this.mHeight; }
	public float getRightY() { return this.mY + this.mHeight * 0.5f; }
	public float getCentreX() { return this.mX + this.mWidth * 0.5f; }
	public float getCentreY() { return this.mY + this.mHeight * 0.5f; }

	public void setLeftPositionX(final float pX) { this.setPosition(pX, this.mY); }
	public void setLeftPositionY(final float pY) { this.setPosition(this.mX, pY - this.mHeight * 0.5f); }
	public void setRightPositionX(final float pX) { this.setPosition(pX - this.mWidth, this.mY); }
	public void setRightPosition(final float pX, final float pY) { this.setPosition(pX - this.mWidth, pY - this.mHeight * 0.5f); }
	public void setTopPositionX(final float pX) { this.setPosition(pX, this.mY); }
	public void setTopPositionY(final float pY) { this.setPosition(this.mX, pY); }
	public void setTopPosition(final float pX, final float pY) { this.setPosition(pX, pY); }
	public void setBottomPositionX(final float pX) { this.setPosition(pX - this.mWidth, this.mY); }
	public void setBottomPositionY(final float pY) { this.setPosition(this.mX, pY - this.mHeight); }
	public void setBottomPosition(final float pX, final float pY) { this.setPosition(pX - this.mWidth, pY - this.mHeight); }
	public void setCentrePositionX(final float pX) { this.setPosition(pX - this.mWidth * 0.5f, this.mY); }
	public void setCentrePositionY(final float pY) { this.setPosition(this.mX, pY - this.mHeight * 0.5f); }
	public void setCentrePosition(final float pX, final float pY) { this.setPosition(pX - this.mWidth * 0.5f, pY - this.mHeight * 0.5f); }
}
