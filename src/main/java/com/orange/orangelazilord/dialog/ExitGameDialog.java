/*
 * Shows a modal exit confirmation. Creating the dialog dims the whole screen with a translucent
 * black rectangle and centres a background sprite. It then places a two-line message, a gold
 * reward banner, and confirm and cancel buttons on that background. Both buttons share one click
 * listener. Confirm sends an exit request for the current player through the client and ends the
 * hosting activity. Cancel only closes the dialog.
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

public class ExitGameDialog extends MyDialogScene{

	private PackerSprite bgSprite;
	private ChangeableText title;
	private PackerSprite contextSprite;
	private ComButton submit; 
	private ComButton cancle;
	private LaZiLordClient client ;
	private LoginScene scene;
	
	/**
	 * The newline and four spaces put the reminder on a second, indented line under the question.
	 */
	private String STR_eixt = "感谢您的陪伴，现在确定退出游戏吗?"+"\n"+"    " +"别忘了明天回来领取登录奖励哦！";
	private String STR_eixtContext = "每日登录最高奖励达3500金币";
	
	public ExitGameDialog(LaZiLordClient client , LoginScene scene){
		this.client = client;
		this.scene = scene;
	}
	
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initView();
	}
	
	private void initView(){
		// The rectangle runs from the origin to the scene's right and bottom edges, so it covers
		// everything that was attached before it.
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0.0f, 0.0f, 0.0f, 0.4f);
   		this.attachChild(t_rect);
		bgSprite = new PackerSprite(0, 0,"login_bg");
		attachChild(bgSprite);
		// Every later element is positioned from the background's edges or centre, so the
		// background must be centred before those elements are placed.
		bgSprite.setCentrePosition(getCentreX(), getCentreY());
		
		Font mFont = TextManager.getTextManager().getFont22();
		title = new ChangeableText(0, 0, mFont, STR_eixt, 40);
		attachChild(title);
		title.setCentrePositionX(bgSprite.getCentreX());
		title.setTopPositionY(bgSprite.getTopY() + 35);
		title.setColor(0.0f,0.0f,0.0f);
		
		contextSprite = new PackerSprite(0, 0, "eixt_tbg");
		PackerSprite glodexit = new PackerSprite(3, 0,"eixt_gold");
		Font nFont = TextManager.getTextManager().getFont20();
		// eixtText is a child of the gold icon, so this x is in the icon's local coordinates: it
		// sits just past the icon's right edge, overlapping it by 3.
		ChangeableText eixtText = new ChangeableText(glodexit.getWidth()-3, 0, nFont, STR_eixtContext, 30);
		eixtText.setColor(0.0f, 0.0f, 0.0f);
		glodexit.attachChild(eixtText);
		contextSprite.attachChild(glodexit);
		glodexit.setCentrePositionY(contextSprite.getHeight()/2);
		eixtText.setCentrePositionY(contextSprite.getHeight()/2);
		
		// These coordinates are local to bgSprite because of the next line, so the banner lands in
		// the middle of the background.
		contextSprite.setCentrePosition(bgSprite.getWidth()/2, bgSprite.getHeight()/2);
		bgSprite.attachChild(contextSprite);
		
		submit = new ComButton(0, 0, 159, 84, null,"BT_yellowBg3" ,"BT_TEnsure");
		submit.setScalerData(1.0f, 0.7f, 0.9f);
		attachChild(submit);
		// The confirm button's left edge and the cancel button's right edge both sit on the
		// background's centre line, so the two buttons meet there. Both buttons are 15 above the
		// background's bottom.
		submit.setLeftPositionX(bgSprite.getCentreX() + 0);
		submit.setBottomPositionY(bgSprite.getBottomY()-15);
		
		submit.setOnClickListener(onClickListener);
		
		
		cancle = new ComButton(0, 0, 159, 84, null,"BT_yellowBg3" ,"BT_TCancel");
		cancle.setScalerData(1.0f, 0.7f, 0.9f);
		attachChild(cancle);
		cancle.setRightPositionX(bgSprite.getCentreX() - 0);
		cancle.setBottomPositionY(bgSprite.getBottomY()-15);
		
		cancle.setOnClickListener(onClickListener);
	}
	
	
	private BaseButton.OnClickListener onClickListener = new BaseButton.OnClickListener() {
		
		@Override
		public void onClick(BaseButton button, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// ComButton wraps a BaseButton, and the listener receives the inner button, so the
			// comparison goes through getButton().
			if(button == submit.getButton()){
				client.requestExit(scene.getDataManager().getPlayer().getPlayerId());
				// This ends the whole activity, not just the dialog, right after the exit request
				// is sent.
				getActivity().finish();
			}else if(button == cancle.getButton()){
				// Only this dialog scene closes, and the login scene stays.
				finish();
			}
		}
	};

}
