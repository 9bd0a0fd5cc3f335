/*
 * Shows a login form with account and password inputs, remember-password and auto-login
 * checkboxes, and close and confirm buttons. onCreate runs initSprite, which builds the entities;
 * registerEvent, which wires listeners and touch areas to those entities; and initData, which
 * fills them from values saved in SharedUtil. That order is required, because the later steps use
 * fields the first one sets. Confirm checks the input, sends requestLoginServer with a channel
 * value read from manifest meta-data, and shows a progress dialog that finish dismisses. The
 * checkbox states are written back to SharedUtil in onDestroy.
 */
package com.orange.orangelazilord.dialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.orange.orangelazilord.data.SharedUtil;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.entity.edittext.BaseEdittext;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

public class LoginDialog extends MyDialogScene {

	PackerSprite bg;
	ScaleButton close;
	ComButton ensure;
	BaseEdittext accounts_input;
	BaseEdittext password_input;
	PackerSprite check_login;
	PackerSprite check_password;
	private LaZiLordClient laZiLordClient;
	private boolean isAutoLogin;
	private boolean isRemenber;
	private String account;
	private String password;
	private String STR_accountError = "输入账号有误！";
	private String STR_passError = "输入密码有误！";

	public LoginDialog(LaZiLordClient laZiLordClient) {
		super();
		this.laZiLordClient = laZiLordClient;
	}

	@Override
	public void onCreate(SceneBundle applicationBundle) {
		super.onCreate(applicationBundle);
		initSprite();
		registerEvent();
		initData();
	}

