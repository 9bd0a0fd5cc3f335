/*
 * Shows a modal confirmation over a game scene before the player leaves the room. The constructor
 * only stores the client, the game scene and the message; the view is built in onCreate. That view
 * is a dimming layer, a background sprite, the message, a fixed second warning line, and confirm
 * and cancel buttons that share one click listener. Confirm closes the dialog, asks the server to
 * remove the current player from the room, and finishes the game scene. Cancel only closes the
 * dialog.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.entity.button.GameButtonEntity;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class GameLeftLayout extends DialogScene {
	private PackerSprite bgSprite;
	private ChangeableText title, titleText;
	private GameButtonEntity submit, cancle;// 确定,取消
	private LaZiLordClient client;
	private GameScene scene;

	public GameLeftLayout(GameScene scene, LaZiLordClient client,
			String toastStr) {
		this.client = client;
		this.scene = scene;
		toast = toastStr;
	}

	/**
	 * Message for the first text line, set in the constructor; it is read only once, when initView
	 * builds the title, so later changes to it are not shown.
	 */
	private String toast;

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initView();
	}

	private void initView() {
		// The rectangle spans from the scene origin to its right and bottom edges with alpha 0.4,
		// so the scene below stays visible but dimmed.
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		attachChild(t_rect);

		bgSprite = new PackerSprite(0, 0, "exit_bg");
		attachChild(bgSprite);
		// The background is centred first because both text lines and both buttons are positioned
		// relative to its centre and top edge.
		bgSprite.setCentrePosition(getCentreX(), getCentreY());

		Font mFont = TextManager.getTextManager().getFont30();
		// 30 is the character capacity of the text buffer, so it also bounds the message passed to
		// the constructor.
		title = new ChangeableText(0, 0, mFont, toast, 30);
		attachChild(title);
		title.setCentrePositionX(bgSprite.getCentreX());
		title.setTopPositionY(bgSprite.getTopY() + 30);
		title.setColor(0.41568628f, 0.20392157f, 0.10980392f);
		titleText = new ChangeableText(0, 0, mFont, "强制退出会受到惩罚哦!", 30);
		attachChild(titleText);
		titleText.setCentrePositionX(bgSprite.getCentreX());
		// The warning line sits 3 px below the bottom of the title, so it moves with the title's
		// height.
		titleText.setTopPositionY(title.getBottomY() + 3);
		titleText.setColor(0.41568628f, 0.20392157f, 0.10980392f);

		submit = new GameButtonEntity(0, 0, "BT_yellowBg1", "BT_TEnsure");
		attachChild(submit);
		// The confirm button's left edge is 20 px right of the centre and the cancel button's
		// right edge is 20 px left of it, leaving a 40 px gap; both tops align with the bottom of
		// the warning line.
		submit.setLeftPositionX(bgSprite.getCentreX() + 20);
		submit.setTopPositionY(titleText.getBottomY() + 0);
		submit.setOnClickListener(onClickListener);

		cancle = new GameButtonEntity(0, 0, "BT_yellowBg1", "BT_TCancel");
		attachChild(cancle);
		cancle.setRightPositionX(bgSprite.getCentreX() - 20);
		cancle.setTopPositionY(0 + titleText.getBottomY());
		cancle.setOnClickListener(onClickListener);
	}

	/**
	 * One listener serves both buttons and tells them apart by reference, so submit and cancle
	 * must already be assigned; initView does this before attaching the listener.
	 */
	private GameButtonEntity.ClickListener onClickListener = new GameButtonEntity.ClickListener() {

		@Override
		public void onClick(ButtonEntity view, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (view == submit) {
				// The dialog is closed first. The player id is then read from the game scene's
				// data manager at click time, and the game scene is finished last.
				finish();
				client.requestLeftRoom(scene.getDataManager().getPlayer()
						.getPlayerId());
				scene.finish();
			} else if (view == cancle) {
				finish();
			}
		}
	};
}
