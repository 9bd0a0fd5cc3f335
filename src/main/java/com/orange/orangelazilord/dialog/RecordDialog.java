/*
 * Shows a player's match record over a dimmed overlay: a background panel, a header image, four
 * text lines and two decorative sprites, all placed relative to the panel. onCreate builds the
 * layout once, and updateRecore then rewrites the text lines. The text fields are assigned only
 * during onCreate, so updateRecore must not run before it. Touching anywhere, or releasing Back,
 * closes the dialog and asks the owning GameScene to refresh its race info.
 */
package com.orange.orangelazilord.dialog;

import android.view.KeyEvent;

import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class RecordDialog extends MyDialogScene {
	private PackerSprite bgSprite;
	private PackerSprite gameType;
	private ChangeableText winCountText,playCountText,eliminateCountText,awardGoldText;
	private GameScene scene;

	public RecordDialog(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initView();
	}

	private void initView() {
		// Translucent black layer from the origin to the dialog's right and bottom edges, dimming
		// what lies behind.
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		attachChild(t_rect);
		Font pFont = TextManager.getTextManager().getFont30();
		bgSprite = new PackerSprite(0, 0, "finish_ResultBg");
		attachChild(bgSprite);
		// The panel is centred on the game scene, raised 16 px.
		bgSprite.setCentrePosition(scene.getCentreX(),scene.getCentreY()-16);
		gameType = new PackerSprite(0, 0, "T_finishmyResult2");
		attachChild(gameType);
		gameType.setCentrePositionX(scene.getCentreX());
		// The header's bottom sits 20 px below the panel top, so the header overlaps the panel's
		// upper edge.
		gameType.setBottomPositionY(bgSprite.getTopY()+20);
		// The X placeholders give the initial string its length, and in AndEngine that length caps
		// how many characters later setText calls can show. This leaves room for the counts
		// written by updateRecore.
		winCountText = new ChangeableText(0, 0, pFont, "获得冠军: XXXXXXXXX");
		attachChild(winCountText);
		winCountText.setLeftPositionX(bgSprite.getLeftX()+40);
		winCountText.setBottomPositionY(bgSprite.getTopY()+55);
		// All four lines share this brown RGB colour.
		winCountText.setColor(0.41568627f, 0.20392157f, 0.10980392f);
		playCountText = new ChangeableText(0, 0, pFont, "比赛次数:XXXXXXXXX");
		attachChild(playCountText);
		playCountText.setLeftPositionX(winCountText.getLeftX());
		// Each following line shares the first line's left edge and starts 5 px below the bottom
		// of the line above. These lines must therefore run in order.
		playCountText.setTopPositionY(winCountText.getBottomY()+5);
		playCountText.setColor(0.41568627f, 0.20392157f, 0.10980392f);
		eliminateCountText = new ChangeableText(0, 0, pFont, "击败对手:XXXXXXXXX");
		attachChild(eliminateCountText);
		eliminateCountText.setLeftPositionX(winCountText.getLeftX());
		eliminateCountText.setTopPositionY(playCountText.getBottomY()+5);
		eliminateCountText.setColor(0.41568627f, 0.20392157f, 0.10980392f);
		// A longer placeholder reserves more digits for the reward amount than for the counts.
		awardGoldText = new ChangeableText(0, 0, pFont, "获得金币:XXXXXXXXXXXXX");
		attachChild(awardGoldText);
		awardGoldText.setLeftPositionX(winCountText.getLeftX());
		awardGoldText.setTopPositionY(eliminateCountText.getBottomY()+5);
		awardGoldText.setColor(0.41568627f, 0.20392157f, 0.10980392f);
		
		PackerSprite stone = new PackerSprite(0, 0, "baoxiang");
		attachChild(stone);
		// The chest hangs 25 px below the panel's bottom, 10 px in from its right edge.
		stone.setRightPositionX(bgSprite.getRightX()-10);
		stone.setBottomPositionY(bgSprite.getBottomY()+25);
		stone.setScale(0.8f);
		PackerSprite farmerLayout = new PackerSprite(0, 0, "matchFarmer");
		attachChild(farmerLayout);
		// The character sprite extends 83 px past the panel's right edge.
		farmerLayout.setRightPositionX(bgSprite.getRightX()+83);
		farmerLayout.setBottomPositionY(bgSprite.getBottomY()+40);
		farmerLayout.setScale(0.8f);
	}
	/**
	 * The parameters are ordered play, win, eliminate, gold, which differs from the on-screen
	 * order. The reward line depends on the data manager's next type: 1 picks the gold label and 2
	 * the phone-credit label. Any other value leaves that line unchanged, which on a first call
	 * means the placeholder.
	 */
	public void updateRecore(int playCount,int winCount,int eliminateCount,int awardGold){
		winCountText.setText("获得冠军: "+winCount);
		playCountText.setText("比赛次数: "+playCount);
		eliminateCountText.setText("击败对手: "+eliminateCount);
		if (scene.getDataManager().getNextType() == 1) {
			awardGoldText.setText("获得金币: "+awardGold);
		}else if (scene.getDataManager().getNextType() == 2) {
			awardGoldText.setText("获得话费: "+awardGold);
		}
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// The dialog is closed before the scene refreshes. The event is still passed on to the
		// superclass.
		finish();
		scene.updateRaceInfo();
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
			scene.updateRaceInfo();
		}
		// Every key-up is consumed, not only Back.
		return true;
	}
}
