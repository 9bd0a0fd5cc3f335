/*
 * Builds the arena panel: a background centred on the scene, two mutually exclusive game-type
 * badges over its top edge, two lines of black text and two scaled decorations. updateReward
 * rewrites the reward line, and updateGameType chooses which badge shows from the area id.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class ArenaGameLayout  extends ViewGroupEntity {

	private GameScene scene;
	/**
	 * Index 0 names gameType1's region and index 1 names gameType2's.
	 */
	private String[] regions = {"danlai","shuanglai"};
	private PackerSprite bgSprite;
	private PackerSprite gameType1;
	private PackerSprite gameType2;
	private ChangeableText firstText;
	private ChangeableText secondText;
	
	public ArenaGameLayout(float pX, float pY,GameScene scene) {
		super(pX, pY);
		this.scene = scene;
		initView();
	}
	
	private void initView(){
		Font font = TextManager.getTextManager().getFont30();
		bgSprite = new PackerSprite(0, 0, "finish_ResultBg");
		attachChild(bgSprite);
		// Every other element is placed relative to this background, so the background must be
		// positioned first.
		bgSprite.setCentrePosition(scene.getCentreX(), scene.getCentreY() - 26);
		
		gameType1 = new PackerSprite(0, 0, regions[0]);
		attachChild(gameType1);
		gameType1.setCentrePositionX(scene.getCentreX());
		// Both badges share one position; only visibility tells them apart, and both start hidden.
		gameType1.setBottomPositionY(bgSprite.getTopY() + 20);
		gameType1.setVisible(false);
		
		gameType2 = new PackerSprite(0, 0, regions[1]);
		attachChild(gameType2);
		gameType2.setCentrePositionX(scene.getCentreX());
		gameType2.setBottomPositionY(bgSprite.getTopY() + 20);
		gameType2.setVisible(false);
		
		// The placeholder's length fixes how many characters this ChangeableText can hold later.
		firstText = new ChangeableText(0, 0, font, "发放竞技金币: XXXXXX");
		attachChild(firstText);
		firstText.setCentrePositionX(bgSprite.getCentreX());
		firstText.setTopPositionY(bgSprite.getTopY() + 55);
		firstText.setColor(0f, 0f, 0f);
		
		secondText = new ChangeableText(0, 0, font, "三回合定胜负");
		attachChild(secondText);
		secondText.setCentrePositionX(bgSprite.getCentreX());
		secondText.setTopPositionY(firstText.getBottomY() + 5);
		secondText.setColor(0f, 0f, 0f);
		
		PackerSprite stone = new PackerSprite(0, 0,"baoxiang");
		this.attachChild(stone);
		stone.setRightPositionX(bgSprite.getRightX() - 10);
		stone.setBottomPositionY(bgSprite.getBottomY() + 25);
		final float scale = 0.8f;
		stone.setScale(scale);
		
		PackerSprite farmerLayout = new PackerSprite(0, 0, "matchFarmer");
		this.attachChild(farmerLayout);
		farmerLayout.setRightPositionX(bgSprite.getRightX() + 83);
		farmerLayout.setBottomPositionY(bgSprite.getBottomY() + 40);
		farmerLayout.setScale(scale);
	}
	
	public void updateReward(int reward){
		firstText.setText("发放竞技金币: " + reward);
		// Re-centres the text, because the new string's width differs from the old one.
		firstText.setCentrePositionX(bgSprite.getCentreX());
	}


	public void updateGameType(int areaId){
		// For example, areaId 4 shows gameType1 and 14 shows gameType2; any other value, such as
		// 24 or 5, leaves both badges as they were.
		if(areaId / 10 == 0 && areaId % 10 == 4){
			gameType1.setVisible(true);
			gameType2.setVisible(false);
		}else if(areaId / 10 == 1 && areaId % 10 == 4){
			gameType2.setVisible(true);
			gameType1.setVisible(false);
		}
	}
	
}
