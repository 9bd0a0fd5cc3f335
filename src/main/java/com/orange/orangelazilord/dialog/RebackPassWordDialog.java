/*
 * Shows a password recovery form with a nickname field and an email field over a dimmed backdrop.
 * initSprite builds every piece inside one group, positioned from the background sprite, then
 * centres the group on the screen. registerEvent connects the close and confirm buttons to one
 * listener and makes both inputs touchable. On confirm, logion checks the fields, sends the
 * request through the client and opens a progress dialog, which finish dismisses.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.entity.edittext.BaseEdittext;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.LoginScene;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

public class RebackPassWordDialog extends MyDialogScene {
	private LaZiLordClient laZiLordClient;

	ScaleButton close;
	ComButton ensure;
	BaseEdittext name_input;
	BaseEdittext mail_input;

	private final String STR_nameError = "请输入昵称！";
	private final String STR_mailError = "您输入的邮箱有误！";

	private CustomProgressDialog mLoadingDialog;

	private LoginScene scene;

	public RebackPassWordDialog(LaZiLordClient laZiLordClient, LoginScene scene) {
		this.laZiLordClient = laZiLordClient;
		this.scene = scene;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);

		initSprite();
		registerEvent();
	}

	private void initSprite() {

		Rectangle rectangle = new Rectangle(0, 0, getScreenWidth(),
				getScreenWidth());
		rectangle.setColor(0, 0, 0);
		rectangle.setAlpha(0.4f);
		attachChild(rectangle);

		ViewGroupEntity view = new ViewGroupEntity(0, 0);
		PackerSprite bg = new PackerSprite(0, 0, "login_bg");

		// Title and close button sit 15 above the background's top, in the group's own
		// coordinates.
		PackerSprite title = new PackerSprite(0, -15, "T_findPassword");
		title.setCentrePositionX(bg.getWidth() / 2);

		close = new ScaleButton(0, -15, "dia_close");
		close.setBottomPositionX(bg.getRightX() + 10);

		// Each input starts 10 right of its label and 2 above it; the mail row sits 30 below the
		// name label.
		PackerSprite inputName = new PackerSprite(44, 70, "T_inputName");

		name_input = new BaseEdittext(inputName.getRightX() + 10,
				inputName.getY() - 2, "inputBox", getActivity());

		PackerSprite inputMail = new PackerSprite(inputName.getX(),
				inputName.getBottomY() + 30, "T_inputMail");
		mail_input = new BaseEdittext(inputMail.getRightX() + 10,
				inputMail.getY() - 2, "inputBox", getActivity());

		ensure = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3", "BT_TEnsure");
		ensure.setScalerData(1, 0.8F, 1);
		ensure.setCentrePositionX(bg.getWidth() / 2);
		// Confirm button centred horizontally and placed 15 above the background's bottom.
		ensure.setBottomPositionY(bg.getHeight() - 15);

		view.attachChild(bg);
		view.attachChild(title);
		view.attachChild(close);
		view.attachChild(inputName);
		view.attachChild(name_input);
		view.attachChild(inputMail);
		view.attachChild(mail_input);
		view.attachChild(ensure);
		view.setCentrePosition(getScreenWidth() / 2, getScreenHeight() / 2);
		attachChild(view);
	}

	private void registerEvent() {
		close.setOnClickListener(listener);
		ensure.setOnClickListener(listener);

		// The inputs are registered as scene touch areas so taps reach them; the buttons are
		// handled by the listener.
		registerTouchArea(name_input);
		registerTouchArea(mail_input);
	}

	@Override
	public void finish() {
		// Dismisses any open progress dialog before the scene closes.
		closeProcess();
		super.finish();
	}

	/**
	 * 关闭进度条
	 */
	public void closeProcess() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	private void logion() {
		String name = name_input.getText();
		String mail = mail_input.getText();
		// Checks run in order, so an empty name reports only the name error even if the email is
		// also wrong; the request and the progress dialog follow only when both checks pass.
		if (name.length() < 1) {
			ShowToast.make(getActivity(), STR_nameError, true);
		} else if (!isMail(mail)) {
			ShowToast.make(getActivity(), STR_mailError, true);
		} else {
			laZiLordClient.requestComeBackPassword(name, mail);
			initProgress();
		}
	}

	private boolean isMail(String email) {
		// String.matches must match the whole string: runs of letters and digits, each optionally
		// followed by one separator character, ending in a letter or digit, then @, then one or
		// more domain labels each followed by a dot, then at least two letters, so a domain with
		// no dot fails.
		String check = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		return email.matches(check);// 校验邮箱格式
	}

	/**
	 * 开启加载进度条
	 */
	private void initProgress() {
		mLoadingDialog = CustomProgressDialog
				.createDialog(scene.getActivity());
		mLoadingDialog.setMessage("正在加载中...");
		mLoadingDialog.show();
	}

	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonSprite == close) {
				finish();
			} 
			else if(pButtonSprite == ensure.getButton()){
				logion();
			}
		}
	};

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

}
