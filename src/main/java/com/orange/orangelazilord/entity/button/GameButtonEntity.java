/*
 * Draws a button from a tiled background texture. Tile 0 is the normal look, tile 1 the pressed
 * look (used only if there are at least two tiles) and tile 2 the disabled look (used only if
 * there are more than two). Touch events drive setState, and a click reaches the listener only
 * when a release arrives inside the bounds while the pressed flag is still set and the button is
 * enabled. The second constructor builds a label row of title, multiplication sign and a tiled
 * digit, and changeMultiple swaps that digit's tile later. setAlpha pushes the alpha down to every
 * child.
 */
package com.orange.orangelazilord.entity.button;

import javax.microedition.khronos.opengles.GL10;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class GameButtonEntity extends ButtonEntity {
	/**
	 * While false, setState still records the touch but leaves the tile alone; setEnabled(true)
	 * then restores the tile from the recorded flag.
	 */
	private boolean enabled = true; // 用以标识这个按钮是否可用
	/**
	 * Set on press and cleared on cancel, drag-out or release, so a finger that leaves the button
	 * before lifting produces no click.
	 */
	private boolean isTouch = false; // 是否是有效的touch

	private ClickListener onClickListener;
	private PackerSprite titleSprite;// 文字sprite
	private PackerSprite mulSprite;

	public interface ClickListener {
		public void onClick(ButtonEntity buttonEntity, float pTouchAreaLocalX,
				float pTouchAreaLocalY);
	}

	public GameButtonEntity(float pX, float pY, String bgPackerTiledTextureRegion,
			String pPackerTiledTextureRegion) {
		super(pX, pY, bgPackerTiledTextureRegion);
		titleSprite = new PackerSprite(0, 0, pPackerTiledTextureRegion);
		attachChild(titleSprite);
		// Children use local coordinates, so subtracting getX/getY turns the parent's centre into
		// a local point; the title then sits 8 px above centre.
		titleSprite.setCentrePosition(getCentreX() - getX(), getCentreY() - getY() - 8);
	}

	/***
	 * 
	 * @param pX
	 * @param pY
	 * @param bgPackerTiledTextureRegion
	 *            背景图片
	 * @param pPackerTiledTextureRegion
	 *            文字图片
	 * @param multiple
	 *            索引=0 ,=1 以此类推
	 *
	 */
	public GameButtonEntity(float pX, float pY, String bgPackerTiledTextureRegion,
			String pPackerTiledTextureRegion, int multiple) {
		super(pX, pY, bgPackerTiledTextureRegion);

		ViewGroupEntity group = new ViewGroupEntity(0, 0);
		titleSprite = new PackerSprite(0, 0, pPackerTiledTextureRegion);
		group.attachChild(titleSprite);
		PackerSprite fuhao = new PackerSprite(0, 0, "N_x");
		group.attachChild(fuhao);
		// The row runs left to right: the sign starts 1.6 px past the title's right edge, and the
		// digit starts 2 px before the sign's right edge, slightly overlapping it.
		fuhao.setLeftPositionX(titleSprite.getRightX() + 1.6f);
		fuhao.setCentrePositionY(titleSprite.getCentreY());
		fuhao.setScale(0.8f);
		mulSprite = new PackerSprite(0, 0, "N_openPoker");
		group.attachChild(mulSprite);
		// multiple is used directly as the tile index, so 0 shows the first tile of the digit
		// texture.
		mulSprite.setCurrentTileIndex(multiple);
		mulSprite.setLeftPositionX(fuhao.getRightX() - 2.0f);
		mulSprite.setCentrePositionY(fuhao.getCentreY());
		mulSprite.setScale(0.8f);
		attachChild(group);

		// Centres the whole label row, then shifts it 18 px left and 7 px up.
		group.setCentrePosition(getCentreX() - getX() - 18, getCentreY() - getY() - 7);

	}

	public void changeMultiple(int multiple) {
		mulSprite.setCurrentTileIndex(multiple);
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			// Re-enabling re-applies the pressed or normal tile that matches the last recorded
			// touch state.
			setState(isTouch);
		} else {
			int count = getTextureRegion().getTileCount();
			// With two or fewer tiles, disabling leaves whichever tile is currently shown.
			if (count > 2) {
				getTextureRegion().setCurrentTileIndex(2);
			}
		}
	}

	private void setState(boolean isTouch) {
		this.isTouch = isTouch;
		if (enabled) {
			int count = getTextureRegion().getTileCount();
			if (isTouch) {
				if (count > 1) {
					getTextureRegion().setCurrentTileIndex(1);
				}
			} else {
				getTextureRegion().setCurrentTileIndex(0);
			}
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (isVisible()) {// 可见才能够触摸
			System.out.println("是否触碰到: "
					+ contains(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY()));
			// Branch order matters: a release outside the bounds matches the cancel/outside branch
			// first, so it only resets the tile and never clicks.
			if (pSceneTouchEvent.isActionDown()) {
				setState(true);
			} else if (pSceneTouchEvent.isActionCancel()
					|| !contains(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY())) {
				setState(false);
			} else if (pSceneTouchEvent.isActionUp() && isTouch) {
				setState(false);
				if (onClickListener != null && enabled) {
					onClickListener.onClick(this, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			}
			// Any touch is consumed while the button is visible, even when it is disabled.
			return true;
		} else {
			return false;
		}
	}

	public void setOnClickListener(ClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);
		IEntity child;
		for (int i = 0, childCount = this.getChildCount(); i < childCount; i++) {
			child = this.getChild(i);
			if (child != null) {
				// View groups are skipped for the blend change but still receive the alpha.
				if (child instanceof Shape
						&& !(child instanceof ViewGroupEntity)) {
					((Shape) child).setBlendFunction(GL10.GL_SRC_ALPHA,
							GL10.GL_ONE_MINUS_SRC_ALPHA);
				}
				child.setAlpha(pAlpha);
			}
		}
	}
}
