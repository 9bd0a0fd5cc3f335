/*
 * Binds an email address to the current player through a modal dialog over the personal scene.
 * onCreate builds the layout, then wires the three buttons and a repeating one-second timer, then
 * registers an error-message receiver. The listeners those steps use are created in the instance
 * initializer, which runs during construction, so they already exist by then. The send-code button
 * asks for a code by sending a bind request with an empty code and starts a 600-tick countdown,
 * and the ensure button sends the same request with the typed code. Server replies arrive through
 * the receiver, keyed by message id, and finish() unregisters it.
 */
package com.orange.orangelazilord.dialog;

import android.util.Log;

import com.orange.orangelazilord.data.SharedUtil;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.entity.edittext.BaseEdittext;
import com.orange.orangelazilord.event.login.ToastErrorMsgReceiver;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.PersonalScene;
import com.orange.orangelazilord.tool.ShowToast;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.vo.Vo_ToastErrorMsg;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class BindMailDialog extends MyDialogScene {

	/**
	 * Log tag used when a reply reaches toastErrorMsg.
	 */
	private String tag = "绑定邮箱";

	private PersonalScene scene;

	ScaleButton close;
	ScaleButton bt_sendCode;
	ChangeableText sendCodeText;

	/** 验证码 **/
	BaseEdittext code_input;
	/** 邮箱 **/
	BaseEdittext mail_input;

	/** 确定按钮 **/
	ComButton ensure;

	private String himtCode = "请输入验证码";
	private String himtPhone = "请输入邮箱";
	private String sendcode = "发送验证码";
	private String error = "您输入的邮箱格式或验证码有误！";
	private String STR_bindSuc = "成功綁定邮箱";

	/**
	 * Reply ids the receiver compares against: 50 is handled as a successful bind, and 51 as a
	 * failed one whose message text is shown to the player.
	 */
	private final int MESSAGE_sucId = 50;

	private final int MESSAGE_fialId = 51;

	private LaZiLordClient laZiLordClient;

	private ToastErrorMsgReceiver errorReceiver;

	/**
	 * True while the send-code countdown runs; the timer callback only decrements count while it
	 * is set, and setSendCode clears it at zero.
	 */
	private boolean startRun;

	/**
	 * Address captured when a bind with a code is sent, and written to shared preferences when the
	 * success reply arrives.
	 */
	private String newAccount;

	public BindMailDialog(PersonalScene scene, LaZiLordClient laZiLordClient) {
		this.laZiLordClient = laZiLordClient;
		this.scene = scene;
	}

	/**
	 * A reply with this id only clears the scene's loading state.
	 */
	private final int MESSAGE_getAuthCode = 52;

	@Override
	public void onCreate(SceneBundle pBundle) {
		super.onCreate(pBundle);

		initSprite();
		registerEvent();
		registerReceiver();
	}

	private void initSprite() {
		// A full-scene rectangle at 40% opaque black dims everything behind the dialog.
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		attachChild(t_rect);

		ViewGroupEntity tempView = new ViewGroupEntity(0, 0);

		PackerSprite bg = new PackerSprite(0, 0, "personalDia_bg");
		PackerSprite title = new PackerSprite(0, -15, "T_bindingMail");
		title.setCentrePositionX(bg.getWidth() / 2);
		// 关闭按钮
		close = new ScaleButton(0, -15, "dia_close");
		close.setBottomPositionX(bg.getRightX() + 15);

		float Y_all = 33F;
		float X_all = 59F;

		float curentY = Y_all;
		float curentX = X_all;

		mail_input = new BaseEdittext(curentX, curentY,
				"IN_personalPhone", getActivity());
		// The code field sits 46 units below the mail field, and the send-code button is placed 5
		// units to its right on the same row.
		code_input = new BaseEdittext(curentX, 46 + curentY, "IN_personalAuthcode",
				getActivity());
		code_input.setHint(himtCode);
		mail_input.setHint(himtPhone);

		// 发送验证码按钮
		bt_sendCode = new ScaleButton(code_input.getRightX() + 5, 46 + curentY,
				"T_sendAuthCode");
		Font font18 = TextManager.getTextManager().getFont18();
		// The last argument is the text's character capacity; the label shows either the
		// 5-character prompt or a count of at most 3 digits (from 600), both within 10.
		sendCodeText = new ChangeableText(0, 0, font18, sendcode, 10);
		sendCodeText.setCentrePosition(bt_sendCode.getWidth() / 2,
				bt_sendCode.getHeight() / 2);
		bt_sendCode.attachChild(sendCodeText);

		ensure = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3",
				"BT_TEnsure");
		ensure.setScalerData(1f, 0.8f, 1);
		ensure.setCentrePositionX(bg.getWidth() / 2);
		ensure.setBottomPositionY(bg.getHeight() - 5);

		tempView.attachChild(bg);
		tempView.attachChild(title);
		tempView.attachChild(close);
		tempView.attachChild(mail_input);
		tempView.attachChild(code_input);
		tempView.attachChild(bt_sendCode);
		tempView.attachChild(ensure);

		// Children are positioned relative to tempView, so centring the group centres the whole
		// dialog on screen.
		tempView.setCentrePosition(getScreenWidth() / 2, getScreenHeight() / 2);
		attachChild(tempView);

	}
	
	private ITimerCallback pITimerCallback;

	private void registerEvent() {
		close.setOnClickListener(listener);
		ensure.setOnClickListener(listener);
		bt_sendCode.setOnClickListener(listener);
		// Fires every second for the life of the scene but does nothing unless startRun is set, so
		// the countdown is started and stopped by that flag rather than by adding or removing
		// handlers.
		registerUpdateHandler(new TimerHandler(1F, true, pITimerCallback));
	}

	private ToastErrorMsgReceiver.ErrorListener errorlListener;

	private void registerReceiver() {
		errorReceiver = new ToastErrorMsgReceiver((short) 998, errorlListener);
		EventDispatcher.registerReceiver(errorReceiver);
	}

	private void unregisterReceiver() {
		EventDispatcher.unregisterReceiver(errorReceiver);
	}

	@Override
	public void finish() {
		// Unregistering first stops later replies from reaching this dialog's listener once it has
		// closed.
		unregisterReceiver();
		super.finish();
	}

	/** 点击事件 **/
	private BaseButton.OnClickListener listener;
	/**
	 * Seconds left on the countdown; sendCode resets it to 600 and each timer tick lowers it by
	 * one.
	 */
	private int count = 600;

	/**
	 * 提交绑定请求
	 */
	private void logion() {
		String m = mail_input.getText();
		String t_code = code_input.getText();

		// Rejects a code shorter than 6 characters or an address isMail refuses; for example, the
		// code "12345" shows the error toast and sends nothing.
		if (t_code.length() < 6 || !isMail(m)) {
			ShowToast.make(getActivity(), error);
			return;
		}
		laZiLordClient.requestBindMail(scene.getDataManager().getPlayer()
				.getPlayerId(), m, t_code);
		// Loading stays up until a reply reaches toastErrorMsg, which calls unLoading.
		scene.loading();

		newAccount = m;
	}

	private void setSendCode(int notime) {
		// Shows the remaining count; at zero the prompt replaces it and the button is re-enabled,
		// so the button works again 600 ticks after a send.
		sendCodeText.setText(new StringBuilder().append(notime).toString());
		if (notime == 0) {
			bt_sendCode.setEnabled(true);
			startRun = false;
			sendCodeText.setText(sendcode);
		}
	}

	/**
	 * 发送验证码
	 */
	private void sendCode() {
		// The count is reset before validation, but a rejected address changes nothing visible,
		// because startRun stays false and the timer ignores count.
		count=600;
		String m = mail_input.getText();
		if (!isMail(m)) {
			ShowToast.make(getActivity(), error);
			return;
		}
		// An empty code makes this a request for a verification code rather than a bind.
		laZiLordClient.requestBindMail(scene.getDataManager().getPlayer()
				.getPlayerId(), m,"");
		// The button is disabled only after a request has gone out, so an invalid address leaves
		// it usable.
		bt_sendCode.setEnabled(false);
		startRun = true;
	}

	/**
	 * 判断此字符串是否为邮箱地址
	 * 
	 * @param str
	 *            需要检测的字符串
	 * @return true if str is a email, or false
	 */

	private boolean isMail(String str) {
		String regex = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		return str.matches(regex);
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	{
		// All three listeners are built in this instance initializer, which runs during
		// construction, before onCreate hands them to the buttons, the timer and the receiver.
		errorlListener = new ToastErrorMsgReceiver.ErrorListener() {

			@Override
			public void toastErrorMsg(Vo_ToastErrorMsg mag) {
				Log.d(tag, "mag:" + mag.toString());
				scene.unLoading();
				if (mag.getMessageId() == MESSAGE_sucId) {
					Player player = scene.getDataManager().getPlayer();
					// Email and account both take the reply's message text, while shared
					// preferences get newAccount, the address typed when the bind was sent.
					player.setEmail(mag.getMessage());
					player.setAccount(mag.getMessage());

					SharedUtil.setAccount(getActivity(), newAccount);
					SharedUtil.setFastAccount(getActivity(), newAccount);
					// finish() unregisters the receiver and closes the dialog before the success
					// toast is shown.
					finish();
					ShowToast.make(getActivity(), STR_bindSuc, false);
				} else if (mag.getMessageId() == MESSAGE_fialId) {
					ShowToast.make(getActivity(), mag.getMessage(), false);
				} else if (mag.getMessageId() == MESSAGE_getAuthCode) {
					scene.unLoading();
				}
			}
		};

		listener = new BaseButton.OnClickListener() {

			@Override
			public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pButtonSprite == close) {
					finish();
				} else if (pButtonSprite == ensure.getButton()) {
					logion();
				} else if (pButtonSprite == bt_sendCode) {
					sendCode();
				}
			}
		};

		pITimerCallback = new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (startRun) {
					count--;
					// The first two branches both pass count, and any value below zero is shown as
					// 0, which also resets the button.
					if (count > 0) {
						setSendCode(count);
					} else if (count == 0) {
						setSendCode(count);
					} else {
						setSendCode(0);
					}
				}
			}
		};
	}
}
