// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity.scene.background;

public class ColorBackground implements IBackground {
	private float mRed;
	private float mGreen;
	private float mBlue;
	private float mAlpha = 1;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		this.setColor(pRed, pGreen, pBlue);
	}

	public ColorBackground(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public float getRed() { return this.mRed; }
	public float getGreen() { return this.mGreen; }
	public float getBlue() { return this.mBlue; }
	public float getAlpha() { return this.mAlpha; }
}
