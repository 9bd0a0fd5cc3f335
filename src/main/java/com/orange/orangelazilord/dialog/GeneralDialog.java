/*
 * Builds a modal confirmation dialog: the scene is dimmed with a translucent black rectangle, a
 * background image is centred on it, and a message is shown with a confirm button and an optional
 * cancel button. onCreate must run before setButtonSingle, because initView creates the text and
 * both buttons that the setter positions and attaches. The caller passes one listener for every
 * button and tells them apart by comparing the clicked button with getSubmitBt or getCancleBt.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.LoginScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class GeneralDialog extends MyDialogScene {
	private PackerSprite bgSprite;
	private ChangeableText title;
	private String STR_eixt = "感谢您的陪伴，现在确定退出游戏吗?\n"+
			"    别忘了明天回来领取登录奖励哦！";
	private String STR_eixtContext = "每日登录最高奖励达3500金币";
	private ComButton submit;
	private ComButton cancle;
	public GeneralDialog(LaZiLordClient laZiLordClient,LoginScene loginScene) {
		super();
	}

	@Override
	public void onCreate(SceneBundle applicationBundle) {
		super.onCreate(applicationBundle);
		initView();
	}

	private void initView() {
		// The rectangle spans from the origin to the scene's right and bottom edges, so at 0.4
		// alpha it darkens everything behind the dialog.
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0, 0, 0,0.4f);
		attachChild(t_rect);
		bgSprite = new PackerSprite(0, 0, "login_bg");
		attachChild(bgSprite);
		bgSprite.setCentrePosition(getCentreX(), getCentreY());

		Font mFont = TextManager.getTextManager().getFont22();
		// The last argument, 65, is the character capacity of this text, so later setText calls
		// must fit within it.
		title = new ChangeableText(0, 0, mFont, STR_eixt, 65);
		attachChild(title);
		title.setColor(0, 0, 0);
		
		// Both buttons are only built here; setButtonSingle decides which ones get attached and
		// where.
		submit = new ComButton(0, 0,159, 84,null,"BT_yellowBg3","BT_TEnsure");
		submit.setScalerData(1, 0.7f, 0.9f);
		cancle = new ComButton(0, 0,159, 84,null,"BT_yellowBg3","BT_TCancel");
		cancle.setScalerData(1, 0.7f, 0.9f);

	}

	/**
	 * When isSingle is true, only submit is shown, centred 15 px above the background's bottom.
	 * Otherwise submit's left edge and cancle's right edge both sit on the background's centre
	 * line, so the two buttons stand side by side.
	 */
	public void setButtonSingle(String str,boolean isSingle,BaseButton.OnClickListener listener) {
		title.setText(str);
		if (isSingle) {
			attachChild(submit);
			submit.setBottomPositionY(bgSprite.getBottomY()-15);
			submit.setCentrePositionX(bgSprite.getCentreX());
			
			submit.setOnClickListener(listener);
		} else {
			attachChild(submit);
			attachChild(cancle);
			
			submit.setLeftPositionX(bgSprite.getCentreX()+0);
			submit.setBottomPositionY(bgSprite.getBottomY()-15);
			submit.setOnClickListener(listener);
			
			cancle.setRightPositionX(bgSprite.getCentreX()-0);
			cancle.setBottomPositionY(bgSprite.getBottomY()-15);
			cancle.setOnClickListener(listener);
		}
		// The title is placed after setText so that centring uses the new text's size; it sits 30
		// px above the background's centre.
		title.setCentrePositionX(bgSprite.getCentreX());
		title.setCentrePositionY(bgSprite.getCentreY()-30);

	}

	/**
	 * Returns the inner button, which is the object handed to the listener's onClick, so the
	 * listener can compare against it.
	 */
	public BaseButton getSubmitBt() {
		return submit.getButton();
	}

	public BaseButton getCancleBt() {
		return cancle.getButton();
	}
}
