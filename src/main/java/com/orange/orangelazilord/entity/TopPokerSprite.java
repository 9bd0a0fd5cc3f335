/*
 * Group entity placed at the given position, creating no children of its own.
 */
package com.orange.orangelazilord.entity;

import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Card;

/**
 * 顶牌
 */
public class TopPokerSprite extends ViewGroupEntity {

	public TopPokerSprite(float pX, float pY, Card card) {
		super(pX, pY);
	}

}
