/*
 * Shop screen opened from the hall scene, with a top bar (player head, stone and money counters,
 * pay and close buttons) and a middle area of four tabs above a chest that shows three props per
 * page, paged by left and right buttons. onCreate builds the sprites, registers network receivers
 * and shows a loading overlay. Server results come back through updatePropList, updateMyPropList,
 * buyPropSuc and the error listener, which rebuild the per-tab lists and redraw. Paging shares
 * currentProp, propNum and propPosition, and finish unregisters every receiver registered in
 * onCreate.
 */
package com.orange.orangelazilord.scene;

import android.util.Log;

import com.orange.orangelazilord.dialog.ShopBuyDialog;
import com.orange.orangelazilord.entity.NumberSprite;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.entity.frame.ChestEntity;
import com.orange.orangelazilord.entity.frame.LabelEntity;
import com.orange.orangelazilord.entity.frame.ShopBuyEntity;
import com.orange.orangelazilord.event.conn.ConnExcetionShopReceiver;
import com.orange.orangelazilord.event.login.ToastErrorMsgReceiver;
import com.orange.orangelazilord.event.shop.BuyPropResultReceiver;
import com.orange.orangelazilord.event.shop.MyPropInfoReceiver;
import com.orange.orangelazilord.event.shop.PropInfoReceiver;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.tool.Mypay;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.bean.Prop;
import com.obdeto.lazilord.vo.Vo_ToastErrorMsg;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.List;

/*
 * 商城
 */
public class ShopScene extends BaseLaZiLordScene {
	private String tag = "商城界面";
	/**
	 * Tab indices; they match the order of the regions array in initMiddle, so LabelEntity
	 * positions 0 to 3 map directly onto these values, and TYPE_DRAW is the "my goods" tab.
	 */
	public static final int TYPE_MONEY = 0, TYPE_IMAGE = 1, TYPE_SCENE = 2, TYPE_DRAW = 3;
	public static final int BUY_MONEY = 0, BUY_IMAGE = 1, BUY_SCENE = 2, BUY_GOODS = 3;


	ScaleButton close, btpay;// 退出按钮,充值按钮

	BaseButton left, right;// 点击滑动按钮

	PackerSprite playerHead;// 用户头像

	private NumberSprite diamond, money;// 钻石数字 金币数字

	LabelEntity label;// 标签实体

	ViewGroupEntity top;// 头部布局
	ChestEntity chest;// 实体宝箱

	/**
	 * Points at one of the four lists below, not a copy, so changes to a list show on the next
	 * page change.
	 */
	private List<ShopBuyEntity> currentProp;// 当前道具列表
	private List<ShopBuyEntity> moneyData;// 筹码列表
	private List<ShopBuyEntity> imageData;// 形象列表
	private List<ShopBuyEntity> sceneData;// 场景列表
	private List<ShopBuyEntity> goodsData;// 我的道具列表

	private int propNum;// 当前道具数量
	/**
	 * Index in currentProp of the first prop on the visible page; it is only set by getDate,
	 * starting at 0 and moving in steps of 3.
	 */
	private int propPosition;

	private Player player;

	private HallScene scene;

	private GameLoadingLayout loadingLayout;

	private PropInfoReceiver propReceiver;
	private MyPropInfoReceiver mYpropReceiver;
	private BuyPropResultReceiver buyReceiver;
	private ToastErrorMsgReceiver errorReceiver;
	private ConnExcetionShopReceiver connExcetionShopReceiver;

	private LaZiLordClient laZiLordClient;

	/**
	 * Message ids the error listener checks after a prop use request: 60 applies the use, 61 only
	 * shows the toast.
	 */
	private final int MESSAGE_sucId = 60, MESSAGE_fialId = 61;
	/**
	 * Set before the use request so the reply handler knows which prop to mark as used.
	 */
	private Prop currentUseProp;

	private ShopBuyDialog buyDialog;
	/**
	 * Entity last clicked; buySuccess and changeMygoodsState update its button, so a click must
	 * come before either runs.
	 */
	private ShopBuyEntity curr_buyEntity;

