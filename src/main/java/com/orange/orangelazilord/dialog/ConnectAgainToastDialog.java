/*
 * Shows a dimmed prompt asking whether to rejoin a game that has already started, with a confirm
 * button and a cancel button. The constructor only stores the hall scene and the client and hides
 * the hall's loading layer; the view is built later, in onCreate. Confirming sends a reconnect
 * request with the player's id and phone type, starts a GameScene that shares the same client and
 * hall scene, and then closes the dialog. Cancelling only closes it.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.tool.Mypay;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/***
 * 是否重新进入已开始游戏的提示框
 *
 */
public class ConnectAgainToastDialog extends MyDialogScene {

	private PackerSprite bgSprite;	//提示框背景

	private ChangeableText title1;	//提示信息
	private ChangeableText title2;	//提示信息

	private ComButton submit;	//提交button
	private ComButton cancle;	//取消button

	private HallScene scene;	//父scene

	private LaZiLordClient	client;
	
	public ConnectAgainToastDialog(HallScene scene, LaZiLordClient client){
		
		this.client = client;
		this.scene = scene;
		
		// The hall's loading layer is hidden when the dialog is constructed, before onCreate has
		// built any of the dialog's view.
		scene.unLoading();
	}
	
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		// Layout waits for onCreate. The onClickListener field is already assigned by then,
		// because field initialisers run during construction.
		initView();
	}

	private void initView(){
		// A translucent black layer (alpha 0.4) spans from the origin to the scene's right and
		// bottom edges, dimming everything behind the panel.
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		attachChild(t_rect);
		
		bgSprite = new PackerSprite(0, 0, "shop_dailogBg");
		attachChild(bgSprite);
		bgSprite.setCentrePosition(getCentreX(), getCentreY());
		
		Font mFont = TextManager.getTextManager().getFont24();
		title1 = new ChangeableText(0, 0, mFont, "你已开始游戏", 30);
		attachChild(title1);
		title1.setCentrePositionX(bgSprite.getCentreX());
		// The rows stack downward from the panel top: title1 sits 25px below it, title2 5px under
		// title1, and both buttons 5px under title2.
		title1.setTopPositionY(bgSprite.getTopY() + 25);
		title1.setColor(0, 0, 0);
		
		title2 = new ChangeableText(0, 0, mFont, "是否继续？", 30);
		attachChild(title2);
		title2.setCentrePositionX(bgSprite.getCentreX());
		title2.setTopPositionY(title1.getBottomY() + 5);
		title2.setColor(0, 0, 0);

		submit = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3", "BT_TEnsure");
		submit.setScalerData(1.0f, 0.7f, 0.9f);
		attachChild(submit);
		// The two buttons meet at the panel's centre x. Submit's left edge and cancel's right edge
		// share that x, so cancel sits on the left and submit on the right with no gap.
		submit.setLeftPositionX(bgSprite.getCentreX() + 0);
		submit.setTopPositionY(title2.getBottomY() + 5);
		submit.setOnClickListener(onClickListener);

		cancle = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3", "BT_TCancel");
		cancle.setScalerData(1.0f, 0.7f, 0.9f);
		attachChild(cancle);
		cancle.setRightPositionX(bgSprite.getCentreX() - 0);
		cancle.setTopPositionY(title2.getBottomY() + 5);
		cancle.setOnClickListener(onClickListener);
	}
	private BaseButton.OnClickListener onClickListener = new BaseButton.OnClickListener() {
		
		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// The listener receives the inner BaseButton, so the check compares against
			// getButton() rather than against the ComButton wrapper.
			if(pButtonSprite == submit.getButton()){
				
				
				// The request goes out before the game scene starts. The phone type is narrowed to
				// short, so values outside the short range are truncated.
				client.requestConnAgain(scene.getDataManager().getPlayer().getPlayerId(), (short)Mypay.getInstance().getPhoneType());
				scene.startScene(new GameScene(client, scene));
				finish();
				
			}else if(pButtonSprite == cancle.getButton()){
				finish();
			}
		}
	};
	
}
