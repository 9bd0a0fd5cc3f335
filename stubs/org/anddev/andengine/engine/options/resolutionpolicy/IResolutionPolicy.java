// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.engine.options.resolutionpolicy;

/** Where the camera is shown inside a view of the given size: {x, y, width, height} in view pixels. */
public interface IResolutionPolicy {
	int[] getSurfaceArea(int pViewWidth, int pViewHeight);
}
