// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.util.modifier.ease;

/** Fast start, slow end: 1 - (1 - t)^5. */
public class EaseStrongOut implements IEaseFunction {
	private static EaseStrongOut INSTANCE;

	private EaseStrongOut() {
	}

	public static synchronized EaseStrongOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseStrongOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float rest = 1 - pSecondsElapsed / pDuration;
		return 1 - rest * rest * rest * rest * rest;
	}
}
