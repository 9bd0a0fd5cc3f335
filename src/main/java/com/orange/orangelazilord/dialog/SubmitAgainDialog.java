/*
 * Shows an entered phone number for confirmation on a background panel with cancel and confirm
 * buttons, in one of two modes picked by the constructor. The first constructor supplies a client
 * and leaves dotGet false, so confirming records the number for the current player. The second
 * sets dotGet and supplies no client, so confirming only finishes the race-end dialog, and the
 * title becomes a give-up prompt. Cancel makes the race-end dialog's submit button visible again,
 * and both buttons close this dialog.
 */
package com.orange.orangelazilord.dialog;

import android.view.KeyEvent;

import com.orange.orangelazilord.entity.button.GameButtonEntity;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * 再次输入界面
 */
public class SubmitAgainDialog extends MyDialogScene{

	private PackerSprite bgSprite;
	private ChangeableText text1;
	private ChangeableText text2;
	private GameButtonEntity submit;
	private GameButtonEntity cancle;
	private String phone;
	private LaZiLordClient client;
	private RaceEndToastDialog raceEndToastDialog;//还原回来用
	private HallScene scene;
	/**
	 * Selects the mode. When it is true the client stays null, so the confirm branch must not
	 * reach requestRecordPhone.
	 */
	private boolean dotGet;
	
	public  SubmitAgainDialog(HallScene scene2, RaceEndToastDialog raceEndToastDialog,
			LaZiLordClient laZiLordClient2, String phone2) {
		this.phone = phone2;
		this.scene = scene2;
		this.client = laZiLordClient2;
		this.raceEndToastDialog = raceEndToastDialog;
	}
	
	public SubmitAgainDialog(HallScene scene2, RaceEndToastDialog raceEndToastDialog, boolean dotGet, String phone2){
		this.phone = phone2;
		this.dotGet = dotGet;
		this.scene = scene2;
		this.raceEndToastDialog = raceEndToastDialog;
	}
	
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		// The listener is built before the buttons exist, but it only reads submit and cancle when
		// a click arrives, and by then onCreate has assigned them.
		GameButtonEntity.ClickListener onClickListener = new GameButtonEntity.ClickListener() {
			/*
			 * 在此进行确认各种操作
			 */
			@Override
			public void onClick(ButtonEntity pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(pButtonSprite == submit){//确认电话号码
					// In give-up mode the race-end dialog is closed and nothing is sent; otherwise
					// the player id and phone number go to the server.
					if(dotGet)
						raceEndToastDialog.finish();
					else
						client.requestRecordPhone(scene.getDataManager().getPlayer().getPlayerId(), phone);
					finish();
				} else if(pButtonSprite == cancle){//取消电话号码的提交
					raceEndToastDialog.submitBtn.setVisible(true);
					finish();
				}
			}
		};
		
		Font pFont = TextManager.getTextManager().getFont30();
		bgSprite = new PackerSprite(0, 0, "finishFail_bg");
		attachChild(bgSprite);
		bgSprite.setCentrePosition(getCentreX(), getCentreY());
		String titleString;
		if(dotGet)
			titleString = "放弃领奖：";
		else
			titleString = "你所输入的号码为: ";
		text1 = new ChangeableText(0, 0, pFont, titleString);
		attachChild(text1);
		// The title sits 40 px in from the panel's left edge and 35 px below its top, and the
		// number is centred 15 px below the title.
		text1.setLeftPositionX(bgSprite.getLeftX() + 40);
		text1.setTopPositionY(bgSprite.getTopY() + 35);
		text2 = new ChangeableText(0, 0, pFont, phone);
		attachChild(text2);
		text2.setCentrePositionX(bgSprite.getCentreX());
		text2.setTopPositionY(text1.getBottomY() + 15);
		//确认按钮
		submit = new GameButtonEntity(0, 0,"BT_yellowBg1", "BT_TEnsure");
		attachChild(submit);
		// Both buttons sit 25 px below the panel's bottom edge; confirm starts at the panel's
		// centre line and cancel ends there, so they meet side by side.
		submit.setLeftPositionX(bgSprite.getCentreX() + 0);
		submit.setTopPositionY(bgSprite.getBottomY() + 25);
		submit.setOnClickListener(onClickListener);
		//取消按钮
		cancle = new GameButtonEntity(0, 0,"BT_yellowBg1", "BT_TCancel");
		attachChild(cancle);
		cancle.setRightPositionX(bgSprite.getCentreX() - 0);
		cancle.setTopPositionY(bgSprite.getBottomY() + 25);
		cancle.setOnClickListener(onClickListener);
		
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
