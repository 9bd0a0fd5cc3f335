// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.engine.options.resolutionpolicy;

/** Keeps the given aspect ratio, centred in the view (letterboxed). */
public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	@Override
	public int[] getSurfaceArea(final int pViewWidth, final int pViewHeight) {
		int width = pViewWidth, height = pViewHeight;
		if ((float) pViewWidth / pViewHeight > this.mRatio) {
			width = Math.round(pViewHeight * this.mRatio);
		} else {
			height = Math.round(pViewWidth / this.mRatio);
		}
		return new int[] { (pViewWidth - width) / 2, (pViewHeight - height) / 2, width, height };
	}
}
