/*
 * Draws a head background cropped in height, with a FaceSprite child that stays hidden until
 * setAnimate shows it and picks the expression.
 */
package com.orange.orangelazilord.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

public class GameHeadSprite extends PackerSprite {
	private FaceSprite faceSprite;
	private PackerTiledTextureRegion bgRegion;

	public GameHeadSprite(float x, float y, String regions, boolean sex,
			int isLord) {
		super(x, y, regions);
		faceSprite = new FaceSprite(0, 0, isLord, sex);
		attachChild(faceSprite);
		faceSprite.setVisible(false);
		bgRegion = getTextureRegion();
		int backTextureY = bgRegion.getCurrentTileTexturePositionY();
		int backTextureX = bgRegion.getCurrentTileTexturePositionX();
		int regionHeight = bgRegion.getHeight();
		// 只显示纹理上部 7/9 的高度
		setHeight(regionHeight * 7/9);
		bgRegion.setCurrentTileTexturePosition(backTextureX, backTextureY);
		// Integer math multiplies first: a 90-pixel region gives 630 / 9 = 70, so the tile height
		// matches the sprite height set above.
		bgRegion.setTileHeight( regionHeight * 7/9);
	}
	
	
	public void setAnimate(int type){
		faceSprite.setVisible(true);
		faceSprite.setAnimate(type);
	}
}
