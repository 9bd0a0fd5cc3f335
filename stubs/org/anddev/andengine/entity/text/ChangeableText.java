// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** Text that can change, up to a character capacity (newlines not counted); longer text is cut off. */
public class ChangeableText extends Text {
	private final int mCharactersMaximum;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, pText.length());
	}

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT, pCharactersMaximum);
	}

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign, final int pCharactersMaximum) {
		super(pX, pY, pFont, cut(pText, pCharactersMaximum), pHorizontalAlign);
		this.mCharactersMaximum = pCharactersMaximum;
	}

	public int getCharactersMaximum() { return this.mCharactersMaximum; }

	public void setText(final String pText) {
		this.updateText(cut(pText, this.mCharactersMaximum));
	}

	private static String cut(final String pText, final int pCharactersMaximum) {
		int letters = 0;
		for (int i = 0; i < pText.length(); i++) {
			if (pText.charAt(i) != '\n' && ++letters > pCharactersMaximum) {
				return pText.substring(0, i);
			}
		}
		return pText;
	}
}
