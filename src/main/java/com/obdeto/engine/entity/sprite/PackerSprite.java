/*
 * Builds animated sprites from tiled atlas regions. Constructors that take a region name look the
 * region up in TextureResources, deep-copy it and hand the copy to the matching region
 * constructor. Constructors that take a region use it as given, so sprites built that way share
 * its tile state.
 */
package com.obdeto.engine.entity.sprite;

import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * A sprite of a region loaded by TextureResources. A sprite made from a region name gets its own
 * copy of the region, so its tile never changes another sprite's.
 */
public class PackerSprite extends AnimatedSprite {

	public PackerSprite(float pX, float pY, String pRegionName) {
		this(pX, pY, copyOf(pRegionName));
	}

	public PackerSprite(float pX, float pY, PackerTiledTextureRegion pRegion) {
		super(pX, pY, pRegion);
	}

	public PackerSprite(float pX, float pY, String pRegionName, RectangleVertexBuffer pVertexBuffer) {
		this(pX, pY, copyOf(pRegionName), pVertexBuffer);
	}

	public PackerSprite(float pX, float pY, PackerTiledTextureRegion pRegion, RectangleVertexBuffer pVertexBuffer) {
		super(pX, pY, pRegion, pVertexBuffer);
	}

	/**
	 * The sprite's size comes from pTileWidth and pTileHeight rather than from the region's tile
	 * size.
	 */
	public PackerSprite(float pX, float pY, float pTileWidth, float pTileHeight, String pRegionName) {
		this(pX, pY, pTileWidth, pTileHeight, copyOf(pRegionName));
	}

	public PackerSprite(float pX, float pY, float pTileWidth, float pTileHeight, String pRegionName, RectangleVertexBuffer pVertexBuffer) {
		this(pX, pY, pTileWidth, pTileHeight, copyOf(pRegionName), pVertexBuffer);
	}

	public PackerSprite(float pX, float pY, float pTileWidth, float pTileHeight, PackerTiledTextureRegion pRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pRegion);
	}

	public PackerSprite(float pX, float pY, float pTileWidth, float pTileHeight, PackerTiledTextureRegion pRegion, RectangleVertexBuffer pVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pRegion, pVertexBuffer);
	}

	/**
	 * getPackerRegion throws IllegalArgumentException for an unknown name, so a mistyped name
	 * fails when the sprite is constructed.
	 */
	private static PackerTiledTextureRegion copyOf(String pRegionName) {
		return TextureResources.getPackerRegion(pRegionName).deepCopy();
	}

	/**
	 * Every constructor here hands the superclass a PackerTiledTextureRegion, which is what lets
	 * this cast succeed.
	 */
	@Override
	public PackerTiledTextureRegion getTextureRegion() {
		return (PackerTiledTextureRegion) mTextureRegion;
	}
}
