package com.orange.orangelazilord.tool;

import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;

/**
 * 游戏中所有字体. initFont loads them once; the getters hand out the same Font each time. Sizes are
 * pixels of the 800x480 camera; the fonts are white, callers colour the text with setColor. The
 * system typeface carries the Chinese glyphs.
 */
public class TextManager {
	private static TextManager textManager;
	private Font font18, font20, font22, font24, font30, font36;
	private Font boldFont22, boldFont24;

	public static TextManager getTextManager() {
		if (textManager == null) {
			textManager = new TextManager();
		}
		return textManager;
	}

	public void initFont(Engine engine) {
		Typeface normal = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
		Typeface bold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		font18 = createFont(engine, normal, 18);
		font20 = createFont(engine, normal, 20);
		font22 = createFont(engine, normal, 22);
		font24 = createFont(engine, normal, 24);
		font30 = createFont(engine, normal, 30);
		font36 = createFont(engine, normal, 36);
		boldFont22 = createFont(engine, bold, 22);
		boldFont24 = createFont(engine, bold, 24);
	}

	private Font createFont(Engine engine, Typeface typeface, float size) {
		Texture texture = new Texture(512, 512);
		Font font = new Font(texture, typeface, size, true, Color.WHITE);
		engine.getTextureManager().loadTexture(texture);
		engine.getFontManager().loadFont(font);
		return font;
	}

	public Font getFont18() {
		return font18;
	}

	public Font getFont20() {
		return font20;
	}

	public Font getFont22() {
		return font22;
	}

	public Font getFont24() {
		return font24;
	}

	public Font getFont30() {
		return font30;
	}

	public Font getFont36() {
		return font36;
	}

	public Font getBOLDFont22() {
		return boldFont22;
	}

	public Font getBOLDFont24() {
		return boldFont24;
	}
}
