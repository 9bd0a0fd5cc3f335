/*
 * Asks the player to confirm leaving a race. The dialog dims the screen, centres a background, and
 * stacks three text lines: the refund notice, the refund amount read from scene.reward, and the
 * question. Each line sits 4 below the previous one. Cancel and confirm buttons sit under the last
 * line, 20 to either side of the centre. The shared listener compares the clicked entity directly
 * with each button. Confirm closes the dialog and sends the exit-race request for the current
 * player. If the scene's IsOwnTouch flag is set, confirm also finishes the game scene. Cancel
 * clears that flag.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.GameButtonEntity;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * 退赛提示
 */
public class ExitRaceToastDialog extends MyDialogScene {

	private PackerSprite bgSprite;
	private ChangeableText titleText1;
	private ChangeableText titleText2;
	private ChangeableText titleText3;
	private GameButtonEntity submit; 
	private GameButtonEntity cancle;
	private LaZiLordClient client ;
	private GameScene scene;
	
	 
	public ExitRaceToastDialog(GameScene scene , LaZiLordClient client ){
		this.client = client;
		this.scene = scene;
	}
	
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initView();
	}
	
	private void initView(){
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0.0f, 0.0f, 0.0f, 0.4f);
   		this.attachChild(t_rect);
		bgSprite = new PackerSprite(0, 0,"exit_bg");
		attachChild(bgSprite);
		bgSprite.setCentrePosition(getCentreX(), getCentreY());
		
		Font mFont = TextManager.getTextManager().getFont22();
		titleText1 = new ChangeableText(0, 0, mFont, "退赛将以钻石的形式返还报名费至帐户," , 20);
		attachChild(titleText1);
		titleText1.setCentrePositionX(bgSprite.getCentreX());
		titleText1.setTopPositionY(bgSprite.getTopY() + 20);
		titleText1.setColor(0.41568628f,0.20392157f,0.10980392f);
		
		// The reward is read once, at creation. The capacity is sized to the full text,
		// so the reward may have any number of digits.
		String rewardText = "你将获得" + scene.reward + "钻石的报名费返还,";
		// For example, a reward of 120 gives a 16-character text, so the capacity is 16. A reward
		// of 5 gives 14 characters, so the floor of 15 applies.
		titleText2 = new ChangeableText(0, 0, mFont, rewardText, Math.max(15, rewardText.length()));
		attachChild(titleText2);
		titleText2.setCentrePositionX(bgSprite.getCentreX());
		// Each line is placed from the bottom of the line above it, so the lines must be created
		// and positioned in this order.
		titleText2.setTopPositionY(titleText1.getBottomY() + 4);
		titleText2.setColor(0.41568628f,0.20392157f,0.10980392f);
		
		titleText3 = new ChangeableText(0, 0, mFont, " 确认退赛吗？", 50);
		attachChild(titleText3);
		titleText3.setCentrePositionX(bgSprite.getCentreX());
		titleText3.setTopPositionY(titleText2.getBottomY() + 4);
		titleText3.setColor(0.41568628f,0.20392157f,0.10980392f);
		
		cancle = new GameButtonEntity(0, 0, "BT_yellowBg1","BT_TCancel");
		attachChild(cancle);
		// The buttons leave a 40-wide gap around the background's centre. Their tops line up with
		// the bottom of the third text line.
		cancle.setRightPositionX(bgSprite.getCentreX() - 20);
		cancle.setTopPositionY(titleText3.getBottomY() + 0);
		cancle.setOnClickListener(onClickListener);
		
		submit = new GameButtonEntity(0, 0, "BT_yellowBg1","BT_TEnsure");
		attachChild(submit);
		submit.setLeftPositionX(bgSprite.getCentreX() + 20);
		submit.setTopPositionY(0 + titleText3.getBottomY());
		submit.setOnClickListener(onClickListener);
	}
	
	
	private GameButtonEntity.ClickListener onClickListener = new GameButtonEntity.ClickListener() {
		
		@Override
		public void onClick(ButtonEntity button, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(button == submit){
				// The dialog is closed before the request is sent and before the game scene may be
				// finished.
				finish();
				client.requestExitRace(scene.getDataManager().getPlayer().getPlayerId());
				
				// The game scene ends only when IsOwnTouch is true. Otherwise the player stays in
				// the scene after withdrawing.
				if(scene.IsOwnTouch){
					scene.finish();
				}
				
			}else if(button == cancle){
				// Cancel resets the flag, so a value set before this dialog opened does not stay
				// set after the player backs out.
				scene.IsOwnTouch = false;
				finish();
			}
		}
	};

}
