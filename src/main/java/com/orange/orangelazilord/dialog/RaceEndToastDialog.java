/*
 * Shows the end-of-race notice in the hall. A first-place finisher with a gold award gets a layout
 * for entering a mobile number, and anyone else gets a consolation layout. A valid number goes to
 * SubmitAgainDialog. The result comes back through updateRecord, which is driven by the receiver
 * registered for event 2040 in onCreate and removed in onDestroy. The back key either asks before
 * the reward is given up or simply closes.
 */
package com.orange.orangelazilord.dialog;

import android.view.KeyEvent;

import com.orange.orangelazilord.entity.button.GameButtonEntity;
import com.orange.orangelazilord.event.command.RecordPhoneListener;
import com.orange.orangelazilord.event.game.RecordPhoneSucReceiver;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.tool.MySceneCapture;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.engine.event.EventDispatcher;

import java.util.regex.Pattern;

import org.anddev.andengine.entity.primitive.Rectangle;

// 比赛结束
public class RaceEndToastDialog extends MyDialogScene implements RecordPhoneListener {

	public GameButtonEntity submitBtn;

	/**
	 * Created in onCreate and unregistered in onDestroy, so registration and removal stay paired
	 * over the dialog's life.
	 */
	private RecordPhoneSucReceiver recordPhoneSucReceiver;

	/**
	 * Built in every case but attached only for a winner; its text is the phone number the player
	 * typed.
	 */
	private RaceWinToastLayout expenseWinEntity;

	private RaceLoseToastLayout expenseLoseEntity;

	private int areaId;

	private int gameType;

	private long time;

	private int rank;

	private int awardGold;

	private MySceneCapture capture;

	private HallScene scene;

	private LaZiLordClient client;

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventDispatcher.unregisterReceiver(recordPhoneSucReceiver);
	}

	/**
	 * Only stores the arguments; views are built later in onCreate, which needs the scene for
	 * centring.
	 */
	public RaceEndToastDialog(LaZiLordClient client, HallScene scene,
			int areaId, int rank, int awardGold) {
		super();
		this.scene = scene;
		this.areaId = areaId;
		this.rank = rank;
		this.awardGold = awardGold;
		this.client = client;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);

		recordPhoneSucReceiver = new RecordPhoneSucReceiver(
				(short) 2040, this);

		EventDispatcher.registerReceiver(recordPhoneSucReceiver);
		// 创建窗体内部控件
		initView(time, rank, awardGold);
	}

	private void initView(long time, int rank, int awardGold) {
		// 创建黑色背景
		Rectangle t_rect = new Rectangle(0, 0, this.getRightX(),
				this.getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		this.attachChild(t_rect);

		expenseWinEntity = new RaceWinToastLayout(0, 0, rank, awardGold, time,
				gameType, scene);
		expenseWinEntity.setCentrePositionX(scene.getCentreX());
		expenseWinEntity.setTopPositionY(getTopY() + 40);

		expenseLoseEntity = new RaceLoseToastLayout(0, 0, this, awardGold);
		expenseLoseEntity.setCentrePositionX(scene.getCentreX());
		expenseLoseEntity.setTopPositionY(getTopY() + 100);

		// 创建按钮
		submitBtn = new GameButtonEntity(0, 0, "BT_yellowBg1", "BT_TEnsure");
		this.attachChild(submitBtn);
		// The button sits 5 pixels below the win layout. In the losing case it is hidden, and the
		// lose layout's own button closes the dialog instead.
		submitBtn.setTopPositionY(expenseWinEntity.getBottomY() + 5);
		submitBtn.setCentrePositionX(this.getCentreX());
		submitBtn.setOnClickListener(onClickListener);

		// 第一名且有奖励
		if (rank <= 1 && awardGold > 0) {
			this.attachChild(expenseWinEntity);
		} else {// 未获奖
			submitBtn.setVisible(false);
			this.attachChild(expenseLoseEntity);
		}

		// 截屏
		capture = new MySceneCapture();
		this.attachChild(capture);
	}

	private GameButtonEntity.ClickListener onClickListener = new GameButtonEntity.ClickListener() {

		@Override
		public void onClick(ButtonEntity pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {

			// The checks run in order. Empty text gives one toast, and text that fails isMobileNum
			// gives another. Only a matching number hides the button and opens the confirmation
			// dialog with that number.
			if (pButtonSprite == submitBtn) {
				if (!expenseWinEntity.getText().equals("")) {
					if (isMobileNum(expenseWinEntity.getText())) {
						submitBtn.setVisible(false);
						startScene(new SubmitAgainDialog(scene, RaceEndToastDialog.this, client,expenseWinEntity.getText()));
					} else {
						ShowToast.make(getActivity(),
								"您输入的手机号码有误, 请重新正确输入!");
					}

				} else {// 电话号码输入为空
					ShowToast.make(getActivity(), "你输入的号码为空, 请重新正确输入!");
				}

			}
		}
	};

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 提示是否放弃领取奖励
			if (rank <= 1 && awardGold > 0) {
				submitBtn.setVisible(false);
				SubmitAgainDialog dialog = new SubmitAgainDialog(scene,
						RaceEndToastDialog.this, true, "您确定放弃领取奖励？！");
				startScene(dialog);
			} else {
				finish();
			}
		}
		return true;
	}

	/**
	 * 更新电话
	 */
	@Override
	public void updateRecord(boolean suc) {
		// On failure the button comes back and the prompt text replaces the entered number.
		// Pressing submit again without editing therefore fails the number check.
		if (suc) {
			submitBtn.setVisible(false);
			finish();
		} else {
			submitBtn.setVisible(true);
			expenseWinEntity.setText("请正确输入11位手机号码");
		}
	}

	/**
	 * 电话验证
	 */
	public static boolean isMobileNum(String str) {
		// Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then eight more. For example,
		// "13800000000" matches, while "12800000000" and the 10-digit "1380000000" do not.
		Pattern pattern = Pattern
				.compile("^(1[3-9]\\d)\\d{8}$");
		return pattern.matcher(str).find();
	}

}
