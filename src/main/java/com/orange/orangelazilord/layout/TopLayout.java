/*
 * Builds and drives the top strip of the card table: three small cards, a multiplier badge, a
 * panel holding the setting, hosting, chat, change-desk and leave buttons, a play timer, a round
 * display, a rank display and a countdown. The constructor creates every entity once through
 * initView, placing each one relative to the scene edges or to an entity placed before it, and
 * most start hidden or disabled. After that the game scene calls the BaseGameLayout callbacks,
 * which show, hide, enable or disable these pieces for each game phase. One shared click listener
 * sends each button press either to a LaZiLordClient request or to a new dialog scene, choosing by
 * the race, arena and in-progress flags read from the shared GameScene.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.dialog.ChatDialogScene;
import com.orange.orangelazilord.dialog.ExitRaceToastDialog;
import com.orange.orangelazilord.dialog.SettingDialog;
import com.orange.orangelazilord.entity.CountDownSprite;
import com.orange.orangelazilord.entity.CountDownText;
import com.orange.orangelazilord.entity.CurRankLayout;
import com.orange.orangelazilord.entity.LittlePoker;
import com.orange.orangelazilord.entity.MyButtonEntity;
import com.orange.orangelazilord.entity.TimeText;
import com.orange.orangelazilord.entity.event.OnTimeOverListener;
import com.orange.orangelazilord.event.game.OnStartGameAnimationFinishListener;
import com.orange.orangelazilord.layout.item.RoundLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.lazilord.bean.Card;

import java.util.List;

import org.anddev.andengine.entity.scene.Scene;

public class TopLayout extends BaseGameLayout {

	/**
	 * Sends the leave, change-desk and hosting requests, and is handed on to the dialogs and
	 * layouts opened from the click listener.
	 */
	private LaZiLordClient laZiLordClient;
	/**
	 * The constructor's Scene cast to GameScene, so any other Scene type fails there with
	 * ClassCastException; every mode flag checked below is read from it.
	 */
	private GameScene scene;

	/**
	 * 最后三张牌
	 */
	private LittlePoker[] littlePokers;

	/**
	 * 游戏顶部面板
	 */
	private PackerSprite topPanel;

	/**
	 * 底部封顶倍数
	 */
	private PackerSprite lastCardMultipleSprite;
	/**
	 * 封顶倍数
	 */
	private int lastCardMultiple;

	/**
	 * 设置按钮
	 */
	private MyButtonEntity settingButton;
	/**
	 * 托管按钮
	 */
	public MyButtonEntity hostButton;
	/**
	 * 聊天按钮
	 */
	private MyButtonEntity chatButton;
	/**
	 * 换桌按钮
	 */
	public MyButtonEntity changeDeskBtn;
	/**
	 * 离开按钮
	 */
	public MyButtonEntity leftButton;
	/**
	 * 剩余时间
	 */
	public TimeText timeText;
	/**
	 * 轮数
	 */
	public RoundLayout roundLayout;

	/**
	 * Countdown sprite for tournament play; timeOnTimeOverListener hides it when its time runs
	 * out.
	 */
	public CountDownSprite countDownSprite;
	/**
	 * 锦标赛倒计时
	 */
	public CountDownText countDownText;
	/**
	 * 显示当前排名布局
	 */
	public CurRankLayout curRankLayout;
	/**
	 * 房间ID
	 */
	private int roomId;

	/**
	 * The card array is allocated before initView runs because initView fills and positions all
	 * three slots.
	 */
	public TopLayout(Scene pScene, LaZiLordClient laZiLordClient) {
		super(pScene);
		this.scene = (GameScene) pScene;
		this.laZiLordClient = laZiLordClient;
		littlePokers = new LittlePoker[3];
		initView();
	}

	private void initView() {
		// Each card is offset by half a card width so the three overlap; for example slot 2 sits
		// at leftX + BG_WIDHT + 10.
		for (int i = 0; i < 3; i++) {
			littlePokers[i] = new LittlePoker(0, 0, new Card(55));
			this.attachChild(littlePokers[i]);
			littlePokers[i].setLeftPositionX(scene.getLeftX() + i
					* (LittlePoker.BG_WIDHT * 0.5f) + 10);
			littlePokers[i].setTopPositionY(scene.getTopY() + 2);
			littlePokers[i].setVisible(false);
		}

		lastCardMultipleSprite = new PackerSprite(0, 0, "lastcard");
		this.attachChild(lastCardMultipleSprite);
		// The badge is anchored to the third card, so it must be placed after the loop has
		// positioned that card.
		lastCardMultipleSprite.setCentrePositionX(littlePokers[2].getRightX() + 5);
		lastCardMultipleSprite.setBottomPositionY(littlePokers[2].getBottomY() + 5);
		lastCardMultipleSprite.setVisible(false);

		// The panel is the anchor for the buttons, timer, round and rank displays, so it is
		// positioned before any of them.
		topPanel = new PackerSprite(0, 0, "game_top");
		this.attachChild(topPanel);
		topPanel.setCentrePositionX(scene.getCentreX());
		topPanel.setTopPositionY(scene.getTopY() - 10);

		// 设置按钮
		settingButton = new MyButtonEntity(0, 0, "BT_matchSetting");
		this.attachChild(settingButton);
		settingButton.setOnClickListener(onClickListener);
		// The setting button is centred on the panel; host and chat chain leftwards from it and
		// change-desk and leave chain rightwards, each 20 px from its neighbour.
		settingButton.setCentrePositionX(topPanel.getCentreX() + 2);
		settingButton.setCentrePositionY(topPanel.getCentreY() - 2);

		// 托管
		hostButton = new MyButtonEntity(0, 0, "BT_hosting");
		this.attachChild(hostButton);
		hostButton.setOnClickListener(onClickListener);
		hostButton.setRightPositionX(settingButton.getLeftX() - 20);
		hostButton.setCentrePositionY(settingButton.getCentreY());
		// Stays disabled until robBankerResultLayout enables it, and only if the bottom layout is
		// not already hosted.
		hostButton.setEnabled(false);

		// 聊天
		chatButton = new MyButtonEntity(0, 0, "BT_chat");
		this.attachChild(chatButton);
		chatButton.setOnClickListener(onClickListener);
		chatButton.setRightPositionX(hostButton.getLeftX() - 20);
		chatButton.setCentrePositionY(settingButton.getCentreY());
		chatButton.setEnabled(false);

		// 换桌
		changeDeskBtn = new MyButtonEntity(0, 0, "BT_exchangeTable");
		this.attachChild(changeDeskBtn);
		changeDeskBtn.setOnClickListener(onClickListener);
		changeDeskBtn.setLeftPositionX(settingButton.getRightX() + 20);
		changeDeskBtn.setCentrePositionY(settingButton.getCentreY());
		changeDeskBtn.setEnabled(false);

		// 离开
		leftButton = new MyButtonEntity(0, 0, "BT_leave");
		this.attachChild(leftButton);
		leftButton.setOnClickListener(onClickListener);
		leftButton.setLeftPositionX(changeDeskBtn.getRightX() + 20);
		leftButton.setCentrePositionY(settingButton.getCentreY());

		// 游戏剩余时间
		timeText = new TimeText(0, 0, onTimeOverListener);
		this.attachChild(timeText);
		timeText.setTopPositionY(topPanel.getTopY() + 18);
		timeText.setLeftPositionX(topPanel.getRightX() + 20);
		timeText.setTimer(iTimer);
		timeText.setVisible(false);

		// 当前轮数
		roundLayout = new RoundLayout(0, 0);
		this.attachChild(roundLayout);
		roundLayout.setLeftPositionX(hostButton.getLeftX());
		roundLayout.setTopPositionY(topPanel.getCentreY() + 35);
		roundLayout.setVisible(false);

		// 排名
		curRankLayout = new CurRankLayout(0, topPanel.getBottomY() + 5, scene);
		this.attachChild(curRankLayout);
		curRankLayout.setVisible(false);

		// 锦标赛
		countDownSprite = new CountDownSprite(0, 0, timeOnTimeOverListener);
		this.attachChild(countDownSprite);
		countDownSprite.setCentrePositionX(scene.getCentreX());
		countDownSprite.setTopPositionY(curRankLayout.getBottomY() + 15);
		countDownSprite.setVisible(false);

		countDownText = new CountDownText(0, 0, scene);
		this.attachChild(countDownText);
		countDownText.setTopPositionY(curRankLayout.getBottomY() + 15);
		countDownText.setVisible(false);
	}

	private TimeText.ITimer iTimer = new TimeText.ITimer() {

		@Override
		public void over() {

		}
	};

	/**
	 * Tells the buttons apart by object identity against the fields, so every button attached in
	 * initView must use this same listener.
	 */
	private MyButtonEntity.MyClickListener onClickListener = new MyButtonEntity.MyClickListener() {

		@Override
		public void onClick(MyButtonEntity entity, float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
			if (entity == leftButton) {

				// Outside race and arena, leaving is immediate only when no game is running;
				// otherwise a GameLeftLayout with an in-game message is opened instead.
				if (!scene.IsRace && !scene.IsArena) {
					if (!scene.isGameIng()) {
						laZiLordClient.requestLeftRoom(scene.getDataManager()
								.getPlayer().getPlayerId());
						scene.finish();
					} else {
						GameLeftLayout gameLeftLayout = new GameLeftLayout(
								scene, laZiLordClient, "正在游戏中");
						scene.startScene(gameLeftLayout);
					}
				} else {
					// A race that was joined but has not started gets the exit-race dialog, with
					// IsOwnTouch set first; any other race or arena state leaves at once unless a
					// race or arena match is running.
					if (scene.IsRace && !scene.IsRaceIng && scene.IsJoinRace) {
						scene.IsOwnTouch = true;
						ExitRaceToastDialog exitRaceToastDialog = new ExitRaceToastDialog(
								scene, laZiLordClient);
						scene.startScene(exitRaceToastDialog);
					} else {
						if (!scene.IsRaceIng && !scene.IsArenaIng) {
							laZiLordClient.requestLeftRoom(scene
									.getDataManager().getPlayer().getPlayerId());
							scene.finish();
						} else {
							GameLeftLayout gameLeftLayout = new GameLeftLayout(
									scene, laZiLordClient, "正在比赛中");
							scene.startScene(gameLeftLayout);
						}
					}
				}

			} else if (entity == changeDeskBtn) {

				System.out.println("" + scene.getDataManager().getAreaId());
				// The area id is narrowed to short for the change-desk request, and isChangeDesk
				// marks the scene as waiting for a new table.
				laZiLordClient.requestChangeDesk(scene.getDataManager()
						.getPlayer().getPlayerId(), (short) scene
						.getDataManager().getAreaId());
				scene.isChangeDesk = true;

				// An existing loading layout is reused, retitled, given 60 seconds, shown and
				// registered; when none exists, initGameLoading creates it and only its text and
				// time are set here.
				if (scene.gameLoadingLayout != null) {
					scene.gameLoadingLayout
							.setText("请稍候,正在为你匹配对手(60秒)...");
					scene.gameLoadingLayout.setTime(60);
					scene.gameLoadingLayout.setVisible(true);
					scene.gameLoadingLayout.register();
				} else {
					scene.initGameLoading();
					scene.gameLoadingLayout
							.setText("请稍候,正在为你重新匹配对手(60秒)...");
					scene.gameLoadingLayout.setTime(60);
				}
				scene.bottomLayout.btn_startGame.setVisible(false);
				scene.bottomLayout.btn_MingPaiStart.setVisible(false);
				// The button stays disabled until resetLayout enables it again for plain,
				// replayable games.
				changeDeskBtn.setEnabled(false);

			} else if (entity == chatButton) {

				scene.startScene(new ChatDialogScene(scene.bottomLayout,
						laZiLordClient, scene));

			} else if (entity == hostButton) {
				// The value (byte) 1 is sent with the player id to ask the server for hosting.
				laZiLordClient.requestHost(scene.getDataManager().getPlayer()
						.getPlayerId(), (byte) 1);
			} else if (entity == settingButton) {
				SettingDialog settingDialog = new SettingDialog();
				scene.startScene(settingDialog);
			}
		}
	};

	/**
	 * 总时间结束时间监听
	 */
	private OnTimeOverListener onTimeOverListener = new OnTimeOverListener() {
		@Override
		public void onTimeOver(int time) {
		}

		@Override
		public void onTimeReadyOver(int time) {

		}
	};
	/**
	 * 倒计时结束监听
	 */
	private OnTimeOverListener timeOnTimeOverListener = new OnTimeOverListener() {

		@Override
		public void onTimeOver(int time) {
			// Only the sprite is hidden when the tournament countdown ends; countDownText is left
			// as it is.
			countDownSprite.setVisible(false);
		}

		@Override
		public void onTimeReadyOver(int time) {

		}
	};

	@Override
	public void readyLayout(int isShowCard) {

	}

	@Override
	public void onPlayerHost(boolean isHost) {
	}

	@Override
	public void onPlayerComeIn(String nickName) {

	}

	@Override
	public void robBankerLayout(int firstRobId) {
		// Shows all three small cards with whatever faces they hold; robBankerResultLayout sets
		// the real faces.
		for (int i = 0; i < 3; i++) {
			if (littlePokers[i] != null) {
				littlePokers[i].setVisible(true);
			}
		}
	}

	@Override
	public void onTurnWhoRob(int banker) {

	}

	@Override
	public void onSetLastCard(int cardType, int multiple, List<Integer> cardList) {

	}

	@Override
	public void robBankerResultLayout(boolean isShow) {

		// Each last card is written into the slot with the same index and shown or hidden by
		// isShow; afterwards leave is always enabled and host is enabled only if not already
		// hosted.
		for (int i = 0; i < getLastCards().size(); i++) {
			if (littlePokers[i] != null) {
				littlePokers[i].setPoker(new Card(getLastCards().get(i)));
				littlePokers[i].setVisible(isShow);
			}
		}
		leftButton.setEnabled(true);
		if (!scene.bottomLayout.isHosted) {
			hostButton.setEnabled(true);
		}
	}

	@Override
	public void robBankerFinishLayout(int isRob, int isFirstRob) {

	}

	@Override
	public void robChatResultLayout(String chatMessage) {

	}

	@Override
	public void onTurnPlayerBrand(int isFirstCard, int isCanOut,
			List<List<Integer>> cards) {

	}

	@Override
	public void playerBolt() {

	}

	@Override
	public void onGameEndCradInfo(boolean isWin, List<Integer> cards) {

	}

	@Override
	public void startGameLayout(
			OnStartGameAnimationFinishListener startGameAnimationFinishListener,
			List<Integer> cardList) {
		// At game start, change-desk and leave are locked and chat is unlocked; a running race
		// also starts the timer from scene.curTime.
		changeDeskBtn.setEnabled(false);
		chatButton.setEnabled(true);
		leftButton.setEnabled(false);
		if (scene.IsRace && scene.IsRaceIng) {
			timeText.setVisible(true);
			timeText.setTime(scene.curTime);
			timeText.start();
		}

		// The round display appears only in arena mode with a positive round, so arena round 0
		// keeps it hidden.
		if (scene.curRound > 0 && scene.IsArena) {
			roundLayout.setVisible(true);
			roundLayout.setParsent(scene.curRound);
		} else {
			roundLayout.setVisible(false);
		}
	}

	@Override
	public void updatePlayerInfo() {
		chatButton.setEnabled(true);
		changeDeskBtn.setEnabled(false);
		leftButton.setEnabled(true);
	}

	/**
	 * All buttons except leave are disabled; timer and rank stay visible only while a race is
	 * actually running.
	 */
	@Override
	public void exitLayout() {
		hostButton.setEnabled(false);
		leftButton.setEnabled(true);
		changeDeskBtn.setEnabled(false);
		chatButton.setEnabled(false);
		if (!scene.IsRace) {
			timeText.setVisible(false);
			curRankLayout.setVisible(false);
		} else {
			if (!scene.IsRaceIng) {
				timeText.setVisible(false);
				curRankLayout.setVisible(false);
			}
		}
	}

	@Override
	public void updatePlayerBrandInfo(List<Integer> cardList) {

	}

	@Override
	public void playPokerFinishLayout(int isPass, List<Integer> cards,
			int cardType, int cardCount, int multiple) {

	}

	@Override
	public void clearDisplay() {
		// Every slot is reset to the same Card(55) used at construction, and the stored multiple
		// returns to 0.
		for (LittlePoker l : littlePokers) {
			l.setPoker(new Card(55));
			l.setVisible(false);
		}
		lastCardMultipleSprite.setVisible(false);
		lastCardMultiple = 0;
	}

	/**
	 * Multiples 2, 3 and 4 select tiles 0, 1 and 2 and show the badge; for example 3 picks tile 1.
	 * Any other value is stored but leaves the badge's visibility unchanged.
	 */
	public void updateMultiple(int multiple) {

		lastCardMultiple = multiple;
		if (lastCardMultiple == 2) {
			lastCardMultipleSprite.setVisible(true);
			lastCardMultipleSprite.setCurrentTileIndex(0);
		} else if (lastCardMultiple == 3) {
			lastCardMultipleSprite.setVisible(true);
			lastCardMultipleSprite.setCurrentTileIndex(1);
		} else if (lastCardMultiple == 4) {
			lastCardMultipleSprite.setVisible(true);
			lastCardMultipleSprite.setCurrentTileIndex(2);
		}
	}

	@Override
	public void updateIntrgral(int curIntegral) {

	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	@Override
	public void setCardsArray() {

	}

	@Override
	public void resetLayout(boolean isEnd) {
		roundLayout.setVisible(false);
		hostButton.setEnabled(false);
		leftButton.setEnabled(true);
		// Change-desk is enabled only for plain games, neither arena nor race, where IsPlayAgain
		// is set.
		if (!scene.IsArena && !scene.IsRace && scene.IsPlayAgain) {
			changeDeskBtn.setEnabled(true);
		} else {
			changeDeskBtn.setEnabled(false);
		}
		chatButton.setEnabled(false);
	}

	public void updateCurRank(int curRank, int curPlayerCount) {
		// The layout is re-anchored under the panel after its content changes and then shown.
		curRankLayout.updateCurRank(curRank, curPlayerCount);
		curRankLayout.setTopPositionY(topPanel.getBottomY() + 5);
		curRankLayout.setVisible(true);
	}

	@Override
	public void playPokerFinishLayout(List<Integer> cardList) {
	}

	@Override
	public void onLine() {

	}

	@Override
	public void updateFirstRank() {

	}

	@Override
	public void updateMoney(int money) {

	}

	@Override
	public void updateArenaMoney(int money) {

	}

	@Override
	public void onPlayerMingPai(int showCardType, List<Integer> cards) {

	}

	@Override
	public void onPlayerMingPaiStart(List<Integer> cards) {

	}

}
