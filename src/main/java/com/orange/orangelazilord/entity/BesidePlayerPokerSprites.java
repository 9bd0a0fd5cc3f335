/*
 * Lays out a side player's card backs as a slanted vertical stack inside a square whose side is
 * maxHeight. Cards are kept in a list in the order they were added. Adding or removing cards
 * attaches or detaches the sprites, then changePokerPositionAtMove recomputes the spacing and
 * positions. The stack stays vertically centred and follows a 40-degree slant that leans left or
 * right according to gravity.
 */
package com.orange.orangelazilord.entity;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BesidePlayerPokerSprites extends BaseEntity {

	private List<BesidePlayerPokerSprite> besidePokerList = new ArrayList<BesidePlayerPokerSprite>();
	/** 扑克的高度 */
	private float pPokerHeight = 0;
	/** 扑克最大间隔，扑克高度的40% */
	private float maxSpace = 0;
	/** 扑克间隔 */
	private float space = 0;
	/** 扑克能够展现的最大高度。不超过显示屏幕 */
	private float maxHeight = 800;
	private float pCentreY = 400;
	/** 牌摆放的方式 */
	private int gravity = BesidePlayerPokerSprite.GRAVITY_LEFT;
	private float pX = 0;

	public BesidePlayerPokerSprites(float pX, float pY, float maxHeight,
			int gravity) {
		super(pX, pY, maxHeight, maxHeight);
		this.maxHeight = maxHeight;
		// With the 36-unit card height, maxSpace is 14.4, and spacing starts at that maximum.
		this.pCentreY = maxHeight / 2;
		this.pPokerHeight = BesidePlayerPokerSprite.BG_HEIGHT;
		this.maxSpace = pPokerHeight * 0.4f;
		this.space = maxSpace;
		this.gravity = gravity;
		this.pX = pX;
	}

	/**
	 * 添加扑克。
	 */
	public void addPoker(BesidePlayerPokerSprite playerPokerSprite) {
		// The same sprite object is never added twice; sortChildren runs even when nothing was
		// added.
		if (playerPokerSprite != null && !besidePokerList.contains(playerPokerSprite)) {
			besidePokerList.add(playerPokerSprite);
			this.attachChild(playerPokerSprite);
			changePokerPositionAtMove();
		}
		this.sortChildren();
	}

	/**
	 * 初始化，添加扑克。
	 */
	public void addPokers(List<Integer> cards) {
		if (cards == null) {
			return;
		}
		for (int i = 0; i < cards.size(); i++) {
			BesidePlayerPokerSprite playerPokerSprite = new BesidePlayerPokerSprite(
					cards.get(i), gravity);
			if (!besidePokerList.contains(playerPokerSprite)) {
				besidePokerList.add(playerPokerSprite);
				this.attachChild(playerPokerSprite);
			}
		}
		changePokerPositionAtMove();
		this.sortChildren();
	}

	/**
	 * 删除扑克。
	 */
	public void removePokers(List<Integer> cards) {
		if (cards != null) {
			// Each listed id removes at most one sprite, the first match in list order, so
			// repeated ids remove matching cards one at a time.
			for (Integer id : cards) {
				for (BesidePlayerPokerSprite pokerSprite : besidePokerList) {
					if (pokerSprite.getPokerId() == id) {
						removePoker(pokerSprite);
						break;
					}
				}
			}
		}
		changePokerPositionAtMove();
	}

	/**
	 * 删除扑克。
	 * 
	 * @param count
	 */
	public void removePokers(int count) {
		// Cards are taken from the front; once the list is empty, get(0) throws and the loop only
		// logs and carries on.
		for (int i = 0; i < count; i++) {
			try {
				if (besidePokerList.get(0) != null) {
					removePoker(besidePokerList.get(0));
				}
			} catch (IndexOutOfBoundsException e) {
				Log.e("BesidePlayerPokerSprites", "ArrayIndexOutOfBoundsException");
			}
		}
		changePokerPositionAtMove();
	}

	/**
	 * 删除扑克
	 */
	public void removePoker(BesidePlayerPokerSprite playerPokerSprite) {
		if (playerPokerSprite != null
				&& besidePokerList.contains(playerPokerSprite)) {
			besidePokerList.remove(playerPokerSprite);
			this.detachChild(playerPokerSprite);
		}
	}

	/**
	 * Positions are not recomputed here, so space keeps its last value for the next layout.
	 */
	public void removeAll() {
		this.detachChildren();
		besidePokerList.clear();
	}

	/**
	 * 当新的牌添加后，将重新计算扑克间的距离，重新摆放扑克位置。
	 */
	private void changePokerPositionAtMove() {
		// Example: maxHeight 400 and card height 36. Ten cards give 364/9 = 40.4, clamped to 14.4.
		// Thirty cards give 364/29 ≈ 12.55, which stays and fills exactly 400. With one card the
		// previous space is kept, capped at maxSpace.
		if (besidePokerList.size() > 1) {
			space = (maxHeight - pPokerHeight) / (besidePokerList.size() - 1);
		}
		if (space > maxSpace) {
			space = maxSpace;
		}
		float pokersHeight = space * (besidePokerList.size() - 1)
				+ pPokerHeight;
		// This centres the stack: ten cards at 14.4 span 165.6, so with centre 200 they start at y
		// 117.2.
		float startY = pCentreY - pokersHeight / 2;
		float startX = 0;

		if (gravity == BesidePlayerPokerSprite.GRAVITY_LEFT) {

			// 364/14.4 ≈ 25.28 gaps fit at maximum spacing. With ten cards, startX = pX - 14.4 ×
			// 16.28 × tan40° × 0.5 ≈ pX - 98.3, so a shorter stack starts further out. When the
			// spacing shrinks to fill the height, the factor becomes (n-1) - n + 1 = 0 and startX
			// equals pX.
			if ((maxHeight - pPokerHeight) / maxSpace > besidePokerList.size()) {
				startX = (float) (pX - maxSpace
						* ((maxHeight - pPokerHeight) / maxSpace
								- besidePokerList.size() + 1) * Math.tan(Math.toRadians(40)) * 0.5);
			} else {
				startX = (float) (pX - space
						* ((maxHeight - pPokerHeight) / space
								- besidePokerList.size() + 1) * Math.tan(Math.toRadians(40)) * 0.5);
			}

		} else if (gravity == BesidePlayerPokerSprite.GRAVITY_RIGHT) {

			// Right gravity mirrors the left case, but measures from a fixed 45 instead of pX and
			// adds the offset.
			if ((maxHeight - pPokerHeight) / maxSpace > besidePokerList.size()) {
				startX = (float) (45+ maxSpace
						* ((maxHeight - pPokerHeight) / maxSpace
								- besidePokerList.size() + 1) * Math.tan(Math.toRadians(40)) * 0.5);
			} else {
				startX = (float) (45 + space
						* ((maxHeight - pPokerHeight) / space
								- besidePokerList.size() + 1) * Math.tan(Math.toRadians(40)) * 0.5);
			}

		}

		// Each card is one space lower and shifted by tan40° × space horizontally, about 12.08 per
		// card at 14.4 spacing: leftward for left gravity and rightward for right gravity.
		for (int i = 0; i < besidePokerList.size(); i++) {
			BesidePlayerPokerSprite playerPokerSprite = besidePokerList.get(i);
			if (gravity == BesidePlayerPokerSprite.GRAVITY_LEFT) {

				playerPokerSprite.setPosition((float) (startX - i * Math.tan(Math.toRadians(40)) * space), i
						* space + startY);
			} else if (gravity == BesidePlayerPokerSprite.GRAVITY_RIGHT) {

				playerPokerSprite.setPosition((float) (startX + i * Math.tan(Math.toRadians(40)) * space), i
						* space + startY);
			}
		}
	}

	/**
	 * This returns the live list; setBesidePokerList replaces it without attaching or detaching
	 * any sprites.
	 */
	public List<BesidePlayerPokerSprite> getBesidePokerList() {
		return besidePokerList;
	}

	public void setBesidePokerList(List<BesidePlayerPokerSprite> besidePokerList) {
		this.besidePokerList = besidePokerList;
	}

}
