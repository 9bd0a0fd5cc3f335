/*
 * Registration form shown over a LoginScene, with email, nickname, two password fields and a
 * confirm button. These are grouped in a ViewGroupEntity centred on screen. onCreate builds the
 * views and then wires the listeners. The shared click listener either closes the dialog or runs
 * register(). register validates the input locally and only then sends the request through
 * LaZiLordClient and shows a loading dialog. finish is overridden so that any loading dialog is
 * dismissed whenever the form closes.
 */
package com.orange.orangelazilord.dialog;

import android.util.Log;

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
import com.org.orangegamedice.tool.KeyWordFilter;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

public class RegisterDialog extends MyDialogScene {
	/**
	 * Input fields, in the vertical order they appear.
	 */
	BaseEdittext account_input, name_input, passWord1_input, passWord2_input;
	ComButton ensure;
	ScaleButton close;// 关闭
	private LoginScene scene;
	private CustomProgressDialog mLoadingDialog;// 进度条
	private String tag="注册对话框";
	
	private final String STR_inAccount="输入邮箱注册（用于登录）";//设置邮箱
	private final String STR_inNickName="输入1-6位昵称";
	private final String STR_inPass="输入6-10位数字或字母组成的密码";
	private final String STR_inPass2="重复输入密码";
	private final String STR_accountFial="您输入邮箱有误";
	private final String STR_passFial="输入密码有误，请重新输入";
	private final String STR_nameFial="昵称不能为空";
	
	private LaZiLordClient laZiLordClient;

	public RegisterDialog(LaZiLordClient laZiLordClient,LoginScene scene) {
		this.laZiLordClient=laZiLordClient;
		this.scene = scene;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initSprite();
		registerEvent();
	}

	private void initSprite() {
		// Translucent black layer dimming the login scene behind the form.
		Rectangle rectangle=new Rectangle(0, 0, getScreenWidth(), getScreenWidth());
		rectangle.setColor(0, 0, 0);
		rectangle.setAlpha(0.4f);
		attachChild(rectangle);
		
		ViewGroupEntity view = new ViewGroupEntity(0, 0);
		PackerSprite bg = new PackerSprite(0, 0, "login_bg");
		// A negative y lifts the title above the panel's top edge; the close button is placed the
		// same way.
		PackerSprite title = new PackerSprite(0, -16, "T_registerAccounts");
		title.setCentrePositionX(bg.getWidth() / 2);
		close = new ScaleButton(0, -15, "dia_close");
		close.setBottomPositionX(bg.getRightX() + 10);

		// The four inputs share x = 49 and sit 39 px apart, at y = 40, 79, 118 and 157 within the
		// group.
		float y = 40, x = 49;
		account_input = new BaseEdittext(x,y + 00, "inputBox_acc",
				getActivity());
		name_input = new BaseEdittext(x,y + 39, "inputBox_acc",
				getActivity());
		passWord1_input = new BaseEdittext(x, y+78, "inputBox_acc", getActivity());
		passWord2_input = new BaseEdittext(x, y+117, "inputBox_acc", getActivity());
		ensure = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3",
				"BT_TEnsure");
		ensure.setScalerData(1.0f, 0.7f, 0.9f);
		ensure.setCentrePositionX(bg.getWidth() / 2);
		// The confirm button is centred horizontally, and its bottom is aligned with the panel's
		// bottom.
		ensure.setBottomPositionY(bg.getHeight() - 0);

		account_input.setHint(STR_inAccount);
		name_input.setHint(STR_inNickName);
		passWord1_input.setHint(STR_inPass);
		passWord2_input.setHint(STR_inPass2);
		passWord1_input.setPassword(false, true, true);
		passWord2_input.setPassword(false, true, true);
		// These length caps match the hint ranges: passwords up to 10 characters, nickname up to
		// 6. The 6-character password minimum is checked only in register().
		passWord1_input.setMaxTextLength(10);
		passWord2_input.setMaxTextLength(10);

		name_input.setMaxTextLength(6);
		view.attachChild(bg);
		view.attachChild(title);
		view.attachChild(close);
		view.attachChild(account_input);
		view.attachChild(name_input);
		view.attachChild(passWord1_input);
		view.attachChild(passWord2_input);
		view.attachChild(ensure);

		// The whole group is centred on the screen after all its children are attached.
		view.setCentrePosition(getScreenWidth() / 2, getScreenHeight() / 2);
		attachChild(view);

	}

	private void registerEvent() {
		close.setOnClickListener(listener);
		ensure.setOnClickListener(listener);
		// The edit texts are registered as touch areas so the scene delivers touches to them.
		registerTouchArea(account_input);
		registerTouchArea(name_input);
		registerTouchArea(passWord1_input);
		registerTouchArea(passWord2_input);
	}

	/**
	 * close is compared directly, but the confirm button is compared by its getButton() result
	 * rather than by the ComButton itself.
	 */
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {
		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonSprite == close) {
				finish();
			} else if (pButtonSprite == ensure.getButton()) {
				register();
			}
		}
	};
	@Override
	public void finish() {
		// The loading dialog is dismissed first so it does not remain on screen after the form has
		// gone.
		closeProcess();
		super.finish();
	}
	public void closeProcess() {
		// mLoadingDialog stays null until a request has been sent, hence the null check.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	private void initProgress() {
		// A new loading dialog is built from the login scene's activity on every successful
		// submit, replacing the previous reference.
		mLoadingDialog = CustomProgressDialog.createDialog(scene.getActivity());
		mLoadingDialog.setMessage("正在加载中...");
		mLoadingDialog.show();
	}
	private String STR_error="您输入的昵称含非法字符，请重新输入！";
	private void register() {
		String account = account_input.getText();
		String passWord1 = passWord1_input.getText();
		String passWord2 = passWord2_input.getText();
		String name = name_input.getText();
		if (account.length() < 1 || !isMail(account)
				) {
			ShowToast.make(getActivity(), STR_accountFial, true);
		} else {
			if (name.length() < 1) {
				ShowToast.make(getActivity(), STR_nameFial, true);
				return;
			}
			KeyWordFilter filter=new KeyWordFilter();
			// The nickname goes through KeyWordFilter; a false result rejects it with the
			// illegal-character message.
			boolean flag=filter.isMsgRightful(getActivity(), name);
			if (!flag) {
				ShowToast.make(getActivity(), STR_error);
				return;
			}
			if (passWord1.equals(passWord2) && passWord1.length() >= 6) {
				// The request is sent before the loading dialog is shown; no reply is handled in
				// this class.
				laZiLordClient.requestRegister(name, passWord1, account);
				Log.d(tag,"注册信息name："+name+" account:"+account);
				initProgress();
			}
			else {
				ShowToast.make(getActivity(), "输入密码有误，请重新输入", true);
			}
		}
	}
	private boolean isMail(String mail) {
		return mail.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
	
}
