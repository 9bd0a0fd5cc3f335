/*
 * Builds one 213x268 shop tile for a Prop and picks a layout from the prop's function code: 0 for
 * coins, 1 for an icon, 2 for a scene, and 3 for goods. Every layout puts a buy button along the
 * bottom with the name just above it. Every layout then calls setButtonState, which enables or
 * disables the button, or changes its label, from the prop's status. Presses on the button reach
 * an IbuyOnclick set through setBuyListener, which passes along this tile and its prop.
 */
package com.orange.orangelazilord.entity.frame;

import android.util.Log;

import com.orange.orangelazilord.entity.CountSprite;
import com.orange.orangelazilord.entity.NumberSprite;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.scene.ShopScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Prop;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/** 购买窗口* */
public class ShopBuyEntity extends ViewGroupEntity {
	/**
	 * Status codes read from Prop.getPropStatus. Codes 0 and 1 apply to function 1 and 2 props,
	 * and codes 2 and 3 apply to goods.
	 */
	public static final int STATE_no = 1;
	public static final int STATE_oningUse = 3;
	public static final int STATE_havesBuy = 0;
	public static final int STATE_noUse = 2;

	ScaleButton bt_buy;
	PackerSprite T_use;
	PackerSprite T_haves;
	private ViewGroupEntity view;
	private ChangeableText mName;
	private MySprite picture;
	private PackerSprite present;
	private CountSprite numPresent;
	private Prop prop;
	private int funtion;
	private ShopScene shopScene;

	public ShopBuyEntity(ShopScene shopScene,float pX, float pY, Prop prop) {
		super(pX, pY);
		this.prop = prop;

		this.funtion = prop.getFuntion();
		this.shopScene=shopScene;
		Log.d("funtion", "funtion:" + funtion + " path:" + prop.getImagePath());
		Font font=TextManager.getTextManager().getFont20();
		// Every layout is sized against this 213x268 container. The name text can hold at most 20
		// characters.
		view = new ViewGroupEntity(0, 0, 213, 268);
		mName=new ChangeableText(0, 0, font, "",20);
		// Any function value other than 0 to 3 builds no children.
		if (funtion == 0)
			initMoney();
		else if (funtion == 1)
			initImage();
		else if (funtion == 2)
			initScene();
		else if (funtion == 3)
			initGoods();
	}

	public int getPropFuntion() {
		return funtion;
	}

	public Prop getProp() {
		return prop;
	}

	/** 赠送金币 **/
	private void initMoney() {
		// In the coin layout, the bonus badge is a child of the container at x = 10, not a child
		// of the picture. The bonus count sits 12 px left of the badge's centre, and the coin unit
		// sits 4 px to the right of the count.
		picture = new MySprite(0, 0, prop.getImagePath());
		System.out.println("赠送金币: " + prop.getAward());
		present = new PackerSprite(0, 0, "pay_free_bg");
		numPresent = new CountSprite(0, 42, "N_moneyH", prop.getAward(), -4);
		numPresent.setCentrePositionX(present.getWidth() / 2 - 12);
		present.attachChild(numPresent);
		PackerSprite money = new PackerSprite(0, 0, "T_moneyH");
		money.setLeftPositionX(numPresent.getRightX() + 4);
		money.setCentrePositionY(numPresent.getCentreY());
		present.attachChild(money);

		/** 标签 **/
		mName.setText(prop.getPropName());
		/** 购买按钮 **/
		bt_buy = new ScaleButton(0, 0, "BT_buyBg");
		/** 定购钻石属性 **/
		NumberSprite numDiamond = new NumberSprite(0, 0, "N_resultW",
				prop.getGemestoneNumber(), -4);
		numDiamond.setUnit(new PackerSprite(0, 0, "shopDiamondUnit"), true);
		numDiamond.setCentrePosition(bt_buy.getWidth() / 2,
				bt_buy.getHeight() / 2);
		bt_buy.attachChild(numDiamond);

		// The button sits on the container's bottom edge, and the name's bottom is placed at the
		// button's top, so the name sits directly above it.
		bt_buy.setBottomPositionY(view.getHeight());
		bt_buy.setCentrePositionX(view.getWidth() / 2);
		mName.setCentrePositionX(view.getWidth() / 2);
		mName.setBottomPositionY(bt_buy.getY());
		/** 中间图标 **/
		picture.setCentrePositionX(view.getWidth() / 2);

		/** 赠送属性 **/
		present.setLeftPositionX(view.getX() + 10);
		view.attachChild(picture);
		view.attachChild(mName);
		view.attachChild(bt_buy);
		view.attachChild(present);
		// A bonus of zero or less hides the badge instead of showing "0".
		if (prop.getAward() <= 0)
			present.setVisible(false);
		attachChild(view);
		setButtonState(prop);
	}

