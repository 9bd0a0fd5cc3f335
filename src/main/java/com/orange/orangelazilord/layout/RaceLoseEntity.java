/*
 * Two dialogs for a lost race, each built entirely in its constructor with no later updates. One
 * constructor shows an elimination message with the number of opponents the player knocked out,
 * or, when the scene is in arena mode, a shorter defeat message with the count hidden. The other
 * draws a ranked table with rank, name and race money on each row and highlights the row that
 * belongs to the local player.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Player;

import java.util.List;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class RaceLoseEntity extends ViewGroupEntity {
	private PackerSprite bgPackerSprite;;
	private ChangeableText text;
	private ChangeableText text2;
	private PackerSprite fail;
	public RaceLoseEntity(float pX, float pY, GameScene scene, int eliminateCount) {
		super(pX, pY);
		
		bgPackerSprite = new PackerSprite(0, 0, "finishFail_bg");
		attachChild(bgPackerSprite);
		
		Font mFont = TextManager.getTextManager().getFont30();
		
		text = new ChangeableText(0, 0,mFont,  "很遗憾，你被淘汰了");
		attachChild(text);
		text.setCentrePositionX(bgPackerSprite.getCentreX());
		text.setBottomPositionY(bgPackerSprite.getCentreY()-5);
		
		text2 = new ChangeableText(0, 0, mFont, "此次比赛中你淘汰了对手" + eliminateCount + "个");
		attachChild(text2);
		text2.setCentrePositionX(bgPackerSprite.getCentreX());
		text2.setTopPositionY(bgPackerSprite.getCentreY()+5);
		
		if(scene.IsArena) {//如果是擂台赛
			text2.setVisible(false);
			text.setText("很遗憾，你被击败了");
			// Moved down to the background's centre because the second line is hidden.
			text.setBottomPositionY(bgPackerSprite.getCentreY());
		}
	}

	public RaceLoseEntity(float pX, float pY, GameScene scene,List<Player> playerList) {
		super(pX, pY);
		
		bgPackerSprite = new PackerSprite(0, 0, "finish_diaBg");
		attachChild(bgPackerSprite);
		Font mFont = TextManager.getTextManager().getFont24();
		
		// The tens digit of the area id picks the fail header: 0 selects one region and 1 the
		// other, so area id 13 selects the second.
		if(scene.getDataManager().getAreaId() / 10 == 0) {
			fail = new PackerSprite(0, 0, "danlaifail");
		} else if(scene.getDataManager().getAreaId() / 10 == 1) {
			fail = new PackerSprite(0, 0, "shuanglaifail");
		}
		
		attachChild(fail);
		fail.setCentrePositionX(bgPackerSprite.getCentreX());
		fail.setBottomPositionY(bgPackerSprite.getCentreY() - 23);
		ChangeableText[]  nickNames = new ChangeableText[playerList.size()];
		ChangeableText[]  scoreSprite = new ChangeableText[playerList.size()];
		PackerSprite[]  bgSprites = new PackerSprite[playerList.size()];
		ChangeableText[] admins = new ChangeableText[playerList.size()];
		// Name texts are created here with an 8 character capacity and filled in by the second
		// loop, which relies on this array being complete.
		for(int i = 0;i<playerList.size();i++) {
			nickNames[i] = new ChangeableText(0, 0, mFont, "XXXXXXXX", 8);
			attachChild(nickNames[i]);
			nickNames[i].setLeftPositionX(bgPackerSprite.getLeftX() + 140);
			// Rows are 35 pixels apart, starting 15 above the background centre, so row index 2
			// sits 55 below it.
			nickNames[i].setTopPositionY(bgPackerSprite.getCentreY() - 15 + (i * 35));
		}
		
		for(int i = 0;i<playerList.size();i++) {
			// The highlight is attached before this row's rank and score texts.
			bgSprites[i] = new PackerSprite(0,0,"result_self_bg");
			attachChild(bgSprites[i]);
			
			admins[i] = new ChangeableText(0, 0, mFont, "第" + (i+1) + "名");
			attachChild(admins[i]);
			admins[i].setLeftPositionX(bgPackerSprite.getLeftX() + 50);
			admins[i].setTopPositionY(bgPackerSprite.getCentreY() - 15 + (i * 35));
			
			nickNames[i].setText(playerList.get(i).getPlayerName());
			
			scoreSprite[i] = new ChangeableText(0, 0, mFont, "竞技币: " + playerList.get(i).getRacemoney());
			attachChild(scoreSprite[i]);
			scoreSprite[i].setLeftPositionX(bgPackerSprite.getLeftX() + 300);
			scoreSprite[i].setTopPositionY(bgPackerSprite.getCentreY() - 15 + (i * 35));
			
			bgSprites[i].setCentrePositionX(bgPackerSprite.getCentreX());
			// The highlight is centred vertically on the rank text so that it lines up with its
			// row.
			bgSprites[i].setCentrePositionY(admins[i].getCentreY());
			
			if(scene.getDataManager().getPlayer().getPlayerId() != playerList.get(i).getPlayerId()) {//如果不是自己则设置文本颜色并隐藏背景
				admins[i].setColor(0.18431372549019608f, 0.06666666666666667f, 0.0f);
				nickNames[i].setColor(0.18431372549019608f, 0.06666666666666667f, 0.0f);
				scoreSprite[i].setColor(0.18431372549019608f, 0.06666666666666667f, 0.0f);
				bgSprites[i].setVisible(false);
			}
		}
	}
}
