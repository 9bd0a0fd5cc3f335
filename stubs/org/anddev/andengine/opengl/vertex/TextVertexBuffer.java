// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** Two triangles (12 values) per character. */
public abstract class TextVertexBuffer extends VertexBuffer {
	private final HorizontalAlign mHorizontalAlign;

	public TextVertexBuffer(final int pCharacterCount, final HorizontalAlign pHorizontalAlign, final int pDrawType, final boolean pManaged) {
		super(12 * pCharacterCount, pDrawType, pManaged);
		this.mHorizontalAlign = pHorizontalAlign;
	}

	public HorizontalAlign getHorizontalAlign() { return this.mHorizontalAlign; }

	public abstract void update(Font pFont, int pMaximumLineWidth, int[] pLineWidths, String[] pLines);
}
