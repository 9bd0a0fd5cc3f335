// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.opengl.font;

import java.util.HashMap;
import java.util.Map;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

/** A typeface at a size and colour; letters are measured with android.graphics.Paint. */
public class Font {
	private final Texture mTexture;
	private final Paint mPaint = new Paint();
	private final int mLineHeight;
	private final int mLineGap;
	private final Map<Character, Letter> mLetters = new HashMap<Character, Letter>();

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		final int lineHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
		this.mLineHeight = lineHeight > 0 ? lineHeight : (int) Math.ceil(pSize);
		this.mLineGap = Math.max(0, (int) Math.ceil(metrics.leading));
	}

	public Texture getTexture() { return this.mTexture; }
	public Typeface getTypeface() { return this.mPaint.getTypeface(); }
	public float getSize() { return this.mPaint.getTextSize(); }
	public int getColor() { return this.mPaint.getColor(); }
	public int getLineHeight() { return this.mLineHeight; }
	public int getLineGap() { return this.mLineGap; }

	public synchronized Letter getLetter(final char pCharacter) {
		Letter letter = this.mLetters.get(pCharacter);
		if (letter == null) {
			final int advance = (int) Math.ceil(this.mPaint.measureText(String.valueOf(pCharacter)));
			// Width is set equal to the advance, and no glyph is drawn; AndEngine measures the
			// glyph bounds separately and draws the glyph into the font's texture.
			letter = new Letter(pCharacter, advance, advance, this.mLineHeight);
			this.mLetters.put(pCharacter, letter);
		}
		return letter;
	}

	/** Width of one line of text: the sum of its letters' advances. */
	public int getStringWidth(final String pText) {
		int width = 0;
		for (int i = 0; i < pText.length(); i++) {
			width += this.getLetter(pText.charAt(i)).mAdvance;
		}
		return width;
	}
}
