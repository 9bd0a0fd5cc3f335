/*
 * Lays out a player's hand as card sprites scaled to 0.4 within a fixed width, in one row of up to
 * ten and a second row below it. Cards are added or removed by card value. Each change re-sorts
 * the list with PokerSortUtil, recomputes the step between cards, gives each card a z-index from
 * its list position and places it, then sortChildren applies that draw order. Adds attach and
 * removes detach, so the list and the attached children stay in step. gravity 0 or 1 chooses how
 * the second row and short hands are aligned.
 */
package com.orange.orangelazilord.entity;

import com.orange.orangelazilord.tool.PokerSortUtil;
import com.obdeto.lazilord.bean.Card;

import java.util.ArrayList;
import java.util.List;

public class LeftPlayerPokerSprites extends BaseEntity {

	/**
	 * Display order after sorting: a card's index sets both its z-index and its slot.
	 */
	private List<PlayerPokerSprite> playerPokerSprites = new ArrayList<PlayerPokerSprite>();
	private float pPokerWidth = 0;
	/**
	 * Upper bound for space; space itself is the current step between card left edges and is
	 * recomputed on every layout.
	 */
	private float maxSpace = 0;
	private float space = 0;
	private float maxWidth = 800;
	private float pCentreX = 400;
	private int gravity;
	public LeftPlayerPokerSprites(float pX, float pY, float pWidth,
			int gravity) {
		// The height is derived from the 0.4 scale applied to each card.
		super(pX, pY, pWidth, pY+ PokerSprite.BG_HIGHT*0.4F);
		maxWidth = pWidth;
		pCentreX = pWidth/2F;
		pPokerWidth = PokerSprite.BG_WIDHT;
		// The cap is 70% of a scaled card width: if BG_WIDHT were 100, the step would be at most
		// 28.
		maxSpace = pPokerWidth*0.7F*0.4F;
		space = maxSpace;
		this.gravity = gravity;
	}

	/**
	 *加入多张牌
	 */
	public void addPokers(List<Integer> cards) {
		if (cards == null)
			return;
		// Each value becomes a new sprite. It is skipped when the list already holds an equal
		// sprite.
		for (Integer integer : cards) {
			PlayerPokerSprite playerPokerSprite = new PlayerPokerSprite(
					new Card(integer));
			if (!playerPokerSprites.contains(playerPokerSprite)) {
				playerPokerSprites.add(playerPokerSprite);
				playerPokerSprite.setScale(0.4F);
				attachChild(playerPokerSprite);
			}
		}
		changePokerPositionAtAdd();
		sortChildren();
	}

	/**
	 *删除多张牌
	 */
	public void removePokers(List<Integer> cards) {
		if (cards == null)
			return;
		// Only the first sprite with the value is removed. The break also keeps the for-each from
		// stepping on after the list changed, which would throw ConcurrentModificationException.
		for (Integer integer : cards) {
			for (PlayerPokerSprite playerPokerSprite : playerPokerSprites) {
				if (playerPokerSprite.getPoker().getCardValue() == integer) {
					removePoker(playerPokerSprite);
					break;
				}
			}
		}
		changePokerPositionAtRemove();
		sortChildren();
	}

	/**
	 *加入一张牌
	 */
	public void addPoker(PlayerPokerSprite playerPokerSprite) {
		if (playerPokerSprite != null
				&& !playerPokerSprites.contains(playerPokerSprite)) {
			playerPokerSprites.add(playerPokerSprite);
			attachChild(playerPokerSprite);
			playerPokerSprite.setScale(0.4F);
			changePokerPositionAtAdd();
		}
		// sortChildren runs even when nothing was added.
		sortChildren();
	}
	/**
	 *加牌时更新位置
	 */
	private void changePokerPositionAtAdd() {
		PokerSortUtil.sortPlayerPoker(playerPokerSprites);
		float pokersWidth = 0;
		// Above ten cards, the step spreads ten slots over maxWidth; with 2 to 10 cards, all cards
		// fill it. pokersWidth is taken before the clamp, so it equals maxWidth and startX works
		// out to 0. Example: width 800, card 100, 5 cards gives 700/4=175, clamped to maxSpace;
		// startX=400-400=0. With 0 or 1 card, startX is pCentreX and space keeps its last value.
		if(playerPokerSprites.size()>10){
			space = (maxWidth-pPokerWidth)/9.0F;
			pokersWidth = pPokerWidth + 9*space;
		}else if(playerPokerSprites.size()>1){
			space = (maxWidth-pPokerWidth)/(playerPokerSprites.size()-1);
			pokersWidth = pPokerWidth + (playerPokerSprites.size()-1)*space;
		}
		if(space>maxSpace){
			space = maxSpace;
		}
		float startX = pCentreX - pokersWidth/ 2;
		for (int i = 0, ic = playerPokerSprites.size(); i < ic; i++) {
			PlayerPokerSprite playerPokerSprite = playerPokerSprites.get(i);
			// Later cards get higher z so they overlap earlier ones once sortChildren runs.
			playerPokerSprite.setZIndex(i+1);
			if(gravity==0){
				if(i<10){
					playerPokerSprite.setPosition(startX+i*space, 0);
				}else{
					playerPokerSprite.setPosition(startX+(i-10)*space,PlayerPokerSprite.BG_HIGHT*0.3F -12);
				}
			}else if(gravity==1){
				if(i<10){
					playerPokerSprite.setPosition(startX+i*space, 0);
				}else{
					// The second row is right-aligned to column 9: with 13 cards, index 10 goes to
					// slot 7 and index 12 to slot 9.
					playerPokerSprite.setPosition((startX+(10+i-playerPokerSprites.size())*space),PlayerPokerSprite.BG_HIGHT*0.3F -12);
				}
				
			}
		}
	}	

	
	
