/*
 * Lays out and animates a player's played cards as small card sprites inside a horizontal strip,
 * in one of three arrangements picked by gravity: left-aligned, right-aligned or centred. Integer
 * card codes are wrapped into LittlePoker sprites. They then go either to the instant layout in
 * addPokers or to the animated layout in addPokerSprites, and both attach them as children of this
 * entity. A separate list, filled only by addPokerSpritesMove, holds cards that RemovePokerMove
 * later slides back to the player's hand. Detaching children and clearing that list are
 * independent steps, so removePokerChuPai does both.
 */
package com.orange.orangelazilord.entity;

import android.util.Log;

import com.orange.orangelazilord.layout.BottomLayout;
import com.orange.orangelazilord.layout.LeftLayout;
import com.orange.orangelazilord.layout.RightLayout;
import com.orange.orangelazilord.scene.GameScene;
import com.obdeto.lazilord.bean.Card;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleAtModifier;
import org.anddev.andengine.util.modifier.IModifier;

public class PokerRectSprite extends BaseEntity {
	/**
	 * Values for gravity: left rows start at the left layout coordinate, right rows end at the
	 * right layout coordinate, and centre rows are centred within the strip width.
	 */
	public static final int GRAVITY_LEFT = 0;
	public static final int GRAVITY_RIGHT = 1;
	public static final int GRAVITY_CENTRE = 2;
	
	/**
	 * Strip bounds; endX - startX is the usable width for the centre layout and for the count of
	 * cards per z-order band.
	 */
	private float startX = 0; 
	private float endX = 0;
	private int gravity = GRAVITY_LEFT;
	
