/*
 * Shows a rank line: the "T_paiming" label, the current-rank number, a "T_xiegang" separator and
 * the player-count number. Both numbers are CountSprite objects with gap -4 and an initial value
 * of 30. updateCurRank refreshes both numbers, moves the separator and the count to follow the new
 * rank width, and centres the group on the scene again.
 */
package com.orange.orangelazilord.entity;

import com.orange.orangelazilord.scene.GameScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

public class CurRankLayout extends ViewGroupEntity {
	private GameScene scene;
	private CountSprite curRankSprite;
	private CountSprite playCountSprite;
	private PackerSprite rankSprite;
	private PackerSprite slashSprite;
	public CurRankLayout(float pX, float pY, GameScene scene) {
		super(pX, pY);
		this.scene = scene;
		rankSprite = new PackerSprite(0, 0, "T_paiming");
		attachChild(rankSprite);
		curRankSprite = new CountSprite(0, 0, "N_payMoney", 30, -4);
		attachChild(curRankSprite);
		curRankSprite.setLeftPositionX(rankSprite.getRightX()+2);
		curRankSprite.setCentrePositionY(rankSprite.getCentreY());
		slashSprite = new PackerSprite(0, 0, "T_xiegang");
		attachChild(slashSprite);
		slashSprite.setLeftPositionX(curRankSprite.getRightX()+4);
		slashSprite.setCentrePositionY(rankSprite.getCentreY());
		playCountSprite = new CountSprite(0, 0, "N_payMoney", 30, -4);
		attachChild(playCountSprite);
		playCountSprite.setLeftPositionX(slashSprite.getRightX()-2);
		playCountSprite.setCentrePositionY(rankSprite.getCentreY());
	}

	public void updateCurRank(int curRankNum, int playCount){
		curRankSprite.updateNum(curRankNum);
		// Rebuilding a number changes its width, so the separator and the count must be moved
		// after each updateNum, and in this order.
		slashSprite.setLeftPositionX(curRankSprite.getRightX()+6);
		playCountSprite.updateNum(playCount);
		playCountSprite.setLeftPositionX(slashSprite.getRightX());
		// The 12 in the width sum adds spacing beyond the widths of the children.
		setLeftPositionX(scene.getCentreX()-(rankSprite.getWidth()+curRankSprite.getWidth()+slashSprite.getWidth()+playCountSprite.getWidth()+12)/2);
	}
}
