// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** Text in a font; lines split at '\n'. Width = widest line, height = lines x line height plus the gaps. */
public class Text extends RectangularShape {
	protected final Font mFont;
	protected final HorizontalAlign mHorizontalAlign;
	private String mText;
	private String[] mLines;
	private int[] mLineWidths;
	private int mMaximumLineWidth;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT);
	}

	public Text(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign) {
		super(pX, pY, 0, 0, null);
		this.mFont = pFont;
		this.mHorizontalAlign = pHorizontalAlign;
		this.updateText(pText);
		this.mBaseWidth = this.mWidth;
		this.mBaseHeight = this.mHeight;
	}

	public String getText() { return this.mText; }
	public Font getFont() { return this.mFont; }
	public HorizontalAlign getHorizontalAlign() { return this.mHorizontalAlign; }
	public String[] getLines() { return this.mLines; }
	public int[] getLineWidths() { return this.mLineWidths; }
	public int getMaximumLineWidth() { return this.mMaximumLineWidth; }

	protected void updateText(final String pText) {
		this.mText = pText;
		final String[] lines = pText.split("\n", -1);
		final int[] widths = new int[lines.length];
		int maximum = 0;
		for (int i = 0; i < lines.length; i++) {
			widths[i] = this.mFont.getStringWidth(lines[i]);
			maximum = Math.max(maximum, widths[i]);
		}
		this.mLines = lines;
		this.mLineWidths = widths;
		this.mMaximumLineWidth = maximum;
		this.mWidth = maximum;
		this.mHeight = lines.length * this.mFont.getLineHeight() + (lines.length - 1) * this.mFont.getLineGap();
		this.onSizeChanged();
	}
}
