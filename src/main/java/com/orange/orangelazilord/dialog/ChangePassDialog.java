/*
 * Shows a modal change-password form with three masked inputs and sends the request to the server
 * once local checks pass. onCreate builds the sprites, wires the close and confirm buttons, then
 * registers an error-message receiver; finish unregisters it and clears the scene's loading state.
 * On confirm, the new password is kept in newPassWord so that, when a reply with message id 30
 * arrives, it can be saved locally before this dialog, the hall scene and the personal scene are
 * closed. A reply with id 31 only shows the server's text.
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
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.vo.Vo_ToastErrorMsg;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;

/**
* <p>
* Description:修改密码
* <p>
 */
public class ChangePassDialog extends MyDialogScene {
	/**旧密码*/
	BaseEdittext oldPass_input;
	/**新密码1*/
	BaseEdittext newPass_input;
	/**新密码2*/
	BaseEdittext newPass2_input;
	
	ScaleButton close;
	ChangeableText sendCodeText;
	ComButton ensure;
	
	private ToastErrorMsgReceiver errorReceiver;
	/**tag*/
	private String tag="修改密码";
	/**输入旧密码*/
	private String himtOldPass="请输入旧密码";
	/**输入新密码*/
	private String himtNewPass="请输入新密码";
	/**请再次输入新密码*/
	private String himtNewPass2="请再次输入新密码";
	/**错误*/
	private  String error="您输入密码有误！";
	private  String STR_errorOld="请输入6位以上旧密码";
	private  String STR_errorNew="请输入正确的6位以上新密码";
	/**重新登录提示*/
	private  String STR_relog="请重新登陆。";
	/**游戏消息*/
	private final int  MESSAGE_sucId=30;
	private final int  MESSAGE_fialId=31;
	/**唤醒场景*/
	private PersonalScene scene;
	 /**网络客户端*/
    private LaZiLordClient laZiLordClient;
	/**
	 * The personal scene is kept to show or clear its loading indicator, to read the current
	 * player and to be closed after a successful change.
	 */
	public ChangePassDialog(PersonalScene persnalScene, LaZiLordClient laZiLordClient) {
		super();
		this.laZiLordClient = laZiLordClient;
		this.scene=persnalScene;
	}
	@Override
	public void onCreate(SceneBundle data) {
		super.onCreate(data);
		initSprite();
		registerEvent();
		registerReceiver();
	}
	/**
	 * 功能：初始化精灵
	 */
	private void initSprite() {
		// A black rectangle at alpha 0.4 covers the whole dialog area and dims what is behind it.
		Rectangle t_rect=new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0.0f,0.0f,0.0f,0.4f);
		attachChild(t_rect);
		
		ViewGroupEntity view=new ViewGroupEntity(0, 0);
		PackerSprite bg=new PackerSprite(0,0,"login_bg");
		PackerSprite title=new PackerSprite(0 ,-15,"T_changePasswordTitle");
		title.setCentrePositionX(bg.getWidth()/2);
		
		close=new ScaleButton(0,-15,"dia_close");
		close.setBottomPositionX(bg.getRightX()+10);
		
		// The inputs are stacked 46 units apart starting at y=55, giving y positions 55, 101 and
		// 147 inside the background.
		float offsetBetwenty=46;
		float inputX=59,inputY=55;
		oldPass_input=new BaseEdittext(inputX, inputY+0*offsetBetwenty, "inputBox", getActivity());
		newPass_input=new BaseEdittext(inputX, inputY+1*offsetBetwenty, "inputBox", getActivity());
		newPass2_input=new BaseEdittext(inputX, inputY+2*offsetBetwenty, "inputBox", getActivity());
		oldPass_input.setHint(himtOldPass);
		newPass_input.setHint(himtNewPass);
		newPass2_input.setHint(himtNewPass2);
		oldPass_input.setCentrePositionX(bg.getWidth()/2);
		newPass_input.setCentrePositionX(bg.getWidth()/2);
		newPass2_input.setCentrePositionX(bg.getWidth()/2);
		oldPass_input.setPassword(false,true,true);
		newPass_input.setPassword(false,true,true);
		newPass2_input.setPassword(false,true,true);
		// Each field takes at most 10 characters, so together with the checks in logion a password
		// that passes is 6 to 10 characters long.
		oldPass_input.setMaxTextLength(10);
		newPass_input.setMaxTextLength(10);
		newPass2_input.setMaxTextLength(10);
		ensure=new ComButton(0, 0, 159, 84, null, "BT_yellowBg3", "BT_TEnsure");
		ensure.setScalerData(1.0f, 0.8f, 1.0f);
		ensure.setCentrePositionX(bg.getWidth()/2);
		ensure.setBottomPositionY(bg.getHeight()-5);
		
