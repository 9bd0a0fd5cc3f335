/*
 * Handles redeem codes. The user types a code into an edit field and presses the draw button. The
 * code and the player id are then sent to a redeem service through RedeemCode, with a loading
 * layer shown while the request runs. Success closes the dialog. Failure hides the loading layer
 * and shows a toast chosen by error code. Cancel simply closes.
 */
package com.orange.orangelazilord.dialog;

import android.util.Log;

import com.orange.RedeemCode.RedeemCode;
import com.orange.RedeemCode.ReturnGoldCallback;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.entity.edittext.BaseEdittext;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.BaseLaZiLordScene;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

public class ExchangeDialog extends MyDialogScene{
	private LaZiLordClient laZiLordClient;
	private BaseLaZiLordScene shareScene;
	private String tag = "兑换码界面";
	private GameLoadingLayout loadingLayout;
	ScaleButton close;
	BaseEdittext in_code;
	ComButton cancel,ensure;
	/**
	 * STR_error is the toast for codes too short to send; STR_himt is the hint shown in the empty
	 * input field.
	 */
	private final String STR_error="请您输入正确的兑换码！";
	private final String STR_himt = "请输入兑换码!";
	public ExchangeDialog(BaseLaZiLordScene shareScene,LaZiLordClient laZiLordClient){
		this.laZiLordClient = laZiLordClient;
		this.shareScene = shareScene;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initSprite();
		registerEvent();
	}

	private void initSprite(){
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		attachChild(t_rect);
		
		ViewGroupEntity view=new ViewGroupEntity(0, 0);
		PackerSprite bg=new PackerSprite(0, 0, "personalDia_bg");
		// The title and close button start at negative y, so they overhang the top of the
		// background.
		PackerSprite title=new PackerSprite(0, -25, "T_exchange");
		title.setCentrePositionX(bg.getWidth()/2);
		close=new ScaleButton(0, -25, "dia_close");
		close.setBottomPositionX(bg.getRightX()+15);
		
		// The field sits with its top 35px above half the background height and accepts at most 10
		// characters.
		in_code=new BaseEdittext(0, bg.getHeight()/2-35, "IN_shareAuthCode", getActivity());
		in_code.setCentrePositionX(bg.getWidth()/2);
		in_code.setHint(STR_himt);
		in_code.setMaxTextLength(10);
		in_code.setCurrentPosition(8);
		
		//取消兑换
		cancel= new ComButton(0, 0, 133,71, null, "BT_yellowBg3", "BT_TCancel");
		cancel.setScalerData(1.0f, 0.8f, 1.0f);
		// Each button's centre is offset from the background centre by two thirds of its width. At
		// width 133 that is about 88.7px, so the centres are about 177px apart, leaving roughly a
		// 44px gap.
		cancel.setCentrePositionX(bg.getWidth()/2 - (cancel.getWidth()*2/3));
		cancel.setBottomPositionY(bg.getHeight()-15);
		//兑换
		ensure= new ComButton(0, 0, 133, 71, null, "BT_yellowBg3", "BT_drawGift");
		ensure.setScalerData(1.0f, 0.8f, 1.0f);
		ensure.setCentrePositionX( bg.getWidth()/2 + (ensure.getWidth()*2/3));
		ensure.setBottomPositionY(bg.getHeight()-15);
		
		view.attachChild(bg);
		view.attachChild(title);
		view.attachChild(in_code);
		view.attachChild(ensure);
		view.attachChild(cancel);

		
		view.setCentrePosition(getScreenWidth()/2, getScreenHeight()/2);
		attachChild(view);
	}

	private void registerEvent(){
		cancel.setOnClickListener(listener);
		ensure.setOnClickListener(listener);
	}
	
	/**
	 * The first call creates and attaches the layout. Later calls re-show it at z-index 2 and
	 * re-sort the children so it draws on top. Every call re-centres it and registers it again.
	 */
	public void loading(){
		if(loadingLayout == null){
			loadingLayout = new GameLoadingLayout(0, 0, this);
			this.attachChild(loadingLayout);
		}else{
			loadingLayout.setZIndex(2);
			loadingLayout.setVisible(true);
			this.sortChildren();
		}
		loadingLayout.setCentrePosition(getCentreX(), getCentreY());
		loadingLayout.register();
	}
	/**
	 * Does nothing if loading has never been shown.
	 */
	public void unLoading(){
		if(loadingLayout != null){
			loadingLayout.unregister();
			loadingLayout.setVisible(false);
		}
	}
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener(){

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if(pButtonSprite == cancel.getButton()){
				finish();
			}else if (pButtonSprite==ensure.getButton()){
				logion();
			}
		}

		
	};
	private void returnFail(int errorCode){
		String fail = "领取失败！";
		// Any code outside 1001 to 1007 keeps the generic failure text set above.
		switch(errorCode){
		case 1001:
			fail = "网络连接超时！";
			break;
		case 1002:
			fail = "您输入的兑换码已失效！";
			break;
		case 1003:
			fail = "您输入的兑换码不存在！";
			break;
		case 1004:
			fail = "您输入的兑换码已领取！";
			break;
		case 1005:
			fail = "您输入的兑换码已被使用，请重新输入！";
			break;
		case 1006:
			fail = "您已经领取过该礼包了！";
			break;
		case 1007:
			fail = "很抱歉！您不满足该礼包的领取条件。";
			break;
			
		}
		ShowToast.make(getActivity(), fail);
	}
	@Override
	public void finish() {
		super.finish();
	}
	
	private void logion(){
		String code = in_code.getText();
		String exchangeNum = "http://gift.example:55555/gift/award" ;//兑换码
		// Only codes longer than 5 characters reach the server. Lengths 2 to 5 get the STR_error
		// toast, and an empty field gets its own toast.
		if(code.length()>5){
			loading();
			// The player id is turned into a string and sent with the code as an extra field.
			String liuy = shareScene.getDataManager().getPlayer().getPlayerId() +"";
			Log.d("扩展字段", "msg:"+liuy);
			RedeemCode.getInstance().RedeemCodeTo(getActivity(),exchangeNum, ""+liuy,code , new ReturnGoldCallback(){

				@Override
				public void goldSucess(String result) {
					Log.d("dui huan", "sucess");
					// On success the dialog closes without calling unLoading first.
					finish();
				}

				@Override
				public void goldFailed(int errorCode) {
					Log.d("dui huan", "fail:"+errorCode);
					// On failure the loading layer is hidden before the toast, so the user can
					// edit the code and retry.
					unLoading();
					returnFail(errorCode);
				}
				
			});
		
		}else if(code.length()>1){
			ShowToast.make(getActivity(), STR_error);
		}else if(code.length()<=0){
			ShowToast.make(getActivity(), "未输入兑换码！");
		}
	}
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
	
}
