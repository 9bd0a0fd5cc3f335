/*
 * Runs the card table screen of a room. It builds the table, the four seat layouts and the
 * animation layers. It then handles server game events that arrive through gameLogicListener and
 * four EventDispatcher receivers, and sends each one to the right seat through idLayouts, a map
 * from player id to seat layout. A seat is chosen from a player's index relative to the local
 * player's index, so the local player's own entry has to be placed before the others. Shared flags
 * such as isGameIng, IsRace, IsArena, IsRaceIng and isConnAgain decide which events are acted on
 * and which end-of-game screen opens. Receivers are registered at the end of onCreate and
 * unregistered in onDestroy.
 */
package com.orange.orangelazilord.scene;

import android.util.Log;
import android.view.KeyEvent;

import com.orange.orangelazilord.data.AudioManager;
import com.orange.orangelazilord.dialog.ArenaGameEndDialog;
import com.orange.orangelazilord.dialog.ConnExceptionDialog;
import com.orange.orangelazilord.dialog.ExitRaceToastDialog;
import com.orange.orangelazilord.dialog.ExpenseGameEndDialog;
import com.orange.orangelazilord.dialog.FastRechargeDialog;
import com.orange.orangelazilord.dialog.GameFastRechargeDialog;
import com.orange.orangelazilord.dialog.GameLoadingDialog;
import com.orange.orangelazilord.dialog.GeneralToastDialog;
import com.orange.orangelazilord.dialog.PersionalInfoDialog;
import com.orange.orangelazilord.dialog.RaceGameEndDialog;
import com.orange.orangelazilord.dialog.RecordDialog;
import com.orange.orangelazilord.entity.PopSprite;
import com.orange.orangelazilord.entity.animate.AnimateManager;
import com.orange.orangelazilord.entity.animate.CrownAnimate;
import com.orange.orangelazilord.event.command.ChangeMoneyListener;
import com.orange.orangelazilord.event.command.MoneyChangeReceicer;
import com.orange.orangelazilord.event.game.GameLogicListener;
import com.orange.orangelazilord.event.game.OnStartGameAnimationFinishListener;
import com.orange.orangelazilord.event.login.ToastErrorMsgReceiver;
import com.orange.orangelazilord.event.recharge.JoinRaceSucReceiver;
import com.orange.orangelazilord.event.shop.PayItemReceiver;
import com.orange.orangelazilord.layout.BaseGameLayout;
import com.orange.orangelazilord.layout.BottomLayout;
import com.orange.orangelazilord.layout.GameEndLayout;
import com.orange.orangelazilord.layout.GameFinishLayout;
import com.orange.orangelazilord.layout.GameHeadLayout;
import com.orange.orangelazilord.layout.GameLeftLayout;
import com.orange.orangelazilord.layout.GameLoadingGroup;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.layout.LeftLayout;
import com.orange.orangelazilord.layout.RightLayout;
import com.orange.orangelazilord.layout.TopLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.tool.GameSceneReceiverManager;
import com.orange.orangelazilord.tool.Mypay;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.bean.Recharge;
import com.obdeto.lazilord.bean.Reward;
import com.obdeto.lazilord.vo.Vo_ToastErrorMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Besides the game logic listener, the scene itself receives error toasts and money changes.
 * IsRace and IsArena are set in a constructor or in connAgain, and this code only ever sets them
 * to true.
 */
public class GameScene extends BaseLaZiLordScene implements ToastErrorMsgReceiver.ErrorListener,ChangeMoneyListener {
	private static final String TAG = "GameScene";
	public LaZiLordClient laZiLordClient;
	public int gameType;
	/**
	 * Set while a hand is being played and cleared at game end, when any player leaves, and when a
	 * race or arena finishes. onPlayerBrand, onPlayerRobLord, onTurnWhoBrand and
	 * updateLastCardInfo are ignored while it is false, and OnBack asks for confirmation while it
	 * is true.
	 */
	private boolean isGameIng = false;
	/**
	 * Raised by onPlayerLeft and roomDissolve, and lowered again in startGameLayout when a new
	 * deal begins.
	 */
	public boolean IsDissolve = false;
	/**
	 * Lord id that onPlayerRobLord stores once the server reports a non-zero lordId.
	 * updateLastCardInfo passes it to robBankerResultLayout to mark that seat.
	 */
	private int robId = 0;
	/**
	 * Written by updateFirstLordId and read by setFirstlord to find the seat that speaks first in
	 * the lord bidding.
	 */
	private int firstRobId = 0;
	/**
	 * Id of the last player whose played cards were copied to the other seats by
	 * playPokerFinishLayout or updateBrandInfo.
	 */
	private int lastBrandId = 0;
	/**
	 * Is 0 until the first player in a hand answers with IsRob 1, then 1. It is passed to each
	 * seat's rob display and next-turn prompt, and onGameEndCardInfo resets it to 0.
	 */
	private int banker = 0;
	public int initmultiple = 0;
	/**
	 * Kept in step with the bottom layout's multiple display by gameMultipleChangeLayout.
	 */
	public int curMultiple = 0;
	/**
	 * Parsed from the server's speed string by changeMusic. Any value above 1 switches to the fast
	 * track.
	 */
	public float speed = 1;// 游戏速度
	/**
	 * Join money from updateRoomInfo or connAgain, handed to the race info panel.
	 */
	public int reward = 0;
	/**
	 * Stays -1 until updateLaziInfo or connAgain supplies a value. startGameLayout shows this
	 * card, and waits the longer 1500 ms, only when the value is above 0.
	 */
	private int firstSpecialCard = -1;
	/**
	 * Overwritten by every updateLaziInfo, including with 0, and shown on the bottom seat when the
	 * lord result arrives.
	 */
	private int secondSpecialCard = -1;
	public boolean IsRace = false;
	public boolean IsArena = false;
	/**
	 * True while a race match is running, set by intoRoom, onGameStart, connAgain and
	 * raceGameLoading, and cleared when the race ends or the local player leaves. noticeRaceEnd
	 * does nothing while it is false.
	 */
	public boolean IsRaceIng = false;
	/**
	 * Arena counterpart of IsRaceIng. While it is true, moneyChange stops refreshing the bottom
	 * money display.
	 */
	public boolean IsArenaIng = false;
	public boolean IsPlayAgain = false;
	/**
	 * Set when the next race type is 2 and the player count or loading notice arrives; cleared on
	 * entering a room or on a successful race exit. With IsRace and not IsRaceIng, it makes the
	 * back key open the exit-race dialog.
	 */
	public boolean IsJoinRace = false;
	/**
	 * Set only on the back key path that opens the exit-race dialog.
	 */
	public boolean IsOwnTouch = false;
	/**
	 * Ensures changeMusic starts the fast track at most once per hand. It is cleared when a hand,
	 * race or round ends.
	 */
	public boolean isChangeMusic = false;
	public static int laizi[] = {5,7};
	public int arenaReward = 0;
	public String payId;
	public String payId_alipay;
	public short payType;
	public short payType_alipay;
	public String payName;
	public int raceTime;
	public int curRound;
	public int curTime;
	public List<Reward> rewardList;
	/**
	 * Set by intoRoom once the room is full and cleared at each game end. updateRecord opens the
	 * record dialog only while it is false.
	 */
	public boolean allReady = false;
	/**
	 * Starts true. setPlayer clears it when a table is seated, and it becomes true again when a
	 * lord is decided or a game ends. The back key does nothing while it is false.
	 */
	public boolean isHaveLord = true;
	/**
	 * Becomes true after room info or reconnect data has been applied.
	 */
	public boolean isLoadOver;
	public boolean isChangeDesk = false; 
	/**
	 * True from connAgain until onGameEnd. While it is true, leave, disconnect and dissolve
	 * notices are ignored, and startGameLayout skips the special-card display.
	 */
	public boolean isConnAgain = false;
	public int pumpedIntoMoney;
	private List<Integer> cards;
	public GameHeadLayout gameHeadRight;
	public GameHeadLayout gameHeadLeft;
	public GameHeadLayout gameHeadBottom;
	private RecordDialog recordDialog;
	private GameSceneReceiverManager gameReceiverManager;
	private ToastErrorMsgReceiver toastErrorMsgReceiver;
	private MoneyChangeReceicer moneyChangeReceicer;
	private JoinRaceSucReceiver joinRaceSucReceiver;
    private PayItemReceiver payItemSucReceiver;
	/**
	 * Routes every per-player server event. The local player's id maps to bottomLayout and stays
	 * mapped after leaving, while other ids are removed on leave or dissolve. An id with no entry
	 * makes most handlers do nothing.
	 */
	private Map<Integer, BaseGameLayout> idLayouts;
	public CrownAnimate crownAnimate;
	public PackerSprite tableSprite;
	private GameEndLayout gameEndLayout;// 游戏战报结束layout
	private GameFinishLayout gameFinishLayout;// 游戏结束的Layout
	private ExpenseGameEndDialog endDialog;//淘汰赛结束的Layout
	private GameLoadingLayout loadingLayout;
	private FastRechargeDialog fastRechargeDialog;//快速充值窗口
	private PersionalInfoDialog persionalInfoDialog;
	public AnimateManager animateManager;
	private PackerSprite bg;// 背景图片
	public GameLoadingGroup gameLoadingLayout;
	public BottomLayout bottomLayout;
	public LeftLayout leftLayout;
	public RightLayout rightLayout;
	public TopLayout topLayout;
	/**
	 * Last race status from noticeRaceCurRoundEnd. intoRoom and onGameStart reset it to 0.
	 */
	public int status;
	/**
	 * Created once by noticeFastRecharge and shown again on later notices. moneyChange and the
	 * 1003 error close it and set it to null, so the next notice builds a new one.
	 */
	private GameFastRechargeDialog gameFastRechargeDialog;
	/**
	 * Receives a purchased item and builds a Recharge with the same fields, except that the pay
	 * name is taken from this scene's payName rather than from the received item.
	 */
	private PayItemReceiver.PayItemListener payItemListener = new PayItemReceiver.PayItemListener() {
		@Override
		public void payItemId(Recharge recharge) {
			Recharge senceCharge = new Recharge();
			senceCharge.setId(recharge.getId());
			senceCharge.setPay_id(recharge.getPay_id());
			senceCharge.setDiamond(recharge.getDiamond());
			senceCharge.setHelpMsg(recharge.getHelpMsg());
			senceCharge.setPay_name(payName);
			senceCharge.setPayItem_id(recharge.getPayItem_id());
			senceCharge.setPrecent(recharge.getPrecent());
			senceCharge.setPrice(recharge.getPrice());
			senceCharge.setTpye(recharge.getTpye());
			senceCharge.setPayIdAlipay(recharge.getPayIdAlipay());
			senceCharge.setPayTypeAlipay(recharge.getPayTypeAlipay());
		}
	};
	/**
	 * Handles the sign-up fee result for a race. The loading cover is removed on every path,
	 * because the unLoading call at the end runs for every value of isSuc.
	 */
	private JoinRaceSucReceiver.IJoinRaceListener ijoinRaceListener = new JoinRaceSucReceiver.IJoinRaceListener(){

		@Override
		public void joinRaceSuc(int isSuc) {
			// 1 means the fee was paid, so the join request is sent with the next type minus one
			// as a byte. For example, next type 2 is sent as 1, and next type 1 is sent as 0.
			if(isSuc == 1){
				Log.d(TAG, "报名费支付成功");
				laZiLordClient.requestJoinInRace(getDataManager().getPlayer().getPlayerId(),
						getDataManager().getAreaId(),(short)getDataManager().getGameNextType(),(byte)(getDataManager().getNextType()-1));
			} else if(isSuc == 100){
				Log.d(TAG, "报名费支付失败");
				unLoading();
			} 
			else if(IsRace){
				bottomLayout.closeRaceWaitDialog();
			}
			unLoading();
		}
		
	};
	/**
	 * Entry point from the hall for a chosen area. The area id's tens digit and ones digit,
	 * together with gameType, decide the scene mode and the next type stored in the data manager.
	 */
	public GameScene(int gameType, int areaId, int reward ,LaZiLordClient laZiLordClient, HallScene hallScene) {
		Log.v(TAG, "进入比赛场景");
		idLayouts = new HashMap<Integer, BaseGameLayout>();
		gameReceiverManager = new GameSceneReceiverManager(gameLogicListener);
		this.laZiLordClient = laZiLordClient;
		this.gameType = gameType;
		this.arenaReward = reward;
		// gameType 3 makes a race and takes priority. Otherwise an area id ending in 4 makes an
		// arena. For example, area 24 with gameType 1 is an arena, while area 34 with gameType 3
		// is a race even though it ends in 4.
		if (gameType == 3) {
			IsRace = true;
		} else if (areaId % 10 == 4) {
			IsArena = true;
		}
		// Tens digit 3 or higher selects next type 2, and anything lower selects 1. For example,
		// 34 / 10 = 3 gives 2, and 24 / 10 = 2 gives 1.
		if (areaId / 10 >= 3) {
			getDataManager().setNextType((short) 2);
		} else {
			getDataManager().setNextType((short) 1);
		}
		getDataManager().setAreaId(areaId);
		// The hall's loading cover is removed only after this scene's mode and area are recorded.
		hallScene.unLoading();
	}

