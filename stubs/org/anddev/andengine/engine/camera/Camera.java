// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.engine.camera;

/** The visible part of the scene; the surface is the view it is shown in. */
public class Camera {
	private float mMinX;
	private float mMinY;
	private float mWidth;
	private float mHeight;
	private int mSurfaceX;
	private int mSurfaceY;
	private int mSurfaceWidth;
	private int mSurfaceHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMinY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mSurfaceWidth = Math.round(pWidth);
		this.mSurfaceHeight = Math.round(pHeight);
	}

	public float getMinX() { return this.mMinX; }
	public float getMinY() { return this.mMinY; }
	public float getMaxX() { return this.mMinX + this.mWidth; }
	public float getMaxY() { return this.mMinY + this.mHeight; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public float getCenterX() { return this.mMinX + this.mWidth * 0.5f; }
	public float getCenterY() { return this.mMinY + this.mHeight * 0.5f; }
	public int getSurfaceX() { return this.mSurfaceX; }
	public int getSurfaceY() { return this.mSurfaceY; }
	public int getSurfaceWidth() { return this.mSurfaceWidth; }
	public int getSurfaceHeight() { return this.mSurfaceHeight; }

	public void set(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMinY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setSurfaceSize(final int pSurfaceX, final int pSurfaceY, final int pSurfaceWidth, final int pSurfaceHeight) {
		this.mSurfaceX = pSurfaceX;
		this.mSurfaceY = pSurfaceY;
		this.mSurfaceWidth = pSurfaceWidth;
		this.mSurfaceHeight = pSurfaceHeight;
	}

	/** Camera x of a surface pixel x. */
	public float convertSurfaceToSceneX(final float pSurfaceX) {
		return this.mSurfaceWidth <= 0 ? pSurfaceX : this.mMinX + (pSurfaceX - this.mSurfaceX) * this.mWidth / this.mSurfaceWidth;
	}

	public float convertSurfaceToSceneY(final float pSurfaceY) {
		return this.mSurfaceHeight <= 0 ? pSurfaceY : this.mMinY + (pSurfaceY - this.mSurfaceY) * this.mHeight / this.mSurfaceHeight;
	}
}
