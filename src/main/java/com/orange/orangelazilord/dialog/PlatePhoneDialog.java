/*
 * Shows a prize-claim panel over a dimmed screen, where the player types a phone number and
 * confirms it. onCreate builds the view first and then registers a server-result receiver and the
 * button listener. A confirm tap checks the input, shows a loading dialog that is created on first
 * use, and sends requestPlateAward with the player id, the award type and the number. When the
 * receiver built with code 4039 delivers a result, the dialog finishes. Finishing unregisters the
 * receiver and dismisses the loading dialog.
 */
package com.orange.orangelazilord.dialog;

import android.util.Log;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.entity.edittext.BaseEdittext;
import com.orange.orangelazilord.event.plate.PlateMyMoneyReceiver;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.PlateScene;
import com.orange.orangelazilord.tool.ShowToast;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.LotteryAward;
import com.obdeto.lazilord.vo.Vo_myMoney;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * 输入关联的电话对话框
 */
public class PlatePhoneDialog extends MyDialogScene {

	private PlateMyMoneyReceiver resultReceiver;
	private String tag = "抽奖结果话费界面";
	private PlateScene scene;
	private LotteryAward award;
	private LaZiLordClient laZiLordClient;
	private final String res = "rotary_table_items";
	private CustomProgressDialog mLoadingDialog;
	ComButton ensure;  
	BaseEdittext in_code;
	ChangeableText explain;
	private String STR_eixt ="恭喜您中话费奖?\n    请输入手机号码兑换！";
	private final String STR_himt = "请输入您的11位手机号码!";
	private final String STR_error = "您输入的手机号码有误！";
	public PlatePhoneDialog(PlateScene scene, LaZiLordClient laZiLordClient,
			LotteryAward award) {
		super();
		this.scene = scene;
		this.laZiLordClient = laZiLordClient;
		this.award = award;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		// This must run before registerEvent, because ensure is only created here; registering the
		// listener first would dereference a null button.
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
		
		PackerSprite title = new PackerSprite(0, -15, "rotary_table_txt");
		title.setCentrePositionX(bg.getWidth()/2);
		
		// 物品名称
		STR_eixt = award.getAwardExplain();
		Font mFont = TextManager.getTextManager().getFont22();
		explain = new ChangeableText(0, 0, mFont,
				STR_eixt, 40);
		explain.setCentrePositionX(bg.getCentreX());
		explain.setTopPositionY(bg.getTopY() + 35);
		explain.setColor(0, 0, 0);
		// 手机号码
		in_code = new BaseEdittext(0, this.explain.getBottomY() +15,
				"rotary_table__input", getActivity());
		in_code.setCentrePositionX(bg.getWidth() / 2);
		in_code.setHint("请输入您的11位手机号码!");
		// Eleven characters is exactly the length isMobileNum accepts, so the field cannot hold a
		// longer entry.
		in_code.setMaxTextLength(11);
		in_code.setPassword(true, false, false);
		//确定按钮
		ensure = new ComButton(0, 0,133,71, null, "BT_yellowBg3",
				"BT_TEnsure");
		ensure.setScalerData(1.0f, 0.8f, 1.0f);
		ensure.setCentrePositionX(bg.getWidth() / 2);
		ensure.setBottomPositionY(bg.getHeight() - 15);
		
		
		view.attachChild(bg);
		view.attachChild(title);
		view.attachChild(explain);
		view.attachChild(in_code);
		view.attachChild(ensure);
		// The children are laid out in the group's local coordinates against bg's size, and then
		// the whole group is centred on screen.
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
			// The returned balances are not read here; any result simply closes the dialog.
			finish();
		}
	};
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// The listener receives the inner BaseButton, so it is compared with ensure's wrapped
			// button rather than with ensure itself.
			if (pButtonSprite == ensure.getButton()) {
				logion();
			}

		}
	};

	@Override
	public void finish() {
		// Unregistering here stops later results with code 4039 from reaching a closed dialog, and
		// dismissing the loading dialog keeps it from outliving the panel.
		unregisterReceiver();
		closeProcess();
		super.finish();
	}

	/**
	 * 等待框关闭
	 */
	public void closeProcess() {
		// mLoadingDialog stays null until the first valid confirm, so both helpers check it before
		// using it.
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
		String code = in_code.getText();
		// Example: "13812345678" passes. "12812345678" fails the regex because the second digit
		// must be 3-9, and a 10-digit entry fails the length test. Every failure shows the error
		// toast.
		if (code.length() > 10 && isMobileNum(code)) {
			// The first valid tap creates and shows the dialog. While it is still showing, further
			// taps return without sending a duplicate request, and a hidden dialog is shown again
			// before the request is resent.
			if (null == mLoadingDialog) {
				initProgress();
			} else if (mLoadingDialog.isShowing()) {
				return;
			} else {
				showProcess();
			}
			laZiLordClient.requestPlateAward(scene.getDataManager().getPlayer().getPlayerId(),
					award.getAwardType(),code);
		} else {
			ShowToast.make(getActivity(), STR_error);
		}
	}
	
	/**
	 * 验证手机格式
	 */
	public static boolean isMobileNum(String mobileNum) {
		// The pattern is anchored with ^ and $, so find() succeeds only when the whole string is
		// 1, a digit from 3 to 9, and then nine more digits.
		String telRegex = "^(1[3-9]\\d)\\d{8}$";
		Pattern p = Pattern.compile(telRegex);
		Matcher m = p.matcher(mobileNum);
		return m.find();
	}

}
