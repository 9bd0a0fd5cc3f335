// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

/** A segment from (mX, mY) to (mX2, mY2) in parent coordinates. */
public class Line extends Shape {
	protected float mX2;
	protected float mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		super(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	public float getX1() { return this.mX; }
	public float getY1() { return this.mY; }
	public float getX2() { return this.mX2; }
	public float getY2() { return this.mY2; }

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		this.mX2 = pX2;
		this.mY2 = pY2;
		super.setPosition(pX1, pY1);
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX2 += pX - this.mX;
		this.mY2 += pY - this.mY;
		super.setPosition(pX, pY);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}
}