	/** 赠送图标 **/
	private void initImage() {
		picture = new MySprite(0, 0, prop.getImagePath());
		PackerSprite present = new PackerSprite(0, 0, "pay_free_bg");
		CountSprite numPresent = new CountSprite(0, 40, "N_moneyH", prop.getAward(), -4);
		numPresent.setCentrePositionX(present.getWidth() / 2 - 12);
		present.attachChild(numPresent);
		PackerSprite money = new PackerSprite(0, 0, "T_moneyH");
		money.setLeftPositionX(numPresent.getRightX() + 4);
		money.setCentrePositionY(numPresent.getCentreY());
		present.attachChild(money);
		// Here the bonus badge is a child of the picture, so it moves with the icon.
		picture.attachChild(present);

		/** 标签 **/
		mName.setText(prop.getPropName());
		/** 购买按钮 **/
		bt_buy = new ScaleButton(0, 0, "BT_buyBg");
		/** 定购钻石属性 **/
		NumberSprite numDiamond = new NumberSprite(0, 0, "N_resultW",
				prop.getGemestoneNumber(), 1);
		numDiamond.setUnit(new PackerSprite(0, 0, "shopDiamondUnit"), true);
		numDiamond.setCentrePosition(bt_buy.getWidth() / 2,
				bt_buy.getHeight() / 2);
		bt_buy.attachChild(numDiamond);

		bt_buy.setBottomPositionY(view.getHeight());
		bt_buy.setCentrePositionX(view.getWidth() / 2);
		mName.setCentrePositionX(view.getWidth() / 2);
		mName.setBottomPositionY(bt_buy.getY());
		/** 中间图标 **/
		picture.setCentrePositionX(view.getWidth() / 2 - 10);

		/** 赠送属性 **/
		if (prop.getAward() <= 0)
			present.setVisible(false);
		view.attachChild(picture);
		view.attachChild(mName);
		view.attachChild(bt_buy);
		attachChild(view);
		setButtonState(prop);
	}

	/** 赠送场景 **/
	private void initScene() {
		// Scene textures carry a "shop_" prefix on the prop's image path.
		picture = new MySprite(0, 0, "shop_" + prop.getImagePath());
		PackerSprite present = new PackerSprite(0, 0, "pay_free_bg");
		CountSprite numPresent = new CountSprite(0, 40, "N_moneyH", prop.getAward(), -4);
		numPresent.setCentrePositionX(present.getWidth() / 2 - 12);
		present.attachChild(numPresent);
		PackerSprite money = new PackerSprite(0, 0, "T_moneyH");
		money.setLeftPositionX(numPresent.getRightX() + 4);
		money.setCentrePositionY(numPresent.getCentreY());
		present.attachChild(money);
		picture.attachChild(present);
		present.setCentrePositionY(picture.getTopY());
		/** 标签 **/
		mName.setText(prop.getPropName());
		/** 购买按钮 **/
		bt_buy = new ScaleButton(0, 0, "BT_buyBg");
		/** 定购钻石属性 **/
		NumberSprite numDiamond = new NumberSprite(0, 0, "N_resultW",
				prop.getGemestoneNumber(), 1);
		numDiamond.setUnit(new PackerSprite(0, 0, "shopDiamondUnit"), true);
		numDiamond.setCentrePosition(bt_buy.getWidth() / 2,
				bt_buy.getHeight() / 2);
		bt_buy.attachChild(numDiamond);
		
		bt_buy.setBottomPositionY(view.getHeight());
		bt_buy.setCentrePositionX(view.getWidth() / 2);
		mName.setCentrePositionX(view.getWidth() / 2);
		mName.setBottomPositionY(bt_buy.getY());
		/** 中间图标 **/
		picture.setCentrePositionX(view.getWidth() / 2);

		view.attachChild(picture);
		view.attachChild(mName);
		view.attachChild(bt_buy);
		// This centres the picture in the area above the button. With a button 60 px high, for
		// example, the centre is 268/2 - 30 = 104, which is the midpoint of 0 to 208.
		picture.setCentrePositionY(view.getHeight() / 2 - bt_buy.getHeight() / 2);

		if (prop.getAward() <= 0)
			present.setVisible(false);
		attachChild(view);
		setButtonState(prop);
	}