	private void initSprite() {
		Rectangle rectangle = new Rectangle(0, 0, getScreenWidth(),
				getScreenWidth());
		rectangle.setColor(0, 0, 0);
		rectangle.setAlpha(0.4f);
		attachChild(rectangle);

		// Every form part is placed in coordinates local to the background at (0,0). The whole
		// group is centred on screen afterwards, so all offsets here are relative to the
		// background.
		ViewGroupEntity view = new ViewGroupEntity(0, 0);
		bg = new PackerSprite(0, 0, "login_bg");
		PackerSprite title = new PackerSprite(0, -15, "T_logingame");
		title.setCentrePositionX(bg.getWidth() / 2);
		close = new ScaleButton(0, -15, "dia_close");
		close.setBottomPositionX(bg.getRightX() + 15);
		PackerSprite accounts = new PackerSprite(60, 60, "T_accounts");
		// Each input sits 13 px right of its label and 2 px higher, so the two line up.
		accounts_input = new BaseEdittext(accounts.getRightX() + 13,
				accounts.getY() - 2, "inputBox", getActivity());

		PackerSprite password = new PackerSprite(accounts.getX(),
				accounts.getBottomY() + 20, "T_password");
		password_input = new BaseEdittext(password.getRightX() + 13,
				password.getY() - 2, "inputBox", getActivity());

		// The checkbox flips only on touch-up: tile 1 means checked and sets isRemenber true, tile
		// 0 clears it. Other actions return true, so the touch is claimed until it ends.
		check_password = new PackerSprite(85, 158, "checkBox") {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					if (check_password.getCurrentTileIndex() == 0) {
						check_password.setCurrentTileIndex(1);
						isRemenber = true;
					} else {
						check_password.setCurrentTileIndex(0);
						isRemenber = false;
					}
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				} else {
					return true;
				}
			}
		};
		// Same toggle as the remember checkbox, driving isAutoLogin.
		check_login = new PackerSprite(236, 158, "checkBox") {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					if (check_login.getCurrentTileIndex() == 0) {
						check_login.setCurrentTileIndex(1);
						isAutoLogin = true;
					} else {
						check_login.setCurrentTileIndex(0);
						isAutoLogin = false;
					}
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				} else {
					return true;
				}
			}
		};
		PackerSprite remenber_password = new PackerSprite(120, 155,
				"T_rePassword");
		PackerSprite autoLogin = new PackerSprite(268, 155, "T_autoLogin");

		// The confirm button is centred horizontally, with its bottom 5 px above the background's
		// bottom.
		ensure = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3", "BT_TEnsure");
		ensure.setScalerData(1, 0.8f, 1f);
		ensure.setCentrePositionX(bg.getWidth() / 2);
		ensure.setBottomPositionY(bg.getHeight() - 5);

		view.attachChild(bg);
		view.attachChild(title);
		view.attachChild(close);
		view.attachChild(accounts);
		view.attachChild(accounts_input);
		view.attachChild(password);
		view.attachChild(password_input);
		view.attachChild(check_password);
		view.attachChild(remenber_password);
		view.attachChild(check_login);
		view.attachChild(autoLogin);

		view.attachChild(ensure);

		view.setCentrePosition(getScreenWidth() / 2f, getScreenHeight() / 2f);
		attachChild(view);
	}

	public PackerSprite getBg() {
		return bg;
	}

	private void registerEvent() {
		close.setOnClickListener(listener);
		ensure.setOnClickListener(listener);
		registerTouchArea(check_login);
		registerTouchArea(check_password);
		registerTouchArea(accounts_input);
		registerTouchArea(password_input);

		password_input.setPassword(false, true, true);
		// With a 10-character limit and the 6-character minimum in login, only passwords of 6 to
		// 10 characters can be submitted.
		password_input.setMaxTextLength(10);
	}

	private void setAutoLogin(boolean isAuto) {
		SharedUtil.setAutoLogin(getActivity(), isAuto);
	}

	private void setRemenber(boolean isRemenber) {
		SharedUtil.setRemenber(getActivity(), isRemenber);
	}

	/**
	 * The checkboxes are set from the stored flags. A saved account fills its field only if it is
	 * longer than 3 characters; a saved password does so only when remember is on and it is also
	 * longer than 3.
	 */
	private void initData() {
		isAutoLogin = SharedUtil.getAutoLogin(getActivity());
		isRemenber = SharedUtil.getRemenber(getActivity());
		if (isRemenber) {
			check_password.setCurrentTileIndex(1);
		}
		if (isAutoLogin) {
			check_login.setCurrentTileIndex(1);
		}

		account = SharedUtil.getAccount(getActivity());
		password = SharedUtil.getPassWord(getActivity());
		if (account.length() > 3) {
			accounts_input.setText(account);
		}
		Log.d("initData", "accounts:" + account);
		if (isRemenber) {
			if (password.length() > 3) {
				password_input.setTextPass(password);
				Log.d("initData", "accounts:" + accounts_input.getText());
			}
		}
	}

	/**
	 * The checkbox state is saved on every destroy, whether or not a login was attempted.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		setAutoLogin(isAutoLogin);
		setRemenber(isRemenber);
	}

	@Override
	public void finish() {
		closeProcess();
		super.finish();
	}

	/**
	 * Does nothing if no login request has created the progress dialog yet, or if it is already
	 * hidden.
	 */
	public void closeProcess() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * close is a ScaleButton and is compared directly; ensure is a ComButton, so its inner button
	 * from getButton is what onClick receives.
	 */
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonSprite == close) {
				finish();

			} else if (pButtonSprite == ensure.getButton()) {
				login();
			}
		}

		

	};
	/**
	 * Stays null until initProgress runs after a login request.
	 */
	private CustomProgressDialog mLoadingDialog;

	private void initProgress() {
		mLoadingDialog = CustomProgressDialog.createDialog(getActivity());
		mLoadingDialog.setMessage("正在登录中...");
		mLoadingDialog.show();
	}

	/**
	 * The account must be non-empty and the password at least 6 characters. For example, account
	 * "abc" with password "12345" shows the password error toast and sends nothing. On success the
	 * request goes out first, and then the progress dialog is shown.
	 */
	private void login() {
		String account = accounts_input.getText();
		String password = password_input.getText();
		if (account.length() < 1) {
			ShowToast.make(getActivity(), STR_accountError, false);
		} else if (password.length() < 6) {
			ShowToast.make(getActivity(), STR_passError, false);
		} else {
			laZiLordClient.requestLoginServer(accounts_input.getText(),
					password_input.getText(), "",getAppid(getActivity(), "UMENG_CHANNEL"), 0);
			initProgress();
			Log.d("logion", "accounts:" + accounts_input.getText());
		}
	}

	/**
	 * Sends no request; it only saves the entered account and password to SharedUtil when they
	 * pass the same length checks as login: a non-empty account and a password of at least 6
	 * characters.
	 */
	public void autoLogin() {
		if (accounts_input.getText().length() > 0
				&& password_input.getText().length() > 5) {

			SharedUtil.setAccount(getActivity(), accounts_input.getText());
			SharedUtil.setPassWord(getActivity(), password_input.getText());
		}
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {

		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	// Reads a string value from the application's manifest meta-data.
	private String getAppid(Context context, String text) {
		ApplicationInfo appInfo = null;
		try {
			// GET_META_DATA is needed for the returned ApplicationInfo to carry its metaData
			// bundle.
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String textContext;
		// When there is no meta-data bundle the result is "notextid". When the bundle exists but
		// lacks the key, the result is null, and that null is what login passes as the channel.
		if (appInfo.metaData != null) {
			Object value = appInfo.metaData.get(text);
			textContext = value == null ? null : value.toString();
		} else {
			textContext = "notextid";
		}
		return textContext;
	}
}
