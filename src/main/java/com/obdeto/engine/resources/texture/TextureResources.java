package com.obdeto.engine.resources.texture;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.content.Context;
import android.util.Xml;

import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

/**
 * Loads atlas files from assets and serves their regions by name. An atlas file is
 * {@code <atlas image="gfx/x.png">} with one
 * {@code <region name="" x="" y="" width="" height="" columns="" rows=""/>} per region (columns
 * and rows default to 1). A later region with the same name replaces the earlier one.
 */
public final class TextureResources {
	private static final Map<String, PackerTiledTextureRegion> REGIONS = new ConcurrentHashMap<String, PackerTiledTextureRegion>();

	private TextureResources() {
	}

	/** Runs on the caller's thread. */
	public static void loadTexturesFromAssets(Context pContext, TextureManager pTextureManager, String... pAssetPaths) {
		for (String path : pAssetPaths) {
			try (InputStream in = pContext.getAssets().open(path)) {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				Texture texture = null;
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event != XmlPullParser.START_TAG) {
						continue;
					}
					if ("atlas".equals(parser.getName())) {
						texture = new Texture(pContext, parser.getAttributeValue(null, "image"));
						pTextureManager.loadTexture(texture);
					} else if ("region".equals(parser.getName())) {
						REGIONS.put(parser.getAttributeValue(null, "name"), new PackerTiledTextureRegion(texture, intOf(parser, "x", 0),
								intOf(parser, "y", 0), intOf(parser, "width", 0), intOf(parser, "height", 0), intOf(parser, "columns", 1), intOf(parser, "rows", 1)));
					}
				}
			} catch (IOException | XmlPullParserException e) {
				throw new IllegalStateException("Cannot read atlas " + path, e);
			}
		}
	}

	private static int intOf(XmlPullParser pParser, String pName, int pDefault) {
		String value = pParser.getAttributeValue(null, pName);
		return value == null ? pDefault : Integer.parseInt(value);
	}

	/** The shared region of that name; sprites take copies of it. */
	public static PackerTiledTextureRegion getPackerRegion(String pName) {
		PackerTiledTextureRegion region = REGIONS.get(pName);
		if (region == null) {
			throw new IllegalArgumentException("No texture region named \"" + pName + "\"");
		}
		return region;
	}
}
