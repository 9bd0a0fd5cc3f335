/*
 * Shows a fixed notice panel inside the hall scene. The notice says that a timed activity ended
 * without enough players, so the entry fee is returned as gems. The panel has four stacked text
 * lines under a background sprite and one confirm button. The button hides the panel, and the
 * panel stays attached to the scene.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class ActivityTimeOutLayout extends ViewGroupEntity {
	private HallScene hallScene;

	private PackerSprite bgSprite;
	private ChangeableText titleText1;
	private ChangeableText titleText2;
	private ChangeableText titleText3;
	private ChangeableText titleText4;
	private ComButton submit;

	public ActivityTimeOutLayout(float pX, float pY, HallScene hallScene){
		super(pX, pY);
		this.hallScene = hallScene;
		initView();
	}
	private void initView(){
		bgSprite = new PackerSprite(0, 0, "login_bg");
		this.attachChild(bgSprite);
		// The background is centred on the hall scene, and every later element is placed relative
		// to it or to the element above.
		bgSprite.setCentrePosition(hallScene.getCentreX(), hallScene.getCentreY());
		Font mFont = TextManager.getTextManager().getFont22();
		// The last argument is the ChangeableText character capacity. Each line is centred on the
		// background, and each line's top sits 5 pixels below the bottom of the line above it.
		titleText1 = new ChangeableText(0, 0, mFont, "对不起，活动结束时人", 20);
		this.attachChild(titleText1);
		titleText1.setCentrePositionX(bgSprite.getCentreX());
		titleText1.setTopPositionY(bgSprite.getTopY()+28);
		titleText1.setColor(0, 0, 0);
		
		titleText2 = new ChangeableText(0, 0, mFont, "数仍未足以举行一场比赛,报名费", 20);
		this.attachChild(titleText2);
		titleText2.setCentrePositionX(bgSprite.getCentreX());
		titleText2.setTopPositionY(titleText1.getBottomY()+5);
		titleText2.setColor(0, 0, 0);

		titleText3 = new ChangeableText(0, 0, mFont, "将以宝石形式退回至您的账号中,", 20);
		this.attachChild(titleText3);
		titleText3.setCentrePositionX(bgSprite.getCentreX());
		titleText3.setTopPositionY(titleText2.getBottomY()+5);
		titleText3.setColor(0, 0, 0);
		
		// This line needs only a 10-character capacity because its text is short.
		titleText4 = new ChangeableText(0, 0, mFont, "请注意查收!", 10);
		this.attachChild(titleText4);
		titleText4.setCentrePositionX(bgSprite.getCentreX());
		titleText4.setTopPositionY(titleText3.getBottomY()+5);
		titleText4.setColor(0, 0, 0);
		
		// The button is 159 by 84 and sits 10 pixels below the last text line.
		submit = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3", "BT_TEnsure");
		submit.setScalerData(1.0f, 0.8f, 1.0f);
		this.attachChild(submit);
		submit.setCentrePositionX(bgSprite.getCentreX());
		submit.setTopPositionY(titleText4.getBottomY()+10);
		submit.setOnClickListener(onClickListener);
		
		
	}
	
	private BaseButton.OnClickListener onClickListener = new BaseButton.OnClickListener() {
		
		@Override
		public void onClick(BaseButton btn, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Clicks are matched against the ComButton's inner button. Only that button hides the
			// panel; it is not detached or disposed.
			if(btn == submit.getButton()){
				ActivityTimeOutLayout.this.setVisible(false);
			}
		}
	};
	
}
