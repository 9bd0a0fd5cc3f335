// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.opengl.font;

public class Letter {
	public final char mCharacter;
	public final int mAdvance;
	public final int mWidth;
	public final int mHeight;

	Letter(final char pCharacter, final int pAdvance, final int pWidth, final int pHeight) {
		this.mCharacter = pCharacter;
		this.mAdvance = pAdvance;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}
}