	/**
	 * Constructor that reads the area from the hall's data manager, so gameType and arenaReward
	 * keep their default 0. Here a tens digit of 2 or more makes a race; for example area 21 is a
	 * race and area 14 is an arena.
	 */
	public GameScene(LaZiLordClient laZiLordClient, HallScene hallScene) {
		idLayouts = new HashMap<Integer, BaseGameLayout>();
		gameReceiverManager = new GameSceneReceiverManager(gameLogicListener);
		this.laZiLordClient = laZiLordClient;
		hallScene.unLoading();
		if(hallScene.getDataManager().getAreaId() / 10>=2){
			IsRace = true;
		}
		else if(hallScene.getDataManager().getAreaId() % 10 == 4){
			IsArena = true;
		}
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		// Children are attached in this order, so the background, heads and table are added before
		// the seat layouts and animation layers. The receivers are registered only after every
		// layout their callbacks use has been created.
		super.onCreate(bundle);
		// The current track is paused before the table music starts. onDestroy switches back to
		// the other track.
		AudioManager.getInstance().pauseMusic();
		AudioManager.getInstance().playMusic("bgm.mp3");
		initGameView();
		initCrownAnimate();
		initLeftLayout();
		initRightLayout();
		initBottomLayout();
		initTopLayout();
		initAnimate();
		initReceiver();
		sortChildren();
		AudioManager.getInstance().loadSound(false);
	}

	// 加载房间界面
	public void initGameLoading() {
		// Builds a new group on every call, so callers check gameLoadingLayout for null first and
		// reuse it otherwise.
		gameLoadingLayout = new GameLoadingGroup(0, 0, GameScene.this);
		this.attachChild(gameLoadingLayout);
		gameLoadingLayout.setCentrePositionY(getCentreY());
		gameLoadingLayout.register();
	}

	// 加载界面加载
	public void onLoading() {
		// The loading cover is created and made touchable only once; each later call just
		// registers it again.
		if (this.loadingLayout == null) {
			this.loadingLayout = new GameLoadingLayout();
			this.attachChild(loadingLayout);
			this.registerTouchArea(loadingLayout);
		}
		this.loadingLayout.register();
	}

	// 卸载界面
	public void unLoading() {
		// Does nothing if onLoading was never called.
		if (this.loadingLayout != null) {
			this.loadingLayout.unregister();
		}
	}

	// 初始化游戏结束界面
	private void initGameEndView(int gameType, int roomType, int initPoint, int lastCardMultiple, int bombMultiple,
			int springMultiple, int showCardMultiple, int robMultiple, List<Player> playerList) {
		// Per-hand result screen for non-race rooms. It is kept in gameFinishLayout so that
		// onGameStart can close it when the next deal begins.
		gameFinishLayout = new GameFinishLayout(initPoint, lastCardMultiple, bombMultiple, springMultiple,
				showCardMultiple, robMultiple, playerList, this);
		startScene(gameFinishLayout);
	}

	private RaceGameEndDialog raceGameEndDialog;

	// 比赛结束场景
	private void initRaceGameEndDialog(int areaId, int gameType, long time, int rank, int eliminateCount, int awardGold) {
		// The share request is sent before the race result dialog opens.
		laZiLordClient.requestShareMsg(getDataManager().getPlayer().getPlayerId());
		raceGameEndDialog = new RaceGameEndDialog(laZiLordClient,	GameScene.this, areaId, gameType, time, rank, eliminateCount, awardGold);
		startScene(raceGameEndDialog);
	}

	private ArenaGameEndDialog arenaGameEndDialog;
	//淘汰赛结束场景
	private void initExpenseGameEndDialog(int areaId, int rank, int eliminateCount, int awardGold){
		// Result dialog for areas whose tens digit is 3, chosen by noticeRaceEnd and raceRank.
		endDialog = new ExpenseGameEndDialog(laZiLordClient, GameScene.this, areaId, rank, eliminateCount, awardGold);		
		startScene(endDialog);
	}
	private void initArenaGameEndDialog(int areaId, int gameType, long time,List<Player> playerList) {
		// Called once updateArenaResult has paused 5 seconds, with the time it parsed from the
		// server string.
		laZiLordClient.requestShareMsg(getDataManager().getPlayer().getPlayerId());
		arenaGameEndDialog = new ArenaGameEndDialog(areaId, gameType, time, GameScene.this, playerList);
		startScene(arenaGameEndDialog);
	}

	private void initAnimate() {
		// Added after the seat layouts, so it is attached above them in child order.
		animateManager = new AnimateManager(0, 0, GameScene.this);
		attachChild(animateManager);
	}

	private void initCrownAnimate() {
		crownAnimate = new CrownAnimate(0, 0, GameScene.this);
		attachChild(crownAnimate);
	}

	/**
	 * Hides the race info panel before opening the dialog. The counts are filled in after
	 * startScene.
	 */
	public void initRecordDialog(int playCount, int winCount, int eliminateCount, int awardGold) {
		bottomLayout.raceInfoLayout.setVisible(false);
		recordDialog = new RecordDialog(GameScene.this);
		startScene(recordDialog);
		recordDialog.updateRecore(playCount, winCount, eliminateCount, awardGold);
	}

	// 初始化场景
	private void initGameView() {
		// Background and table are both centred horizontally and bottom-aligned to the scene. The
		// side heads are then placed relative to the table.
		bg = new PackerSprite(0, 0, getDataManager().getScenePath());
		attachChild(bg);
		bg.setCentrePositionX(getCentreX());
		bg.setBottomPositionY(getBottomY());

		gameHeadLeft = new GameHeadLayout(0, 0,
				GameHeadLayout.PLARE_DATA_LEFT, false, GameScene.this,
				laZiLordClient);
		attachChild(gameHeadLeft);
		gameHeadRight = new GameHeadLayout(0, 0,
				GameHeadLayout.PLARE_DATA_RIGHT, true, GameScene.this,
				laZiLordClient);
		attachChild(gameHeadRight);
		tableSprite = new PackerSprite(0, 0, "table");
		attachChild(tableSprite);
		tableSprite.setCentrePositionX(getCentreX());
		tableSprite.setBottomPositionY(getBottomY());
		// The left head sits 15 px above the table's centre line, with its right edge 145 px
		// inside the table's left edge. The right head's left edge is 138 px inside the table's
		// right edge. Both stay hidden until a player is seated.
		gameHeadLeft.setBottomPositionY(tableSprite.getCentreY() - 15);
		gameHeadLeft.setRightPositionX(tableSprite.getLeftX() + 145);
		gameHeadLeft.setVisible(false);
		gameHeadRight.setLeftPositionX(tableSprite.getRightX() - 138);
		gameHeadRight.setBottomPositionY(tableSprite.getCentreY() - 15);
		gameHeadRight.setVisible(false);
		gameHeadBottom = new GameHeadLayout(0, 0,
				GameHeadLayout.PLARE_DATA_BOTTOM, true, GameScene.this,
				laZiLordClient);
		attachChild(gameHeadBottom);
		// The local player's head is placed 28 px above the bottom and 30 px past the left edge.
		gameHeadBottom.setBottomPositionY(getBottomY() - 28);
		gameHeadBottom.setLeftPositionX(getLeftX() - 30);
	}

	private void initReceiver() {
		// Each receiver listens on its own event id: 998 error toasts, 2028 money changes, 8100
		// race sign-up results and 4045 pay items. Every receiver added here must also be
		// unregistered in onDestroy, or it stays registered with the dispatcher.
		gameReceiverManager.registerReceiver();
		toastErrorMsgReceiver = new ToastErrorMsgReceiver((short) 998, this);
		EventDispatcher.registerReceiver(toastErrorMsgReceiver);
		
    	moneyChangeReceicer = new MoneyChangeReceicer((short)2028,this);
    	EventDispatcher.registerReceiver(moneyChangeReceicer);
    	
		joinRaceSucReceiver = new JoinRaceSucReceiver((short)8100, ijoinRaceListener);
		EventDispatcher.registerReceiver(joinRaceSucReceiver);
		
		payItemSucReceiver = new PayItemReceiver((short)4045,payItemListener);
		EventDispatcher.registerReceiver(payItemSucReceiver);
	}

	// 初始化底部布局
	public void initBottomLayout(){
		// Receives arenaReward as it is when onCreate runs: the constructor value, or 0 for the
		// hall-data constructor. updateRoomInfo later sends the server value separately.
		bottomLayout = new BottomLayout(GameScene.this, laZiLordClient, arenaReward);
	}

	// 初始化左边布局
	public void initLeftLayout() {
		leftLayout = new LeftLayout(GameScene.this);
	}

	// 初始化右边布局
	public void initRightLayout() {
		rightLayout = new RightLayout(GameScene.this);
	}

	// 初始化上部局
	public void initTopLayout() {
		topLayout = new TopLayout(GameScene.this, laZiLordClient);
	}

