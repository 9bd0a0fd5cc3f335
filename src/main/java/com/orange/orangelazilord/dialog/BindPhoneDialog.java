/*
 * Binds a phone number to the current player through a modal dialog over the personal scene, with
 * a 60-tick send-code countdown and length-only input checks. onCreate builds the layout, then
 * wires the buttons and a repeating one-second timer, then registers an error-message receiver.
 * All the listeners come from the instance initializer, which runs during construction, before
 * onCreate uses them. A request with an empty code asks for a verification code, and the ensure
 * button sends the typed code. A reply with id 40 stores the number on the player and closes the
 * dialog, id 41 shows the server's text, and finish() unregisters the receiver and clears loading.
 */
package com.orange.orangelazilord.dialog;

import android.util.Log;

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

/**
 * Dialog for binding a phone number. A request with an empty code asks for a verification code, and
 * a request with the code submits the bind.
 */
public class BindPhoneDialog extends MyDialogScene {

	/**
	 * Log tag used when a reply reaches toastErrorMsg.
	 */
	private String tag = "綁定手機";

	private PersonalScene scene;

	ScaleButton close;
	ScaleButton bt_sendCode;
	ChangeableText sendCodeText;

	/** 验证码 **/
	BaseEdittext code_input;
	/** 手机号 **/
	BaseEdittext phone_input;

	/** 确定按钮 **/
	ComButton ensure;

	private String himtCode = "请输入验证码";
	private String himtPhone = "请输入手机号码";
	private String sendcode = "发送验证码";
	private String error = "您输入的手机号码或验证码有误！";
	private String STR_bindSuc = "成功綁定手機";

	/**
	 * Reply ids the receiver compares against: 40 is handled as a successful bind, and 41 as a
	 * failed one whose message text is shown.
	 */
	private final int MESSAGE_sucId = 40;

	private final int MESSAGE_fialId = 41;

	private LaZiLordClient laZiLordClient;

	private ToastErrorMsgReceiver errorReceiver;

	/**
	 * True while the countdown runs; the timer only decrements count while it is set, and
	 * setSendCode clears it at zero.
	 */
	private boolean startRun;

	public BindPhoneDialog(PersonalScene scene, LaZiLordClient laZiLordClient) {
		this.laZiLordClient = laZiLordClient;
		this.scene = scene;
	}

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
		PackerSprite title = new PackerSprite(0, -10, "T_bindingPhone");
		title.setCentrePositionX(bg.getWidth() / 2);
		// 关闭按钮
		close = new ScaleButton(0, -5, "dia_close");
		close.setBottomPositionX(bg.getRightX() + 5);

		float Y_all = 33F;
		float X_all = 59F;

		float curentY = Y_all;
		float curentX = X_all;

		phone_input = new BaseEdittext(curentX, curentY,
				"IN_personalPhone", getActivity());
		// The code field sits 46 units below the phone field, with the send-code button 5 units to
		// its right on the same row.
		code_input = new BaseEdittext(curentX, 46 + curentY, "IN_personalAuthcode",
				getActivity());
		code_input.setHint(himtCode);
		phone_input.setHint(himtPhone);

		phone_input.setPassword(true, false, false);
		// 发送验证码按钮
		bt_sendCode = new ScaleButton(code_input.getRightX() + 5, 46 + curentY,
				"T_sendAuthCode");
		Font font18 = TextManager.getTextManager().getFont18();
		// Capacity is 10 characters, enough for the 5-character prompt or a count of at most two
		// digits (from 60).
		sendCodeText = new ChangeableText(0, 0, font18, sendcode, 10);
		sendCodeText.setCentrePosition(bt_sendCode.getWidth() / 2,
				bt_sendCode.getHeight() / 2);
		bt_sendCode.attachChild(sendCodeText);

