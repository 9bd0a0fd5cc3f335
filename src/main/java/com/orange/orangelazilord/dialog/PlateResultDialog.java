/*
 * Shows the won prize over a dimmed screen in a panel with a title sprite, an award box showing
 * the prize's tile, and a confirm button. Confirm sends requestPlateAward with the player id, the
 * award type and the award number as text. The receiver built with code 4039, registered in
 * onCreate, copies the returned stone and gold balances onto the player and then finishes. finish
 * unregisters the receiver and dismisses any loading dialog.
 */
package com.orange.orangelazilord.dialog;

import android.util.Log;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.event.plate.PlateMyMoneyReceiver;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.PlateScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.LotteryAward;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.vo.Vo_myMoney;

import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * 抽奖结果
 */
public class PlateResultDialog extends MyDialogScene {

	private PlateMyMoneyReceiver resultReceiver;
	private String tag = "抽奖结果";
	private PlateScene scene;
	private LotteryAward award;
	private LaZiLordClient laZiLordClient;
	private final String res = "rotary_table_items";
	private CustomProgressDialog mLoadingDialog;
	ComButton ensure;

	public PlateResultDialog(PlateScene scene, LaZiLordClient laZiLordClient,
			LotteryAward award) {
		super();
		this.scene = scene;
		this.laZiLordClient = laZiLordClient;
		this.award = award;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initView();
		registerReceiver();
		registerEvent();
	}

	private void initView() {
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		attachChild(t_rect);

		ViewGroupEntity view = new ViewGroupEntity(0, 0);
		PackerSprite bg = new PackerSprite(0, 0, "login_bg");
		// 恭喜您获得
		PackerSprite title = new PackerSprite(0, -15, "rotary_table_txt");
		title.setCentrePositionX(bg.getWidth()/2);
		// 奖励框
		PackerSprite boxbg = new PackerSprite(0, 0,
				"rotary_table_items_bg");
		// The box is centred horizontally on the panel and placed 25 pixels above its vertical
		// middle.
		boxbg.setCentrePosition(bg.getWidth() / 2, bg.getHeight() / 2 - 25);
		// 奖品
		PackerSprite plateAward = new PackerSprite(0, 0, res);
		// These coordinates are relative to boxbg, because the prize sprite is attached to it, so
		// the prize sits in the centre of the box.
		plateAward.setCentrePosition(boxbg.getWidth() / 2,
				boxbg.getHeight() / 2);
		// Award ids start at 1 while tile indexes start at 0, so award id 3 shows tile 2 of the
		// rotary_table_items sheet.
		plateAward.setCurrentTileIndex(award.getAwardID() - 1);
		boxbg.attachChild(plateAward);
		// 确定按钮
		ensure = new ComButton(0, 0,133,71, null, "BT_yellowBg3",
				"BT_TEnsure");
		ensure.setScalerData(1.0f, 0.8f, 1.0f);
		ensure.setCentrePositionX(bg.getWidth() / 2);
		ensure.setBottomPositionY(bg.getHeight() - 15);
		
		view.attachChild(bg);
		view.attachChild(title);
		view.attachChild(boxbg);
		view.attachChild(ensure);
		// bg, title, box and button all use the group's local coordinates, so centring the group
		// moves them all to the middle of the screen.
		view.setCentrePosition(getScreenWidth() / 2, getScreenHeight() / 2);
		this.attachChild(view);

	}

	private void registerEvent() {
		ensure.setOnClickListener(listener);
	}

	private void registerReceiver() {
		resultReceiver = new PlateMyMoneyReceiver((short) 4039,
				plateMoneyListener);
		EventDispatcher.registerReceiver(resultReceiver);
	}

	private void unregisterReceiver() {
		EventDispatcher.unregisterReceiver(resultReceiver);
	}

	private PlateMyMoneyReceiver.PlateMoneyListener plateMoneyListener = new PlateMyMoneyReceiver.PlateMoneyListener() {

		@Override
		public void moneyReturn(Vo_myMoney plateLottery) {
			Log.d(tag,"mag:返回金币");
			// The reply's stone and gold overwrite the player's values rather than being added to
			// them, and this happens before the dialog closes.
			Player player = scene.getDataManager().getPlayer();
			player.setStone(plateLottery.getCurrentStone());
			player.setMoney(plateLottery.getCurrentGold());
			finish();
		}
	};
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// The listener receives the inner button, hence the comparison with
			// ensure.getButton().
			if (pButtonSprite == ensure.getButton()) {
				logion();
			}

		}
	};

	@Override
	public void finish() {
		// The receiver is removed before closing so that later results with code 4039 no longer
		// reach this dialog.
		unregisterReceiver();
		closeProcess();
		super.finish();
	}

	/**
	 * 等待框关闭
	 */
	public void closeProcess() {
		// mLoadingDialog is only set by initProgress, so it is null-checked before being
		// dismissed.
		if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 等待框显示
	 */
	public void showProcess() {
		if (null != mLoadingDialog && !mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
	}

	/**
	 * 初始化等待框
	 */
	private void initProgress() {
		mLoadingDialog = CustomProgressDialog.createDialog(getActivity());
		mLoadingDialog.setMessage("正在加载中...");
		mLoadingDialog.show();
	}
	private void logion() {
		// The award number is sent as a string, in the same slot that PlatePhoneDialog fills with
		// the entered phone number.
		laZiLordClient.requestPlateAward(scene.getDataManager().getPlayer().getPlayerId(),
				award.getAwardType(),award.getAwardNumber()+"");
		}

}
