/*
 * Confirms a phone number entered at the end of a game, shown on a background panel with cancel
 * and confirm buttons. Confirming sends the player id and number through the client and closes the
 * dialog. Cancelling makes the end-game dialog's submit button visible again, so the number can be
 * entered again, and also closes the dialog. The listener is created first and reads the button
 * fields only when a click arrives.
 */
package com.orange.orangelazilord.dialog;

import android.view.KeyEvent;

import com.orange.orangelazilord.entity.button.GameButtonEntity;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * 号码确认界面
 */
public class SubmitDialog extends MyDialogScene{

	private PackerSprite bgSprite;
	private ChangeableText text1;
	private ChangeableText text2;
	private GameButtonEntity submit;
	private GameButtonEntity cancle;
	private String phone;
	private LaZiLordClient client;
	private ExpenseGameEndDialog exGameEndDialog;//还原回来用
	private GameScene scene;
	
	public  SubmitDialog(GameScene scene2, ExpenseGameEndDialog gameEndDialog, LaZiLordClient laZiLordClient2, String phone2) {
		this.phone = phone2;
		this.scene = scene2;
		this.client = laZiLordClient2;
		this.exGameEndDialog = gameEndDialog;
	}
	
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		
		GameButtonEntity.ClickListener onClickListener = new GameButtonEntity.ClickListener() {
			/*
			 * 在此进行确认各种操作
			 */
			@Override
			public void onClick(ButtonEntity pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(pButtonSprite == submit){//确认电话号码
					// The player id comes from the game scene's data manager, and the request is
					// sent before the dialog closes.
					client.requestRecordPhone(scene.getDataManager().getPlayer().getPlayerId(), phone);
					finish();
				} else if(pButtonSprite == cancle){//取消电话号码的提交
					// Restores the submit button on the end-game dialog so the player can submit a
					// number again.
					exGameEndDialog.submitBtn.setVisible(true);
					finish();
				}
			}
		};
		
		Font pFont = TextManager.getTextManager().getFont30();
		bgSprite = new PackerSprite(0, 0, "finishFail_bg");
		attachChild(bgSprite);
		bgSprite.setCentrePosition(getCentreX(), getCentreY());
		text1 = new ChangeableText(0, 0, pFont, "你所输入的号码为: ");
		attachChild(text1);
		// The title sits 40 px in from the panel's left edge and 35 px below its top, and the
		// number is centred 15 px below the title.
		text1.setLeftPositionX(bgSprite.getLeftX() + 40);
		text1.setTopPositionY(bgSprite.getTopY() + 35);
		text2 = new ChangeableText(0, 0, pFont, phone);
		attachChild(text2);
		text2.setCentrePositionX(bgSprite.getCentreX());
		text2.setTopPositionY(text1.getBottomY() + 15);
		//取消按钮
		cancle = new GameButtonEntity(0, 0, "BT_yellowBg1", "BT_TCancel");
		attachChild(cancle);
		// Cancel's right edge and confirm's left edge both sit on the panel's centre line, 25 px
		// below its bottom edge, so the two buttons meet side by side.
		cancle.setRightPositionX(bgSprite.getCentreX() - 0);
		cancle.setTopPositionY(bgSprite.getBottomY() + 25);
		cancle.setOnClickListener(onClickListener);
		
		//确认按钮
		submit = new GameButtonEntity(0, 0, "BT_yellowBg1", "BT_TEnsure");
		attachChild(submit);
		submit.setLeftPositionX(bgSprite.getCentreX() + 0);
		submit.setTopPositionY(bgSprite.getBottomY() + 25);
		submit.setOnClickListener(onClickListener);
		
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;//禁止按手机键退出
	}
	
	
}