	public ShopScene(HallScene scene, LaZiLordClient laZiLordClient) {
		this.scene = scene;
		this.laZiLordClient = laZiLordClient;
		// The player is read once here; onResume reads it again from the data manager.
		player = scene.getDataManager().getPlayer();
	}

	/**
	 * The first call creates and attaches the overlay; later calls raise it to z-index 2 and
	 * re-sort so it draws above children attached after it. Each call registers it again, and
	 * unLoading undoes that, so calls should be paired.
	 */
	public void loading() {
		if (loadingLayout == null) {
			loadingLayout = new GameLoadingLayout(0, 0, this);
			attachChild(loadingLayout);
		} else {
			loadingLayout.setZIndex(2);
			loadingLayout.setVisible(true);
			sortChildren();
		}
		loadingLayout.setCentrePosition(getCentreX(), getCentreY());
		loadingLayout.register();
	}

	public void unLoading() {
		if (loadingLayout != null) {
			loadingLayout.unregister();
			loadingLayout.setVisible(false);
		}
	}


	/**
	 * initSprite must run before registerEvent because close is created in initTop; the loading
	 * overlay stays until a list reply or error message arrives.
	 */
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initSprite();

		registerEvent();
		registerReceiver();

		loading();
	}

	private void initSprite() {
		PackerSprite bg = new PackerSprite(0, 0, "hallBg1");
		setBackground(bg);
		initTop();
		initMiddle();
	}

	private void registerEvent() {
		close.setOnClickListener(listener);// 关闭界面
	}

	/**
	 * Each receiver is bound to this scene except the error receiver, which reports to
	 * errorlListener.
	 */
	private void registerReceiver() {
		buyReceiver = new BuyPropResultReceiver((short) 4012, this);// 购买道具结果
		propReceiver = new PropInfoReceiver((short) 4011, this);// 获取道具列表返回
		mYpropReceiver = new MyPropInfoReceiver((short) 4027, this);// 我的道具列表返回
		connExcetionShopReceiver = new ConnExcetionShopReceiver((short) 8004,
				this);
		errorReceiver = new ToastErrorMsgReceiver((short) 998, errorlListener);
		EventDispatcher.registerReceiver(buyReceiver);
		EventDispatcher.registerReceiver(propReceiver);
		EventDispatcher.registerReceiver(mYpropReceiver);
		EventDispatcher.registerReceiver(connExcetionShopReceiver);
		EventDispatcher.registerReceiver(errorReceiver);
	}

	/**
	 * Must mirror registerReceiver, or replies could still reach this scene after it has finished.
	 */
	private void unregisterReceiver() {
		EventDispatcher.unregisterReceiver(buyReceiver);
		EventDispatcher.unregisterReceiver(propReceiver);
		EventDispatcher.unregisterReceiver(mYpropReceiver);
		EventDispatcher.unregisterReceiver(connExcetionShopReceiver);
		EventDispatcher.unregisterReceiver(errorReceiver);
	}

	@Override
	public void finish() {
		// Receivers are removed before super.finish so no reply is handled by a closed scene.
		unregisterReceiver();
		unLoading();
		super.finish();
	}

	/**
	 * Children are placed relative to the background: the counters sit 10 px right of the head,
	 * money 7 px below diamond, and buttons run right to left, close 17 px from the edge and pay
	 * 10 px left of close.
	 */
	private void initTop() { // 初始化头部背景
		top = new ViewGroupEntity(0, -10);
		PackerSprite bg = new PackerSprite(0, 0, "shopTop_bg");

		playerHead = new PackerSprite(18, 10, "BT_headBoy");// 设置头像
		playerHead.setCentrePositionY(bg.getHeight() / 2 - 2);
		diamond = new NumberSprite(0, 0, "N_shareNum",
				0, 1);// 设置钻石数字
		diamond.setUnit(
				new PackerSprite(0, 0, "shopDiamondUnit"), true);

		money = new NumberSprite(0, 0, "N_resultW",
				0, 1);// 设置金币数字
		PackerSprite unit = new PackerSprite(0, 0, "shopMoneyUnit");
		money.setUnit(unit, true);
		diamond.setPosition(playerHead.getRightX() + 10, playerHead.getY() + 7);
		money.setPosition(playerHead.getRightX() + 10, diamond.getBottomY() + 7);

		PackerSprite title = new PackerSprite(0, 10, "T_shop");// 标题
		title.setCentrePosition(bg.getWidth() / 2, bg.getHeight() / 2);

		close = new ScaleButton(0, 12, "pay_back");
		btpay = new ScaleButton(0, 10, "BT_pay");

		close.setRightPositionX(bg.getWidth() - 17);
		close.setCentrePositionY(bg.getHeight() / 2);

		btpay.setRightPositionX(close.getX() - 10);
		btpay.setCentrePositionY(bg.getHeight() / 2 - 3);
		// Initial counts come from the player taken in the constructor.
		diamond.update(player.getStone());
		money.update(player.getMoney());

		top.attachChild(bg);
		top.attachChild(playerHead);
		top.attachChild(diamond);
		top.attachChild(money);
		top.attachChild(title);
		top.attachChild(btpay);
		top.attachChild(close);

		attachChild(top);
		// Centring is done after attaching, once the group has its full width.
		top.setCentrePositionX(getScreenWidth() / 2);
		close.setOnClickListener(listener);// 退出按钮
		btpay.setOnClickListener(listener);// 充值按钮
		btpay.animate(150);
	}

	/**
	 * The chest is placed 8 px up into the tab strip, and the arrows overlap its sides by 10 px;
	 * both arrows stay disabled until a non-empty list is shown.
	 */
	private void initMiddle() {// 初始化中间道具区域
		ViewGroupEntity middle = new ViewGroupEntity(0, top.getBottomY() + 1);
		String[] regions = { "moneyShop", "shopImage", "shopScene", "shopGoods" };
		label = new LabelEntity(0, 0, null, regions);
		label.initSprite(-7, true);
		label.setChangeListener(labelListener);
		label.setSelectPosition(0);
		left = new BaseButton(0, 0, "BT_shopLeft");
		left.setOnClickListener(listener);
		// Slot positions inside the chest, one for each of the up to three props on a page.
		float[][] positions = { { 131, 160 }, { 366, 160 }, { 594, 160 } };
		chest = new ChestEntity(left.getRightX() - 10, label.getBottomY() - 8);
		chest.initSprite("shopChest", positions);
		left.setCentrePositionY(chest.getCentreY());
		right = new BaseButton(chest.getRightX() - 10, 0, "BT_shopRight");
		right.setOnClickListener(listener);
		right.setCentrePositionY(chest.getCentreY());
		middle.attachChild(label);
		middle.attachChild(chest);
		middle.attachChild(left);
		middle.attachChild(right);
		left.setEnabled(false);
		right.setEnabled(false);
		label.setCentrePositionX(middle.getWidth() / 2);
		attachChild(middle);
	}

	/**
	 * The head sprite is rebuilt because its image depends on the current image path. It is
	 * re-inserted at the old child index so the draw order stays the same, and the sex badge is
	 * pinned to its bottom right corner, 3 px in. If the my-goods tab is active, the list is
	 * requested again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		player = getDataManager().getPlayer();
		diamond.update(player.getStone());
		money.update(player.getMoney());
		int inx = top.getChildIndex(playerHead);
		top.detachChild(playerHead);
		String headImage = "head_" + scene.getDataManager().getImagePath();
		String sexUnit = "friendMan";
		if (!player.isSex()) {
			sexUnit = "friendWoman";
		}
		playerHead = new PackerSprite(playerHead.getX(), playerHead.getY(),
				headImage);
		PackerSprite sexSprite = new PackerSprite(0, 0, sexUnit);

		playerHead.attachChild(sexSprite);
		sexSprite.setBottomPositionY(playerHead.getHeight());
		sexSprite.setRightPositionX(playerHead.getWidth() - 3);
		top.attachChild(playerHead, inx);

		if (label.getCurrentPosition() == TYPE_DRAW) {
			clickMygoods();
		}
	}

	/*
	 * 根据道具类型,显示道具列表
	 */
	public void setCurrentProp(int type) {
		switch (type) {
		case TYPE_MONEY:
			currentProp = moneyData;
			break;
		case TYPE_IMAGE:
			currentProp = imageData;
			break;
		case TYPE_SCENE:
			currentProp = sceneData;
			break;
		case TYPE_DRAW:
			currentProp = goodsData;
			break;
		}

		if (currentProp != null && currentProp.size() > 0) {
			propNum = currentProp.size();
			Log.d("setCurrentProp", "type:" + type);
			if (currentProp != null) {
				changeProp(getDate(currentProp, 0));
			}
		} else {
			chest.entityClear();
			left.setEnabled(false);
			right.setEnabled(false);
		}
	}

	/**
	 * The chest takes an array of the props for the page, at most three.
	 */
	private void changeProp(List<ShopBuyEntity> list) {
		chest.changeEntity(list.toArray(new ShopBuyEntity[list.size()]));
	}

	private LabelEntity.IlableChange labelListener = new LabelEntity.IlableChange() {
		@Override
		public void change(int position) {
			// Tabs 0 to 2 use lists already received, while tab 3 asks the server for the player's
			// own props on each selection.
			if (position < 3) {
				setCurrentProp(position);// 设置当前道具列表及显示当前类型道具列表
			} else if (position == 3) {
				clickMygoods();// 点击我的道具
			}
		}
	};

	/**
	 * 点击按钮监听事件
	 */
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonSprite == close) {
				finish();
			} else if (pButtonSprite == btpay) {
				btPay();
			} else if (pButtonSprite == left) {
				changePropPosition(left);
			} else if (pButtonSprite == right) {
				changePropPosition(right);
			}
		}
	};

	/*
	 * 点击翻页
	 */
	private void changePropPosition(BaseButton pButtonSprite) {
		if (pButtonSprite == left) {// 向左翻页,前一页的开始位置
			changeProp(getDate(currentProp, propPosition - 3));
		} else if (pButtonSprite == right) {// 向右翻页,后一页的开始位置
			changeProp(getDate(currentProp, propPosition + 3));
		}
	}

	private void updateCurrentPosition(int currentp) {// 更新当前位置
		propPosition = currentp;
		updateButton();
	}

	/**
	 * Example with propNum 7: at 0 left is off and right on (3 < 7); at 3 both are on; at 6 left
	 * is on and right off (9 >= 7). Since starts are multiples of 3, a value of 2 or less means
	 * the first page.
	 */
	private void updateButton() {// 更新按钮状态
		if (propPosition <= 2) {// 当前位置小于3不能向左翻页
			left.setEnabled(false);
		} else {
			left.setEnabled(true);
		}
		if (propPosition + 3 >= propNum) {// 当前位置大于等于总道具数量-3不能向右翻页
			right.setEnabled(false);
		} else {
			right.setEnabled(true);
		}
	}

	/**获得当前页面要显示的道具
	 * @param buy 要显示的道具
	 * @param first 道具的开始位置
	 * @return 当前页面的道具(最多三个)
	 */
	private List<ShopBuyEntity> getDate(List<ShopBuyEntity> buy, int first) {
		int length = buy.size() - first;
		if (length > 3) {// 总长度大于3
			length = 3;// 每页显示三个道具
		}
		List<ShopBuyEntity> data = new ArrayList<ShopBuyEntity>(length);
		for (int i = 0; i < length; i++) {
			data.add(buy.get(first + i));
		}
		updateCurrentPosition(first);

		Log.d("getDate", "data:" + data.size());
		return data;
	}

	/**
	 * The pay scene opens first; the request then sends the player id, the phone type from Mypay
	 * narrowed to short, and the byte 1.
	 */
	public void btPay() {
		PayScene dialog = new PayScene(laZiLordClient);
		startScene(dialog);//开启界面
		laZiLordClient.requestRechargeList(getDataManager().getPlayer()
				.getPlayerId(), (short) (Mypay.getInstance().getPhoneType()),
				(byte) 1);
	}

	private ShopBuyEntity.IbuyOnclick buyListener = new ShopBuyEntity.IbuyOnclick() {

		@Override
		public void Onclick(ShopBuyEntity buyEntity, Prop prop) {
			Log.d("goumai", "type:" + (int) prop.getPropType() + " funtion:"
					+ prop.getFuntion() + " name:" + prop.getPropName());
			curr_buyEntity = buyEntity;
			buttonEvent(prop);
		}

	};

	/*
	 * 点击道具,判断点击类型
	 */
	private void buttonEvent(Prop prop) {
		int funtion = prop.getFuntion();
		if (funtion == 3) {// 当前道具是抽奖道具
			if (prop.getPropType() == 3) {
				scene.getBottomGroup().clickShare();
			} else {
				loading();
				currentUseProp = prop;
				Log.d("物品使用", "type:" + (int) prop.getPropType() + " Status:"
						+ prop.getPropStatus());
				laZiLordClient.requestMyPropUse(getDataManager().getPlayer()
						.getPlayerId(), prop.getPropId());
			}
		} else {
			buyDialog = new ShopBuyDialog(this,
					laZiLordClient, prop);
			startScene(buyDialog);
		}
	}

	/**
	 * 点击显示我的道具列表
	 */
	private void clickMygoods() {
		// The chest is cleared at once so the previous tab's page is not shown while the request
		// is pending.
		chest.entityClear();
		laZiLordClient.requestMyPropList(scene.getDataManager().getPlayer()
				.getPlayerId(), (short) 1);
		loading();
	}

	/**初始化道具列表
	 * @param list 列表数据
	 */
	private void initData(List<Prop> list) {
		moneyData = new ArrayList<ShopBuyEntity>();
		imageData = new ArrayList<ShopBuyEntity>();
		sceneData = new ArrayList<ShopBuyEntity>();
		goodsData = new ArrayList<ShopBuyEntity>();
		for (int i = 0; i < list.size(); i++) {
			ShopBuyEntity shopProp = new ShopBuyEntity(this, 0, 0, list.get(i));
			shopProp.setBuyListener(buyListener);// 设置点击监听
			shopProp.setVisible(false);
			registerTouchArea(shopProp);// 注册触摸
			if (shopProp.getPropFuntion() == 0) {// 添加筹码道具列表
				moneyData.add(shopProp);
			} else if (shopProp.getPropFuntion() == 1) {// 添加形象道具列表
				imageData.add(shopProp);
			} else if (shopProp.getPropFuntion() == 2) {// 添加场景道具列表
				sceneData.add(shopProp);
			} else if (shopProp.getPropFuntion() == 3) {// 添加抽奖道具列表
				goodsData.add(shopProp);
			}
		}
		setCurrentProp(0);
	}

	/** 初始化我的道具列表
	 * @param list 列表数据
	 */
	private void initMygoods(List<Prop> list) {
		goodsData = new ArrayList<ShopBuyEntity>();
		for (int i = 0; i < list.size(); i++) {
			ShopBuyEntity shopProp = new ShopBuyEntity(this, 0, 0, list.get(i));
			shopProp.setBuyListener(buyListener);// 设置点击监听
			registerTouchArea(shopProp);// 注册触摸
			goodsData.add(shopProp);
		}
		setCurrentProp(TYPE_DRAW);
	}

	/** 使用道具后更新我的道具列表的按钮状态
	 * @param prop 使用的道具
	 */
	private void changeMygoodsState(Prop prop) {
		prop.setPropStatus(3);// 设置道具状态为使用状态(按钮显示为已用)
		int type = prop.getPropType();// 获得道具的类型
		// 如果是使用形象、场景
		if (type == 1) {// 形象的使用,设置数据保存形象图片路径
			getDataManager().setImagePath(prop.getImagePath());
			onResume();// 设置界面
		} else {// 场景的使用,设置数据保存场景图片
			getDataManager().setScenePath(prop.getImagePath());
		}
		curr_buyEntity.setButtonState(prop);// 设置按钮状态
		for (int i = 0; i < goodsData.size(); i++) {// 将相同的道具使用状态设置为停用
			ShopBuyEntity shopProp = goodsData.get(i);
			Prop mProp = shopProp.getProp();
			int mType = mProp.getPropType();
			if (mType == type) {// 是相同的道具
				if (mProp != prop) {// 并且不是当前使用道具
					mProp.setPropStatus(2);// 将道具设置为可用状态
					shopProp.setButtonState(mProp);
				}
			}
		}
	}


	/**购买成功后
	 * 
	 */
	private void buySuccess() {
		if (buyDialog != null) {
			Prop prop = buyDialog.getProp();
			buyDialog.finish();
			UMGameAgent.buy(new StringBuilder().append(prop.getPropId()).toString(), 1, prop.getGemestoneNumber());
			int funtion = prop.getFuntion();
			if (funtion == 1) {//形象
				prop.setPropStatus(0);
				getDataManager().setImagePath(prop.getImagePath());
				onResume();
			} else if (funtion == 2) {//场景
				prop.setPropStatus(0);
				getDataManager().setScenePath(prop.getImagePath());
			} else if (funtion == 3) {//抽奖卷
				prop.setPropStatus(3);
			}
			curr_buyEntity.setButtonState(prop);
		}
	}


	/**
	 * Counters and player fields take the server values even when the list is empty, while a null
	 * or empty list leaves the existing tabs as they are.
	 */
	public void updatePropList(List<Prop> list, int gold, int stone) {
		Log.d(tag, "更新道具列表");
		unLoading();
		money.update(gold);
		player.setMoney(gold);
		diamond.update(stone);
		player.setStone(stone);
		if (list != null && list.size() > 0) {
			Log.d(tag, "list.size:" + list.size() + " 0:" + list.get(0).toString());
			initData(list);
		}
	}


	/**
	 * With an empty reply initMygoods is skipped, so the chest stays cleared by clickMygoods and
	 * goodsData keeps its previous contents.
	 */
	public void updateMyPropList(List<Prop> list) {
		Log.d(tag,  "更新我的道具列表") ;
		unLoading();
		if (list != null && list.size() > 0) {
			Log.d(tag, "list.size:" + list.size() + " 0:" + list.get(0).toString());
			initMygoods(list);
		}
	}

	/**购买道具成功后
	 * @param stone  钻石数量
	 * @param currentGolds 当前金币数量
	 */
	public void buyPropSuc(int stone, int currentGolds) {
		Log.d(tag, "购买道具成功："+ stone +" 金币:"+ currentGolds);
		if (buyDialog != null) {
			buyDialog.unLoading();
			buySuccess();
		}
		getDataManager().getPlayer().setStone(stone);// 获得钻石
		getDataManager().getPlayer().setMoney(currentGolds);//获得金币
		onResume();
	}

	private ToastErrorMsgReceiver.ErrorListener errorlListener = new ToastErrorMsgReceiver.ErrorListener() {

		@Override
		public void toastErrorMsg(Vo_ToastErrorMsg vo_ToastErrorMsg) {
			Log.d(tag, "mag:" + vo_ToastErrorMsg.toString());
			unLoading();
			if (vo_ToastErrorMsg.getMessageId() == MESSAGE_sucId) {// 使用成功
				changeMygoodsState(currentUseProp);
				ShowToast.make(getActivity(), vo_ToastErrorMsg.getMessage(),
						false);
			} else if (vo_ToastErrorMsg.getMessageId() == MESSAGE_fialId) {
				ShowToast.make(getActivity(), vo_ToastErrorMsg.getMessage(),
						false);
			}
		}
	};


	/**
	 * Closing the scene also unregisters its receivers through finish.
	 */
	public void connExcetionShop() {
		finish();
	}

}