	/**
	 * Race result screen, opened by onGameEndCardInfo when gameType is 3. onGameStart and
	 * noticeRaceEnd close it.
	 */
	public void initGameEndLayout(int gameType, int roomType, int initPoint, int lastCardMultiple, int bombMultiple,
			int springMultiple, int showCardMultiple, int robMultiple, List<Player> playerList) {
		gameEndLayout = new GameEndLayout(initPoint, lastCardMultiple, bombMultiple, springMultiple, showCardMultiple,
				robMultiple, playerList, this);
		startScene(gameEndLayout);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Unregisters the game listener's receivers and the four dispatcher receivers from
		// initReceiver, then clears the reconnect flag so the next scene does not start in
		// reconnect mode.
		super.onDestroy();
		Log.d(TAG, "关闭时间: " + System.currentTimeMillis());
		gameReceiverManager.unRegisterReceiver();
		EventDispatcher.unregisterReceiver(toastErrorMsgReceiver);
		EventDispatcher.unregisterReceiver(moneyChangeReceicer);
		EventDispatcher.unregisterReceiver(joinRaceSucReceiver);
		EventDispatcher.unregisterReceiver(payItemSucReceiver);
		getDataManager().setConnAgain(false);
		AudioManager.getInstance().pauseMusic();
		// Restores the non-table background track.
		AudioManager.getInstance().playMusic("background.mp3");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled only while the leave button is enabled and no hand is in lord bidding
		// (isHaveLord). Normal rooms go through OnBack. A signed-up race that has not started asks
		// to withdraw. A running race or arena warns the player instead of leaving. Any other case
		// leaves at once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isHaveLord && topLayout.leftButton.isEnabled()) {
				if (!IsRace && !IsArena) {
					OnBack();
				} else if(IsRace && !IsRaceIng && IsJoinRace){
					IsOwnTouch = true;
					startScene(new ExitRaceToastDialog(GameScene.this	,laZiLordClient));
				} else if (IsRaceIng || IsArenaIng) {
					GameLeftLayout gameLeftLayout = new GameLeftLayout(GameScene.this, laZiLordClient, "正在比赛中");
					startScene(gameLeftLayout);
				} else {
					laZiLordClient.requestLeftRoom(getDataManager().getPlayer().getPlayerId());
					finish();
				}
			}
		}
		// Returns true for every key, so no key-up event reaches the default handling.
		return true;
	}

	@Override
	public void detachChildren() {
		// Runs the superclass detach on a newly started thread, so this call returns without
		// waiting for the children to be detached.
		new Thread() {
			@Override
			public void run() {
				GameScene.super.detachChildren();
			}
		}.start();
	}

	/**
	 * While a hand is in progress, a confirmation layout opens instead of leaving. Otherwise the
	 * leave request is sent and the scene closes.
	 */
	public void OnBack() {
		if (isGameIng()) {
			GameLeftLayout gameLeftLayout = new GameLeftLayout(GameScene.this, laZiLordClient, "正在游戏中");
			startScene(gameLeftLayout);
		} else {
			laZiLordClient.requestLeftRoom(getDataManager().getPlayer().getPlayerId());
			finish();
		}
	}

	public boolean isGameIng() {
		return isGameIng;
	}

	public void setGameIng(boolean isGameIng) {
		this.isGameIng = isGameIng;
	}

	public void setPlayer(int roomId, List<Player> playerList) {
		// Only the first entry matching the local player id is applied, because of the break. It
		// restores ready state, score, show-card state and treasure info on the bottom seat.
		for (Player player : playerList) {
			if (player.getPlayerId() == getDataManager().getPlayer().getPlayerId()) {
				if (player.getPlayerStatu() == 2) {
					bottomLayout.popSprite.setCallOn(PopSprite.CALL_PREPARE_USER, true);
				}
				if(IsArena){
					bottomLayout.updateArenaMoney(player.getMoney());
				} else if(IsRace){
					bottomLayout.updateIntrgral(player.getCurIntegral());
				} 
				bottomLayout.setPlayer(player);
				if(player.getIsShowCard() == 1){
					bottomLayout.setShowCard(true);
				}
				// The local seat index must be stored before the loop below, because
				// addOtherPlayer derives left and right seats from it.
				getDataManager().getPlayer().setPlayerIndex(player.getPlayerIndex());
				bottomLayout.bufferTreasureInfo(player);
				bottomLayout.showTreasure();
				break;
			}
		}
		// From here the table counts as seated: the leave button is disabled and isHaveLord is
		// cleared until a lord is decided.
		topLayout.setRoomId(roomId);
		topLayout.leftButton.setEnabled(false);
		isHaveLord = false;
		// Every other player is given a side seat, and their come-in animation plays.
		for (Player p : playerList) {
			if (p.getPlayerId() != getDataManager().getPlayer().getPlayerId()) {
				addOtherPlayer(p);
			}
		}

		// The loop only logs each player's id, index, name, sex and image path.
		for (Player data_Player : playerList) {
			Log.v("多少个人", "现有玩家：id="+data_Player.getPlayerId()+"位置="
							+data_Player.getPlayerIndex()+"名称="+data_Player.getPlayerName()+
							"性别："+data_Player.isSex()+"玩家头像Url："+data_Player.getImagePath());
		}
	}

	/**
	 * The left seat gets the player whose index is (own + 2) % 3, and everyone else goes right.
	 * For example, with own index 1, index 0 goes left and index 2 goes right. If the own index is
	 * outside 0–2, no seat is assigned.
	 */
	private void addOtherPlayer(Player player) {
		if (getDataManager().getPlayer().getPlayerIndex() == 0) {
			setLayoutPosition(player, 2);
		} else if (getDataManager().getPlayer().getPlayerIndex() == 1) {
			setLayoutPosition(player, 0);
		} else if (getDataManager().getPlayer().getPlayerIndex() == 2) {
			setLayoutPosition(player, 1);
		}
		// Runs only after the seat mapping, since comeInLayout looks the id up in idLayouts.
		comeInLayout(player.getPlayerId(), player.getPlayerName());

	}

	// 走进一个玩家
	private void addOneSelf(Player player) {
		// Maps the local player to the bottom seat and replaces the data manager's player with
		// this object before the come-in animation.
		addPlayerToLayout(player, bottomLayout);
		getDataManager().setPlayer(player);
		comeInLayout(player.getPlayerId(), getDataManager().getPlayer().getPlayerName());
	}

	/***
	 * 更新位置
	 * 
	 * @param player
	 *            当前玩家
	 * @param leftPointIndex
	 *            左边的位置
	 */
	private void setLayoutPosition(Player player, int leftPointIndex) {
		// Seat mapping is decided by addOtherPlayer. A status of 2 also shows the ready marker
		// with the player's show-card flag.
		if (player.getPlayerIndex() == leftPointIndex) {
			addPlayerToLayout(player, leftLayout);
			if(player.getPlayerStatu() == 2){
				leftLayout.readyLayout(player.getIsShowCard());
			}
		} else {
			addPlayerToLayout(player, rightLayout);
			if(player.getPlayerStatu() == 2){
				rightLayout.readyLayout(player.getIsShowCard());
			}
		}
	}

	/**
	 * put replaces any earlier seat for the same id, so a reseated player moves instead of being
	 * duplicated.
	 */
	private void addPlayerToLayout(Player player, BaseGameLayout baseGameLayout) {
		baseGameLayout.setPlayer(player);
		idLayouts.put(player.getPlayerId(), baseGameLayout);
	}

	/**
	 * Plays the come-in effect on the seat mapped to id. An unmapped id is ignored.
	 */
	public void comeInLayout(int id, String nickName) {
		if (idLayouts != null) {
			BaseGameLayout baseLayout = idLayouts.get(id);
			if (baseLayout != null) {
				baseLayout.onPlayerComeIn(nickName);
			}
		}
	}

	/**
	 * Shows the ready state on the player's seat. An unmapped id is ignored.
	 */
	public void readyLayout(int id,int isShowCard) {
		if (idLayouts != null) {
			BaseGameLayout baseLayout = idLayouts.get(id);
			if (baseLayout != null) {
				baseLayout.readyLayout(isShowCard);
			}
		}
	}

	/**
	 * Deals the local hand. When a special card above 0 is known and this is not a reconnect, the
	 * seats' bubbles are cleared and the card is shown, and the calling thread then sleeps 1500
	 * ms. Otherwise it sleeps 500 ms. Only the seat whose id matches the player gets cards; then
	 * all four layouts start their deal animation with the same finish listener.
	 */
	public void startGameLayout(Player player) {
		IsDissolve = false;
		if(firstSpecialCard > 0 && !isConnAgain){
			bottomLayout.popSprite.setCallAllOff();
			leftLayout.popSprite.setCallAllOff();
			rightLayout.popSprite.setCallAllOff();
			updateFirstSpecialCard();
			bottomLayout.registerHandler();
			try {
				Thread.sleep(1500);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// isGameIng is raised only after the pause, so game events checked against it in the
		// meantime are still dropped.
		isGameIng = true;
		setPokerToLayout(player);
		bottomLayout.startGameLayout(onStartGameAnimationFinishListener, bottomLayout.getCards());
		leftLayout.startGameLayout(onStartGameAnimationFinishListener, leftLayout.getCards());
		rightLayout.startGameLayout(onStartGameAnimationFinishListener, rightLayout.getCards());
		topLayout.startGameLayout(onStartGameAnimationFinishListener, topLayout.getCards());
	}

	/**
	 * Finish callback for the deal animations; it only logs.
	 */
	private OnStartGameAnimationFinishListener onStartGameAnimationFinishListener = new OnStartGameAnimationFinishListener() {

		@Override
		public void onStartGameAnimationFinish() {
			Log.d(TAG, "onStartGameAnimationFinish");
		}
	};
	/**
	 * Marks the seat of firstRobId as first bidder when that id is mapped. The top layout is
	 * updated as well whenever idLayouts exists.
	 */
	public void setFirstlord(){
		if (idLayouts != null) {
			BaseGameLayout baseLayout = idLayouts.get(getFirstRobId());
			if (baseLayout != null) {
	        			baseLayout.robBankerLayout(1);
	        		}
	             topLayout.robBankerLayout(1);
		}
	}
	/**
	 * The player object's card list is handed to the seat mapped to its id. An unmapped id gets
	 * nothing.
	 */
	protected void setPokerToLayout(Player player) {
		BaseGameLayout baseLayout = idLayouts.get(player.getPlayerId());
		if (baseLayout != null) {
			baseLayout.setCards(player.getCardList());
		}
	}

	/**
	 * Updates the bottom display before storing the value, so curMultiple and the display stay in
	 * step.
	 */
	protected void gameMultipleChangeLayout(int multiple) {
		bottomLayout.gameMultipleChangeLayout(multiple);
		curMultiple = multiple;
	}

	/**
	 * A string that is not a number makes Float.parseFloat throw NumberFormatException to the
	 * caller. For example, "1.5" switches to the fast track once per hand, while "1" keeps the
	 * normal track.
	 */
	protected void changeMusic(String mSpeed) {
		speed = Float.parseFloat(mSpeed);
		if(speed > 1&& !isChangeMusic){
			AudioManager.getInstance().pauseMusic();
			AudioManager.getInstance().playMusic("bgfast.mp3");
			isChangeMusic = true;
		}
	}

	/**
	 * The banker value only selects which wording pair the log uses and is forwarded to the seat,
	 * which shows the call or rob result.
	 */
	protected void robBankerLayout(int playerId, int isRob, int banker) {
		Log.v("playerId正在抢地主", playerId + (banker == 1 ? (isRob == 0 ? " 不抢" : " 抢地主") : (isRob == 0 ? " 不叫" : " 叫地主")));
		BaseGameLayout baseLayout = idLayouts.get(playerId);
		if (baseLayout != null) {
			baseLayout.robBankerFinishLayout(isRob, banker);
		}
	}

	/**
	 * Prompts the seat of playerId to make its bid, using the current banker phase.
	 */
	protected void OnTurnWhoRob(int playerId, int banker) {

		BaseGameLayout baseLayout = idLayouts.get(playerId);
		if (baseLayout != null) {
			baseLayout.onTurnWhoRob(banker);
		}
	}

	/**
	 * Applies the lord decision. All four layouts get the bottom cards. Only the lord's seat is
	 * marked true, so an unmapped lord id leaves every side seat unchanged. Then the second
	 * special card is shown and a 9-step handler is started. After a 1500 ms sleep, the hand
	 * arrays are rebuilt, with both side seats set to show type 2 first.
	 */
	public void robBankerResultLayout(int playerId, List<Integer> cardListInfo, int multiple) {
		Log.v("TAG", "抢地主结果: 地主id-->" + playerId);
		BaseGameLayout baseGameLayout = idLayouts.get(playerId);
		bottomLayout.setLastCards(cardListInfo);
		leftLayout.setLastCards(cardListInfo);
		rightLayout.setLastCards(cardListInfo);
		topLayout.setLastCards(cardListInfo);

		if (baseGameLayout != null && baseGameLayout == bottomLayout) {
			bottomLayout.robBankerResultLayout(true);
			leftLayout.robBankerResultLayout(false);
			rightLayout.robBankerResultLayout(false);
		} else if (baseGameLayout != null && baseGameLayout == leftLayout) {
			leftLayout.robBankerResultLayout(true);
			bottomLayout.robBankerResultLayout(false);
			rightLayout.robBankerResultLayout(false);
		} else if (baseGameLayout != null && baseGameLayout == rightLayout) {
			rightLayout.robBankerResultLayout(true);
			bottomLayout.robBankerResultLayout(false);
			leftLayout.robBankerResultLayout(false);
		}
		topLayout.robBankerResultLayout(true);
		topLayout.updateMultiple(multiple);
		updateSecondSpecialCard(secondSpecialCard);
		bottomLayout.setCount(9);
		bottomLayout.registerHandler();
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		bottomLayout.setCardsArray();
		leftLayout.showCardType = 2;
		rightLayout.showCardType = 2;
		leftLayout.setCardsArray();
		rightLayout.setCardsArray();
		
	}

	/**
	 * Marks the hand as in progress and shows a player's revealed cards on that player's seat.
	 */
	public void OnPlayerMingPai(int playerId, int showCardType, List<Integer> cardList) {
		isGameIng = true;
		BaseGameLayout baseGameLayout = idLayouts.get(playerId);
		if (baseGameLayout != null) {
			baseGameLayout.onPlayerMingPai(showCardType, cardList);
		}
	}

	/**
	 * Reveal at deal time: the seat is flagged as showing cards, the player's show-card flag
	 * becomes 1, and the card list replaces the seat's cards.
	 */
	public void OnPlayerMingPaiStart(int playerId,List<Integer> cardList) {
		isGameIng = true;
		BaseGameLayout baseGameLayout = idLayouts.get(playerId);
		if (baseGameLayout != null) {
			baseGameLayout.setShowCard(true);
			baseGameLayout.getPlayer().setIsShowCard(1);
			baseGameLayout.setCards(cardList);

		}
	}

	/**
	 * Gives the turn to the seat of playerId. Only the bottom seat also receives maxToastSize, the
	 * limit for its hint list.
	 */
	public void OnTurnWhoBrand(int playerId, int isFirstCard, int isCanOut, int maxToastSize, List<List<Integer>> cards) {
		if (idLayouts != null) {
			BaseGameLayout baseLayout = idLayouts.get(playerId);
			isGameIng = true;
			if (baseLayout != null) {
				baseLayout.onTurnPlayerBrand(isFirstCard, isCanOut, cards);
				if(baseLayout == bottomLayout){
					bottomLayout.setMaxToastCount(maxToastSize);
				}
			}
		}
	}

	/**
	 * Hint results are applied only when playerId maps to the local seat; other players' hints are
	 * dropped.
	 */
	private void OnToastBrand(int playerId, int isTrue, List<List<Integer>> cardListInfo) {
		BaseGameLayout baseLayout = idLayouts.get(playerId);
		if (baseLayout != null && baseLayout == bottomLayout) {
			bottomLayout.onToastBrand(isTrue, cardListInfo);
		}
	}

	/**
	 * When isPass is 1, each of the three seats other than the acting one records the cards as the
	 * last play, and lastBrandId becomes playerId. The acting seat then shows its own result. An
	 * unmapped id changes nothing.
	 */
	public void playPokerFinishLayout(int playerId, int isPass, List<Integer> cards, int cardType, int count, int multiple) {
		BaseGameLayout baseLayout = idLayouts.get(playerId);
		if (baseLayout != null) {
			if (baseLayout != bottomLayout && isPass == 1) {
				bottomLayout.setLastPokerList(cards);
				this.setLastBrandId(playerId);
			}
			if (baseLayout != leftLayout && isPass == 1) {
				leftLayout.setLastPokerList(cards);
				this.setLastBrandId(playerId);
			}
			if (baseLayout != rightLayout && isPass == 1) {
				rightLayout.setLastPokerList(cards);
				this.setLastBrandId(playerId);
			}
			baseLayout.playPokerFinishLayout(isPass, cards, cardType, count, multiple);
		}
	}

	/**
	 * The host button is enabled only when the local player is not hosted. An unmapped id still
	 * reaches the comparison, but then matches neither seat.
	 */
	public void OnPlayerHost(int playerID, boolean isHost) {
		if (idLayouts != null) {
			BaseGameLayout baseLayout = idLayouts.get(playerID);
			if (baseLayout != null)
				baseLayout.onPlayerHost(isHost);
			if (baseLayout == bottomLayout) {
				topLayout.hostButton.setEnabled(!isHost);
			}
		}
	}

	/**
	 * Chat from the local player is not shown again on the bottom seat.
	 */
	public void robChatResultLayout(int playerId, String chatMessage) {
		BaseGameLayout baseLayout = idLayouts.get(playerId);
		if (baseLayout != null && baseLayout != bottomLayout) {
			baseLayout.robChatResultLayout(chatMessage);
		}
	}

	// 一局游戏结束
	public void onGameEndCardInfo(int gameType, int roomType, int initPoint, int lastCardMultiple, int bombMultiple, int springMultiple,
			int showCardMultiple, int robMultiple, List<Player> playerList) {
		Log.v("onGameEnd", gameType + " " + roomType + " 底分: " + initPoint + " 底牌:  " + lastCardMultiple + " 炸弹: " + bombMultiple
				+ " 春天" + springMultiple + " 明牌: " + showCardMultiple + " 抢地主: " + robMultiple);
		for (Player p : playerList) {
			Log.v("GAMESCENE", " id: " + p.getPlayerId() + " playerName = " + p.getPlayerName()+ " 输赢; " + p.getIsWin()
					+" 输赢金币数："+p.getRacemoney()				
					+ "当前金币数: " + p.getMoney()+" 当前积分: "+p.getCurIntegral()+" 当前输赢积分: "+p.getScore()
					+ " 手牌shu; " + p.getCardList().size());
		}
		// The banker phase is reset for the next hand before any layout is updated.
		banker = 0;
		topLayout.resetLayout(true);
		// At least three entries are required; fewer make get throw IndexOutOfBoundsException.
		// Each player's seat shows the win flag and the remaining cards, then the race score,
		// arena money or gold, depending on the mode. A player without a mapped seat or without a
		// card list is skipped.
		BaseGameLayout firstLayout = idLayouts.get(playerList.get(0).getPlayerId());
		if (firstLayout != null && playerList.get(0).getCardList() != null) {
			firstLayout.onGameEndCradInfo(playerList.get(0).getIsWin() == 1, playerList.get(0).getCardList());
			if(IsRace){
				firstLayout.getPlayer().setCurIntegral(playerList.get(0).getCurIntegral());
				firstLayout.updateIntrgral(playerList.get(0).getCurIntegral());
			} else if(IsArena){
				firstLayout.updateArenaMoney(playerList.get(0).getMoney());
			} else{
				firstLayout.updateMoney(playerList.get(0).getMoney());
			}
		}
		BaseGameLayout secondLayout = idLayouts.get(playerList.get(1).getPlayerId());
		if (secondLayout != null && playerList.get(1).getCardList() != null) {
			secondLayout.onGameEndCradInfo(playerList.get(1).getIsWin() == 1, playerList.get(1).getCardList());
			if(IsRace){
				secondLayout.getPlayer().setCurIntegral(playerList.get(1).getCurIntegral());
				secondLayout.updateIntrgral(playerList.get(1).getCurIntegral());
			} else if(IsArena){
				secondLayout.updateArenaMoney(playerList.get(1).getMoney());
			}else{
				secondLayout.updateMoney(playerList.get(1).getMoney());
			}
		}
		BaseGameLayout thirdLayout = idLayouts.get(playerList.get(2).getPlayerId());
		if (thirdLayout != null && playerList.get(2).getCardList() != null) {
			thirdLayout.onGameEndCradInfo(playerList.get(2).getIsWin() == 1, playerList.get(2).getCardList());
			if(IsRace){
				thirdLayout.getPlayer().setCurIntegral(playerList.get(2).getCurIntegral());
				thirdLayout.updateIntrgral(playerList.get(2).getCurIntegral());
			} else if(IsArena){
				thirdLayout.updateArenaMoney(playerList.get(2).getMoney());
			}else{
				thirdLayout.updateMoney(playerList.get(2).getMoney());
			}
		}
		// The side and bottom seats are reset 500 ms after the result is drawn, so the remaining
		// cards are visible briefly.
		try {
			Thread.sleep(500);
			this.bottomLayout.resetLayout(true);
			this.leftLayout.resetLayout(true);
			this.rightLayout.resetLayout(true);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Log.v("GameScene", "房间当前一局比赛结束----> 绘制战报结束界面");
		// A race (gameType 3) gets the end layout and always asks for settlement. Other types get
		// the finish screen, and only arenas ask for settlement.
		if (gameType != 3) {
			initGameEndView(gameType, roomType, initPoint, lastCardMultiple, bombMultiple, springMultiple, showCardMultiple, robMultiple, playerList);
			if(IsArena){
				laZiLordClient.requestSettle(getDataManager().getPlayer().getPlayerId());
			}
		} else {
			initGameEndLayout(gameType, roomType, initPoint, lastCardMultiple, bombMultiple, springMultiple, showCardMultiple, robMultiple, playerList);
			laZiLordClient.requestSettle(getDataManager().getPlayer().getPlayerId());
		}
		// Clears the fast-music guard and restarts the normal table track for the next hand.
		isChangeMusic = false;
		AudioManager.getInstance().pauseMusic();
		AudioManager.getInstance().playMusic("bgm.mp3");
		
	}

	// 房间玩家离开
	public void onPlayerLeft(int playerId) {
		// Any leave ends the current hand. The local player's own seat stays mapped and leaves the
		// race and arena modes, while other players' seats are cleared and unmapped.
		IsDissolve = true;
		isGameIng = false;
		if (idLayouts != null) {
			BaseGameLayout baseLayout = idLayouts.get(playerId);
			if (baseLayout != null) {
				if (playerId == getDataManager().getPlayer().getPlayerId()) {
					IsRaceIng = false;
					IsArenaIng = false;
					baseLayout.exitLayout();
				} else {
					baseLayout.exitLayout();
					idLayouts.remove(playerId);
				}

			}
		}
	}

	/**
	 * Clears the offline state of a player who came back, if that player has a seat.
	 */
	private void playerOnLine(int playerId) {
		if (idLayouts != null) {
			BaseGameLayout baseLayout = idLayouts.get(playerId);
			if (baseLayout != null) {
				baseLayout.onLine();
			}
		}
	}

	/**
	 * Only the local player going offline matters: the leave request is sent, the scene closes,
	 * and a connection error dialog opens. Other ids are ignored.
	 */
	private void playerOff(int playerId) {
		if (playerId == getDataManager().getPlayer().getPlayerId()) {
			laZiLordClient.requestLeftRoom(playerId);
			this.finish();
			startScene(new ConnExceptionDialog());
		}
	}

	/**
	 * Clears both side seats and the top area and unmaps the side players. In plain rooms only,
	 * after a 1-second sleep, a local player still in status 2 is re-queued automatically, with
	 * show-card flag 1 if they had chosen to show cards and 0 otherwise.
	 */
	public void roomDissolve() {
		IsDissolve = true;
		leftLayout.exitLayout();
		if (leftLayout.getPlayer() != null) {
			idLayouts.remove(leftLayout.getPlayer().getPlayerId());
		}
		rightLayout.exitLayout();
		if (rightLayout.getPlayer() != null) {
			idLayouts.remove(rightLayout.getPlayer().getPlayerId());
		}
		topLayout.exitLayout();
		if (!IsRace && !IsArena) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (bottomLayout.getPlayer() != null && bottomLayout.getPlayer().getPlayerStatu() == 2) {
				if(bottomLayout.getPlayer().getIsShowCard()==1){
					laZiLordClient.requestStartGame(getDataManager().getPlayer().getPlayerId(), (short) getDataManager().getAreaId(), (byte) 1);
				} else {
					laZiLordClient.requestStartGame(getDataManager().getPlayer().getPlayerId(), (short) getDataManager().getAreaId(), (byte) 0);
				}
			}
		}
	}

	/**
	 * Shows the disconnected state on the player's seat.
	 */
	public void playerBolt(int playerId) {
		if (idLayouts != null) {
			BaseGameLayout baseLayout = idLayouts.get(playerId);
			if (baseLayout != null) {
				baseLayout.playerBolt();
			}
		}
	}

	//玩家退赛失败信息
	public void noticeExitRaceFail(int status){
		// Status 1 and 2 each show a toast; any other status is silent.
		if(status == 1){
			ShowToast.make(getActivity(), "玩家报名的比赛已经开始", false);
		} else if(status == 2){
			ShowToast.make(getActivity(), "玩家未报名", false);
		}
	}
	
	//更新头像上的第一名标志
	public void UpdateFirstRank(int playerId) {
		if (idLayouts != null) {
			BaseGameLayout baseLayout = idLayouts.get(playerId);
			if (baseLayout != null) {
				baseLayout.updateFirstRank();
			}
		}
	}

	//通知比赛结束
	public void noticeRaceEnd(int status) {
		// Acts only while a race is running. Status 2 shows a wait message with no countdown.
		// Status 3 with no hand in progress shows a matching message; since IsRaceIng is already
		// true, a race scene gets no countdown and any other scene gets 60. Status 4 with no hand
		// in progress ends the race.
		Log.v("GameScene", "房间当前一局比赛结束----> 绘制当前游戏状态为 status = "+status);
		if(IsRaceIng){
			if (status == 2) {
				if (gameLoadingLayout != null) {
					gameLoadingLayout.setText("           请稍候,等待比赛结束...");
					gameLoadingLayout.setVisible(true);
					gameLoadingLayout.register();
					gameLoadingLayout.setTime(-1);
				} else {
					initGameLoading();
					gameLoadingLayout.setText("          请稍候,等待比赛结束...");
					gameLoadingLayout.setTime(-1);
				}
			} else if (status == 3 && !isGameIng) {
				if (gameLoadingLayout != null) {
					gameLoadingLayout.setText("       请稍候,正在为你匹配对手...");
					gameLoadingLayout.setVisible(true);
					gameLoadingLayout.register();
					if(IsRace && IsRaceIng){
						gameLoadingLayout.setTime(-1);
					} else {
						gameLoadingLayout.setTime(60);
					}
				} else {
					initGameLoading();
					gameLoadingLayout.setText("       请稍候,正在为你匹配对手...");
					if(IsRace && IsRaceIng){
						gameLoadingLayout.setTime(-1);
					} else {
						gameLoadingLayout.setTime(60);
					}
				}
			} else if (status == 4 && !isGameIng) {
				// Race end: every mode flag is cleared, the table track restarts, the race widgets
				// are hidden and all seats are reset, and then the thread sleeps 2500 ms before
				// the result dialog opens.
				IsRaceIng = false;
				IsArenaIng = false;
				allReady = false;
				isHaveLord = true;
				isGameIng = false;
				isChangeMusic = false;
				AudioManager.getInstance().pauseMusic();
				AudioManager.getInstance().playMusic("bgm.mp3");
				Log.v("GameScene", "房间所有比赛结束");
				topLayout.curRankLayout.setVisible(false);
				topLayout.countDownSprite.setVisible(false);
				topLayout.timeText.setVisible(false);
				topLayout.resetLayout(true);
				bottomLayout.integralText.setVisible(false);
				bottomLayout.resetLayout(true);
				leftLayout.resetLayout(true);
				rightLayout.resetLayout(true);
				leftLayout.exitLayout();
				rightLayout.exitLayout();
				try {
					Thread.sleep(2500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Log.v("GameScene", "房间所有比赛结束----> 绘制奖状");

				// Open overlays are closed first, with auto-close turned off, so they do not stay
				// above the result dialog.
				if (gameLoadingLayout != null && gameLoadingLayout.isVisible()) {
					gameLoadingLayout.setVisible(false);
					gameLoadingLayout.unregister();
					gameLoadingLayout.setTime(-1);
				}
				if (gameEndLayout != null) {
					gameEndLayout.isAutoClose = false;
					gameEndLayout.onClose();
				}
				if (fastRechargeDialog != null) {
					fastRechargeDialog.isAutoClose = false;
					fastRechargeDialog.finish();
				}
				// Tens digit 2 or lower opens the race dialog and 3 opens the expense dialog, in
				// both cases with fixed values 2, 3 and 0 where raceRank passes server values.
				// Other areas open no dialog.
				if(getDataManager().getAreaId() / 10 <= 2){
					long time = System.currentTimeMillis();
					initRaceGameEndDialog(getDataManager().getAreaId(), gameType, time, 2, 3, 0);
				}else if(getDataManager().getAreaId() / 10 == 3){
					initExpenseGameEndDialog(getDataManager().getAreaId(), 2, 3, 0);
				} 
				if (gameLoadingLayout != null) {
					gameLoadingLayout.setVisible(false);
					gameLoadingLayout.unregister();
				}
				isGameIng = false;
				bottomLayout.updateMoney(getDataManager().getPlayer().getMoney());
			}
		}
		
		
	}

	/**
	 * Refreshes the seat of each player that has a mapped seat, then refreshes the top layout
	 * once.
	 */
	private void updatePlayerInfo(List<Player> playerList) {
		for (Player p : playerList) {
			if (idLayouts != null) {
				BaseGameLayout baseLayout = idLayouts.get(p.getPlayerId());
				if (baseLayout != null) {
					baseLayout.updatePlayerInfo();
				}
			}
		}
		topLayout.updatePlayerInfo();
	}

	public int getFirstRobId() {
		return firstRobId;
	}

	public void setFirstRobId(int firstRobId) {
		this.firstRobId = firstRobId;
	}
	public int getRobId() {
		return robId;
	}

	public void setRobId(int robId) {
		this.robId = robId;
	}
	public int getLastBrandId() {
		return lastBrandId;
	}

	public void setLastBrandId(int lastBrandId) {
		this.lastBrandId = lastBrandId;
	}

	public int getFirstSpecialCard() {
		return firstSpecialCard;
	}

	public void setFirstSpecialCard(int firstSpecialCard) {
		this.firstSpecialCard = firstSpecialCard;
	}
	
	/**
	 * Shows the first special card on the bottom seat, using whatever value is stored, including
	 * -1.
	 */
	public void updateFirstSpecialCard(){
		bottomLayout.onChooseLaZiCard(firstSpecialCard);
	}

	public int getSecondSpecialCard() {
		return secondSpecialCard;
	}

	public void setSecondSpecialCard(int secondSpecialCard) {
		this.secondSpecialCard = secondSpecialCard;
	}
	
	/**
	 * Takes the card as an argument; robBankerResultLayout passes the stored field.
	 */
	public void updateSecondSpecialCard(int secondSpecialCard){
		bottomLayout.onChooseLaZiCard(secondSpecialCard);
	}

	public void updateRaceInfo(){
		bottomLayout.raceInfoLayout.setVisible(true);
	}

	/**
	 * Revealed hands are split by owner: other players go through OnPlayerMingPai, and the local
	 * player's list refreshes the bottom hand.
	 */
	protected void updatePlayerCardInfo(int showCardType,List<Player> mingPaiPlayerList) {
		for(Player p : mingPaiPlayerList){
			if(p.getPlayerId() != getDataManager().getPlayer().getPlayerId()){
				this.OnPlayerMingPai(p.getPlayerId(), showCardType, p.getCardList());
			} else {
				bottomLayout.updatePlayerCardInfo(p.getCardList());
			}
		}
	}

	/**
	 * Used on reconnect to restore the last play. The bottom seat records it as the last play and
	 * the playing seat shows it. Nothing happens for the local player's own id.
	 */
	private void updatePlayerBrandInfo(int playerId, List<Integer> brandCardList) {
		if(idLayouts != null){
			BaseGameLayout baseLayout = idLayouts.get(playerId);
			if (baseLayout != null && baseLayout != bottomLayout) {
				bottomLayout.setLastPokerList(brandCardList);
				baseLayout.updatePlayerBrandInfo(brandCardList);
			}
		}
	}

	/**
	 * Always stores the new gold. The bottom display is refreshed unless an arena match is
	 * running. Any open in-game recharge dialog is closed and set to null.
	 */
	@Override
	public void moneyChange(int gold) {
		getDataManager().getPlayer().setMoney(gold);
		if(!IsArena){
			bottomLayout.updateMoney(gold);
		} else if(!IsArenaIng){
			bottomLayout.updateMoney(gold);
		}
		if(gameFastRechargeDialog != null){
			gameFastRechargeDialog.finish();
			gameFastRechargeDialog = null;
		}
	}

	/**
	 * Like playPokerFinishLayout, but with no pass check: every seat other than the player's own
	 * records the cards, and the player's seat shows them.
	 */
	public void updateBrandInfo(int playerId, List<Integer> cardList) {
		BaseGameLayout baseLayout = idLayouts.get(playerId);
		if (baseLayout != null) {
			if (baseLayout != bottomLayout){
				bottomLayout.setLastPokerList(cardList);
				this.setLastBrandId(playerId);
			}
			if (baseLayout != leftLayout){
				leftLayout.setLastPokerList(cardList);
				this.setLastBrandId(playerId);
			}
			if (baseLayout != rightLayout){ 
				rightLayout.setLastPokerList(cardList);
				this.setLastBrandId(playerId);
			}
			baseLayout.updatePlayerBrandInfo(cardList);
		}
	}

	/**
	 * Message id 1003 opens the quick-recharge dialog after requesting the item list, and hides
	 * the matching cover and the in-game recharge dialog. Id 1005 leaves with a toast. Ids 1004,
	 * 1008 and 1009 close the scene. Id 100 opens the pay scene. Id 1007 only hides the cover. Any
	 * other id is only logged.
	 */
	@Override
	public void toastErrorMsg(Vo_ToastErrorMsg vo_ToastErrorMsg) {
		Log.v("GameScene", vo_ToastErrorMsg.getMessage() + " ID: "+vo_ToastErrorMsg.getMessageId());
		if (vo_ToastErrorMsg.getMessageId() == 1003) {
			laZiLordClient.requestPropList(getDataManager().getPlayer().getPlayerId(),(short)1,(byte)1);
			fastRechargeDialog = new FastRechargeDialog(GameScene.this,laZiLordClient);
			startScene(fastRechargeDialog);
			if (gameLoadingLayout != null && gameLoadingLayout.isVisible()) {
				gameLoadingLayout.setVisible(false);
				gameLoadingLayout.unregister();
				gameLoadingLayout.setTime(-1);
			}
			if (gameFastRechargeDialog != null) {
				gameFastRechargeDialog.finish();
				gameFastRechargeDialog = null;
			}
		} else if(vo_ToastErrorMsg.getMessageId() == 1005){
			laZiLordClient.requestLeftRoom(getDataManager().getPlayer().getPlayerId());
			ShowToast.make(getActivity(), vo_ToastErrorMsg.getMessage(), false);
			finish();
		} else if(vo_ToastErrorMsg.getMessageId() == 1004){
			finish();
		} else if (vo_ToastErrorMsg.getMessageId() == 100) {
			laZiLordClient.requestRechargeList(getDataManager().getPlayer().getPlayerId(),(short)Mypay.getInstance().getPhoneType(),(byte)1);
			startScene(new PayScene(laZiLordClient));
	    }else if(vo_ToastErrorMsg.getMessageId() == 1007){
	    	if (gameLoadingLayout != null && gameLoadingLayout.isVisible()) {
				gameLoadingLayout.setVisible(false);
				gameLoadingLayout.unregister();
				gameLoadingLayout.setTime(-1);
			}
	    }else if(vo_ToastErrorMsg.getMessageId() == 1008){
	    	finish();
	    }else if(vo_ToastErrorMsg.getMessageId() == 1009){
	    	finish();
	    }
	}

	public void initPersionnalDialog(){
		persionalInfoDialog = new PersionalInfoDialog(this,laZiLordClient);
		startScene(persionalInfoDialog);
	}

	/**
	 * Receives the server's game events, registered through gameReceiverManager in initReceiver.
	 * Most handlers route through the seat helpers above, and several check isGameIng or
	 * isConnAgain first.
	 */
	private GameLogicListener gameLogicListener = new GameLogicListener() {

		// Stores the room configuration and updates the display for the room mode, then seats the
		// local player on the bottom layout and marks loading done. Race rooms fill the fee text
		// but keep it hidden, arenas hide it, and plain rooms show it.
		@Override
		public void updateRoomInfo(int initMultiple, int time, int pumpedIntoMoney, int arenaReward, int joinMoney,
				String payId, String payName, short payType, String payId_alipay, short payType_alipay, int propId,
				List<Reward> rewardList) {
			Log.v(TAG, "玩家进入房间");
			Log.v(TAG, "初始倍数： " + initMultiple + " 时长 : " + time + " 报名费: " + joinMoney + "计费点id: " + payId
					+ " 计费点类型: " + payType + " 奖励列表大小: " + rewardList.size());
			initmultiple = initMultiple;
			topLayout.timeText.setTime(time);
			GameScene.this.rewardList = rewardList;
			raceTime = time;
			GameScene.this.arenaReward = arenaReward;
			reward = joinMoney;
			GameScene.this.payId = payId;
			GameScene.this.payType = payType;
			GameScene.this.payId_alipay = payId_alipay;
			GameScene.this.payType_alipay = payType_alipay;
			GameScene.this.payName = payName;
			GameScene.this.pumpedIntoMoney = pumpedIntoMoney;
			gameMultipleChangeLayout(initMultiple);
			if(IsRace){
				bottomLayout.updateRaceInfoLayout(time, reward, GameScene.this.rewardList, GameScene.this.payId, GameScene.this.payType);
				bottomLayout.pumpedIntoMoneyText.setVisible(false);
				bottomLayout.pumpedIntoMoneyText.setText("本场次每局收取门票"+GameScene.this.pumpedIntoMoney+"金币");
			} else if(IsArena){
				bottomLayout.updateArenaInfoLayout(arenaReward);
				bottomLayout.pumpedIntoMoneyText.setVisible(false);
			} else{
				bottomLayout.pumpedIntoMoneyText.setText("本场次每局收取门票"+GameScene.this.pumpedIntoMoney+"金币");
			}
			addOneSelf(getDataManager().getPlayer());
			isLoadOver = true;
		}

		// Sent when the room is full. The scene enters the race or arena running state, hides the
		// race buttons, seats everyone if the list is not empty, hides the start buttons and
		// closes covers and dialogs left over from waiting.
		@Override
		public void intoRoom(int roomId, int curMultiple, List<Player> playerList) {
			Log.v(TAG, "房间人都准备好了");
			allReady = true;
			IsJoinRace = false;
			status = 0;
			gameMultipleChangeLayout(curMultiple);
			topLayout.changeDeskBtn.setEnabled(false);
			if(IsRace){
				bottomLayout.raceInfoLayout.setVisible(false);
				bottomLayout.btn_tuisai.setVisible(false);
				bottomLayout.btn_myrecord.setVisible(false);
				bottomLayout.btn_single.setVisible(false);
				bottomLayout.btn_double.setVisible(false);
				IsRaceIng = true;
			} else if(IsArena){
				IsArenaIng = true;
			}
			if(playerList.size() != 0){
				setPlayer(roomId, playerList);
			}
			bottomLayout.btn_startGame.setVisible(false);
			bottomLayout.btn_MingPaiStart.setVisible(false);
			if (gameLoadingLayout != null && gameLoadingLayout.isVisible()) {
				gameLoadingLayout.setVisible(false);
				gameLoadingLayout.unregister();
				gameLoadingLayout.setTime(-1);
			}
			if(fastRechargeDialog != null){
				fastRechargeDialog.finish();
				fastRechargeDialog = null;
			}
			if(persionalInfoDialog != null){
				persionalInfoDialog.finish();
				persionalInfoDialog = null;
			}
			if(recordDialog != null){
				recordDialog.finish();
				recordDialog = null;
			}
		}

		// Sent when dealing begins. curTime becomes raceTime minus the sent value; for example,
		// raceTime 600 and curTime 120 give 480. A Player holding only the local id and cards is
		// built for the deal. Arenas sleep 1500 ms first, and every dialog or result screen still
		// open is closed before startGameLayout runs.
		@Override
		public void onGameStart(int playerID, int firstLordId, List<Integer> cardList, int curRound, int curTime) {
			isChangeDesk = false;
			status = 0;
			Player p = new Player();
			p.setPlayerId(getDataManager().getPlayer().getPlayerId());
			p.setCardList(cardList);
			GameScene.this.curRound = curRound;
			GameScene.this.curTime = raceTime - curTime;
			AudioManager.getInstance().playSound("xipai.mp3");
			if(IsRace){
				IsRaceIng = true;
				isGameIng = true;
			} else if(IsArena){
				IsArenaIng = true;
				isGameIng = true;
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else{
				isGameIng = true;
			}
			Log.v(TAG, "房间开始发牌");
			if(fastRechargeDialog != null){
				fastRechargeDialog.finish();
				fastRechargeDialog = null;
			}
			if(persionalInfoDialog != null){
				persionalInfoDialog.finish();
				persionalInfoDialog = null;
			}
			if(recordDialog != null){
				recordDialog.finish();
				recordDialog = null;
			}
			if(bottomLayout.fastRechargeDialog != null){
				bottomLayout.fastRechargeDialog.finish();
				bottomLayout.fastRechargeDialog = null;
			}
			if(gameEndLayout != null){
				gameEndLayout.isAutoClose = false;
				leftLayout.clearDisplay();
				rightLayout.clearDisplay();
				topLayout.clearDisplay();
				bottomLayout.clearDisplay();
				gameEndLayout.finish();
			}
			if(gameFinishLayout != null){
				gameFinishLayout.isAutoClose = false;
				leftLayout.clearDisplay();
				rightLayout.clearDisplay();
				topLayout.clearDisplay();
				bottomLayout.clearDisplay();
				gameFinishLayout.finish();
			}
			if (gameLoadingLayout != null && gameLoadingLayout.isVisible()) {
				gameLoadingLayout.setVisible(false);
				gameLoadingLayout.unregister();
				gameLoadingLayout.setTime(-1);
			}
			startGameLayout(p);
		}

		// Zero or negative first values keep the earlier one, so startGameLayout's test above 0
		// still sees the last real card. The second value is always replaced.
		@Override
		public void updateLaziInfo(int firstSpecialCardInfo,
				int secondSpecialCardInfo) {
		    if(firstSpecialCardInfo > 0){
		    	GameScene.this.setFirstSpecialCard(firstSpecialCardInfo);
		    }
			GameScene.this.secondSpecialCard = secondSpecialCardInfo;
		}

		@Override
		public void onPlayerMingPaiStart(int playerID, int playerIndex,List<Integer> cardList) {
			GameScene.this.OnPlayerMingPaiStart(playerID,cardList);
		}

		@Override
		public void onPlayerMingPai(int playerId, int playerIndex, int showCardType,
				List<Integer> cardList) {
			GameScene.this.OnPlayerMingPai(playerId, showCardType, cardList);
		}

		@Override
		public void toastBrand(int playerId, int isTrue,
				List<List<Integer>> cardListInfo) {
			OnToastBrand(playerId, isTrue, cardListInfo);
		}

		// Plays are dropped unless a hand is in progress. The bottom seat's click state is reset
		// before the play is shown.
		@Override
		public void onPlayerBrand(int playerID, int isPass, int cardType,
				List<Integer> cardListInfo, int count, int multiple) {
			if (isGameIng) {

				bottomLayout.initDataClick();
				playPokerFinishLayout(playerID, isPass, cardListInfo, cardType, count, multiple);
			}
		}

		// The multiple display changes before the music speed is checked.
		@Override
		public void onMultipleChange(int multiple, String curMusicSpeed) {
			gameMultipleChangeLayout(multiple);
			changeMusic(curMusicSpeed);
		}

		// The seat shows its answer with the banker phase as it was before this answer. For
		// example, if A calls first, A is shown with phase 0 and then banker becomes 1, so B is
		// prompted with 1. lordId 0 passes the turn to nextRobId; any other value records the lord
		// and ends bidding.
		@Override
		public void onPlayerRobLord(int playerId, int IsRob, int nextRobId,
				int lordId) {
			if (isGameIng) {
				robBankerLayout(playerId, IsRob, banker);

				if (IsRob == 1 && banker == 0) {
					banker = 1;
				}
				if (lordId == 0) {
					OnTurnWhoRob(nextRobId, banker);
				} else {
					isHaveLord = true;
					setRobId(lordId);
				}
			}
		}

		@Override
		public void onTurnWhoBrand(int playerId, int isFirstCard, int isCanOut,
				int maxToastSize, List<List<Integer>> toastCardInfo) {
			if (isGameIng) {
				OnTurnWhoBrand(playerId, isFirstCard, isCanOut, maxToastSize, toastCardInfo);
			}
			
		}

		// The bottom cards are revealed on the lord stored by onPlayerRobLord, so that event must
		// arrive first.
		@Override
		public void updateLastCardInfo(int cardType, int multiple,
				List<Integer> cardListInfo) {
			if (isGameIng) {
				robBankerResultLayout(getRobId(), cardListInfo, multiple);
			}
		}

		@Override
		public void onPlayerHost(int playerId, int isHost) {
			OnPlayerHost(playerId, isHost == 1 ? true : false);
		}

		@Override
		public void onPlayerChat(int playerID, String chatMessage) {
			robChatResultLayout(playerID, chatMessage);
		}

		// Leave types 1, 2 and 3 are ignored during a reconnect. Type 0 (back online) and type 4
		// (local player dropped) are always handled. Other values do nothing.
		@Override
		public void onPlayerLeftRoom(int playerID, int leftType) {
			Log.v("GameScene", "leftType == "+leftType);
			if (leftType == 1 && !isConnAgain) { // 玩家离开
				onPlayerLeft(playerID);
			} else if (leftType == 2 && !isConnAgain) { // 玩家断线
				playerBolt(playerID);
			} else if (leftType == 3 && !isConnAgain) { // 房间解散
				roomDissolve();
			} else if (leftType == 0) { // 玩家上线
				playerOnLine(playerID);
			} else if(leftType == 4){// 玩家掉线退出
				playerOff(playerID);
			}
		}

		@Override
		public void onPlayerReady(int playerId, int isShowCard) {
			readyLayout(playerId, isShowCard);
		}

		// Every hand flag is cleared and the reconnect state ends before the result is drawn.
		@Override
		public void onGameEnd(int gameType, int roomType, int initPoint,
				int lastCardMultiple, int bombMultiple, int springMultiple,
				int showCardMultiple, int robMultiple, List<Player> playerList) {
			IsPlayAgain = true;
			isConnAgain = false;
			isGameIng = false;
			allReady = false;
			isHaveLord = true;
			getDataManager().setConnAgain(false);
			onGameEndCardInfo(gameType, roomType, initPoint, lastCardMultiple, bombMultiple, springMultiple, showCardMultiple, robMultiple, playerList);
		}

		// For next type 2, the waiting count also marks the player as signed up.
		@Override
		public void onNoticePlayerCount(int count, int totalCount) {
			if (getDataManager().getNextType() == 2) {
				IsJoinRace = true;
			}

			bottomLayout.updateRaceWait(count, totalCount);
		}

		// Non-zero status goes to noticeExitRaceFail. Zero clears the sign-up and closes the race
		// wait panel.
		@Override
		public void noticeExitRaceSuc(int status) {
			if(status != 0){
				noticeExitRaceFail(status);
			} else  {
				IsJoinRace = false;
				bottomLayout.raceInfoLayout.setExitRace();
				bottomLayout.closeRaceWaitDialog();
			}
		}

		// Ignored once the room is full, so the record dialog cannot open over a running hand.
		@Override
		public void updateRecord(int playCount, int winCount,int eliminateCount, int awardGold) {
			if(!allReady){
				initRecordDialog(playCount, winCount, eliminateCount, awardGold);
			}
		}

		@Override
		public void noticeRaceCurRoundEnd(int raceStatus){
			status = raceStatus;
		}
		
		// Final race result from the server. It clears the same state as noticeRaceEnd status 4
		// and also hides the treasure, then opens the race or expense dialog with the rank and
		// awards it received after a 2500 ms sleep.
		@Override
		public void raceRank(int gameType, long time, int rank,int eliminateCount, int awardGold) {
			IsRaceIng = false;
			IsArenaIng = false;
			allReady = false;
			isHaveLord = true;
			isGameIng = false;
			isChangeMusic = false;
			AudioManager.getInstance().pauseMusic();
			AudioManager.getInstance().playMusic("bgm.mp3");
			Log.v("GameScene", "房间所有比赛结束");
			topLayout.curRankLayout.setVisible(false);
			topLayout.countDownSprite.setVisible(false);
			topLayout.timeText.setVisible(false);
			topLayout.resetLayout(true);
			bottomLayout.integralText.setVisible(false);
			bottomLayout.resetLayout(true);
			bottomLayout.dismissTreasure();
			leftLayout.resetLayout(true);
			rightLayout.resetLayout(true);
			leftLayout.exitLayout();
			rightLayout.exitLayout();
			try {
				Thread.sleep(2500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Log.v("GameScene", "房间所有比赛结束----> 绘制奖状");

			if (gameLoadingLayout != null && gameLoadingLayout.isVisible()) {
				gameLoadingLayout.setVisible(false);
				gameLoadingLayout.unregister();
				gameLoadingLayout.setTime(-1);
			}
			if (gameEndLayout != null) {
				gameEndLayout.isAutoClose = false;
				gameEndLayout.onClose();
			}
			if (fastRechargeDialog != null) {
				fastRechargeDialog.isAutoClose = false;
				fastRechargeDialog.finish();
			}
			if (gameFastRechargeDialog != null) {
				gameFastRechargeDialog.finish();
			}
			if (getDataManager().getAreaId() / 10 <= 2) {
				initRaceGameEndDialog(getDataManager().getAreaId(), gameType, time, rank, eliminateCount, awardGold);
			} else if (getDataManager().getAreaId() / 10 == 3) {
				initExpenseGameEndDialog(getDataManager().getAreaId(), rank, eliminateCount, awardGold);
			}
			if (gameLoadingLayout != null) {
				gameLoadingLayout.setVisible(false);
				gameLoadingLayout.unregister();
			}
			isGameIng = false;
			bottomLayout.updateMoney(getDataManager().getPlayer().getMoney());
		}
		
		// Restores a game after reconnecting. The gameType parameter hides the field, so the field
		// keeps its earlier value. gameStatus 4 rebuilds the waiting room for the mode. Any other
		// status rebuilds a hand in progress: the local player is hosted, the special cards,
		// multiple, music and players are restored, and the bidding or play turn is set up.
		@Override
		public void connAgain(int playerId, int firstRankId, int specialType, int gameType, int roomType, int gameStatus, 
				int initGameMultiple, int curMultiple, String curMusicSpeed, int curCount, int allCount, boolean isAward, int curRound,
				int lastMultiple, int curTime, List<Integer> lastCardList,
				int firstSpecialCard, int secondSpecialCard, int playerCount, int rank, List<Player> playerList,
				List<Player> mingPaiPlayerList, int brandId, List<Integer> brandCardList, int curBrandId,int areaId,
				int raceTime, int pumpedIntoMoney , int arenaReward,int joinMoney,String payId ,String payName,short payType,List<Reward> rewardList,
				int maxToastSize,List<List<Integer>> toastCardInfo) {
			Log.v("TAG", "重连成功 ------> 玩家playerId : "+playerId+" 当前出牌curBrandId: "+curBrandId+" 上一家出牌brandId: "+brandId+" 排名第一的人id: "+firstRankId);
			isLoadOver = true;
			isConnAgain = true;
			// A loading dialog opens first, and the data manager is switched to reconnect mode
			// with the restored area and type.
			startScene(new GameLoadingDialog(GameScene.this));
			getDataManager().getPlayer().setPlayerId(playerId);
			getDataManager().setConnAgain(true);
			getDataManager().setAreaId(areaId);
			getDataManager().setGameNextType(specialType);
			if(gameType == 3){
				IsRace = true;
			} else if(areaId%10 == 4){
				IsArena = true;
			}
			initmultiple = initGameMultiple;
			Log.v(TAG, "游戏状态为; " + gameStatus);
			GameScene.this.rewardList = rewardList;
			GameScene.this.raceTime = raceTime;
			GameScene.this.arenaReward = arenaReward;
			GameScene.this.pumpedIntoMoney = pumpedIntoMoney;
			GameScene.this.payId = payId;
			GameScene.this.payName = payName;
			GameScene.this.payType = payType;
			GameScene.this.reward = joinMoney;
			// Between hands, only the room display and the local seat are restored. The start or
			// race buttons for the mode are shown again.
			if(gameStatus == 4){//游戏结束
				if(IsRace){
					IsRaceIng = false;
					bottomLayout.updateRaceInfoLayout(GameScene.this.raceTime, GameScene.this.reward, GameScene.this.rewardList, GameScene.this.payId, GameScene.this.payType);
					bottomLayout.pumpedIntoMoneyText.setVisible(false);
					bottomLayout.btn_single.setVisible(true);
					bottomLayout.btn_double.setVisible(true);
				} else if(IsArena){
					IsArenaIng = false;
					bottomLayout.updateArenaInfoLayout(arenaReward);
					bottomLayout.pumpedIntoMoneyText.setVisible(false);
					bottomLayout.btn_MingPaiStart.setVisible(true);
					bottomLayout.btn_startGame.setVisible(true);
				} else{
					isGameIng = false;
					bottomLayout.pumpedIntoMoneyText.setText("本场次每局收取门票"+pumpedIntoMoney+"金币");
					bottomLayout.btn_MingPaiStart.setVisible(true);
					bottomLayout.btn_startGame.setVisible(true);
				}
				gameMultipleChangeLayout(initmultiple);
				if(playerList.size() != 0){
					for(Player p : playerList){
						 if(p.getPlayerId() == playerId){
							 addPlayerToLayout(p, bottomLayout);
							 comeInLayout(p.getPlayerId(), getDataManager().getPlayer().getPlayerName());
							 break;
						 }
					}
				}
			} else{
				// Status 2 tells the server that the deal has finished on this side before play
				// resumes.
				if(gameStatus == 2){
					laZiLordClient.requestFaPaiComplete(getDataManager().getPlayer().getPlayerId());
				}
				isGameIng = true;
				if(IsRace){
					IsRaceIng = true;
				} else if(IsArena){
					IsArenaIng = true;
				}
				// The local player resumes in hosted mode, with the host button disabled.
				topLayout.hostButton.setEnabled(false);
				bottomLayout.isHosted = true;
				gameMultipleChangeLayout(curMultiple);
				changeMusic(curMusicSpeed);
				setFirstSpecialCard(firstSpecialCard);
				setSecondSpecialCard(secondSpecialCard);
				bottomLayout.updateFirstLaZiPoker();
				int showCardType = 0;
				Log.v("GameScene", "IsRace " + IsRace + " IsRaceIng " + IsRaceIng + "rank : " + rank);
				if(IsRace && IsRaceIng && rank != 0){
					topLayout.updateCurRank(rank, playerCount);
				}
				// The local player is mapped to the bottom seat before setPlayer, so that
				// setPlayer's own-index lookup and the side-seat mapping work. setPlayer also
				// clears isHaveLord, which status 3 below sets again.
				if(playerList.size() != 0){
					for(Player p : playerList){
						 if(p.getPlayerId() == playerId){
							 addPlayerToLayout(p, bottomLayout);
							 comeInLayout(p.getPlayerId(), getDataManager().getPlayer().getPlayerName());
							 break;
						 }
					}
					setPlayer(1, playerList);
				}
				Player p = new Player();
				p.setIsAward(isAward);
				p.setWinCount((short)curCount);
				p.setTotalCount((short)allCount);
				bottomLayout.bufferTreasureInfo(p);
				bottomLayout.showTreasure();
				// Status 0 restarts bidding with reveal type 1 and banker phase 0. Status 3 means
				// a lord exists, so the second special card and the final multiple are restored
				// with reveal type 2.
				if(gameStatus == 0){
					laZiLordClient.requestStartRob(getDataManager().getPlayer().getPlayerId());
					showCardType = 1;
					OnTurnWhoRob(curBrandId, 0);
				} else if(gameStatus == 3){
					bottomLayout.updateSecondLaZiPoker();
					topLayout.updateMultiple(lastMultiple);
					showCardType = 2;
					isHaveLord = true;
				} 
				if(lastCardList.size() !=0){
					bottomLayout.setLastCards(lastCardList);
					leftLayout.setLastCards(lastCardList);
					rightLayout.setLastCards(lastCardList);
					topLayout.setLastCards(lastCardList);
					// From status 2 on, the bottom cards are shown as already assigned in the top
					// area.
					if(gameStatus >= 2){
						topLayout.robBankerResultLayout(true);
					}
				} 
				if(IsArena && IsArenaIng && curRound > 0){
					topLayout.roundLayout.setVisible(true);
					topLayout.roundLayout.setParsent(curRound);
				} 
				if(IsRace && IsRaceIng){
					topLayout.timeText.setVisible(true);
					topLayout.timeText.setTime(raceTime-curTime);
					topLayout.timeText.start();
				}
				bottomLayout.pumpedIntoMoneyText.setText("本场次每局收取门票"+pumpedIntoMoney+"金币");
				bottomLayout.pumpedIntoMoneyText.setVisible(false);
				updatePlayerInfo(playerList);
				updatePlayerCardInfo(showCardType, mingPaiPlayerList);
				UpdateFirstRank(firstRankId);
				// During play, the last play is restored. If it is the local player's turn, the
				// first-card flag is 1 when the last play was also their own and 0 otherwise.
				// Another player's turn gets an empty hint list. Status 1 prompts the current
				// bidder in banker phase 1.
				if(gameStatus == 3){
					updatePlayerBrandInfo(brandId, brandCardList);
					BottomLayout.playPoker = false;
					if(playerId == curBrandId ){
						for(Player mPlayer : mingPaiPlayerList){
							if(mPlayer.getPlayerId() == playerId){
								cards = mPlayer.getCardList();
							}
						}
						if(brandId == curBrandId){
							bottomLayout.onTurnPlayerBrand(1, 1, toastCardInfo);
						} else{
							bottomLayout.onTurnPlayerBrand(0, 1, toastCardInfo);
						}
					}else{
						List<List<Integer>> cardList = new ArrayList<List<Integer>>();
						OnTurnWhoBrand(curBrandId, 0, 0, maxToastSize, cardList);
					}
				}else if(gameStatus == 1){
					OnTurnWhoRob(curBrandId, 1);
				}
				if (gameLoadingLayout != null) {
					gameLoadingLayout.setVisible(false);
					gameLoadingLayout.unregister();
				}
			}
		}

		// A malformed server message closes the scene.
		@Override
		public void connExcetionGame() {
			Log.v("GameScene", "网络数据异常");
			finish();
		}

		// Rank 0 is not shown, and updates only appear during a running race.
		@Override
		public void noticeRaceCurRank(int curRank, int playerCount) {
			if(IsRace && IsRaceIng && curRank !=0){
				topLayout.updateCurRank(curRank, playerCount);
			}
		}

		// Stores the first bidder before marking that seat.
		@Override
		public void updateFirstLordId(int firstLordId) {
			setFirstRobId(firstLordId);
			GameScene.this.setFirstlord();	
		}

		@Override
		public void updateFirstRank(int playerId) {
			Log.v("TAG","第一名的玩家id： "+playerId);
			GameScene.this.UpdateFirstRank(playerId);
		}

		// Clears the running flags and sleeps 5 seconds before opening the arena result. A time
		// string that is not a number makes Long.parseLong throw NumberFormatException.
		@Override
		public void updateArenaResult(int gameType, String time, List<Player> playerList) {
			IsRaceIng = false;
			IsArenaIng = false;
			allReady = false;
			isHaveLord = true;
			Log.v("GameScene", "房间所有比赛结束");
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Log.v("GameScene", "房间所有竞技赛结束----> 绘制奖状");
			initArenaGameEndDialog(getDataManager().getAreaId(), gameType, Long.parseLong(time), playerList);
			if (gameLoadingLayout != null) {
				gameLoadingLayout.setVisible(false);
				gameLoadingLayout.unregister();
			}
			isGameIng = false;
			bottomLayout.integralText.setVisible(false);
			topLayout.timeText.setVisible(false);
			topLayout.curRankLayout.setVisible(false);
			bottomLayout.updateMoney(getDataManager().getPlayer().getMoney());
			bottomLayout.dismissTreasure();
			crownAnimate.initCrownAnimate();
		}

		// In a running race, exactly 10 shows the sprite countdown and hides the race timer, and
		// 30 or more shows the text countdown. Values 11 to 29 and below 10 change nothing; for
		// example, 20 is ignored.
		@Override
		public void noticeCountDown(int time) {
			if(IsRace && IsRaceIng){
				if(time == 10){
					topLayout.countDownSprite.setVisible(true);
					topLayout.countDownSprite.setCount(time);
					topLayout.timeText.setVisible(false);
				} else if(time >= 30){
					topLayout.countDownText.setCountDown(time);
					topLayout.countDownText.setVisible(true);
				}
			} else{
				topLayout.countDownSprite.setVisible(false);
			}
		}

		// A failed join closes the wait panel; success starts the join flow on the bottom layout.
		@Override
		public void joinRaceSuc(boolean isSuc) {
			if(isSuc){
				bottomLayout.joinRace();
			} else{
				bottomLayout.closeRaceWaitDialog();
			}
		}

		// Adds hints to the local hand whatever playerId is sent.
		@Override
		public void againToastCardInfo(int playerId, List<List<Integer>> toastCardInfo) {
			bottomLayout.addToastCardInfo(toastCardInfo);
		}

		// Only race scenes react. Online state 3 puts the scene into a running race, shows the
		// matching cover through noticeRaceEnd(3), and restores rank, score and timer. Online
		// state 2 only updates sign-up state and the waiting count.
		@Override
		public void raceGameLoading(int gameNextType, int curTime, int curRaceCount, int allCount, int curIntegral) {
			if(IsRace && getDataManager().getOnLine() == 3){
				getDataManager().setGameNextType(gameNextType);
				bottomLayout.raceInfoLayout.setVisible(false);
				bottomLayout.btn_tuisai.setVisible(false);
				bottomLayout.btn_myrecord.setVisible(false);
				bottomLayout.btn_single.setVisible(false);
				bottomLayout.btn_double.setVisible(false);
				IsRaceIng = true;
				noticeRaceEnd(3);
				if(IsRace && IsRaceIng && curRaceCount !=0){
					topLayout.updateCurRank(curRaceCount, allCount);
				}
				bottomLayout.pumpedIntoMoneyText.setVisible(false);
				bottomLayout.updateIntrgral(curIntegral);
				topLayout.timeText.setVisible(true);
				topLayout.timeText.setTime(raceTime-curTime);
				topLayout.timeText.start();
			} else if(IsRace && getDataManager().getOnLine() == 2){
				getDataManager().setGameNextType(gameNextType);
				if (getDataManager().getNextType() == 2) {
					IsJoinRace = true;
				}
				bottomLayout.updateRaceWait(curRaceCount, allCount);
			}
		}

		// After the reward toast opens, the treasure display is reset.
		@Override
		public void getStoneResult(int gold) {
			startScene(new GeneralToastDialog("finishFail_bg", "T_treasureChest", "恭喜获得"+gold+"金币奖励"));
			bottomLayout.initTreasure();
		}

		// Buffers the progress on the bottom layout without showing it.
		@Override
		public void updateStoneInfo(int winCount, int allCount, boolean isAward) {
			Player p = new Player();
			p.setIsAward(isAward);
			p.setWinCount((short)winCount);
			p.setTotalCount((short)allCount);
			bottomLayout.bufferTreasureInfo(p);
		}

		// The dialog is built only the first time, so money and price from later notices are not
		// applied until moneyChange or error 1003 sets it to null.
		@Override
		public void noticeFastRecharge(String payName, String payId,short payType, String money, int price) {
			if(gameFastRechargeDialog == null){
				gameFastRechargeDialog = new GameFastRechargeDialog(GameScene.this, laZiLordClient, money, price);
			} 
			startScene(gameFastRechargeDialog);
		}
	};
}
