/*
 * Builds a dimmed result panel for a match record: a translucent black rectangle, a background
 * board centred on the scene, a title sprite picked from the area id, four brown text lines under
 * the board's top edge, and two sprites near its lower right corner. All children are created and
 * placed once in the constructor, so the scene must already give its centre and data manager.
 * After that, only updateRecore changes anything, and only the four texts.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class RecordInfoLayout extends ViewGroupEntity{
	
	private PackerSprite bgSprite;
	//比赛项目
	private PackerSprite gameType;
	//比赛战绩
	private ChangeableText winCountText;
	private ChangeableText playCountText;
	private ChangeableText eliminateCountText; //击败对手
	private ChangeableText awardGoldText; //获得金币
	
	
	/**
	 * Title regions are indexed by areaId % 10 - 1, so the last digit of the area id must be 1 to
	 * 4; area id 23 gives 3 - 1 = 2, the third entry.
	 */
	private String[] regions={"T_finishNovice",
			"T_finishelite","T_finishdashi",
			"T_finishProfession"};
	
	private GameScene scene;
	
	public RecordInfoLayout(float pX, float pY,GameScene scene) {
		super(pX, pY);
		this.scene=scene;
		initView();
	}
	
	private void initView() {
		// Covers the group from its origin to its own right and bottom edges with a 40% opaque
		// black veil.
		Rectangle t_rect=new Rectangle(0, 0,getRightX(), getBottomY());
		t_rect.setColor(0f, 0f, 0f, 0.4f);
		attachChild(t_rect);
		
		Font font=TextManager.getTextManager().getFont30();
		
		bgSprite=new PackerSprite(0, 0,"finish_ResultBg");
		attachChild(bgSprite);
		bgSprite.setCentrePosition(scene.getCentreX(), scene.getCentreY()-16);
		
		gameType=new PackerSprite(0, 0,regions[(scene.getDataManager().getAreaId()%10)-1]);
		attachChild(gameType);
		gameType.setCentrePositionX(scene.getCentreX());
		gameType.setBottomPositionY(bgSprite.getTopY()+20);
		
		// Capacity is the label plus Integer.MIN_VALUE as text, the longest form an int can take,
		// so any value passed to updateRecore fits.
		winCountText=new ChangeableText(0,0, font, "获得冠军: 0", ("获得冠军: "+Integer.MIN_VALUE).length());
		attachChild(winCountText);
		winCountText.setCentrePositionX(bgSprite.getCentreX());
		winCountText.setBottomPositionY(bgSprite.getTopY()+55);
		winCountText.setColor(0.41568628f, 0.20392157f, 0.10980392f);
		
		playCountText=new ChangeableText(0,0, font, "比赛次数: 0", ("比赛次数: "+Integer.MIN_VALUE).length());
		attachChild(playCountText);
		// The other lines align left with the first and stack 5 pixels under the previous one, so
		// their order of creation matters.
		playCountText.setLeftPositionX(winCountText.getLeftX());
		playCountText.setTopPositionY(winCountText.getBottomY()+5);
		playCountText.setColor(0.41568628f, 0.20392157f, 0.10980392f);
		
		eliminateCountText=new ChangeableText(0,0, font, "击败对手: 3", ("击败对手: "+Integer.MIN_VALUE).length());
		attachChild(eliminateCountText);
		eliminateCountText.setLeftPositionX(winCountText.getLeftX());
		eliminateCountText.setTopPositionY(playCountText.getBottomY()+5);
		eliminateCountText.setColor(0.41568628f, 0.20392157f, 0.10980392f);
		
		awardGoldText=new ChangeableText(0,0, font, "获得金币: 0", ("获得金币: "+Integer.MIN_VALUE).length());
		attachChild(awardGoldText);
		awardGoldText.setLeftPositionX(winCountText.getLeftX());
		awardGoldText.setTopPositionY(eliminateCountText.getBottomY()+5);
		awardGoldText.setColor(0.41568628f, 0.20392157f, 0.10980392f);
		
		PackerSprite stone=new PackerSprite(0, 0, "baoxiang");
		attachChild(stone);
		stone.setRightPositionX(bgSprite.getRightX()-10);
		stone.setBottomPositionY(bgSprite.getBottomY()+25);
		stone.setScale(0.8f);
		
		PackerSprite farmerLayout=new PackerSprite(0, 0, "matchFarmer");
		attachChild(farmerLayout);
		farmerLayout.setRightPositionX(bgSprite.getRightX()+83);
		farmerLayout.setBottomPositionY(bgSprite.getBottomY()+40);
		// Of all the children, only this sprite is registered as a touch area of the scene.
		scene.registerTouchArea(farmerLayout);
		
	}
	
	
	/**
	 * Arguments come in play, win, eliminate, gold order, which differs from the on-screen order
	 * of win, play, eliminate, gold.
	 */
	public void updateRecore(int playCount,int winCount,int eliminateCount,int awardGold){
		winCountText.setText("获得冠军: "+winCount);
		playCountText.setText("比赛次数: "+playCount);
		eliminateCountText.setText("击败对手: "+eliminateCount);
		awardGoldText.setText("获得金币: "+awardGold);
	}
	
}
