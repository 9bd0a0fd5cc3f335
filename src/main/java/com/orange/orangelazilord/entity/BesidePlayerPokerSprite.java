/*
 * A card-back sprite for a side player's cards, keeping the card's id and choosing its texture
 * from the side on which the stack is placed.
 */
package com.orange.orangelazilord.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;

public class BesidePlayerPokerSprite extends PackerSprite {
	/** 四边牌。 */
	public static final float BG_WIDHT = 88;
	/**
	 * The stack layout uses this as the card height when it spaces cards.
	 */
	public static final float BG_HEIGHT = 36;
	public static final float DEFAULT_X = 50;
	/** 0：左。1：右 */
	public static final int GRAVITY_LEFT = 0;
	public static final int GRAVITY_RIGHT = 1;

	private int pokerId;

	public BesidePlayerPokerSprite(float pX, float pY, int pokerId, int gravity) {
		super(pX, pY, getRegions(gravity));
		this.pokerId = pokerId;

	}

	public BesidePlayerPokerSprite(int pokerId, int gravity) {
		// Cards built this way start at x 50 and y 0 until the stack positions them.
		super(DEFAULT_X, 0, getRegions(gravity));
		this.pokerId = pokerId;
	}

	/**
	 * Left gravity uses the "poker_r_bg" region and right gravity uses "poker_l_bg"; any other
	 * value gives an empty region name.
	 */
	private static String getRegions(int gravity) {
		String regions = "";
		if (gravity == BesidePlayerPokerSprite.GRAVITY_LEFT) {
			regions = "poker_r_bg";
		} else if (gravity == BesidePlayerPokerSprite.GRAVITY_RIGHT) {
			regions = "poker_l_bg";
		}
		return regions;
	}

	public int getPokerId() {
		return pokerId;
	}

	public void setPokerId(int pokerId) {
		this.pokerId = pokerId;
	}

	
}
