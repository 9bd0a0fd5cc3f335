// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.opengl.font;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The loaded fonts. */
public class FontManager {
	private final Set<Font> mFonts = new CopyOnWriteArraySet<Font>();

	public void loadFont(final Font pFont) { this.mFonts.add(pFont); }

	public void loadFonts(final Font... pFonts) {
		for (final Font font : pFonts) {
			this.loadFont(font);
		}
	}

	public void clear() { this.mFonts.clear(); }
}
