/*
 * Runs the game hall shown after login. It registers event receivers that turn server replies into
 * calls on this scene, and builds a background, top and bottom bars, and a back button. The middle
 * of the screen is a stack, `displayList`, holding area menus and a room list; only its top entry
 * is visible, and the back button or back key pops it. Other replies update the player's money,
 * open dialogs, or start a `GameScene` for a room entry or a reconnect. `onCreate` must run
 * `initScene` before any callback that touches `top`, `bottom` or `backButton`, and `onDestroy`
 * unregisters every receiver that `registerReceiver` added.
 */
package com.orange.orangelazilord.scene;

import android.util.Log;
import android.view.KeyEvent;

import com.orange.orangelazilord.dialog.ActivityTimeOutLayout;
import com.orange.orangelazilord.dialog.ConnectAgainToastDialog;
import com.orange.orangelazilord.dialog.DailyDialog;
import com.orange.orangelazilord.dialog.RaceEndToastDialog;
import com.orange.orangelazilord.event.LaZiLordEventSource;
import com.orange.orangelazilord.event.command.ChangeMoneyListener;
import com.orange.orangelazilord.event.command.MoneyChangeReceicer;
import com.orange.orangelazilord.event.conn.ConnExcetionHallReceiver;
import com.orange.orangelazilord.event.conn.ConnExcetionReceiver;
import com.orange.orangelazilord.event.game.FastRechargeListener;
import com.orange.orangelazilord.event.game.FastRechargeSucReceiver;
import com.orange.orangelazilord.event.hall.GiftInfoReceviver;
import com.orange.orangelazilord.event.hall.IntoAreaNextReceiver;
import com.orange.orangelazilord.event.hall.IntoAreaReceiver;
import com.orange.orangelazilord.event.hall.IntoHallReceiver;
import com.orange.orangelazilord.event.hall.IntoRoomSucReceiver;
import com.orange.orangelazilord.event.hall.PlayerOnLineReceiver;
import com.orange.orangelazilord.event.hall.RaceEndInfoReceiver;
import com.orange.orangelazilord.event.login.ToastErrorMsgReceiver;
import com.orange.orangelazilord.event.recharge.JoinRaceSucReceiver;
import com.orange.orangelazilord.event.reward.GetInsterRewardReceiver;
import com.orange.orangelazilord.event.reward.GetRewardSucReceiver;
import com.orange.orangelazilord.event.reward.RewardInfoReceiver;
import com.orange.orangelazilord.event.shop.PayItemReceiver;
import com.orange.orangelazilord.layout.BottomGroup;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.layout.MiddleGroup;
import com.orange.orangelazilord.layout.RoomGroup;
import com.orange.orangelazilord.layout.TopGroup;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.tool.Hreatbeat;
import com.orange.orangelazilord.tool.Mypay;
import com.orange.orangelazilord.tool.ShowToast;
import com.orange.promotion.control.OnGetGoldListener;
import com.orange.promotion.control.PromotionTool;
import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Area;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.bean.Prop;
import com.obdeto.lazilord.bean.Recharge;
import com.obdeto.lazilord.bean.Reward;
import com.obdeto.lazilord.vo.Vo_AreaNext;
import com.obdeto.lazilord.vo.Vo_BuyPropSuc;
import com.obdeto.lazilord.vo.Vo_Gift;
import com.obdeto.lazilord.vo.Vo_ToastErrorMsg;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;

/**
 * The scene is its own error listener for `ToastErrorMsgReceiver` and its own money-change
 * listener. Several other receivers get inner listener objects instead.
 */
