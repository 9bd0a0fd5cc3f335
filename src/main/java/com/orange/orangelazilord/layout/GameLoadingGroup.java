/*
 * Shows a full-screen matchmaking overlay on a GameScene, with a countdown line and an animated
 * progress sprite under it. The constructor registers a one-second repeating timer on the scene,
 * and its callback does not check visibility, so the count falls from construction on. setTime
 * sets the value the next ticks continue from. register shows the overlay and disables the bottom
 * layout's exchange button, and unregister reverses both. When the count reaches zero, the overlay
 * hides itself, sends a leave-room request for the current player and shows a failure toast.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.ShowToast;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class GameLoadingGroup extends ViewGroupEntity {

	public ChangeableText text;

	private SingleScreenScene singleScreenScene;

	private Rectangle t_rect;
	private PackerSprite progressBg;
	private Font mFont;

	/**
	 * Remaining seconds of the countdown, lowered by one on each timer tick.
	 */
	private int time = 60;

	private ITimerCallback pITimerCallback = new ITimerCallback() {

		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			// Example: starting from 60, the first tick shows 59. The tick that reaches 0 runs the
			// timeout branch. Below zero neither branch runs, so the timeout fires once until
			// setTime raises the count again.
			time--;
			if (time > 0) {
				text.setText("请稍候,正在为你匹配对手(" + time + "秒)...");
			} else if (time == 0) {
				unregister();
				setVisible(false);
				if (gameScene != null) {
					gameScene.laZiLordClient.requestLeftRoom(gameScene
							.getDataManager().getPlayer().getPlayerId());
					// The timer callback runs on the engine's update thread, and an Android toast
					// has to be made on the UI thread, so it is posted there.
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
	private GameScene gameScene;

	public GameLoadingGroup(float pX, float pY, GameScene scene) {
		super(pX, pY, MainActivity.CAMERA_Width, MainActivity.CAMERA_Height);

		this.gameScene = scene;

		this.singleScreenScene = scene;

		mFont = TextManager.getTextManager().getFont24();

		// The dim rectangle is attached to the scene, not to this group, and is hidden at once, so
		// showing or hiding the group does not change it.
		t_rect = new Rectangle(0, 0, singleScreenScene.getRightX(),
				singleScreenScene.getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		scene.attachChild(t_rect);
		t_rect.setVisible(false);

		// The initial text matches the starting count of 60, so it is correct before the first
		// tick.
		text = new ChangeableText(0, 0, mFont, "请稍候,正在为你匹配对手(60秒)...", 30);
		attachChild(text);
		text.setCentrePosition(MainActivity.CAMERA_Width / 2.0f,
				MainActivity.CAMERA_Height / 2.0f);

		progressBg = new PackerSprite(0, 0, "progressBarq");
		attachChild(progressBg);
		progressBg.setScale(0.7f);
		progressBg.setCentrePositionX(text.getCentreX() + 10);
		progressBg.setTopPositionY(text.getBottomY() + 5);

		// The bar is first placed under the text to measure the pair. The text is then raised by
		// half the bar's height and the bar is re-placed 5 px below it. For example, with a 40 px
		// bar the text centre ends 20 px above mid-screen.
		text.setCentrePositionY(MainActivity.CAMERA_Height / 2.0f
				- progressBg.getHeight() / 2);
		progressBg.setTopPositionY(text.getBottomY() + 5);

		timerHandler = new TimerHandler(1.0f, true, pITimerCallback);
		scene.registerUpdateHandler(timerHandler);
		// Registering the group as a touch area makes the scene route touches in its bounds to it.
		scene.registerTouchArea(this);
	}

	public void register() {
		setVisible(true);
		progressBg.animate(100);
		if (text != null && gameScene != null) {
			text.setCentrePositionX(MainActivity.CAMERA_Width / 2.0f);
		}
		if (gameScene != null) {
			// The exchange button stays disabled while the overlay waits; unregister and the
			// timeout path enable it again.
			gameScene.bottomLayout.exchargeButton.setEnabled(false);
		}
	}

	public void unregister() {
		if (gameScene != null) {
			gameScene.bottomLayout.exchargeButton.setEnabled(true);
		}
		setVisible(false);
	}

	public void setText(String toastMsg) {
		text.setText(toastMsg);
	}

	public void setTime(int time) {
		this.time = time;
	}

}
