/*
 * Shows a confirmation dialog for buying one shop item: a dimmed full-screen backdrop and a
 * centred panel with the item name, its gem price and cancel and confirm buttons. onCreate builds
 * the widgets in initSprite and only then attaches the shared click listener in registerEvent.
 * Confirming compares the player's stone count with the item's price. If there are enough stones,
 * it sends a buy request through the client, shows the loading overlay and disables the confirm
 * button; otherwise it shows a toast and hands over to the shop scene's btPay.
 */
package com.orange.orangelazilord.dialog;

import android.util.Log;

import com.orange.orangelazilord.entity.NumberSprite;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.ShopScene;
import com.orange.orangelazilord.tool.ShowToast;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Prop;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class ShopBuyDialog extends MyDialogScene {
	private String tag="购买对话框";
	//取消按钮
	ComButton close;
	//确定按钮
	ComButton ensure;
	//购买提示文字
	ChangeableText promptText;
	private final String STR_error="您输入的验证码有误！";
	private final String STR_buyError="钻石数量不够！请充值";
	private final String STR_prompt="确认是否购买：\n";
	private LaZiLordClient laZiLordClient;
	private Prop prop;//选择要购买的物品
	private ShopScene shopScene;
	private GameLoadingLayout loadingLayout;
	
	public ShopBuyDialog(ShopScene scene,final LaZiLordClient laZiLordClient,final Prop prop) {
		this.laZiLordClient=laZiLordClient;
		this.shopScene=scene;
		this.prop=prop;
		
	}
	
	
	
	/**
	 * Reuses one loading overlay. The first call creates and attaches it, and later calls show it
	 * again, raise its z-index to 2 and re-sort the children so it draws above the panel attached
	 * earlier; either way it is recentred on this scene and registered.
	 */
	public void loading() {
		if (loadingLayout==null) {
			loadingLayout=new GameLoadingLayout(0,0, this);
			attachChild(loadingLayout);
		}else {
			loadingLayout.setZIndex(2);
			loadingLayout.setVisible(true);
			sortChildren();
		}
		loadingLayout.setCentrePosition(this.getCentreX(), this.getCentreY());
		loadingLayout.register();
	}
	
	/**
	 * Hides and unregisters the overlay, and does nothing if loading has never been called.
	 */
	public void unLoading() {
		if (loadingLayout!=null) {
			loadingLayout.unregister();
			loadingLayout.setVisible(false);
		}
	}
	
	
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initSprite(prop);
		registerEvent();
	}

	private void initSprite(Prop prop) {
		//背景
		Rectangle t_rect=new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0,0,0,0.4f);
		attachChild(t_rect);
		//Dialog背景大小
		ViewGroupEntity view=new ViewGroupEntity(0, 0);
		PackerSprite bg=new PackerSprite(0, 0, "shop_dailogBg2");
		Font font=TextManager.getTextManager().getFont24();
		// The last argument sets the character capacity to the full text length, and that count
		// includes the prompt with its line break.
		String t_prompt=STR_prompt+prop.getPropName();
		promptText=new ChangeableText(0, 30, font, t_prompt,t_prompt.length());
		promptText.setCentrePositionX(bg.getWidth()/2);
		//购买的钻石背景
		PackerSprite buybg=new PackerSprite(0,promptText.getBottomY()+10,"shopBuybg");
		buybg.setCentrePositionX(bg.getWidth()/2);
		// Shows the item's gem price with a diamond unit sprite attached, placed at the strip's
		// centre and nudged 3 px down.
		NumberSprite num=new NumberSprite(0, 0, "N_payNumber", prop.getGemestoneNumber(), 1);
		num.setUnit(new PackerSprite(0,0,"shopDiamondUnit"), true);
		num.setCentrePosition(buybg.getWidth()/2,buybg.getHeight()/2+3);
		buybg.attachChild(num);
		/**********************取消按钮*******************/
		close=new ComButton(30, 0, 159, 84, null, "BT_yellowBg3", "BT_TCancel");
		close.setScalerData(1f, 0.8f, 1.0f);
		// Both buttons keep their bottom edge 15 px above the panel's bottom edge.
		close.setBottomPositionY(bg.getHeight()-15f);
		/**********************确认按钮*******************/
		ensure=new ComButton(close.getRightX()+40, 0, 159, 84, null, "BT_yellowBg3", "BT_TEnsure");
		ensure.setScalerData(1f, 0.8f, 1.0f);
		ensure.setBottomPositionY(bg.getHeight()-15f);
		
		// The background is attached first so the text, strip and buttons draw over it.
		view.attachChild(bg);
		view.attachChild(buybg);
		view.attachChild(promptText);
		view.attachChild(close);
		view.attachChild(ensure);
		
		view.setCentrePosition(getScreenWidth()/2,getScreenHeight()/2);
		attachChild(view);
	}
	

	/**
	 * Must run after initSprite, because close and ensure are only created there.
	 */
	private void registerEvent() {
		close.setOnClickListener(listener);
		ensure.setOnClickListener(listener);
	}

	@Override
	public void finish() {
		super.finish();
	}
	/*******************购买钻石事件处理*********************/
	private BaseButton.OnClickListener listener=new BaseButton.OnClickListener() {
		
		@Override
		public void onClick(BaseButton pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// The listener receives the inner BaseButton rather than the ComButton wrapper, so
			// each wrapper's getButton is compared.
			if (pButtonSprite==close.getButton()) {
				finish();
			}else if (pButtonSprite==ensure.getButton()) {
				logion();
			}
			
		}
	};
	
	/**
	 * Buys only when stones are at least the price, so equal counts pass: 80 stones for an 80-gem
	 * item sends the request, while 50 stones shows the toast and opens payment. Disabling confirm
	 * keeps further taps from sending another request while the loading overlay is up.
	 */
	private void logion() {
		if (shopScene.getDataManager().getPlayer().getStone()>=prop.getGemestoneNumber()) {
			laZiLordClient.requestBuyProp(shopScene.getDataManager().getPlayer().getPlayerId(), prop.getPropId(), prop.getPropType());
			loading();
			ensure.setEnabled(false);
			Log.d(tag,"PropId:"+prop.getPropId()+" PropType:"+prop.getPropType());
		}else {
			ShowToast.make(getActivity(), STR_buyError, false);
			shopScene.btPay();
		}
		
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}



	/**
	 * Lets other code read which item this dialog is buying.
	 */
	public Prop getProp() {
		return prop;
	}

}