	/**
	 *删除一张牌
	 */
	private void removePoker(PlayerPokerSprite playerPokerSprite) {
		if (playerPokerSprite != null
				&& playerPokerSprites.contains(playerPokerSprite)) {
			playerPokerSprites.remove(playerPokerSprite);
			detachChild(playerPokerSprite);
		}
	}

	/**
	 * detachChildren removes every attached child, not only cards.
	 */
	public void removeAll() {
		playerPokerSprites.clear();
		detachChildren();
	}
	/**
	 *删牌时更新位置
	 */
	private void changePokerPositionAtRemove() {
		PokerSortUtil.sortPlayerPoker(playerPokerSprites);
		float pokersWidth=0;
		if(playerPokerSprites.size()>10){
			space = (maxWidth-pPokerWidth)/9.0F;
			pokersWidth = pPokerWidth + 9*space;
		}else if(playerPokerSprites.size()>1){
			space = (maxWidth-pPokerWidth)/(playerPokerSprites.size()-1);
			pokersWidth = pPokerWidth + (playerPokerSprites.size()-1)*space;
		}else{
			// With zero or one card, the full width makes startX 0.
			pokersWidth=pCentreX*2;
		}
		if(space>maxSpace){
			space = maxSpace;
		}
		float startX = pCentreX - pokersWidth/ 2;
		System.out.println("this.pCentreX : "+pCentreX+" pokersWidth : "+pokersWidth);
		for (int i = 0, ic = playerPokerSprites.size(); i < ic; i++) {
			PlayerPokerSprite playerPokerSprite = playerPokerSprites.get(i);
			playerPokerSprite.setZIndex(i+1);
			if(gravity==0){
				if(i<10){
					playerPokerSprite.setPosition(startX+i*space, 0);
				}else{
					playerPokerSprite.setPosition(startX+(i-10)*space,PlayerPokerSprite.BG_HIGHT*0.3F -12);
				}
			}else if(gravity==1){
				if(playerPokerSprites.size()>=10){
					if(i<10){
						playerPokerSprite.setPosition(startX+i*space, 0);
					}else{
						playerPokerSprite.setPosition((startX+(10+i-playerPokerSprites.size())*space),PlayerPokerSprite.BG_HIGHT*0.3F -12);
					}
				}else{
					// Hands under ten cards are shifted right by 238 and end one step before it.
					// Example: 3 cards with startX 0 land at 238-3s, 238-2s and 238-s.
					playerPokerSprite.setPosition(238F+startX+(i-playerPokerSprites.size()) *space, 0);
				}
				
				
			}
		}
	}
	
	public List<PlayerPokerSprite> getPlayerPokerSprites() {
		return playerPokerSprites;
	}

	/**
	 * Replaces the list without attaching or detaching any sprite.
	 */
	public void setPlayerPokerSprites(
			List<PlayerPokerSprite> playerPokerSprites) {
		this.playerPokerSprites = playerPokerSprites;
	}

	/**
	 * The same layout as after an add, followed by sortChildren, for callers that changed cards
	 * directly.
	 */
	public void changePokerPositionAtAll() {
		PokerSortUtil.sortPlayerPoker(playerPokerSprites);
		float pokersWidth = 0;
		if(playerPokerSprites.size()>10){
			space = (maxWidth-pPokerWidth)/9.0F;
			pokersWidth = pPokerWidth + 9*space;
		}else if(playerPokerSprites.size()>1){
			space = (maxWidth-pPokerWidth)/(playerPokerSprites.size()-1);
			pokersWidth = pPokerWidth + (playerPokerSprites.size()-1)*space;
		}
		if(space>maxSpace){
			space = maxSpace;
		}
		float startX = pCentreX - pokersWidth/ 2;
		for (int i = 0, ic = playerPokerSprites.size(); i < ic; i++) {
			PlayerPokerSprite playerPokerSprite = playerPokerSprites.get(i);
			playerPokerSprite.setZIndex(i+1);
			if(gravity==0){
				if(i<10){
					playerPokerSprite.setPosition(startX+i*space, 0);
				}else{
					playerPokerSprite.setPosition(startX+(i-10)*space,PlayerPokerSprite.BG_HIGHT*0.3F -12);
				}
			}else if(gravity==1){
				if(i<10){
					playerPokerSprite.setPosition(startX+i*space, 0);
				}else{
					playerPokerSprite.setPosition((startX+(10+i-playerPokerSprites.size())*space),PlayerPokerSprite.BG_HIGHT*0.3F -12);
				}
				
			}
		}	
		sortChildren();
	}	
}