		view.attachChild(bg);
		view.attachChild(title);
		view.attachChild(close);
		view.attachChild(oldPass_input);
		view.attachChild(newPass_input);
		view.attachChild(newPass2_input);
		view.attachChild(ensure);
		view.setCentrePosition(getScreenWidth()/2, getScreenHeight()/2);
		attachChild(view);
	}
	/**注册事件*/
	private void registerEvent(){
		close.setOnClickListener(listener);
		ensure.setOnClickListener(listener);
	}
	 /**
     * 功能： 注册广播
     * <p>
     */
    private void registerReceiver(){
    	// Listens on code 998; every reply goes to errorlListener, where the message id decides
    	// between success and failure.
    	errorReceiver=new ToastErrorMsgReceiver((short)998, errorlListener);
    	EventDispatcher.registerReceiver(errorReceiver);
    }
    /**
     * 功能： 注销广播
     * <p>
     */
    private void unregisterReceiver(){
    	EventDispatcher.unregisterReceiver(errorReceiver);
    }
	@Override
	public void finish() {
		// Removes the receiver added in onCreate and clears any loading indicator a pending
		// request started, before the base class closes the dialog.
		unregisterReceiver();
		scene.unLoading();
		super.finish();
	}
	/**
	 * 功能：点击事件の监听
	 */
	private BaseButton.OnClickListener listener=new BaseButton.OnClickListener() {
		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			 // Closing through finish also runs the receiver and loading cleanup above.
			 if(pButtonSprite==close){
				 finish();
			 }else if(pButtonSprite==ensure.getButton()){
				logion(); 
			 }
		}
	};
	/**
	 * 功能：发送修改密码请求
	 * <p>
	 */
	private void logion() {
		String STR_oldPass=oldPass_input.getText();
		String STR_newPass=newPass_input.getText();
		String STR_newPass2=newPass2_input.getText();
		
		// The old password is only length-checked here: fewer than 6 characters shows the
		// old-password hint and sends nothing, e.g. "abc12" (5 characters) stops here even if the
		// new fields match.
		if(STR_oldPass.length()<6){
			ShowToast.make(getActivity(),STR_errorOld,true);
		}else if(STR_newPass.length()>=6&&STR_newPass.equals(STR_newPass2)){
			laZiLordClient.requestChangePassWord(scene.getDataManager().getPlayer().getPlayerId(),scene.getDataManager().getPlayer().getAccount(), STR_oldPass, STR_newPass);
			// Loading stays on screen until errorlListener or finish calls unLoading.
			scene.loading();
			// Stored after the request is sent; the success branch of errorlListener reads it to
			// save the new password.
			newPassWord=STR_newPass;
			Log.d("修改密码","getAccount():"+scene.getDataManager().getPlayer().getAccount());
		}else{
			ShowToast.make(getActivity(),STR_errorNew,true);
		}
	}
	/**
     * 功能：错误消息监听接口
     * <p>
     */
    private  ToastErrorMsgReceiver.ErrorListener errorlListener=new ToastErrorMsgReceiver.ErrorListener() {
		@Override
		public void toastErrorMsg(Vo_ToastErrorMsg mag) {
			Log.d(tag, "mag:"+mag.toString());
			scene.unLoading();
			// Id 30 is success: the saved password is replaced under the fast-login or the normal
			// key depending on SharedUtil.IsFastLogin.
			if(mag.getMessageId()==MESSAGE_sucId){
				if(SharedUtil.IsFastLogin){
					SharedUtil.setFastPassWord(getActivity(), newPassWord);
				}else{
					SharedUtil.setPassWord(getActivity(), newPassWord);
				}
				// This dialog, the hall scene and the personal scene are closed in that order,
				// then a toast appends the request to log in again.
				finish();
				scene.getHallScene().finish();
				scene.finish();
				ShowToast.make(getActivity(), mag.getMessage()+STR_relog, false);
			}else if(mag.getMessageId()==MESSAGE_fialId){
				ShowToast.make(getActivity(), mag.getMessage(), false);
			}
		}
	};
	private String newPassWord;

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
}
