/*
 * Shows two alternative card groups, the first and second lists of cardList, as two stacked
 * ChoosePokerSprites rows over a background with a title. initView picks the background scale, the
 * rows' left inset and the rows' maximum width from the size of the first list only, then gives
 * both rows one shared listener. Tapping a row sends requestBrankFinal for the current player with
 * 0 for the top row or 1 for the bottom row, then sets the owning dialog's isAutoClose to false
 * and finishes it.
 */
package com.orange.orangelazilord.entity;

import com.orange.orangelazilord.dialog.ChoosePokerDialog;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import java.util.List;

public class ChoosePokerLayout extends ViewGroupEntity {
	private PackerSprite bgSprite;
	private PackerSprite title;
	private ChoosePokerSprites firstChoosePokerSprites;
	private ChoosePokerSprites secondChoosePokerSprites;
	private List<List<Integer>> cardList;
	private LaZiLordClient client;
	private GameScene scene;
	private ChoosePokerDialog choosePokerDialog;

	/**
	 * Tells the rows apart by identity against the two fields, so it depends on initView having
	 * assigned them; a click from any other ChoosePokerSprites does nothing.
	 */
	private ChoosePokerSprites.OnClickListener onClickListener = new ChoosePokerSprites.OnClickListener()
	{

		@Override
		public void onClick(ChoosePokerSprites pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pButtonSprite == firstChoosePokerSprites) {
				// 选择第一组手牌
				client.requestBrankFinal(
						scene.getDataManager().getPlayer().getPlayerId(), (short) 0);
				choosePokerDialog.isAutoClose=false;
				choosePokerDialog.finish();
			}else if (pButtonSprite == secondChoosePokerSprites) {
				// 选择第二组手牌
				client.requestBrankFinal(
						scene.getDataManager().getPlayer().getPlayerId(), (short) 1);
				choosePokerDialog.isAutoClose=false;
				choosePokerDialog.finish();
			}
		}
	};

	/**
	 * client, scene and the dialog are stored only for the click handler; initView runs last
	 * because it reads cardList.
	 */
	public ChoosePokerLayout(float pX, float pY,int gravity,List<List<Integer>> cardList, LaZiLordClient client, ChoosePokerDialog choosePokerDialog,GameScene scene) {
		super(pX, pY);
		this.cardList = cardList;
		this.client=client;
		this.scene=scene;
		this.choosePokerDialog=choosePokerDialog;
		initView();
	}

	private void initView() {
		
		bgSprite = new PackerSprite(0, 0, "change_poker_bg");
		attachChild(bgSprite);
		// The vertical stretch is shared by every bracket; the horizontal scale is chosen per
		// bracket below.
		bgSprite.setScaleY(1.25f);
		
		title = new PackerSprite(0, 0, "change_poker_title");
		attachChild(title);
		
		
		// Brackets go by the first list's card count: up to 4, 6, 8, 13, 17 and 20 cards. Larger
		// counts widen the background (0.6 up to 1.32, with the 8-card bracket left at its own
		// width), shrink the rows' left inset (37.5 down to 6) and widen the row width used as the
		// spread limit. For example, 5 cards take the second bracket: scale 0.8, rows start 33
		// right of the background's left edge and span its width.
		if (cardList.get(0).size() <= 4) {
			bgSprite.setScaleX(0.6f);
			
			title.setCentrePositionX(bgSprite.getCentreX());
			
			firstChoosePokerSprites = new ChoosePokerSprites(
					bgSprite.getLeftX() + 37.5f, title.getBottomY()+6, bgSprite.getWidth()*0.98f);
			attachChild(firstChoosePokerSprites);
			firstChoosePokerSprites.addPokers(cardList.get(0));
			
			secondChoosePokerSprites = new ChoosePokerSprites(
					bgSprite.getLeftX() + 37.5f, firstChoosePokerSprites.getBottomY()*0.7f+20, bgSprite.getWidth()*0.98f);
			attachChild(secondChoosePokerSprites);
			secondChoosePokerSprites.addPokers(cardList.get(1));
			
		} else if (cardList.get(0).size() <= 6) {
			bgSprite.setScaleX(0.8f);

			title.setCentrePositionX(bgSprite.getCentreX());
			
			firstChoosePokerSprites = new ChoosePokerSprites(
					bgSprite.getLeftX() + 33f, title.getBottomY()+6, bgSprite.getWidth());
			attachChild(firstChoosePokerSprites);
			firstChoosePokerSprites.addPokers(cardList.get(0));
			
			secondChoosePokerSprites = new ChoosePokerSprites(
					bgSprite.getLeftX() + 33f, firstChoosePokerSprites.getBottomY()*0.7f+20, bgSprite.getWidth());
			attachChild(secondChoosePokerSprites);
			secondChoosePokerSprites.addPokers(cardList.get(1));

		} else if (cardList.get(0).size() <= 8) {
			

			title.setCentrePositionX(bgSprite.getCentreX());
			
			firstChoosePokerSprites = new ChoosePokerSprites(
					bgSprite.getLeftX() + 30f, title.getBottomY()+6, bgSprite.getWidth());
			attachChild(firstChoosePokerSprites);
			firstChoosePokerSprites.addPokers(cardList.get(0));
			
			secondChoosePokerSprites = new ChoosePokerSprites(
					bgSprite.getLeftX() + 30f, firstChoosePokerSprites.getBottomY()*0.7f+20, bgSprite.getWidth());
			attachChild(secondChoosePokerSprites);
			secondChoosePokerSprites.addPokers(cardList.get(1));
			
		} else if (cardList.get(0).size() <= 13) {
			bgSprite.setScaleX(1.2f);

			// From 9 cards up the scaled background is first shifted right by a fraction of its
			// width, and the title is centred afterwards so it follows the shifted position.
			bgSprite.setLeftPositionX(bgSprite.getWidth() * 0.1f);

			title.setCentrePositionX(bgSprite.getCentreX());
			
			firstChoosePokerSprites = new ChoosePokerSprites(
					bgSprite.getLeftX() + 24f, title.getBottomY()+6, bgSprite.getWidth()*1.05f);
			attachChild(firstChoosePokerSprites);
			firstChoosePokerSprites.addPokers(cardList.get(0));
			
			secondChoosePokerSprites = new ChoosePokerSprites(
					bgSprite.getLeftX() + 24f, firstChoosePokerSprites.getBottomY()*0.7f+20, bgSprite.getWidth()*1.05f);
			attachChild(secondChoosePokerSprites);
			secondChoosePokerSprites.addPokers(cardList.get(1));
			
		} else if (cardList.get(0).size() <= 17) {
			bgSprite.setScaleX(1.24f);

			bgSprite.setLeftPositionX(bgSprite.getWidth() * 0.12f);
			bgSprite.setScaleCenterX(bgSprite.getCentreX());

			title.setCentrePositionX(bgSprite.getCentreX());
			
			firstChoosePokerSprites = new ChoosePokerSprites(
					bgSprite.getLeftX() + 16.5f, title.getBottomY()+6, bgSprite.getWidth()*1.1f);
			attachChild(firstChoosePokerSprites);
			firstChoosePokerSprites.addPokers(cardList.get(0));
			
			secondChoosePokerSprites = new ChoosePokerSprites(
					bgSprite.getLeftX() + 16.5f, firstChoosePokerSprites.getBottomY()*0.7f+20, bgSprite.getWidth()*1.1f);
			attachChild(secondChoosePokerSprites);
			secondChoosePokerSprites.addPokers(cardList.get(1));
			
		} else if (cardList.get(0).size() <= 20) {
			bgSprite.setScaleX(1.32f);

			bgSprite.setLeftPositionX(bgSprite.getWidth() * 0.16f);

			title.setCentrePositionX(bgSprite.getCentreX());
			// Only the largest bracket also moves the title down to 6 below the background's top.
			title.setTopPositionY(bgSprite.getTopY()+6);
			
			firstChoosePokerSprites = new ChoosePokerSprites(
					bgSprite.getLeftX() + 6f, title.getBottomY()+6, bgSprite.getWidth()*1.15f);
			attachChild(firstChoosePokerSprites);
			firstChoosePokerSprites.addPokers(cardList.get(0));
			
			secondChoosePokerSprites = new ChoosePokerSprites(
					bgSprite.getLeftX() + 6f, firstChoosePokerSprites.getBottomY()*0.7f+20, bgSprite.getWidth()*1.15f);
			attachChild(secondChoosePokerSprites);
			secondChoosePokerSprites.addPokers(cardList.get(1));
			
		}
		
		// Both rows share one listener, which tells them apart by identity.
		firstChoosePokerSprites.setOnClickListener(onClickListener);
		secondChoosePokerSprites.setOnClickListener(onClickListener);
	}

}
