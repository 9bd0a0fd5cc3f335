/*
 * Shows a hand of small cards at a fixed 20-unit step, ten per row with the overflow in a second,
 * lower row. Adding or removing by card value rebuilds the list and then calls
 * changePokerPosition. That method sorts the cards with PokerSortUtil, sets z-indexes from list
 * order, positions each card by gravity and calls sortChildren.
 */
package com.orange.orangelazilord.entity;

import com.orange.orangelazilord.tool.PokerSortUtil;
import com.obdeto.lazilord.bean.Card;

import java.util.ArrayList;
import java.util.List;

public class LittlePlayerPokers extends BaseEntity {
	private List<LittlePoker> playerPokerSprites = new ArrayList<LittlePoker>();
	/**
	 * Fixed step between cards; unlike the large hand, nothing here scales it to a width.
	 */
	private float space = 20;
	private int gravity;

	
	public LittlePlayerPokers(float pX, float pY, int gravity) {
		super(pX, pY);
		this.gravity = gravity;
		
	}

	public void addPokers(List<Integer> cards) {
		if (cards == null)
			return;
		for (Integer integer : cards) {
			LittlePoker playerPokerSprite = new LittlePoker(
					new Card(integer));
			if (!playerPokerSprites.contains(playerPokerSprite)) {
				playerPokerSprites.add(playerPokerSprite);
				attachChild(playerPokerSprite);
			}
		}
		changePokerPosition();
	}

	
	public void changePokerPosition() {
		PokerSortUtil.sortLittlePoker(playerPokerSprites);
		for (int i = 0, ic = playerPokerSprites.size(); i < ic; i++) {
			LittlePoker playerPokerSprite = playerPokerSprites.get(i);
			playerPokerSprite.setZIndex(i+1);
			// gravity 0 left-aligns both rows, the second starting again at x 0 and lowered by the
			// card height minus 14.
			if(gravity==0){
				if(i<10){
					playerPokerSprite.setLeftPositionX(i*space);
					playerPokerSprite.setTopPositionY(0);
				}else{
					playerPokerSprite.setLeftPositionX((i-10)*space);
					playerPokerSprite.setTopPositionY(LittlePoker.BG_HIGHT -14);
				}
			}else if(gravity==1){
				if(playerPokerSprites.size()>=10){
					if(i<10){
						playerPokerSprite.setLeftPositionX(i*space);
						playerPokerSprite.setTopPositionY(0);
					}else{
						// Right-aligns the second row to column 9: 12 cards put index 10 at slot 8
						// and index 11 at slot 9.
						playerPokerSprite.setLeftPositionX((10+i-playerPokerSprites.size())*space);
						playerPokerSprite.setTopPositionY(LittlePoker.BG_HIGHT -14);
					}
				}else{
					// Fewer than ten cards end just left of 150 plus the card width, growing
					// leftward. With 3 cards, they sit at offsets -60, -40 and -20 from that
					// point.
					playerPokerSprite.setPosition(150+LittlePoker.BG_WIDHT+(i-playerPokerSprites.size()) *space, 0);
				}
					
					
			}
		}
		sortChildren();
	}

	public void removePokers(List<Integer> cards) {
		if (cards == null)
			return;
		for (Integer integer : cards) {
			// The break stops after the first match and avoids iterating a list that was just
			// changed.
			for (LittlePoker playerPokerSprite : playerPokerSprites) {
				if (playerPokerSprite.getCard().getCardValue() == integer) {
					removePoker(playerPokerSprite);
					break;
				}
			}
		}
		changePokerPosition();
	}

	public void addPoker(LittlePoker playerPokerSprite) {
		if (playerPokerSprite != null
				&& !playerPokerSprites.contains(playerPokerSprite)) {
			playerPokerSprites.add(playerPokerSprite);
			attachChild(playerPokerSprite);
			// Layout only runs when a card was actually added.
			changePokerPosition();
		}
	}
	
	private void removePoker(LittlePoker playerPokerSprite) {
		if (playerPokerSprite != null
				&& playerPokerSprites.contains(playerPokerSprite)) {
			playerPokerSprites.remove(playerPokerSprite);
			detachChild(playerPokerSprite);
		}
	}

	public void removeAll() {
		System.out.println("this.playerPokerSprites.size() = "+ this.playerPokerSprites.size());
		// Clears the list and detaches every child.
		playerPokerSprites.clear();
		detachChildren();
	}

	
	public List<LittlePoker> getPlayerPokerSprites() {
		return playerPokerSprites;
	}

	public void setPlayerPokerSprites(List<LittlePoker> playerPokerSprites) {
		this.playerPokerSprites = playerPokerSprites;
	}
	
}
