// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/** A sprite showing one tile of its region; animate steps through the tiles as updates pass. */
public class AnimatedSprite extends BaseRectangle {
	protected final TiledTextureRegion mTextureRegion;
	private boolean mAnimationRunning;
	private long mFrameDurationMillis;
	private boolean mLoop;
	private float mAnimationSeconds;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion, null);
	}

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final RectangleVertexBuffer pVertexBuffer) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion, pVertexBuffer);
	}

	public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, null);
	}

	public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion, final RectangleVertexBuffer pVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pVertexBuffer);
		this.mTextureRegion = pTiledTextureRegion;
	}

	public TiledTextureRegion getTextureRegion() { return this.mTextureRegion; }
	public int getCurrentTileIndex() { return this.mTextureRegion.getCurrentTileIndex(); }
	public void setCurrentTileIndex(final int pTileIndex) { this.mTextureRegion.setCurrentTileIndex(pTileIndex); }
	public void nextTile() { this.mTextureRegion.nextTile(); }
	public boolean isAnimationRunning() { return this.mAnimationRunning; }

	/** Shows every tile for the given milliseconds, looping forever. */
	public void animate(final long pFrameDurationMillis) {
		this.animate(pFrameDurationMillis, true, null);
	}

	public void animate(final long pFrameDurationMillis, final boolean pLoop) {
		this.animate(pFrameDurationMillis, pLoop, null);
	}

	/** Without loop, the tiles are shown once and the listener is told at the end. */
	public void animate(final long pFrameDurationMillis, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameDurationMillis = Math.max(1, pFrameDurationMillis);
		this.mLoop = pLoop;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationSeconds = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mAnimationSeconds += pSecondsElapsed;
		final int tileCount = this.mTextureRegion.getTileCount();
		final long frame = (long) (this.mAnimationSeconds * 1000 / this.mFrameDurationMillis);
		if (!this.mLoop && frame >= tileCount) {
			this.mAnimationRunning = false;
			this.setCurrentTileIndex(tileCount - 1);
			if (this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationEnd(this);
			}
		} else {
			this.setCurrentTileIndex((int) (frame % tileCount));
		}
	}

	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