	/**
	 * Cards queued for the slide back to the hand. The layout methods attach children without
	 * adding them here, so this list and the attached children can differ.
	 */
	private List<LittlePoker> pokerSprites = new ArrayList<LittlePoker>();
	private GameScene scene;
	private PlayerPokerSprites playerPokerSprites;
	/**
	 * Used by RemovePokerMove: each card's move start empties the queue, and each finish strips
	 * that card's children and clears the hand's selected state.
	 */
	IEntityModifier.IEntityModifierListener iEntityModifierListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			removeAllPoker();
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			Log.v("mofigirt", "Finish");
			pItem.detachChildren();
			playerPokerSprites.setSelectedPokerState(false);
		}
	};
	IEntityModifier.IEntityModifierListener iEntityModifierListener2 = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			removeAllPoker();
			Log.v("mofigirt", "Start");
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			Log.v("mofigirt", "Finish");
			playerPokerSprites.setSelectedPokerState(false);
		}
	};
	
	/**
	 * Only this constructor sets playerPokerSprites, which RemovePokerMove and the centre branch
	 * of addPokerSprites read.
	 */
	public PokerRectSprite(float pX, float pY, float endX,int gravity, PlayerPokerSprites playerPokerSprites,GameScene scene) {
		this.startX = pX;
		this.endX = endX;
		this.gravity = gravity;
		this.playerPokerSprites = playerPokerSprites;
		this.scene = scene;
	}
	
	public PokerRectSprite(float pX, float pY, float endX,int gravity,GameScene scene) {
		this.startX = pX;
		this.endX = endX;
		this.gravity = gravity;
		this.scene = scene;
	}
	
	
	/**
	 * Each code becomes a LittlePoker at the origin; the animated layout then sets the real start
	 * and end positions.
	 */
	public void addPokerSprites(int[] cards) {
		LittlePoker[] pokerSprites = new LittlePoker[cards.length];
		for (int i = 0; i < cards.length; i++) {
			pokerSprites[i] = new LittlePoker(0, 0, new Card(cards[i]));
		}
		addPokerSprites(pokerSprites);
	}
	
	public void addPokerSprites(List<Integer> cards) {
		LittlePoker[] pokerSprites = new LittlePoker[cards.size()];
		for (int i = 0; i < cards.size(); i++) {
			pokerSprites[i] = new LittlePoker(0, 0, new Card(cards.get(i)));
		}
		addPokerSprites(pokerSprites);
		
	}
	
	/**
	 * Cards built here are only queued for RemovePokerMove, not attached or positioned.
	 */
	public void addPokerSpritesMove(List<Integer> cards) {
		LittlePoker[] pokerSprites = new LittlePoker[cards.size()];
		for (int i = 0; i < cards.size(); i++) {
			pokerSprites[i] = new LittlePoker(0, 0, new Card(cards.get(i)));
		}
		addPokerSpritesMove(pokerSprites);
	}
	
	public void addPokerSpritesMove(LittlePoker[] basePokerSprites) {
		for (int i = 0; i < basePokerSprites.length; i++) {
			pokerSprites.add(basePokerSprites[i]);
		}
		
	}
	
	/**
	 * Each queued card slides over 0.5 seconds from its current top-left to the hand slot that
	 * playerPokerSprites gives for its card value.
	 */
	public void RemovePokerMove(){
		for(int i=0;i<pokerSprites.size();i++){
		  MoveModifier moveModifier=new MoveModifier(0.5f, pokerSprites.get(i).getTopX(),playerPokerSprites.getPokerCoordX(pokerSprites.get(i).getCard().getCardValue()),pokerSprites.get(i).getTopY(),playerPokerSprites.getPokerCoordY(), iEntityModifierListener);
		  pokerSprites.get(i).registerEntityModifier(moveModifier); }
	}
	
	/**
	 * Clears the display and the queue together, since neither step touches the other's
	 * collection.
	 */
	public void removePokerChuPai() {
		removeAllPokerSprite();
		pokerSprites.clear();
	}
	
	/**
	 * Strips only each queued card's own children; the cards stay attached and queued.
	 */
	public void RemovePokerMoveDown(){
		for(int i=0;i<pokerSprites.size();i++){
		  pokerSprites.get(i).detachChildren();
	     }
	}
	
	/**
	 * Places cards instantly, with no animation, using the same row rules as addPokerSprites.
	 */
	public void addPokers(List<Integer> cards) {
		LittlePoker[] pokerSprites = new LittlePoker[cards.size()];
		// Horizontal step between overlapping cards: 0.4 of a full card width spread over three,
		// so only part of each card shows.
		float pLeft=(float)(PokerSprite.BG_WIDHT*0.4/3.0);
		float pWidth=LittlePoker.BG_WIDHT;
		// Number of cards per z-order band on the right side. It divides the band index, so the
		// strip must be wider than one card plus one step.
		int count=(int)(((endX - startX)-pWidth)/(pLeft));
		if(gravity==GRAVITY_LEFT){
			for (int i = 0; i < cards.size(); i++) {
				pokerSprites[i] = new LittlePoker(0, 0, new Card(cards.get(i)));
				this.attachChild(pokerSprites[i]);
				// The first 10 cards form the top row; card 10 onward restarts at column 0 on a
				// second row, lowered by a quarter card height.
				if(i<10){
					pokerSprites[i].setLeftPositionX(LeftLayout.POKERRECTCOORDLEFT_X+i*pLeft);
					pokerSprites[i].setTopPositionY(LeftLayout.POKERRECTCOORDLEFT_Y);
				}else{
					pokerSprites[i].setLeftPositionX(LeftLayout.POKERRECTCOORDLEFT_X+(i-10)*pLeft);
					pokerSprites[i].setTopPositionY(LeftLayout.POKERRECTCOORDLEFT_Y+PokerSprite.BG_HIGHT*0.25f);
				}
			}
		}else if(gravity==GRAVITY_RIGHT){
			// Right rows are right-aligned: the highest index sits at POKERRECTCOORDRIGHT_X and
			// earlier cards step left, so cards are attached from the last index down.
			int size = cards.size() - 1;
			if(size >= 10){
				for (int i = size; i >= 10; i--) {
					float newX = RightLayout.POKERRECTCOORDRIGHT_X-(size-i)*pLeft;
					pokerSprites[i] = new LittlePoker(0, 0, new Card(cards.get(i)));
					// The z-index is rounded down to a multiple of count. For example, with count
					// 5 and size 12, i = 12 gets 0, i = 7 gets 5 and i = 3 gets 9/5*5 = 5.
					this.attachChild(pokerSprites[i], (size - i)/count*count);
					pokerSprites[i].setLeftPositionX(newX);
					pokerSprites[i].setTopPositionY(RightLayout.POKERRECTCOORDRIGHT_Y+PokerSprite.BG_HIGHT*0.25f);
				}
				// With 11 or more cards, cards 0 to 9 form the top row and card 9 sits at the
				// right edge.
				for (int i = 9; i >= 0; i--) {
					float newX = RightLayout.POKERRECTCOORDRIGHT_X - (9-i)*pLeft;
					pokerSprites[i] = new LittlePoker(0, 0, new Card(cards.get(i)));
					this.attachChild(pokerSprites[i], (size - i)/count*count);
					pokerSprites[i].setLeftPositionX(newX);
					pokerSprites[i].setTopPositionY(RightLayout.POKERRECTCOORDRIGHT_Y);
				}
				
			}else{
				for (int i = size; i >= 0; i--) {
					float newX = RightLayout.POKERRECTCOORDRIGHT_X - (size - i)* pLeft;
					pokerSprites[i] = new LittlePoker(0, 0, new Card(cards.get(i)));
					this.attachChild(pokerSprites[i], (size - i)/count*count);
					pokerSprites[i].setLeftPositionX(newX);
					pokerSprites[i].setTopPositionY(RightLayout.POKERRECTCOORDRIGHT_Y);
				}
			}
			
			
		}else{
			// Total row width is the steps plus one card. For example, 3 cards with step 20 and
			// width 60 in a 400-wide strip give 40 + 60 = 100 and a start of 200 - 50 = 150, so
			// the cards land at 150, 170 and 190.
			int rowWidth=(int)((cards.size()-1)*pLeft);
			int countWidth= (int)(rowWidth+pWidth);
			int centreStartX= (int)((endX - startX) / 2 - countWidth / 2.0f);
			for (int i = 0; i < cards.size(); i++) {
				float newx=centreStartX+(int)(i*pLeft);
				pokerSprites[i] = new LittlePoker(0, 0, new Card(cards.get(i)));
				this.attachChild(pokerSprites[i]);
				pokerSprites[i].setLeftPositionX(newx);
				pokerSprites[i].setTopPositionY(BottomLayout.POKEHEADTOPY);
			}
		}
	}
	
	/**
	 * Animated layout. Side cards fly from that seat's head and grow from nothing, and centre
	 * cards fly from their slot in the player's hand; an empty array does nothing.
	 */
	public void addPokerSprites(LittlePoker[] basePokerSprites) {
		if (basePokerSprites.length > 0) {
			// The width is read from the first sprite, while addPokers uses the
			// LittlePoker.BG_WIDHT constant.
			float pWidth=basePokerSprites[0].getWidth();
			float pLeft=(float)(PokerSprite.BG_WIDHT*0.4/3.0);
			int count=(int)((endX - startX - pWidth)/(pLeft));
			
			if (gravity == GRAVITY_LEFT) {
				for (int i = 0; i < basePokerSprites.length; i++) {
					// The card stays hidden while it is attached and its modifiers are registered,
					// and it is shown only once both are in place.
					basePokerSprites[i].setPosition(15, 25);
					this.attachChild(basePokerSprites[i]);
					basePokerSprites[i].setVisible(false);
					System.out.println("左边 X轴从: " + scene.gameHeadLeft.getCentreX() + " 到: " + LeftLayout.POKERRECTCOORDLEFT_X + i*pLeft + " Y轴从: " + scene.gameHeadLeft.getCentreY() + " 到; " + (LeftLayout.POKERRECTCOORDLEFT_Y));
					MoveModifier moveModifier;
					if(i<10){
						moveModifier = new MoveModifier(0.3f,scene.gameHeadLeft.getCentreX(),LeftLayout.POKERRECTCOORDLEFT_X+i*pLeft,scene.gameHeadLeft.getCentreY(),LeftLayout.POKERRECTCOORDLEFT_Y);
					}else{
						moveModifier = new MoveModifier(0.3f,scene.gameHeadLeft.getCentreX(),LeftLayout.POKERRECTCOORDLEFT_X+(i-10)*pLeft,scene.gameHeadLeft.getCentreY(),LeftLayout.POKERRECTCOORDLEFT_Y+PokerSprite.BG_HIGHT*0.25f);
					}
					basePokerSprites[i].registerEntityModifier(moveModifier);
					// Scales from 0 to 0.9 about this strip's centre over the same 0.3 seconds as
					// the move.
					IEntityModifier iEntityModifier=new ScaleAtModifier(0.3f,0f,0.9f,this.getCentreX(),this.getCentreY());
					basePokerSprites[i].registerEntityModifier(iEntityModifier);
					basePokerSprites[i].setVisible(true);
				}
			} else if(gravity==GRAVITY_RIGHT){
				int size = basePokerSprites.length-1;
				if(size >= 10){
					for (int i = size; i >= 10; i--) {
						float newX = RightLayout.POKERRECTCOORDRIGHT_X-(size-i)*pLeft;
						// Right cards start near the strip's right end, and the move modifier then
						// animates them from the right head's centre.
						basePokerSprites[i].setPosition(endX - 15, 25);
						this.attachChild(basePokerSprites[i], (size - i)/count*count);
						basePokerSprites[i].setVisible(false);
						System.out.println("右边 X轴从: " + scene.gameHeadRight.getCentreX() + " 到: " + (newX) + " Y轴从: " + scene.gameHeadRight.getCentreY() + " 到; " + (RightLayout.POKERRECTCOORDRIGHT_Y));
						// This loop covers cards 10 and up, so they target the lower second row.
						MoveModifier moveModifier = new MoveModifier(0.3f,scene.gameHeadRight.getCentreX(),newX,scene.gameHeadRight.getCentreY(),RightLayout.POKERRECTCOORDRIGHT_Y+PokerSprite.BG_HIGHT*0.25f);
						basePokerSprites[i].registerEntityModifier(moveModifier);
						IEntityModifier iEntityModifier=new ScaleAtModifier(0.3f,0f,0.9f,this.getCentreX(),this.getCentreY());
						basePokerSprites[i].registerEntityModifier(iEntityModifier);
						basePokerSprites[i].setVisible(true);
					}
					for (int i = 9; i >= 0; i--) {
						float newX = RightLayout.POKERRECTCOORDRIGHT_X - (9-i)*pLeft;
						basePokerSprites[i].setPosition(endX - 15, 25);
						this.attachChild(basePokerSprites[i], (size - i)/count*count);
						basePokerSprites[i].setVisible(false);
						System.out.println("右边 X轴从: " + scene.gameHeadRight.getCentreX() + " 到: " + (newX) + " Y轴从: " + scene.gameHeadRight.getCentreY() + " 到; " + (RightLayout.POKERRECTCOORDRIGHT_Y));
						MoveModifier moveModifier = new MoveModifier(0.3f,scene.gameHeadRight.getCentreX(),newX,scene.gameHeadRight.getCentreY(),RightLayout.POKERRECTCOORDRIGHT_Y);
						basePokerSprites[i].registerEntityModifier(moveModifier);
						IEntityModifier iEntityModifier=new ScaleAtModifier(0.3f,0f,0.9f,this.getCentreX(),this.getCentreY());
						basePokerSprites[i].registerEntityModifier(iEntityModifier);
						basePokerSprites[i].setVisible(true);
					}
					
				}else{
					for (int i = size; i >= 0; i--) {
						float newX = RightLayout.POKERRECTCOORDRIGHT_X - (size - i)* pLeft;
						basePokerSprites[i].setPosition(endX - 15, 25);
						this.attachChild(basePokerSprites[i], (size - i)/count*count);
						basePokerSprites[i].setVisible(false);
						System.out.println("右边 X轴从: " + scene.gameHeadRight.getCentreX() + " 到: " + (newX) + " Y轴从: " + scene.gameHeadRight.getCentreY() + " 到; " + (RightLayout.POKERRECTCOORDRIGHT_Y));
						MoveModifier moveModifier = new MoveModifier(0.3f,scene.gameHeadRight.getCentreX(),newX,scene.gameHeadRight.getCentreY(),RightLayout.POKERRECTCOORDRIGHT_Y);
						basePokerSprites[i].registerEntityModifier(moveModifier);
						IEntityModifier iEntityModifier=new ScaleAtModifier(0.3f,0f,0.9f,this.getCentreX(),this.getCentreY());
						basePokerSprites[i].registerEntityModifier(iEntityModifier);
						basePokerSprites[i].setVisible(true);
					}
				}
			}else{
				int rowWidth=(int)((basePokerSprites.length-1)*pLeft);
				int countWidth= (int)(rowWidth+pWidth);
				int centreStartX= (int)((endX - startX) / 2 - countWidth / 2.0f);
				for (int i = 0; i < basePokerSprites.length; i++) {
					float newX=centreStartX+(int)(i*pLeft);
					// The centre start is the card's slot in the player's hand, so the played card
					// appears to leave the hand; playerPokerSprites must be set for this branch.
					basePokerSprites[i]
							.setPosition(playerPokerSprites.getPokerCoordX(basePokerSprites[i].getCard()
									.getCardValue()), playerPokerSprites.getPokerCoordY());
					System.out.println("下面 X轴从: " + (playerPokerSprites.getPokerCoordX(basePokerSprites[i].getCard().getCardValue())) + " 到: " + (newX) + " Y轴从: " + playerPokerSprites.getPokerCoordY() + " 到; " + (BottomLayout.POKEHEADTOPY));
					MoveModifier moveModifier = new MoveModifier(0.4f,playerPokerSprites.getPokerCoordX(basePokerSprites[i].getCard().getCardValue()),newX,playerPokerSprites.getPokerCoordY(),BottomLayout.POKEHEADTOPY);
					
					basePokerSprites[i].registerEntityModifier(moveModifier);
					
					// Centre cards shrink from full size to 0.9 rather than growing from zero,
					// because they start as visible hand cards.
					IEntityModifier iEntityModifier=new ScaleAtModifier(0.4f,1f,0.9f,this.getCentreX(),this.getCentreY());
					basePokerSprites[i].registerEntityModifier(iEntityModifier);
					
					// Attached after its modifiers are registered, and never hidden, unlike the
					// side branches.
					this.attachChild(basePokerSprites[i]);
				}
				
			}
		}
	}
	
	
	public void removeAllPokerSprite(){
		this.detachChildren();
	}
	
	public List<LittlePoker> getRectPoker() {
		return pokerSprites;
	}
	
	public void setPokerPositon(float pX,float pY){
		// The cards are spaced a third of a card width apart and shifted left by half of count
		// times that step. For example, with 4 cards and a card width of 90, the shift is 60,
		// giving pX - 60, pX - 30, pX and pX + 30.
		float coodt = (PokerSprite.BG_WIDHT * pokerSprites.size() / 6.0f);
		for (int i = 0; i < pokerSprites.size(); i++) {
			pokerSprites.get(i).setPosition(pX + i *(PokerSprite.BG_WIDHT/3.0f)-coodt,pY);
		}
	}
	
	public void removeAllPoker(){
		pokerSprites.clear();
	}
	
	/**
	 * True when any card is queued for the slide back; the attached children are not counted.
	 */
	public Boolean getPokerSprites() {
		return (pokerSprites.size()>0?true:false);
	}
}