	/** 商城物品 **/
	private void initGoods() {
		// Type 1 uses the plain image path and the prop name. Type 3 keeps the plain path but
		// shows a count instead, so 5 items read "x5". Every other type adds the "shop_" prefix to
		// the path.
		int type = prop.getPropType();
		String textrue = prop.getImagePath();
		String name = prop.getPropName();
		if (type != 1) {
			if (type == 3)
				name = "x" + prop.getPropNumber();
			else
				textrue = "shop_" + textrue;
		}
		Log.d("我的物品", "msg:" + textrue);
		picture = new MySprite(0, 0, textrue);
		/** 标签 **/
		mName.setText(name);
		/** 购买按钮 **/
		bt_buy = new ScaleButton(0, 0, "BT_buyBg");
		T_use = new PackerSprite(0, 0, "T_shopUse");
		Log.d("我的物品", "Status:" + prop.getPropStatus());
		// Status 3 (in use) shows the second tile of the use label from the start.
		// changeGoodsButton repeats this check and also disables the button.
		if (prop.getPropStatus() == 3) {
			T_use.setCurrentTileIndex(1);
		}
		T_use.setCentrePosition(bt_buy.getWidth() / 2, bt_buy.getHeight() / 2);
		bt_buy.attachChild(T_use);

		bt_buy.setBottomPositionY(view.getHeight());
		bt_buy.setCentrePositionX(view.getWidth() / 2);
		mName.setCentrePositionX(view.getWidth() / 2);
		mName.setBottomPositionY(bt_buy.getY());
		/** 中间图标 **/
		picture.setCentrePositionX(view.getWidth() / 2);

		view.attachChild(picture);
		view.attachChild(mName);
		view.attachChild(bt_buy);
		picture.setCentrePositionY(view.getHeight() / 2 - bt_buy.getHeight() / 2);

		attachChild(view);
		setButtonState(prop);
	}

	/**
	 * Status 2 shows the first label tile and enables the button. Status 3 shows the second tile
	 * and disables it. Any other status leaves the button unchanged.
	 */
	public void changeGoodsButton(Prop prop) {
		int status = prop.getPropStatus();
		if (status == STATE_noUse) {

			if (T_use != null)
				T_use.setCurrentTileIndex(0);
			bt_buy.setEnabled(true);

		} else if (status == STATE_oningUse) {

			if (T_use != null)
				T_use.setCurrentTileIndex(1);
			bt_buy.setEnabled(false);

		}
	}

	/**
	 * Status 1 (not owned) enables buying. Status 0 (owned) creates the "bought" mark once,
	 * centred on the whole container, and disables the button.
	 */
	public void changeImageButton(Prop prop) {
		int status = prop.getPropStatus();
		if (status == STATE_no) {
			bt_buy.setEnabled(true);

		} else if (status == STATE_havesBuy) {

			if (T_haves == null) {
				T_haves = new PackerSprite(0, 0, "T_shophasBuy");
				T_haves.setCentrePosition(view.getWidth() / 2,
						view.getHeight() / 2);
			}
			if (bt_buy.getChildCount() < 2)
				view.attachChild(T_haves);
			bt_buy.setEnabled(false);
		}
	}

	public void changeMoneyButton(Prop prop) {
		prop.getPropStatus();
	}

	/**
	 * Routes by the function of the prop passed in rather than the stored one, so a caller can
	 * pass an updated Prop after a purchase.
	 */
	public void setButtonState(Prop prop) {
		int funtion = prop.getFuntion();
		if (funtion == 0)
			changeMoneyButton(prop);
		else if (funtion == 1 || funtion == 2)
			changeImageButton(prop);
		else if (funtion == 3) {
			changeGoodsButton(prop);
		}
	}

	@Override
	public void setVisible(boolean pVisible) {
		// The buy button's visibility is set explicitly here alongside the container's.
		super.setVisible(pVisible);
		bt_buy.setVisible(pVisible);
	}

	private BaseButton.OnClickListener clickLister = new BaseButton.OnClickListener() {
		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (listener != null) {
				listener.Onclick(ShopBuyEntity.this, prop);
			}
		}
	};

	private IbuyOnclick listener;

	/**
	 * Valid only after construction with function 0 to 3, because bt_buy is created by those
	 * layouts.
	 */
	public void setBuyListener(IbuyOnclick pay) {
		this.listener = pay;
		bt_buy.setOnClickListener(clickLister);
	}

	class MySprite extends PackerSprite {
		public MySprite(float pX, float pY, String pPackerTiledTextureRegion) {
			super(pX, pY, pPackerTiledTextureRegion);
		}
	}

	public interface IbuyOnclick {
		public void Onclick(ShopBuyEntity btnSprite, Prop prop);

	}
}
