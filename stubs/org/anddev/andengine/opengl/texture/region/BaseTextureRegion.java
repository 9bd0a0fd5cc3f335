// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

/** A rectangle of a texture, in texture pixels. */
public abstract class BaseTextureRegion {
	protected final Texture mTexture;
	protected int mTexturePositionX;
	protected int mTexturePositionY;
	protected int mWidth;
	protected int mHeight;

	public BaseTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		this.mTexture = pTexture;
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public Texture getTexture() { return this.mTexture; }
	public int getTexturePositionX() { return this.mTexturePositionX; }
	public int getTexturePositionY() { return this.mTexturePositionY; }
	public int getWidth() { return this.mWidth; }
	public int getHeight() { return this.mHeight; }
	/**
	 * These setters, like setTexturePosition, only change fields; AndEngine also updates the
	 * region's texture coordinate buffer.
	 */
	public void setWidth(final int pWidth) { this.mWidth = pWidth; }
	public void setHeight(final int pHeight) { this.mHeight = pHeight; }

	public void setTexturePosition(final int pX, final int pY) {
		this.mTexturePositionX = pX;
		this.mTexturePositionY = pY;
	}
}
