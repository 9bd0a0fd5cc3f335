/*
 * Builds the 395-by-395 wheel face from twelve sprites named rotary_table_piece1 to
 * rotary_table_piece12, each pivoting at its bottom centre on the group's centre and turned 30
 * degrees further than the one before.
 */
package com.orange.orangelazilord.entity.plate;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

/**
 * 大转盘底盘
 */
public class Plate extends ViewGroupEntity {
	private  final String res = "rotary_table_piece";

	public Plate() {
		super(0, 0, 395, 395);
		initUI();
	}

	private void initUI() {
		for (int i = 1; i < 13; i++) {
			createItem(res, i);
		}
	}

	private void createItem(String res, int index) {
		PackerSprite item = new PackerSprite(0, 0, res + index + "");
		item.setRotationCenter(item.getWidth() / 2, item.getHeight());
		item.setCentrePositionX(getCentreX());
		item.setBottomPositionY(getCentreY());
		// Index 1 gets 0 degrees and index 12 gets 330 degrees, so the twelve 30-degree steps go
		// once round the full circle.
		item.setRotation(index * 30 - 30);
		attachChild(item);
	}

}
