// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.engine.options.resolutionpolicy;

/** Stretches the camera over the whole view. */
public class FillResolutionPolicy implements IResolutionPolicy {
	@Override
	public int[] getSurfaceArea(final int pViewWidth, final int pViewHeight) {
		return new int[] { 0, 0, pViewWidth, pViewHeight };
	}
}