public class HallScene extends BaseLaZiLordScene implements
		ToastErrorMsgReceiver.ErrorListener, ChangeMoneyListener {

	/**
	 * Log tag used by most `Log` calls in this class.
	 */
	private String tag = "大厅界面";

	/**
	 * Appended after the reward amount in the toast shown by `getRewardSuc`.
	 */
	private final String STR_goldUnit = "金币";
	private final String STR_getRewardSuc = "成功领取奖励：";
	/**
	 * The MESSAGE_ values are compared against `getMessageId()` in `toastErrorMsg` to choose which
	 * hall action to take.
	 */
	private final int MESSAGE_activity = 71;
	private final int MESSAGE_message = 70;
	private final int MESSAGE_inShop = 1006;
	// 该消息代表无权参加该活动或者该活动已经结束
	private final int MESSAGE_notrace = 1009;
	// 该消息表示，取红字的信息
	private final int MESSAGE_defult = 1;

	/**
	 * Shared client passed down to every group and dialog built here, so all requests go through
	 * one connection.
	 */
	private LaZiLordClient laZiLordClient;

	// 大堂顶部根布局
	TopGroup top;

	/**
	 * Rebuilt on every `setAwardList` call, so it always holds the most recent daily dialog.
	 */
	private DailyDialog dailyDialog;

	// 活动报名超时的对话框
	private ActivityTimeOutLayout actLayout;
	// 主游戏进入的对象
	private GameScene scene;

	/**
	 * Each receiver is held in a field so that `unregisterReceiver` can remove exactly the
	 * instance that was registered.
	 */
	private IntoHallReceiver intoHallReceiver;
	private IntoAreaReceiver intoAreaReceiver;
	private RewardInfoReceiver rewardReceiver;
	private GetRewardSucReceiver getRewardReceiver;
	private PlayerOnLineReceiver playerOnLineReceiver;
	private MoneyChangeReceicer moneyChangeReceicer;
	private ConnExcetionReceiver connExcetion;
	private ConnExcetionHallReceiver connExcetionHall;
	private ToastErrorMsgReceiver errorReceiver;
	private IntoRoomSucReceiver intoRoomSucReceiver;
	private GetInsterRewardReceiver getInsterRewardReceiver;
	private IntoAreaNextReceiver intoAreaNext;
	private RaceEndInfoReceiver raceEndInfoReceiver;
	private GiftInfoReceviver giftRecevier;
	private PayItemReceiver payItemSucReceiver;
	private JoinRaceSucReceiver joinRaceSucReceiver;
	private FastRechargeSucReceiver fastRechargeSucReceiver;
	
	/**
	 * Stored by `updateAreaType` and exposed through `getAreaList`; it stays null until the first
	 * area-type reply arrives.
	 */
	private List<Area> areaList;
	private MiddleGroup midGroup;
	private MiddleGroup midGroupNext;
	BottomGroup bottom;
	private LoginScene loginScene;

	/**
	 * Returns null until `updateAreaType` has run.
	 */
	public List<Area> getAreaList() {
		return areaList;
	}

	/**
	 * The login scene is kept so `onDestroy` can call `removeCallBack` on it.
	 */
	public HallScene(LoginScene loginScene, LaZiLordClient laZiLordClient) {
		this.laZiLordClient = laZiLordClient;
		this.loginScene = loginScene;
	}

	@Override
	public void onCreate(SceneBundle args) {
		// The online-status request goes out before the receivers are registered and the scene is
		// built; `toastPlayerOnLine` handles the answer.
		super.onCreate(args);
		// 请求玩家在线状态
		laZiLordClient.requestOnLine(getDataManager().getPlayer().getPlayerId());
		registerReceiver();
		initScene();
		insterOnCreateApp();
	}

	// 初始插屏
		private void insterOnCreateApp() {
			// When the promotion tool reports earned gold on creation, the amount is forwarded to
			// the server with the player id.
			PromotionTool.getInstance().checkPromotion(new OnGetGoldListener() {

				@Override
				public void getGold(int gold) {
					Log.i("领取奖励", "这是在退出游戏后安装成功，再进入游戏后检查 领取奖励的金币:" + gold);
					laZiLordClient.requestInsterGold(getDataManager()
							.getPlayer().getPlayerId(), gold);
				}
			});
		}

		// 插屏游戏中返回执行
		private void insterOnResumeApp() {
			// Same forwarding as on creation, but this runs from `onResume`, so it repeats each
			// time the scene resumes.
			PromotionTool.getInstance().onResume_getGold(new OnGetGoldListener() {

				@Override
				public void getGold(int gold) {
					laZiLordClient.requestInsterGold(getDataManager()
							.getPlayer().getPlayerId(), gold);
				}
			});
		}

	private void registerReceiver() {
		// Each receiver is built with a short event code and a listener, then registered with the
		// global dispatcher. The ones taking `this` call back into public methods of this scene.
		intoHallReceiver = new IntoHallReceiver((short) 2001, this);
		EventDispatcher.registerReceiver(intoHallReceiver);
		intoAreaReceiver = new IntoAreaReceiver((short) 2002, this);
		EventDispatcher.registerReceiver(intoAreaReceiver);
		rewardReceiver = new RewardInfoReceiver((short) 4016, this);
		EventDispatcher.registerReceiver(rewardReceiver);
		getRewardReceiver = new GetRewardSucReceiver((short) 4017, this);
		EventDispatcher.registerReceiver(getRewardReceiver);
		playerOnLineReceiver = new PlayerOnLineReceiver((short) 2027, this);
		EventDispatcher.registerReceiver(playerOnLineReceiver);
		moneyChangeReceicer = new MoneyChangeReceicer((short) 2028, this);
		EventDispatcher.registerReceiver(moneyChangeReceicer);
		connExcetion = new ConnExcetionReceiver((short) 8001, this);
		EventDispatcher.registerReceiver(connExcetion);
		connExcetionHall = new ConnExcetionHallReceiver((short) 8002, this);
		EventDispatcher.registerReceiver(connExcetionHall);
		errorReceiver = new ToastErrorMsgReceiver((short) 998, this);
		EventDispatcher.registerReceiver(errorReceiver);
		intoRoomSucReceiver = new IntoRoomSucReceiver((short) 2030, this);
		EventDispatcher.registerReceiver(intoRoomSucReceiver);
		getInsterRewardReceiver = new GetInsterRewardReceiver((short) 4035, this);
		EventDispatcher.registerReceiver(getInsterRewardReceiver);
		// The next five receivers use inner listener objects declared as fields below. Those
		// fields are initialised at construction, so they are already set when this runs from
		// `onCreate`.
		intoAreaNext = new IntoAreaNextReceiver((short)2039, intoNextListener );
		EventDispatcher.registerReceiver(intoAreaNext);
		raceEndInfoReceiver = new RaceEndInfoReceiver((short)2043, this);
		EventDispatcher.registerReceiver(raceEndInfoReceiver);
		giftRecevier = new GiftInfoReceviver((short)4048,giftListener);
		EventDispatcher.registerReceiver(giftRecevier);
		payItemSucReceiver = new PayItemReceiver((short)4045,payItemListener);
		EventDispatcher.registerReceiver(payItemSucReceiver);
		joinRaceSucReceiver = new JoinRaceSucReceiver((short)8100,ijoinRaceListener);
		EventDispatcher.registerReceiver(joinRaceSucReceiver);
		
		fastRechargeSucReceiver = new FastRechargeSucReceiver((short)4012, paySucessListener);
		EventDispatcher.registerReceiver(fastRechargeSucReceiver);
		
	}

	/**
	 * Passes gift data straight to the top bar.
	 */
	private GiftInfoReceviver.GiftListener giftListener = new GiftInfoReceviver.GiftListener() {
		
		@Override
		public void backGiftInfo(Vo_Gift vogift) {
			top.updateGiftInfo(vogift);
		}
	};
	
	/**
	 * Receives purchase results but does nothing with them.
	 */
	private PayItemReceiver.PayItemListener payItemListener = new PayItemReceiver.PayItemListener() {
		
		@Override
		public void payItemId(Recharge recharge) {
			
		}
	};
	
	// 礼包充值后的金币结果
	private FastRechargeListener paySucessListener = new FastRechargeListener() {
		
		@Override
		public void updateFastRechargeInfo(List<Prop> propInfo) {
			
		}

		// Overwrites both the money and the stone count with the server's totals, then redraws the
		// top bar so it shows them.
		@Override
		public void rechargeSuc(Vo_BuyPropSuc vo_golds) {
			Player currentPlayer = getDataManager().getPlayer();
			currentPlayer.setMoney(vo_golds.getGolds());
			currentPlayer.setStone(vo_golds.getStone());
			top.updata();
		}
	};
	
	
	/**
	 * Result codes: 10 or 0 only stop the top bar's loading state. 11 refreshes the gift and
	 * closes the top bar's panel. Any other code does nothing.
	 */
	private JoinRaceSucReceiver.IJoinRaceListener ijoinRaceListener =	new JoinRaceSucReceiver.IJoinRaceListener() {
		
		@Override
		public void joinRaceSuc(int isSuc) {
			Log.d("TAG礼包充值", "isSuc == "+isSuc);
			if (isSuc == 10 || isSuc == 0) {
				top.unLoading();
			} else if (isSuc == 11) {
				top.updateGift();
				top.clickClose();
			}
		}
	};
	/**
	 * Builds the fixed parts of the hall. It must run before any receiver callback that uses
	 * `top`, `bottom` or `backButton`, since those stay null until this runs.
	 */
	private void initScene() {
		// 加载背景布局
		PackerSprite bg = new PackerSprite(0, 0, "menuBg1");
		this.setBackground(bg);
		// A full-screen black rectangle at 0.3 alpha dims the background under the menus.
		Rectangle rectangle = new Rectangle(0, 0, getScreenWidth(),
				getScreenHeight());
		rectangle.setColor(0, 0, 0);
		rectangle.setAlpha(0.3f);
		this.attachChild(rectangle);
		// 加载顶部布局，底层布局
		top = new TopGroup(0, 0, this, laZiLordClient);
		top.setCentrePositionX(getScreenWidth() / 2);
		bottom = new BottomGroup(0, 0, this, laZiLordClient);
		bottom.setBottomPositionY(getScreenHeight());
		bottom.setCentrePositionX(getScreenWidth() / 2);

		this.attachChild(top);
		this.attachChild(bottom);

		// The back button sits just below the top bar, aligned to its right edge. It starts hidden
		// and only `swapGroup` shows it, once two or more groups are stacked.
		backButton = new ButtonEntity(0, 0, "BT_out");

		this.attachChild(backButton);
		backButton.setRightPositionX(top.getRightX());
		backButton.setTopPositionY(top.getBottomY());
		backButton.setVisible(false);
		backButton.setOnClickListener(onClickListener);
	}

	/**
	 * Stack of middle-area groups. The last entry is the one on screen, and earlier entries are
	 * hidden but kept so going back can restore them.
	 */
	private List<Entity> displayList = new ArrayList<Entity>();
	private ButtonEntity backButton;
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Pops the top group, then lets `swapGroup` reveal the new top entry and re-decide
			// whether the button stays visible.
			if (pButtonEntity == backButton && displayList.size() > 0) {
				Entity e = displayList.get(displayList.size() - 1);
				e.setVisible(false);
				displayList.remove(e);
				swapGroup();
			}

		}
	};

	private GameLoadingLayout loadingLayout;

	/**
	 * The first call creates and attaches the loading layout. Later calls reuse it, raise it to
	 * z-index 2 and re-sort the children so it draws above the groups. In both cases it is
	 * recentred and registered again.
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
	 
	/**
	 * Safe to call when loading never started, since both members are null-checked. It also
	 * re-enables the room list's areas.
	 */
	public void unLoading() {
		if (loadingLayout != null) {
			loadingLayout.unregister();
			loadingLayout.setVisible(false);
		}
		if (roomGroup != null) {
			roomGroup.enabledArea();
		}
	}

	@Override
	public void onDestroy() {
		// Closes the loading indicator first, then removes the receivers so no callback reaches
		// this scene after it is gone.
		super.onDestroy();
		// 关闭等待圈
		unLoading();
		// 注销注册的广播接收者
		unregisterReceiver();
		loginScene.removeCallBack();
	}

	/**
	 * Must stay in step with `registerReceiver`: a receiver left registered would keep calling
	 * into this destroyed scene.
	 */
	private void unregisterReceiver() {
		EventDispatcher.unregisterReceiver(intoHallReceiver);
		EventDispatcher.unregisterReceiver(intoAreaReceiver);
		EventDispatcher.unregisterReceiver(rewardReceiver);
		EventDispatcher.unregisterReceiver(getRewardReceiver);
		EventDispatcher.unregisterReceiver(playerOnLineReceiver);
		EventDispatcher.unregisterReceiver(moneyChangeReceicer);
		EventDispatcher.unregisterReceiver(connExcetion);
		EventDispatcher.unregisterReceiver(connExcetionHall);
		EventDispatcher.unregisterReceiver(errorReceiver);
		EventDispatcher.unregisterReceiver(intoRoomSucReceiver);
		EventDispatcher.unregisterReceiver(getInsterRewardReceiver);
		EventDispatcher.unregisterReceiver(intoAreaNext);
		EventDispatcher.unregisterReceiver(raceEndInfoReceiver);
		EventDispatcher.unregisterReceiver(giftRecevier);
		EventDispatcher.unregisterReceiver(payItemSucReceiver);
		EventDispatcher.unregisterReceiver(joinRaceSucReceiver);
		EventDispatcher.unregisterReceiver(fastRechargeSucReceiver);
	}

	@Override
	public void onResume() {
		// Refreshes the top bar and re-checks promotion gold. `getInsterRewardSuc` also calls this
		// method directly.
		super.onResume();
		updateTop();
		insterOnResumeApp();
	}

	@Override
	public void onPause() {
		super.onPause();	
	}

	
	
	public void updateTop() {
		top.updata();
	}

	
	/**
	 * True only when the next-area group exists and is currently visible.
	 */
	public boolean isInGroupNext() {
		if (midGroupNext != null && midGroupNext.isVisible()) {
			return true;
		}
		return false;
	}

	/**
	 * The two arrays are index-aligned pairs of board image and title names passed to the
	 * next-area `MiddleGroup`.
	 */
	private String[] areaRegions = new String[] { "seniorBoard","competitiveBoard" };
	private String[] nameRegions =  new String[] { "T_goldMatch","T_chargeMatch" };
	//classcial area next
	public void NextArea(Vo_AreaNext areaNext) {
		// The next-area group is built only once, from the first reply's area list and the current
		// area. Later calls reuse it as it is and only push it onto the stack again.
		if (midGroupNext == null) {
			midGroupNext = new MiddleGroup(0, 0, areaNext.getAreaList(),
					laZiLordClient, this, areaRegions, nameRegions);
			midGroupNext.setAreaNext(currentArea);
			attachChild(midGroupNext);
			midGroupNext.setCentrePositionY(getScreenHeight() / 2);
		}
		displayList.add(midGroupNext);
		swapGroup();
		unLoading();
	}
	
	
	// 绘制大厅场次类型菜单
	public void updateAreaType(List<Area> areaList) {
		Log.d(tag, "绘制大厅场次类型");
		this.areaList = areaList;
		updateTop();
		if (midGroup == null) {
			midGroup = new MiddleGroup(0, 0, areaList, laZiLordClient, this);
			attachChild(midGroup);
			midGroup.setCentrePositionY(getScreenHeight() / 2);
		}
		displayList.add(midGroup);
	}

	private RoomGroup roomGroup;

	/**
	 * `setCurrentArea` must have been called first, because every area copies its next type from
	 * `currentArea`, which would be null otherwise.
	 */
	public void updateAreaInfo(List<Area> areaList) {
		for (Area area : areaList) {
			System.out.println("id: " + area.getId() + " gameType: "
					+ area.getGameType() + " roomType: " + area.getRoomType()
					+ "minMoney: " + area.getMinMoney() + " maxMoney : "
					+ area.getMaxMoney() + " count: " + area.getOnlineCount()
					+ " multiple: " + area.getInitMultiple());
			area.setNextType(currentArea.getNextType());
		}
		// The room list is sized at two thirds of the screen using integer division first. For
		// example, a width of 800 gives 800/3 = 266, then 532. On reuse, its items are reset to
		// the new list.
		if (roomGroup == null) {
			roomGroup = new RoomGroup(0, 0, getScreenWidth() / 3 * 2,
					getScreenHeight() / 3 * 2, areaList, laZiLordClient, this);
			attachChild(roomGroup);
			roomGroup.setCentrePositionY(getScreenHeight() / 2 - 20);
			roomGroup.setCentrePositionX(getScreenWidth() / 2);
			registerTouchArea(roomGroup);
		} else {
			roomGroup.resetInitItem(areaList);
			registerTouchArea(roomGroup);
		}
		// After pushing the room list, `swapGroup` shows only it, and the loading indicator is
		// closed.
		displayList.add(roomGroup);
		swapGroup();
		unLoading();
	}

	public void setCurrentArea(Area area) {
		this.currentArea = area;
	}
	private Area currentArea;

	public MiddleGroup getMidGroup() {
		return midGroup;
	}

	public MiddleGroup getMidGroupNext() {
		return midGroupNext;
	}

	public BottomGroup getBottomGroup() {
		return bottom;
	}

	/**
	 * Shows only the last stacked group and hides the rest. With 3 entries, indices 0 and 1 are
	 * hidden, index 2 is shown, and the back button appears. With 1 entry, that entry is shown and
	 * the button is hidden. With 0 entries, the button is hidden and nothing else changes.
	 */
	public void swapGroup() {
		int msg = displayList.size();
		Log.d(tag, "尺寸msg:" + msg);
		if (msg >= 2) {
			backButton.setVisible(true);
		} else {
			backButton.setVisible(false);
		}
		for (int i = 0; i < msg; i++) {
			Entity e = displayList.get(i);
			if (i == msg - 1) {
				e.setVisible(true);
			} else {
				e.setVisible(false);

			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back-key priority: first close the activity timeout layout, then pop a group while the
		// back button is showing, otherwise ask the server to exit and finish the hall.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (actLayout != null && actLayout.isVisible()) {
				actLayout.setVisible(false);
			} else if (backButton.isVisible()) {
				if (displayList.size() > 0) {
					Entity e = displayList.get(displayList.size() - 1);
					e.setVisible(false);
					displayList.remove(e);
					swapGroup();
				}
			} else {
				// 通知服务器退出，并关闭大厅
				laZiLordClient
						.requestExit(getDataManager().getPlayer().getPlayerId());
				finish();
				// Returning false only on the exit path. Every other key, and every other back-key
				// case, returns true.
				return false;
			}
		}
		return true;
	}

	public void setAwardList(List<Reward> list) {
		Log.d(tag, "绘制每日领取的列表信息");
		// A new dialog is created and started before it receives the reward list.
		dailyDialog = new DailyDialog(this, laZiLordClient);
		startScene(dailyDialog);
		dailyDialog.initData(list);
	}
	
	/**
	 * Sets money to the server's current total, not adding the reward. The toast shows only the
	 * reward amount.
	 */
	public void getRewardSuc(int currentGolds, int rewardGolds) {
		Log.d(tag, "领取每日奖励成功:" + currentGolds);
		getDataManager().getPlayer().setMoney(currentGolds);
		ShowToast.make(getActivity(), STR_getRewardSuc + rewardGolds + STR_goldUnit);
		updateTop();
	}
	
	public void getInsterRewardSuc(int currentGolds, int rewardGolds) {
		getDataManager().getPlayer().setMoney(currentGolds);
		// Calling `onResume` here both redraws the top bar and re-runs the promotion gold check.
		onResume();
		Log.d(tag, "领取内推奖励成功:" + currentGolds);
	}
	
	public void getTaskRewardSuc(int gold) {
		Log.d(tag, "领取任务奖励:" + gold);
		// Only sends the reward request; local money is not changed here.
		laZiLordClient.requestGetReward(getDataManager().getPlayer().getPlayerId(), gold);
	}

	public void toastUpdateResult(String toastMsg) {

	}

	/**
	 * Only `isOnline == 1` leads anywhere. If the stored area differs from `roomId`, the area is
	 * updated and a reconnect prompt is shown. Otherwise a reconnect is requested and a game scene
	 * starts at once.
	 */
	public void toastPlayerOnLine(int isOnline, int roomId) {
		System.out.println(isOnline + " ：" + roomId + " : "
				+ getDataManager().getAreaId());
		unLoading();
		if (isOnline == 1) {
			if (getDataManager().getAreaId() != roomId) {
				// 房间号不一致时，更新房间号并弹出重连提示
				getDataManager().setAreaId(roomId);
				// Integer division picks the next type: room 31 gives 3, so type 2; room 25 gives
				// 2, so type 1.
				if (roomId / 10 >= 3) {
					getDataManager().setNextType((short) 2);
				} else {
					getDataManager().setNextType((short) 1);
				}
				startScene(new ConnectAgainToastDialog(this, laZiLordClient));
			} else {
				// 进行断线重连的请求
				laZiLordClient.requestConnAgain(getDataManager().getPlayer().getPlayerId(), (short)Mypay.getInstance().getPhoneType());
				startScene(new GameScene(laZiLordClient, this));
				top.clickClose();
			}
		}
	}

	@Override
	public void toastErrorMsg(Vo_ToastErrorMsg vo_ToastErrorMsg) {
		// The message-id checks below are separate `if`s, but each compares the same id with a
		// different constant, so at most one branch runs.
		unLoading();
		System.out.println(vo_ToastErrorMsg + " ");
		if (vo_ToastErrorMsg.getMessageId() == MESSAGE_activity) {
			bottom.actionActivity();
			top.toastDialog();
		} else if (vo_ToastErrorMsg.getMessageId() == MESSAGE_message) {
			bottom.actionNews();
		}
		if (vo_ToastErrorMsg.getMessageId() == MESSAGE_inShop) {
			top.clickShop();
		}
		if (vo_ToastErrorMsg.getMessageId() == MESSAGE_defult) {
			unLoading();
			ShowToast.make(getActivity(), vo_ToastErrorMsg.getMessage(), true);
		}
		
		if(vo_ToastErrorMsg.getMessageId() == MESSAGE_notrace){
			Log.v(tag, "活动报名时间已超时");
			initActTimeOverLayout();
		}
	}

	//无权参与过期活动的对话框悬浮
	public void initActTimeOverLayout() {
		if (actLayout == null) {
			actLayout = new ActivityTimeOutLayout(0, 0, this);
			attachChild(actLayout);
		} else {
			actLayout.setVisible(true);
			actLayout.setZIndex(2);
		}
	}

	@Override
	public void moneyChange(int gold) {
		// Overwrites money with the pushed total, then redraws the top bar.
		getDataManager().getPlayer().setMoney(gold);
		top.updata();
	}

	public void connExcetion() {
		// 重置心跳计数
		Hreatbeat.count = 0;
		// Five event codes are broadcast to the other scenes' receivers, including code 8002,
		// which this scene's own `ConnExcetionHallReceiver` is registered for.
		EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 8006));
		EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 8005));
		EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 8003));
		EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 8004));
		EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 8002));
		getDataManager().setConnSuc(false);
		// Every child of the activity scene is cast to ObdeToScene, so any other child type
		// throws here. LoginScene is kept so the player lands back on it.
		Scene currentScene = getActivity().getScene();
		for (int i = 0; i < currentScene.getChildCount(); i++) {
			ObdeToScene obdeToScene = (ObdeToScene) currentScene
					.getChild(i);
			if (!(obdeToScene instanceof LoginScene)) {
				obdeToScene.finish();
			}
		}
	}

	/**
	 * Finishing triggers `onDestroy`, which unregisters the receivers and clears the login scene's
	 * callback.
	 */
	public void connExcetionHall() {
		finish();

	}

	public void intoRoomSuc() {
		unLoading();
		// The room's game type, area id and reward gold are all read from the data manager. The
		// scene is kept in the `scene` field, and the top bar's panel is closed after it starts.
		scene = new GameScene(getDataManager().getGameType(), getDataManager().getAreaId(),
				getDataManager().getRewardGold(), laZiLordClient, this);
		startScene(scene);
		top.clickClose();

	}

	@Override
	public ObdeToScene startScene(ObdeToScene scene) {
		return super.startScene(scene);
	}
	
	
	/**
	 * Forwards next-area replies to `NextArea`, which stacks the next-area group and closes
	 * loading.
	 */
	private IntoAreaNextReceiver.IintoAreaNext intoNextListener =  new IntoAreaNextReceiver.IintoAreaNext() {

		@Override
		public void intoAreaNext(Vo_AreaNext vo_AreaNext) {
			NextArea(vo_AreaNext);
		}
	};

	public void raceInfoToast(int isOnline, int areaId, int rank, int nextType,
			int moneyNumber) {
		// The online flag is stored first whatever its value. Values other than 0 to 3 change
		// nothing else.
		getDataManager().setOnLine(isOnline);
		if (isOnline == 1) {
			// 进行断线重连的请求
			getDataManager().setAreaId(areaId);
			// Type 2 is set only when `areaId/10 >= 3`, for example 35 gives 3. Otherwise the
			// previously stored next type is left as it is.
			if (areaId / 10 >= 3) {
				getDataManager().setNextType((short) 2);
			}
			int phoneType;
			// A phone type of 2 is sent as 2, and any other phone type is sent as -1. The same
			// mapping repeats in the two branches below.
			if (Mypay.getInstance().getPhoneType() == 2) {
				phoneType = Mypay.getInstance().getPhoneType();
			} else {
				phoneType = -1;
			}
			laZiLordClient.requestConnAgain(getDataManager().getPlayer().getPlayerId(), (short) phoneType);
			startScene(new GameScene(laZiLordClient, this));
			top.clickClose();
		} else if (isOnline == 0) {
			// A rank of 0 shows nothing. Rank 2 opens the race-end dialog with 1, and any other
			// non-zero rank opens it with 2. The next type is saved first for the following round.
			if (rank != 0) {
				// 记录下一轮的场次类型
				getDataManager().setGameNextType(nextType);
				startScene(new RaceEndToastDialog(laZiLordClient, this, areaId, rank != 2 ? 2 : 1, moneyNumber));
			}
		} else if (isOnline == 2) {
			getDataManager().setAreaId(areaId);
			getDataManager().setNextType((short) 2);
			int phoneType;
			if (Mypay.getInstance().getPhoneType() == 2) {
				phoneType = Mypay.getInstance().getPhoneType();
			} else {
				phoneType = -1;
			}
			laZiLordClient.requestJoinRaceAgain(getDataManager().getPlayer().getPlayerId(),
					(short) getDataManager().getAreaId(), (short) phoneType);
			startScene(new GameScene(laZiLordClient, this));
			top.clickClose();

		} else if (isOnline == 3) {
			getDataManager().setAreaId(areaId);
			getDataManager().setNextType((short) 2);
			int phoneType;
			if (Mypay.getInstance().getPhoneType() == 2) {
				phoneType = Mypay.getInstance().getPhoneType();
			} else {
				phoneType = -1;
			}
			laZiLordClient.requestJoinRaceAgain(getDataManager().getPlayer().getPlayerId(),
					(short) getDataManager().getAreaId(), (short) phoneType);
			startScene(new GameScene(laZiLordClient, this));
			top.clickClose();

		}
	}
}
