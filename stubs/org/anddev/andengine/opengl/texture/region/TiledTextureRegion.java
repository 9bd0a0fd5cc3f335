// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

/** A region cut into columns x rows equal tiles, numbered row by row, with a current tile. */
public class TiledTextureRegion extends BaseTextureRegion {
	protected final int mTileColumns;
	protected final int mTileRows;
	protected int mCurrentTileColumn;
	protected int mCurrentTileRow;

	public TiledTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		// Zero or negative counts are raised to 1, so the tile-size divisions never divide by
		// zero; AndEngine stores the counts as given.
		this.mTileColumns = Math.max(1, pTileColumns);
		this.mTileRows = Math.max(1, pTileRows);
	}

	public int getTileColumns() { return this.mTileColumns; }
	public int getTileRows() { return this.mTileRows; }
	public int getTileCount() { return this.mTileColumns * this.mTileRows; }
	public int getTileWidth() { return this.mWidth / this.mTileColumns; }
	public int getTileHeight() { return this.mHeight / this.mTileRows; }
	public int getCurrentTileColumn() { return this.mCurrentTileColumn; }
	public int getCurrentTileRow() { return this.mCurrentTileRow; }
	public int getCurrentTileIndex() { return this.mCurrentTileRow * this.mTileColumns + this.mCurrentTileColumn; }

	/**
	 * Only the tile indices change; AndEngine also updates the region's texture coordinates when
	 * the current tile changes.
	 */
	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileColumn = pTileIndex % this.mTileColumns;
		this.mCurrentTileRow = pTileIndex / this.mTileColumns;
	}

	public void setCurrentTileIndex(final int pTileColumn, final int pTileRow) {
		this.mCurrentTileColumn = pTileColumn;
		this.mCurrentTileRow = pTileRow;
	}

	public void nextTile() {
		this.setCurrentTileIndex((this.getCurrentTileIndex() + 1) % this.getTileCount());
	}

	public int getCurrentTileTexturePositionX() { return this.mTexturePositionX + this.mCurrentTileColumn * this.getTileWidth(); }
	public int getCurrentTileTexturePositionY() { return this.mTexturePositionY + this.mCurrentTileRow * this.getTileHeight(); }

	public TiledTextureRegion deepCopy() {
		final TiledTextureRegion copy = new TiledTextureRegion(this.mTexture, this.mTexturePositionX, this.mTexturePositionY, this.mWidth, this.mHeight, this.mTileColumns, this.mTileRows);
		copy.setCurrentTileIndex(this.mCurrentTileColumn, this.mCurrentTileRow);
		return copy;
	}
}
