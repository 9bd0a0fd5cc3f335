/*
 * Provides a full-screen loading overlay built by constructors for each kind of host scene. Every
 * constructor adds a hidden dim rectangle and a progress sprite. Only the GameScene constructor
 * also creates the countdown text and the one-second timer that drives it, so the countdown,
 * setText and the exchange-button toggling work only on objects built that way. register starts
 * the sprite's animation and shows the overlay, and unregister hides it. While the overlay is
 * visible, onAreaTouched consumes touches so nothing underneath reacts. On timeout, the countdown
 * path hides the overlay, requests leaving the room for the current player and posts a failure
 * toast to the UI thread.
 */
package com.orange.orangelazilord.layout;

import android.util.Log;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.dialog.MyDialogScene;
import com.orange.orangelazilord.scene.BaseLaZiLordScene;
import com.orange.orangelazilord.scene.FriendScene;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.tool.ShowToast;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class GameLoadingLayout extends ViewGroupEntity {

	public ChangeableText text;

	/**
	 * Host scene whose edges size the dim rectangle; the no-argument and MyDialogScene
	 * constructors leave it unset.
	 */
	private SingleScreenScene singleScreenScene;

	/**
	 * Set only by the GameScene constructor; register, unregister and the timeout path use it only
	 * when it is not null.
	 */
	private GameScene gameScene;
	private Rectangle t_rect;
	private PackerSprite progressBg;
	private Font mFont;

	private int time = 60;

	/**
	 * Same countdown as the GameScene overlay: each tick lowers time by one and updates the text,
	 * and only the tick that reaches exactly zero leaves the room. Only the GameScene constructor
	 * registers it.
	 */
	private ITimerCallback pITimerCallback = new ITimerCallback() {

		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			time--;
			if (time > 0) {
				text.setText("请稍候,正在为你匹配对手(" + time + "秒)...");
			} else if (time == 0) {
				unregister();
				setVisible(false);
				if (gameScene != null) {
					gameScene.laZiLordClient.requestLeftRoom(gameScene
							.getDataManager().getPlayer().getPlayerId());
					gameScene.getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {

							ShowToast.make(gameScene.getActivity(),
									"匹配不成功, 请重新开始!", false);
						}
					});
				}
			}
		}
	};
	private TimerHandler timerHandler;

	/**
	 * Unlike the other constructors, this one makes the dim rectangle a child of this group, sized
	 * to the camera. It registers no touch area of its own.
	 */
	public GameLoadingLayout() {
		super(0, 0, MainActivity.CAMERA_Width, MainActivity.CAMERA_Height);

		mFont = TextManager.getTextManager().getFont24();

		t_rect = new Rectangle(0, 0, MainActivity.CAMERA_Width,
				MainActivity.CAMERA_Height);
		t_rect.setColor(0, 0, 0, 0.4f);
		attachChild(t_rect);
		t_rect.setVisible(false);

		progressBg = new PackerSprite(0, 0, "progressBarq");
		attachChild(progressBg);
		progressBg.setCentrePositionX(MainActivity.CAMERA_Width / 2.0f);
		// The sprite's top edge, not its centre, is placed on the vertical midpoint of the camera.
		progressBg.setTopPositionY(MainActivity.CAMERA_Height / 2.0f);
	}

	/**
	 * Generic scene variant: the rectangle is attached to the scene and the bar is centred, with
	 * no text or timer. Touches reach this group because it is registered as a touch area.
	 */
	public GameLoadingLayout(float pX, float pY, BaseLaZiLordScene scene) {
		super(pX, pY, MainActivity.CAMERA_Width, MainActivity.CAMERA_Height);

		this.singleScreenScene = scene;

		t_rect = new Rectangle(0, 0, singleScreenScene.getRightX(),
				singleScreenScene.getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		scene.attachChild(t_rect);
		t_rect.setVisible(false);

		progressBg = new PackerSprite(0, 0, "progressBarq");
		attachChild(progressBg);
		progressBg.setCentrePosition(MainActivity.CAMERA_Width / 2.0f,
				MainActivity.CAMERA_Height / 2.0f);
		scene.registerTouchArea(this);
	}

	public GameLoadingLayout(float pX, float pY, FriendScene friendScene) {
		super(pX, pY, MainActivity.CAMERA_Width, MainActivity.CAMERA_Height);

		this.singleScreenScene = friendScene;

		t_rect = new Rectangle(0, 0, singleScreenScene.getRightX(),
				singleScreenScene.getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		friendScene.attachChild(t_rect);
		t_rect.setVisible(false);

		progressBg = new PackerSprite(0, 0, "progressBarq");
		attachChild(progressBg);
		progressBg.setCentrePosition(MainActivity.CAMERA_Width / 2.0f,
				MainActivity.CAMERA_Height / 2.0f);
		friendScene.registerTouchArea(this);
	}

	/**
	 * Sizes the rectangle from the dialog's own edges and does not store the scene.
	 */
	public GameLoadingLayout(float pX, float pY, MyDialogScene scene) {
		super(pX, pY, MainActivity.CAMERA_Width, MainActivity.CAMERA_Height);

		t_rect = new Rectangle(0, 0, scene.getRightX(), scene.getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		scene.attachChild(t_rect);
		t_rect.setVisible(false);

		progressBg = new PackerSprite(0, 0, "progressBarq");
		attachChild(progressBg);
		progressBg.setCentrePosition(MainActivity.CAMERA_Width / 2.0f,
				MainActivity.CAMERA_Height / 2.0f);
		scene.registerTouchArea(this);
	}

	/**
	 * Only this variant builds the countdown text, scales the bar to 0.7 and starts the timer. Its
	 * layout steps match the matchmaking group: the text is lifted by half the bar height and the
	 * bar is placed again 5 px under it.
	 */
	public GameLoadingLayout(float pX, float pY, GameScene scene) {
		super(pX, pY, MainActivity.CAMERA_Width, MainActivity.CAMERA_Height);

		this.gameScene = scene;

		this.singleScreenScene = scene;

		mFont = TextManager.getTextManager().getFont24();

		t_rect = new Rectangle(0, 0, singleScreenScene.getRightX(),
				singleScreenScene.getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		scene.attachChild(t_rect);
		t_rect.setVisible(false);

		text = new ChangeableText(0, 0, mFont, "请稍候,正在为你匹配对手(60秒)...", 30);
		attachChild(text);
		text.setCentrePosition(MainActivity.CAMERA_Width / 2.0f,
				MainActivity.CAMERA_Height / 2.0f);

		progressBg = new PackerSprite(0, 0, "progressBarq");
		attachChild(progressBg);
		progressBg.setScale(0.7f);
		progressBg.setCentrePositionX(text.getCentreX() + 10);
		progressBg.setTopPositionY(text.getBottomY() + 5);

		text.setCentrePositionY(MainActivity.CAMERA_Height / 2.0f
				- progressBg.getHeight() / 2);
		progressBg.setTopPositionY(text.getBottomY() + 5);

		timerHandler = new TimerHandler(1.0f, true, pITimerCallback);
		scene.registerUpdateHandler(timerHandler);
		scene.registerTouchArea(this);
	}

	/** 大厅 */
	public GameLoadingLayout(float pX, float pY, HallScene scene) {
		super(pX, pY, MainActivity.CAMERA_Width, MainActivity.CAMERA_Height);

		this.singleScreenScene = scene;

		t_rect = new Rectangle(0, 0, singleScreenScene.getRightX(),
				singleScreenScene.getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		scene.attachChild(t_rect);
		t_rect.setVisible(false);

		progressBg = new PackerSprite(0, 0, "progressBarq");
		attachChild(progressBg);
		progressBg.setCentrePosition(MainActivity.CAMERA_Width / 2.0f,
				MainActivity.CAMERA_Height / 2.0f);
		scene.registerTouchArea(this);
	}

	public void register() {
		setVisible(true);
		progressBg.animate(100);
		// The text exists only for the GameScene variant, so this check keeps other variants from
		// failing here.
		if (text != null && gameScene != null) {
			text.setCentrePositionX(MainActivity.CAMERA_Width / 2.0f);
		}
		if (gameScene != null) {
			gameScene.bottomLayout.exchargeButton.setEnabled(false);
		}
	}

	public void unregister() {
		if (gameScene != null) {
			gameScene.bottomLayout.exchargeButton.setEnabled(true);
		}
		setVisible(false);
	}

	/**
	 * Requires the GameScene constructor, which is the only one that creates text.
	 */
	public void setText(String toastMsg) {
		text.setText(toastMsg);
	}

	public void setTime(int time) {
		this.time = time;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning true reports the touch as handled, so while the overlay is shown the scene
		// stops passing it to touch areas below. When hidden, the superclass decides.
		if (isVisible()) {
			Log.d("加载框触摸事件", "msg");
			return true;
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}

}
