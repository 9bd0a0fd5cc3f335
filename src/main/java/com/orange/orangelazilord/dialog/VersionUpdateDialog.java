/*
 * Prompts the player to update the game over a dimmed backdrop, offering a confirm button and a
 * cancel button. Confirm hands off to scene.downVersion, while cancel closes the dialog and then
 * finishes the whole activity. onCreate builds the view, and one shared listener tells the two
 * buttons apart by the inner button each ComButton exposes.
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

public class VersionUpdateDialog extends MyDialogScene{
	
	private LaZiLordClient client;
	private LoginScene scene;
	private PackerSprite bgSprite;
	private ChangeableText title;
	private ComButton submit, cancle;
	private String STR_str= "更新到最新版本！";

	public VersionUpdateDialog(LoginScene scene,LaZiLordClient client) {
		this.client  =client;
		this.scene = scene;
	}
	
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initView();
	}
	
	private void initView() {
		// The backdrop spans from the origin to this scene's right and bottom edges.
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		attachChild(t_rect);
		
		bgSprite = new PackerSprite(0, 0, "shop_dailogBg");
		attachChild(bgSprite);
		bgSprite.setCentrePosition(this.getCentreX(), this.getCentreY());
		
		Font mFont = TextManager.getTextManager().getFont30();
		// The ChangeableText is allocated for up to 30 characters.
		title = new ChangeableText(0, 0, mFont, STR_str, 30);
		attachChild(title);
		title.setCentrePositionX(bgSprite.getCentreX());
		title.setTopPositionY(bgSprite.getTopY() + 35);
		title.setColor(0, 0, 0);
		
		submit = new ComButton(0, 0, 159,
				84, null, "BT_yellowBg3", "BT_TEnsure");
		submit.setScalerData(1f, 0.8f, 1f);
		attachChild(submit);
		// Confirm's left edge and cancel's right edge both sit at the background's centre, so the
		// buttons meet in the middle with cancel on the left.
		submit.setLeftPositionX(bgSprite.getCentreX()+0);
		submit.setTopPositionY(title.getBottomY() + 20);
		submit.setOnClickListener(onClickListener);
		
		cancle = new ComButton(0, 0, 159,
				84, null, "BT_yellowBg3", "BT_TCancel");
		cancle.setScalerData(1f, 0.8f, 1f);
		attachChild(cancle);
		cancle.setRightPositionX(bgSprite.getCentreX() - 0);
		cancle.setTopPositionY(title.getBottomY() + 20);
		cancle.setOnClickListener(onClickListener);
	}
	
	private BaseButton.OnClickListener onClickListener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// The listener receives the inner BaseButton, so it is matched against getButton() and
			// not against the ComButton itself.
			if (pButtonSprite == submit.getButton()) {
				scene.downVersion();
			}else if(pButtonSprite == cancle.getButton()){
				// Cancelling closes the dialog and then ends the activity, so the player cannot go
				// on without updating.
				finish();
				getActivity().finish();
			}
		}
	};
	
}