		ensure = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3",
				"BT_TEnsure");
		ensure.setScalerData(1f, 0.8f, 1);
		ensure.setCentrePositionX(bg.getWidth() / 2);
		ensure.setBottomPositionY(bg.getHeight() - 12);

		tempView.attachChild(bg);
		tempView.attachChild(title);
		tempView.attachChild(close);
		tempView.attachChild(phone_input);
		tempView.attachChild(code_input);
		tempView.attachChild(bt_sendCode);
		tempView.attachChild(ensure);

		// Children are positioned relative to tempView, so centring the group centres the whole
		// dialog on screen.
		tempView.setCentrePosition(getScreenWidth() / 2, getScreenHeight() / 2);
		attachChild(tempView);

	}

	private ITimerCallback pITimerCallback ;

	private void registerEvent() {
		close.setOnClickListener(listener);
		ensure.setOnClickListener(listener);
		bt_sendCode.setOnClickListener(listener);
		// Fires every second for the life of the scene but acts only while startRun is set.
		registerUpdateHandler(new TimerHandler(1F, true, pITimerCallback));
	}

	private ToastErrorMsgReceiver.ErrorListener errorlListener ;

	private void registerReceiver() {
		errorReceiver = new ToastErrorMsgReceiver((short) 998, errorlListener);
		EventDispatcher.registerReceiver(errorReceiver);
	}

	private void unregisterReceiver() {
		EventDispatcher.unregisterReceiver(errorReceiver);
	}

	@Override
	public void finish() {
		unregisterReceiver();
		// Clearing loading here means closing the dialog while a reply is still pending does not
		// leave the scene in its loading state.
		scene.unLoading();
		super.finish();
	}

	/** 点击事件 **/
	private BaseButton.OnClickListener listener ;

	/**
	 * Seconds left on the countdown; sendCode resets it to 60 and each timer tick lowers it by
	 * one.
	 */
	private int count = 60;

	/**
	 * 提交绑定请求
	 */
	private void logion() {
		String phone = phone_input.getText();
		String t_code = code_input.getText();

		// 手机号小于11
		if (phone.length() < 11 || t_code.length() < 6) {
			ShowToast.make(getActivity(), error);
			return;
		}
		laZiLordClient.requestBindPhone(scene.getDataManager().getPlayer()
				.getPlayerId(), phone, t_code);
		// Loading stays up until a reply reaches toastErrorMsg, which calls unLoading.
		scene.loading();
	}

	private void setSendCode(int notime) {
		// Shows the remaining count; at zero the prompt replaces it and the button is re-enabled,
		// 60 ticks after a send.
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
		bt_sendCode.setEnabled(false);
		startRun = true;
		// The button is disabled and the countdown started before the length check below.
		count = 60;
		String phone = phone_input.getText();
		// 手机号小于11
		if (phone.length() < 11) {
			ShowToast.make(getActivity(), error);
			return;
		}
		// An empty code makes this a request for a verification code rather than a bind.
		laZiLordClient.requestBindPhone(scene.getDataManager().getPlayer()
				.getPlayerId(), phone, "");
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
	{
		// The listeners are built in this instance initializer, which runs during construction,
		// before onCreate hands them to the buttons, the timer and the receiver.
		errorlListener = new ToastErrorMsgReceiver.ErrorListener() {

			@Override
			public void toastErrorMsg(Vo_ToastErrorMsg mag) {
				Log.d(tag, "mag:" + mag.toString());
				scene.unLoading();
				if (mag.getMessageId() == MESSAGE_sucId) {
					Player player = scene.getDataManager().getPlayer();
					// The phone is set from the reply's message text; finish() then unregisters
					// the receiver before the success toast is shown.
					player.setPhone(mag.getMessage());
					finish();
					ShowToast.make(getActivity(), STR_bindSuc, false);
				} else if (mag.getMessageId() == MESSAGE_fialId) {
					ShowToast.make(getActivity(), mag.getMessage(), false);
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
					}else if (count == 0) {
						setSendCode(count);
					}else {
						setSendCode(0);
					}
				}
			}
		};
	}
}
