package com.obdeto.engine.resources.texture.region;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A named atlas region cut into tiles. Its width and height are those of the drawn part of one
 * tile, which setTileWidth/setTileHeight can crop.
 */
public class PackerTiledTextureRegion extends TiledTextureRegion {
	private int mDrawnTileWidth;
	private int mDrawnTileHeight;

	public PackerTiledTextureRegion(Texture pTexture, int pX, int pY, int pWidth, int pHeight, int pColumns, int pRows) {
		super(pTexture, pX, pY, pWidth, pHeight, pColumns, pRows);
		mDrawnTileWidth = getTileWidth();
		mDrawnTileHeight = getTileHeight();
	}

	@Override
	public int getWidth() {
		return mDrawnTileWidth;
	}

	@Override
	public int getHeight() {
		return mDrawnTileHeight;
	}

	public void setTileWidth(int pWidth) {
		mDrawnTileWidth = pWidth;
	}

	public void setTileHeight(int pHeight) {
		mDrawnTileHeight = pHeight;
	}

	/** Moves the region so that the current tile starts at the given atlas pixel. */
	public void setCurrentTileTexturePosition(int pX, int pY) {
		setTexturePosition(pX - mCurrentTileColumn * getTileWidth(), pY - mCurrentTileRow * getTileHeight());
	}

	public PackerTiledTextureRegion getCurrentTileTextureRegion() {
		return new PackerTiledTextureRegion(mTexture, getCurrentTileTexturePositionX(), getCurrentTileTexturePositionY(), mDrawnTileWidth, mDrawnTileHeight, 1, 1);
	}

	@Override
	public PackerTiledTextureRegion deepCopy() {
		PackerTiledTextureRegion copy = new PackerTiledTextureRegion(mTexture, mTexturePositionX, mTexturePositionY, mWidth, mHeight, mTileColumns, mTileRows);
		copy.setCurrentTileIndex(mCurrentTileColumn, mCurrentTileRow);
		copy.mDrawnTileWidth = mDrawnTileWidth;
		copy.mDrawnTileHeight = mDrawnTileHeight;
		return copy;
	}
}
