// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	IEaseFunction DEFAULT = (pSecondsElapsed, pDuration) -> pSecondsElapsed / pDuration;

	float getPercentage(float pSecondsElapsed, float pDuration);
}
