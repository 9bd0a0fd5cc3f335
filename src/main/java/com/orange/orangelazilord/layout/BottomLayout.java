/*
 * Builds and drives the local player's strip at the bottom of the card-game scene. It creates the
 * hand row, the played-cards area, the clock, the gold and multiplier readouts, the special-card
 * markers and every action button, then reacts to game callbacks by showing or hiding those
 * buttons, dealing card sprites and playing sounds. Taps on the buttons go through one shared
 * listener, which hides buttons and sends requests through the client. Hint cycling keeps its
 * state in brandCardList, clickCount and toastCount, and initDataClick clears that state. The
 * special-card deal needs initLaZiPokers before registerHandler, and count back at 9 before each
 * deal.
 */
package com.orange.orangelazilord.layout;

import android.util.Log;

import com.orange.orangelazilord.data.AudioManager;
import com.orange.orangelazilord.dialog.ChoosePokerDialog;
import com.orange.orangelazilord.dialog.ExitRaceToastDialog;
import com.orange.orangelazilord.dialog.FastRechargeDialog;
import com.orange.orangelazilord.entity.ChatShow;
import com.orange.orangelazilord.entity.ClockSprite;
import com.orange.orangelazilord.entity.FaceSprite;
import com.orange.orangelazilord.entity.LittlePoker;
import com.orange.orangelazilord.entity.NumEntity;
import com.orange.orangelazilord.entity.NumberSprite;
import com.orange.orangelazilord.entity.PlayerPokerSprite;
import com.orange.orangelazilord.entity.PlayerPokerSprites;
import com.orange.orangelazilord.entity.PokerRectSprite;
import com.orange.orangelazilord.entity.PokerSprite;
import com.orange.orangelazilord.entity.PopSprite;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.GameButtonEntity;
import com.orange.orangelazilord.entity.event.OnSelectedPlayerPokerListener;
import com.orange.orangelazilord.entity.event.OnTimeOverListener;
import com.orange.orangelazilord.event.game.OnStartGameAnimationFinishListener;
import com.orange.orangelazilord.layout.item.LongToastLayout;
import com.orange.orangelazilord.layout.item.ShortToastLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.Mypay;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.lazilord.bean.Card;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.bean.Recharge;
import com.obdeto.lazilord.bean.Reward;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 用户底部游戏界面管理器
 */
public class BottomLayout extends BaseGameLayout {
	/** 牌出牌框纵坐标 */
	public static float POKERRECTCOORD = 400;
	/** 牌头所在位置,顶点纵坐标 */
	public static float POKEHEADTOPY = 400;
	/** 底部玩家锁定出牌 */
	public static Boolean playPoker = false;
	/** 底部玩家是否正在出牌 */
	public static Boolean playPokering = false;
	/**
	 * Same object as scene, held as a SingleScreenScene for the screen-geometry calls and the
	 * activity used in initView.
	 */
	private SingleScreenScene singleScreenScene;
	/** GameScene对象 */
	private GameScene scene;
	/** 出牌区牌精灵管理 */
	public static PokerRectSprite pokerRectSprite;
	/** 底部牌精灵管理 */
	private PlayerPokerSprites playerPokerSprites;
	/** 底部计时器精灵 */
	public ClockSprite clockSprite;
	/** 底部出牌框按钮 */
	public GameButtonEntity btn_bujiao, btn_tishi, btn_buchu, btn_chupai,
			btn_startGame, btn_MingPaiStart, btn_single, btn_double,
			btn_myrecord, btn_tuisai, btn_mingpai2;
	/**
	 * Bidding buttons and the show-hand button; being private, they are shown, hidden and placed
	 * only by this class.
	 */
	private GameButtonEntity btn_jiaodizhu, btn_qiangdizhu, btn_buqiang,
			btn_mingpai;
	/** 底部玩家头像 */
	public GameHeadLayout gameHeadBottom;
	/** 底部游戏头像名称 */
	public ChangeableText nickNameText;
	/** 玩家剩余金币动画 */
	public PackerSprite goldSprite;
	/** 竞技场剩余竞技币动画 */
	private PackerSprite raceMoneySprite;
	/** 底部用户剩余金币值 */
	public NumberSprite goldEntity;
	/** 兑换按钮 */
	public ButtonEntity exchargeButton;
	/** 底部用户剩余金币值兑换按钮动画 */
	public PackerSprite exchargeSprite;
	/** 底部游戏倍数 */
	private NumEntity multipleEntity;
	/** 底部游戏倍数 动画显示 */
	private PackerSprite multipleSprite;
	/** 机器人gif */
	private PackerSprite hostSprite;
	/** 取消托管 */
	private GameButtonEntity btn_unhost;
	/** 是否准备好相关游戏标志 */
	public Boolean isFirstCard = false, isCanShowCard = false, isReady = false;
	/** 是否玩家托管 */
	public boolean isHosted = false;
	/** 玩家选择的底牌 */
	private List<Integer> cards;
	/** 自动提示显示 */
	private PackerSprite tip_autoprompting;
	/** 不规范 */
	private PackerSprite tip_irregular;
	/** 托管提示 */
	private PackerSprite tip_autoIntoHost;
	/** 游戏消息提示框 */
	private ChatShow chatShow;
	/** 是否是地主 **/
	private boolean isLord = false;
	/** 地主一开始的三张牌 */
	private List<Integer> lastCards;
	/** 是否仍为初始身份(尚未确定地主或农民) */
	private boolean isInit = true;
	/** 自动提示按钮点击所到的记录 */
	private List<List<Integer>> cardsList = new ArrayList<List<Integer>>();
	/** 协议管理 */
	private LaZiLordClient laZiLordClient;
	/** 选择牌列表 */
	private ChoosePokerDialog choosePokerDialog;
	/** 叫牌、出牌状态弹出提示 */
	public PopSprite popSprite;
	/** 上次出牌记录 */
	private List<Integer> lastPokerList;
	/** 下张牌的位置 */
	private int count = 9;
	/** 当前点击次数 */
	private int clickCount = 0;
	/** 是否点击 */
	private boolean onclick = false;
	/** 提示的次数 **/
	private int toastCount = 0;
	/** 提示的最大次数 */
	private int maxToastCount = 0;
	/** 显示的奖励 */
	public int arenaReward = 0;
	/** 竞技场信息 */
	public ArenaGameLayout arenaGameLayout;
	/** 比赛信息 */
	public RaceInfoLayout raceInfoLayout;
	/** 玩家当前积分 */
	public ChangeableText integralText;
	/** 字体管理 */
	private Font mFont;
	/** 那梭牌 */
	private LittlePoker firstLaZiPoker, secondLaZiPoker;
	/** 捞仔的牌 */
	private PlayerPokerSprite[] laziSprites;
	/** 牌组合的有序队列 */
	private List<List<Integer>> brandCardList;
	/** 捞子的牌集合 */
	private List<Integer> laziCards;
	/** 快速充值对话框 */
	public FastRechargeDialog fastRechargeDialog;
	/** 宝箱 */
	private BaseButton treasureChestBtn;
	/** 宝箱动画 */
	private PackerSprite treasureSprite;
	/** 宝箱是否可领取 */
	private boolean isAward;
	/** 初始化当前次数,总宝箱次数 */
	private int curCount, allCount;
	/** 那梭牌提示 */
	private LongToastLayout longToastLayout;
	/** 宝箱进度提示 */
	private ShortToastLayout shortToastLayout;

	/**
	 * Stores the scene, the client and the arena reward, creates the card lists and the font, and
	 * only then calls initView, because initView places sprites against gameHeadBottom and builds
	 * text with mFont.
	 */
	public BottomLayout(GameScene pScene, LaZiLordClient laZiLordClient,
			int pArenaReward) {
		super(pScene);
		singleScreenScene = pScene;
		scene = pScene;
		arenaReward = pArenaReward;
		// Taken from the scene, so the scene must create its bottom head before it builds this
		// layout; initView reads its bounds right away.
		gameHeadBottom = scene.gameHeadBottom;
		this.laZiLordClient = laZiLordClient;
		cards = new ArrayList<Integer>();
		lastCards = new ArrayList<Integer>();
		laziCards = new ArrayList<Integer>();
		brandCardList=new ArrayList<List<Integer>>();
		// The shared 22-point font used by every ChangeableText built in initView.
		mFont = TextManager.getTextManager().getFont22();
		initView();
	}

	/**
	 * 显示比赛框并更新奖励信息
	 */
	public void updateRaceInfoLayout(int pSurplusCount, int pCurCount,
			List<Reward> pRewardList, String pRewardGold, short payType) {
		// Shows the race box first, then passes every argument on to it unchanged.
		raceInfoLayout.setVisible(true);
		raceInfoLayout.updateReward(pSurplusCount, pCurCount, pRewardList,
				pRewardGold, payType);
	}

	/**
	 * 竞技场积分更新
	 */
	public void updateArenaInfoLayout(int pArenaReward) {
		// arenaGameLayout is created by initArenaInfoLayout, which initView calls, so it is
		// non-null once construction has finished.
		arenaGameLayout.setVisible(true);
		arenaGameLayout.updateReward(pArenaReward);
	}

	/**
	 * 竞技场榜单显示初始化
	 */
	public void initArenaInfoLayout() {
		// Each call creates and attaches a fresh arena layout, points the field at it and leaves
		// it hidden, tagged with the current area id.
		arenaGameLayout = new ArenaGameLayout(0, 0, scene);
		attachChild(arenaGameLayout);
		arenaGameLayout.setVisible(false);
		arenaGameLayout.updateGameType(scene.getDataManager().getAreaId());
	}

	/**
	 * Creates every child in an order where later placements read the bounds of earlier ones. The
	 * clock comes before the buttons that line up with it, the buttons come before POKEHEADTOPY
	 * and the tip sprites placed from btn_buchu and btn_tishi, and the hand row hangs off
	 * goldSprite's top edge. Most elements start hidden and are shown by the game callbacks.
	 */
	private void initView() {
		/** 游戏头像切换动画效果 */
		gameHeadBottomAnimate = new PackerSprite(0, 0, "Ani_smoke");
		attachChild(gameHeadBottomAnimate);
		// The smoke sprite is centred on the bottom head; animationListener hides it again when a
		// head change finishes.
		gameHeadBottomAnimate.setCentrePosition(gameHeadBottom.getCentreX(),
				gameHeadBottom.getCentreY());
		gameHeadBottomAnimate.setVisible(false);

		/** 时钟动画 */
		clockSprite = new ClockSprite(0.0f, singleScreenScene.getBottomY()
				- PokerSprite.BG_HIGHT - 100, 1, onTimeOverListener,
				singleScreenScene.getActivity());
		// The clock is first placed from the screen bottom minus a card height minus 100, then
		// moved by the next two calls; its time-over callbacks go to onTimeOverListener.
		attachChild(clockSprite);
		// Centre X is the screen centre plus 165 (110 × 1.5); resetLayout moves it back to this
		// same spot after turns have shifted it.
		clockSprite.setCentrePositionX(singleScreenScene.getCentreX() + 110 * 1.5f);
		// The clock's bottom edge is set 48 units below the head's top edge.
		clockSprite.setBottomPositionY(gameHeadBottom.getTopY() + 48);
		clockSprite.setVisible(false);
		/** 金币显示 */
		goldSprite = new PackerSprite(0, 0, "money");
		attachChild(goldSprite);
		// The gold icon sits on the screen bottom, and its top edge sets the height of the hand
		// row created next.
		goldSprite.setBottomPositionY(singleScreenScene.getBottomY());

		/** 竞技币显示 */
		raceMoneySprite = new PackerSprite(0, 0, "athleticsGold");
		attachChild(raceMoneySprite);
		raceMoneySprite.setBottomPositionY(singleScreenScene.getBottomY());
		// The race-money icon takes the same spot as the gold icon; updateMoney and
		// updateArenaMoney switch which of the two is visible.
		raceMoneySprite.setVisible(false);

		/** 底部玩家牌精灵组 */
		playerPokerSprites = new PlayerPokerSprites(goldSprite.getTopY()
				- PokerSprite.BG_HIGHT * 0.8f - 11,
				singleScreenScene.getScreenWidth() - PokerSprite.BG_WIDHT / 10.0f,
				onSelectedPlayerPokerListener, this);
		// The hand row created above sits 0.8 of a card height plus 11 units above the gold icon
		// and spans the screen width minus a tenth of a card width.
		attachChild(playerPokerSprites);
		// Registering the row as a touch area lets taps select cards; setCanTouch(false) keeps it
		// inert until the special-card deal ends or hosting is turned off.
		registerTouchArea(playerPokerSprites);
		playerPokerSprites.setCanTouch(false);
		/** 底部用户剩余金币值 */
		goldEntity = new NumberSprite(0, 0, "N_money", 0, -3);
		attachChild(goldEntity);
		// The number starts 2 units right of the gold icon; updateMoney repeats this placement
		// each time the value changes.
		goldEntity.setLeftPositionX(goldSprite.getRightX() + 2);
		goldEntity.setBottomPositionY(scene.getBottomY() - 2);
		// Starts from the money held by the data manager's player.
		goldEntity.update(scene.getDataManager().getPlayer().getMoney());
		/** 底部用户剩余金币值兑换按钮 */
		exchargeButton = new ButtonEntity(0, 0, "jia");
		attachChild(exchargeButton);
		exchargeButton.setLeftPositionX(goldEntity.getRightX() + 3);
		exchargeButton.setBottomPositionY(scene.getBottomY() - 2);
		exchargeButton.setZIndex(2);
		// Each tap on the plus button asks the server for the prop list and opens a new
		// FastRechargeDialog, kept in the public field.
		exchargeButton.setOnClickListener(new ButtonEntity.OnClickListener() {
			@Override
			public void onClick(ButtonEntity pButtonEntity,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				laZiLordClient.requestPropList(scene.getDataManager()
						.getPlayer().getPlayerId(), (short) 1, (byte) 1);
				fastRechargeDialog = new FastRechargeDialog(scene,
						laZiLordClient);
				scene.startScene(fastRechargeDialog);
			}
		});
		exchargeSprite = new PackerSprite(0, 0, "jia_a");
		attachChild(exchargeSprite);
		exchargeSprite.setCentrePosition(exchargeButton.getCentreX() + 3,
				exchargeButton.getCentreY() - 4);
		exchargeSprite.animate(300);
		exchargeSprite.setZIndex(2);
		/** 底部游戏倍数 */
		multipleEntity = new NumEntity(0, 0, "N_multiple", 7, true);
		attachChild(multipleEntity);
		// The multiplier number is right-aligned 5 units in from the scene's right edge, and its
		// label is then placed against its left edge, so this placement has to come first.
		multipleEntity.setRightPositionX(scene.getRightX() - 5);
		multipleEntity.setBottomPositionY(scene.getBottomY() - 2);
		/** 底部游戏倍数 动画显示 */
		multipleSprite = new PackerSprite(0, 0, "beishu");
		attachChild(multipleSprite);
		multipleSprite.setRightPositionX(multipleEntity.getLeftX());
		multipleSprite.setBottomPositionY(scene.getBottomY());
		/** 当前玩家积分 */
		integralText = new ChangeableText(0, 0, mFont, "积分: XXXXXXXXXX");
		// With no maximum length given, AndEngine's ChangeableText sizes its buffer from the
		// initial string, so later texts set through updateIntrgral must fit within that length.
		attachChild(integralText);
		integralText.setCentrePositionX(scene.getCentreX());
		integralText.setBottomPositionY(scene.getBottomY());
		integralText.setVisible(false);
		/** 比赛信息 */
		raceInfoLayout = new RaceInfoLayout(0, 0, scene);
		attachChild(raceInfoLayout);
		raceInfoLayout.setVisible(false);
		/** 竞技信息 */
		initArenaInfoLayout();
		/** 游戏按钮初始化 */
		initButtons();
		/** 用户名称显示 */
		nickNameText = new ChangeableText(0, 0, mFont, "", 20);
		// The name text holds up to 20 characters and sits just right of the head centre.
		attachChild(nickNameText);
		nickNameText.setLeftPositionX(gameHeadBottom.getCentreX() + 20);
		// Its bottom edge is 5 units below the multiplier label's top, and the fee text below
		// shares that row.
		nickNameText.setBottomPositionY(multipleSprite.getTopY() + 5);
		nickNameText.setColor(0.29411766f, 0.09411765f, 0.003921569f);

		/** 本场次收取金币文本 */
		pumpedIntoMoneyText = new ChangeableText(0, 0, mFont,
			"本场次每局收取门票xxxx金币", 30 );
		// The fee text holds up to 30 characters, is right-aligned with the multiplier and is
		// shown by onPlayerComeIn.
		attachChild(pumpedIntoMoneyText);
		pumpedIntoMoneyText.setRightPositionX(scene.getRightX() - 5);
		pumpedIntoMoneyText.setBottomPositionY(multipleSprite.getTopY() + 5);
		pumpedIntoMoneyText.setColor(0.29411766f, 0.09411765f, 0.003921569f);
		pumpedIntoMoneyText.setVisible(false);		/** 底部牌头的位置的确定 */
		// POKEHEADTOPY is half a card height above btn_buchu's bottom, so it needs initButtons to
		// have run; it is static, so every reader sees the value set by the latest layout.
		POKEHEADTOPY = btn_buchu.getBottomY() - PokerSprite.BG_HIGHT * 0.5f;
		// Read from the left head's bounds, so scene.gameHeadLeft must exist before this layout is
		// built.
		POKERRECTCOORD = scene.gameHeadLeft.getRightY();

		/** 出牌区牌精灵组 */
		pokerRectSprite = new PokerRectSprite(0, 0, singleScreenScene
				.getRightX(), 2, playerPokerSprites, scene);
		// The played-cards area is static and gets this hand row at creation.
		attachChild(pokerRectSprite);
		// Emptied right after creation so the area starts with no card sprites.
		pokerRectSprite.removeAllPokerSprite();
		/** 自动提示精灵 */
		tip_autoprompting = new PackerSprite(btn_tishi.getCentreX(),
				btn_tishi.getTopY(), "T_noBigPoker");
		attachChild(tip_autoprompting);
		// The no-bigger-card tip, the irregular-play tip and the auto-host tip all share this
		// spot: screen centre X, and 40 units plus half a card width below the hint button's
		// bottom edge.
		tip_autoprompting.setCentrePosition(singleScreenScene.getCentreX(),
				btn_tishi.getBottomY() + 40 + PokerSprite.BG_WIDHT / 2.0f);

		/** 不规范精灵 */
		tip_irregular = new PackerSprite(0, 0, "T_pokerInconformity");
		attachChild(tip_irregular);
		tip_irregular.setCentrePosition(singleScreenScene.getCentreX(),
				btn_tishi.getBottomY() + 40 + PokerSprite.BG_WIDHT / 2.0f);

		/** 自动托管提示精灵 */
		tip_autoIntoHost = new PackerSprite(0, 0, "T_tuoguanTost");
		attachChild(tip_autoIntoHost);
		tip_autoIntoHost.setCentrePosition(singleScreenScene.getCentreX(),
				btn_tishi.getBottomY() + 40 + PokerSprite.BG_WIDHT / 2.0f);

		/** 叫牌、出牌状态提示 */
		popSprite = new PopSprite(0, 0, 2);
		attachChild(popSprite);
		// The status bubble for calls and passes hangs 20 units above the head's top edge and is
		// centred on the screen.
		popSprite.setTopPositionY(gameHeadBottom.getTopY() - 20);
		popSprite.setCentrePositionX(singleScreenScene.getCentreX());
		tip_autoprompting.setVisible(false);
		tip_irregular.setVisible(false);
		tip_autoIntoHost.setVisible(false);
		// The chat box is created here, after the buttons, so that it can be placed against the
		// head.
		initBottomLayoutChat();
		/** 取消托管按钮 */
		btn_unhost = new GameButtonEntity(0, 0, "BT_blueBg2", "T_hostingCancel");
		attachChild(btn_unhost);
		btn_unhost.setCentrePositionX(scene.getCentreX());
		btn_unhost.setBottomPositionY(gameHeadBottom.getBottomY() + 7);
		// The cancel-hosting button uses the shared listener, whose branch for it asks the server
		// to turn hosting off with byte 0.
		btn_unhost.setOnClickListener(onClickListener);
		btn_unhost.setZIndex(2);
		/** 托管精灵 */
		hostSprite = new PackerSprite(0, 0, "robot");
		attachChild(hostSprite);
		// The animated robot sits just left of the cancel button, and both are shown only while
		// hosting is on.
		hostSprite.setRightPositionX(btn_unhost.getLeftX());
		hostSprite
				.setCentrePositionY(btn_unhost.getCentreY() - 2);
		hostSprite.animate(100);
		btn_unhost.setZIndex(2);
		/** 开始默认不显示 */
		btn_unhost.setVisible(false);
		hostSprite.setVisible(false);
		/** 初始化宝箱按钮和动画 */
		treasureChestBtn = new BaseButton(0, 0, "treasureChest");
		attachChild(treasureChestBtn);
		treasureChestBtn.setRightPositionX(scene.getRightX() - 35);
		treasureChestBtn.setTopPositionY(gameHeadBottom.getTopY() - 20);
		treasureChestBtn.setStaticAction(true);
		/** 初始化否领取 */
		treasureChestBtn.setOnClickListener(new BaseButton.OnClickListener() {
			@Override
			public void onClick(BaseButton pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Both branches ask the server for the stone; when the chest is not yet claimable
				// the tap also shows the short progress toast built from curCount and allCount.
				if (isAward) {
					laZiLordClient.requestGetStone(scene.getDataManager()
							.getPlayer().getPlayerId());
				} else {
					laZiLordClient.requestGetStone(scene.getDataManager()
							.getPlayer().getPlayerId());
					toastTreasure();
				}
			}
		});
		treasureSprite = new PackerSprite(0, 0, "animatedChest");
		attachChild(treasureSprite);
		treasureSprite.setCentrePosition(treasureChestBtn.getCentreX(),
				treasureChestBtn.getCentreY());
		treasureSprite.animate(300);
		// Chest and chest animation stay hidden until showTreasure runs.
		treasureChestBtn.setVisible(false);
		treasureSprite.setVisible(false);
		/** 初始化当前提示 */
		shortToastLayout = new ShortToastLayout(0, 0, curCount, allCount, scene);
		// Both toasts start with curCount and allCount still at their default 0, since
		// bufferTreasureInfo has not run yet; toastTreasure and taostSpeCard refresh them with
		// update before each show.
		attachChild(shortToastLayout);
		longToastLayout=new LongToastLayout(0, 0, curCount, allCount, scene);
		attachChild(longToastLayout);
		shortToastLayout.setVisible(false);
		longToastLayout.setVisible(false);
	}

	/**
	 * void initButtons() Description：初始化游戏所需要的按钮
	 */
	private void initButtons() {
		/** 呼叫叫地主按钮 */
		btn_jiaodizhu = new GameButtonEntity(0, 0, "BT_yellowBg1",
				"BT_jiaodizhu");
		// Every button here is placed relative to clockSprite or to buttons already placed, so
		// initView must create the clock first; all of them share onClickListener, which tells
		// them apart by reference.
		btn_jiaodizhu.setOnClickListener(onClickListener);
		attachChild(btn_jiaodizhu);
		// The call button sits 2 units left of the clock and is centred on the clock vertically.
		btn_jiaodizhu.setRightPositionX(clockSprite.getLeftX() - 2);
		btn_jiaodizhu.setCentrePositionY(clockSprite.getCentreY());
		/** 呼叫不叫按钮 */
		btn_bujiao = new GameButtonEntity(0, 0, "BT_yellowBg1", "BT_bujiao");
		attachChild(btn_bujiao);
		// The no-call button sits 2 units left of the call button, completing the bidding pair.
		btn_bujiao.setRightPositionX(btn_jiaodizhu.getLeftX() - 2);
		btn_bujiao.setCentrePositionY(clockSprite.getCentreY());
		btn_bujiao.setOnClickListener(onClickListener);
		btn_bujiao.setZIndex(2);
		/** 呼叫抢地主按钮 */
		btn_qiangdizhu = new GameButtonEntity(0, 0, "BT_yellowBg1",
				"BT_qiangdizhu");
		btn_qiangdizhu.setOnClickListener(onClickListener);
		attachChild(btn_qiangdizhu);
		// The grab pair reuses the call pair's two slots; onTurnWhoRob shows only one of the two
		// pairs at a time.
		btn_qiangdizhu.setRightPositionX(btn_jiaodizhu.getRightX());
		btn_qiangdizhu.setTopPositionY(btn_bujiao.getTopY());
		/** 呼叫不抢按钮 */
		btn_buqiang = new GameButtonEntity(0, 0, "BT_yellowBg1", "BT_buqiang");
		btn_buqiang.setOnClickListener(onClickListener);
		attachChild(btn_buqiang);
		btn_buqiang.setLeftPositionX(btn_bujiao.getLeftX());
		btn_buqiang.setTopPositionY(btn_bujiao.getTopY());
		btn_buqiang.setZIndex(2);
		/** 呼叫不出按钮 */
		btn_buchu = new GameButtonEntity(0, 0, "BT_yellowBg1", "BT_buchu");
		btn_buchu.setOnClickListener(onClickListener);
		attachChild(btn_buchu);
		// The pass button starts 17 units inside the head's right edge; onTurnPlayerBrand later
		// moves it to 25 units inside.
		btn_buchu.setLeftPositionX(gameHeadBottom.getRightX() - 17);
		btn_buchu.setTopPositionY(btn_bujiao.getTopY());
		/** 呼叫提示按钮 */
		btn_tishi = new GameButtonEntity(0, 0, "BT_yellowBg1", "BT_tishi");
		btn_tishi.setOnClickListener(onClickListener);
		attachChild(btn_tishi);
		// The hint button starts at the pass button's right edge plus the clock width minus 3,
		// which leaves room for the clock between the two.
		btn_tishi.setLeftPositionX(btn_buchu.getRightX() + clockSprite.getWidth() - 3);
		btn_tishi.setTopPositionY(btn_bujiao.getTopY());
		/** 呼叫出牌按钮 */
		btn_chupai = new GameButtonEntity(0, 0, "BT_blueBg1", "BT_chupai");
		btn_chupai.setOnClickListener(onClickListener);
		attachChild(btn_chupai);
		btn_chupai.setLeftPositionX(btn_tishi.getRightX());
		btn_chupai.setTopPositionY(btn_bujiao.getTopY());
		btn_chupai.setZIndex(2);
		/** 开始按钮 */
		btn_startGame = new GameButtonEntity(0, 0, "BT_blueBg2", "BT_startGame");
		attachChild(btn_startGame);
		btn_startGame.setCentrePositionY(gameHeadBottom.getCentreY() + 20);
		// The two start buttons sit 20 units to either side of the screen centre, a little below
		// the head's centre.
		btn_startGame.setLeftPositionX(singleScreenScene.getCentreX() + 20);
		btn_startGame.setOnClickListener(onClickListener);

		btn_MingPaiStart = new GameButtonEntity(0, 0, "BT_yellowBg2",
				"BT_mingpaikaishi");
		attachChild(btn_MingPaiStart);
		btn_MingPaiStart.setCentrePositionY(gameHeadBottom.getCentreY() + 20);
		btn_MingPaiStart.setRightPositionX(singleScreenScene.getCentreX() - 20);
		btn_MingPaiStart.setOnClickListener(onClickListener);
		/** 明牌按钮 */
		btn_mingpai = new GameButtonEntity(0, 0, "BT_yellowBg2", "BT_mingpai");
		attachChild(btn_mingpai);
		// The show-hand button is centred 10 units left of the screen centre, on the row of the
		// no-grab button.
		btn_mingpai.setCentrePosition(scene.getCentreX() - 10, btn_buqiang
				.getCentreY());
		btn_mingpai.setOnClickListener(onClickListener);
		/** 明牌二倍按钮 */
		btn_mingpai2 = new GameButtonEntity(0, 0, "BT_yellowBg1", "BT_mingpaix2");
		attachChild(btn_mingpai2);
		// Only the Y of the doubled show-hand button is set here; onTurnPlayerBrand sets its X
		// next to the play button.
		btn_mingpai2.setCentrePositionY(btn_buqiang.getCentreY());
		btn_mingpai2.setOnClickListener(onClickListener);
		/** 断线重连单人组队 */
		btn_single = new GameButtonEntity(0, 0, "BT_yellowBg2", "T_applyDouble");
		// The single/double pair and the leave/record pair use the same two slots; the click
		// handlers and closeRaceWaitDialog swap one pair for the other.
		attachChild(btn_single);
		btn_single.setCentrePositionY(gameHeadBottom.getCentreY() + 20);
		btn_single.setRightPositionX(singleScreenScene.getCentreX() - 20);
		btn_single.setOnClickListener(onClickListener);
		/** 断线重连双人组队 */
		btn_double = new GameButtonEntity(0, 0, "BT_blueBg2", "T_applySingle");
		attachChild(btn_double);
		btn_double.setCentrePositionY(gameHeadBottom.getCentreY() + 20);
		btn_double.setLeftPositionX(singleScreenScene.getCentreX() + 20);
		btn_double.setOnClickListener(onClickListener);
		/** 我的记录按钮 */
		btn_myrecord = new GameButtonEntity(0, 0, "BT_blueBg2", "T_finishMyResult");
		attachChild(btn_myrecord);
		btn_myrecord.setCentrePositionY(gameHeadBottom.getCentreY() + 20);
		btn_myrecord.setLeftPositionX(singleScreenScene.getCentreX() + 20);
		btn_myrecord.setOnClickListener(onClickListener);
		/** 退赛按钮 */
		btn_tuisai = new GameButtonEntity(0, 0, "BT_yellowBg2", "T_finishLeave");
		attachChild(btn_tuisai);
		btn_tuisai.setCentrePositionY(gameHeadBottom.getCentreY() + 20);
		btn_tuisai.setRightPositionX(singleScreenScene.getCentreX() - 20);
		btn_tuisai.setOnClickListener(onClickListener);
		/** 按钮的默认不可见 */
		btn_jiaodizhu.setVisible(false);
		btn_bujiao.setVisible(false);
		btn_buqiang.setVisible(false);
		btn_qiangdizhu.setVisible(false);
		btn_startGame.setVisible(false);
		btn_MingPaiStart.setVisible(false);
		btn_buchu.setVisible(false);
		btn_chupai.setVisible(false);
		btn_tishi.setVisible(false);
		btn_mingpai.setVisible(false);
		btn_single.setVisible(false);
		btn_double.setVisible(false);
		btn_myrecord.setVisible(false);
		btn_tuisai.setVisible(false);
		btn_mingpai2.setVisible(false);
	}

	/** void initBottomLayoutChat() Description：初始化底部聊天框 */
	public void initBottomLayoutChat() {
		/** 聊天框 */
		chatShow = new ChatShow(0, 0, 5);
		// The chat box starts at the head's centre X and 20 units below its top edge.
		chatShow.setLeftPositionX(gameHeadBottom.getCentreX());
		chatShow.setCentrePositionY(gameHeadBottom.getTopY() + 20);
		attachChild(chatShow);
		// Its z-index of 3 is above the value 2 given to several buttons and sprites.
		chatShow.setZIndex(3);
	}

	/**
	 * void initLaZiPokers() Description：初始化那梭的牌 捞仔的 牌跟第一张梭牌的坐标哟关联
	 */
	public void initLaZiPokers(int specialCard) {
		// Rebuilds the small marker for whichever special card this is, first or second, and
		// detaches any older marker so repeated calls do not stack. A value that matches neither
		// special card leaves both markers alone but still builds the dealing sprites below.
		if (specialCard == scene.getFirstSpecialCard()) {
			if (firstLaZiPoker != null) {
				detachChild(firstLaZiPoker);
			}
			// The marker is made from card 1 and then turned into the special card with
			// changePoker.
			firstLaZiPoker = new LittlePoker(new Card(1));
			attachChild(firstLaZiPoker);
			firstLaZiPoker.changePoker(specialCard, true);
			firstLaZiPoker.setVisible(false);
		} else if (specialCard == scene.getSecondSpecialCard()) {
			if (secondLaZiPoker != null) {
				detachChild(secondLaZiPoker);
			}
			secondLaZiPoker = new LittlePoker(new Card(1));
			attachChild(secondLaZiPoker);
			secondLaZiPoker.changePoker(specialCard, true);
			secondLaZiPoker.setVisible(false);
		}
		// getLaZiCards refills laziCards with 10 values, the special card followed by nine
		// shuffled ones, so the array gets 10 sprites, and the loop reads the same refreshed list.
		laziSprites = new PlayerPokerSprite[getLaZiCards(specialCard).size()];
		for (int i = 0; i < laziCards.size(); i++) {
			// Each sprite starts centred on the screen at Y 800 and is moved into place just
			// below.
			laziSprites[i] = new PlayerPokerSprite(scene.getCentreX()
					- PlayerPokerSprite.BG_WIDHT / 2.0f, 800, new Card(laziCards
					.get(i)));
			attachChild(laziSprites[i]);
			laziSprites[i].changePoker(laziCards.get(i), true);
			// Index 0 is the special card itself; when it is 14 or 15 its bottom is set 10 units
			// below the head centre, otherwise, like the other nine, 40 units above it. All ten
			// start hidden at 0.8 scale.
			if (i == 0 && (14 == specialCard || 15 == specialCard)) {
				laziSprites[i].setBottomPositionY(gameHeadBottom.getCentreY()
						+ 10);
				laziSprites[i].setCentrePositionX(scene.getCentreX());
				laziSprites[i].setVisible(false);
				laziSprites[i].setScale(0.8f);
			} else {
				laziSprites[i].setBottomPositionY(gameHeadBottom.getCentreY()
						- 40);
				laziSprites[i].setCentrePositionX(scene.getCentreX());
				laziSprites[i].setVisible(false);
				laziSprites[i].setScale(0.8f);
			}
		}
		/** 添加异步监听 */
		iSequenceShapeModifierListener = new SequenceEntityModifier.ISubSequenceShapeModifierListener() {
			@Override
			public void onSubSequenceFinished(IModifier<IEntity> pModifier,
					IEntity pItem, int pIndex) {
				// All ten dealt sprites share this listener. Any sprite other than index 0 is
				// hidden when its move ends. Index 0 is shown and re-faced, then swapped for the
				// marker of whichever special card it matches.
				if (pItem == laziSprites[0]) {
					pItem.setVisible(true);
					laziSprites[0].changePoker(laziSprites[0].getPoker()
							.getGrade(), true);
					/** 如果当前第一张发出的梭牌是第二个 则告知服务器发牌结束 */
					if (laziSprites[0].getPoker().getGrade() == scene
							.getSecondSpecialCard()) {
						// When the second special card lands, the client reports that dealing is
						// finished, the marker takes the sprite's spot, the hand is unselected and
						// made touchable unless hosted, and the special-card toast is shown.
						laZiLordClient.requestFaPaiComplete(scene
								.getDataManager().getPlayer().getPlayerId());

						laziSprites[0].setVisible(false);
						secondLaZiPoker.setVisible(true);
						secondLaZiPoker.setLeftPositionX(laziSprites[0]
								.getLeftX());
						secondLaZiPoker.setTopPositionY(laziSprites[0]
								.getTopY());
						playerPokerSprites.cancelAllPoker();
						if (!isHosted) {
							playerPokerSprites.setCanTouch(true);
						}
						taostSpeCard();
					} else if (laziSprites[0].getPoker().getGrade() == scene
							.getFirstSpecialCard()) {
						// When the first special card lands, only the marker swap happens; touch
						// and the finish request wait for the second card.
						laziSprites[0].setVisible(false);
						firstLaZiPoker.setVisible(true);
						firstLaZiPoker.setLeftPositionX(laziSprites[0]
								.getLeftX());
						firstLaZiPoker.setTopPositionY(laziSprites[0].getTopY());
					}

				} else {
					pItem.setVisible(false);
				}
			}

			@Override
			public void onSubSequenceStarted(IModifier<IEntity> arg0,
					IEntity arg1, int arg2) {

			}
		};
	}

	/**
	 * 注册发牌任务
	 */
	public void registerHandler() {
		// Shows the sprites and starts the deal timer. laziSprites and laziCards must come from
		// the same initLaZiPokers call, since the loop indexes the array by the list's size.
		for (int i = 0; i < laziCards.size(); i++) {
			laziSprites[i].setVisible(true);
		}
		// The timer then ticks on the scene's update thread until it unregisters itself.
		scene.registerUpdateHandler(timerHandler);
	}

	/**
	 * void onChooseLaZiCard() Description：玩家选择那梭的牌
	 */
	public void onChooseLaZiCard(final int specialCard) {
		// Choosing a special card only rebuilds its markers and dealing sprites; the deal itself
		// starts when registerHandler runs.
		initLaZiPokers(specialCard);
	}

	/**
	 * void setRobLastCards() Description：设置抢夺后的地主的牌
	 */
	private void setRobLastCards() {
		// Appends every stored bottom card to cards in order; cards is never cleared in this
		// class, so each call adds another copy.
		for (int i = 0; i < lastCards.size(); i++) {
			cards.add(lastCards.get(i));
		}
	}

	/**
	 * void getCardsLast() Description：获取最后的一张底牌
	 */
	public List<Integer> getCardsLast() {
		// Returns a new list with only the last element of cards, or an empty list when cards is
		// empty. Example: cards [5, 9, 12] gives [12].
		List<Integer> cardsLast = new ArrayList<Integer>();
		if (cards.size() > 0) {
			cardsLast.add(cards.get(cards.size() - 1));
		}
		return cardsLast;
	}

	/**
	 * getLaZiCard(); 获取那梭的牌
	 * 
	 * @param specialCard
	 *            特殊牌的类型
	 * @return 该客户端玩家发的捞仔的牌
	 */
	public List<Integer> getLaZiCards(int specialCard) {
		// Clears the field, then builds a local list of the values 1 to 12; this local cards hides
		// the field of the same name.
		laziCards.clear();
		List<Integer> cards = new ArrayList<Integer>();
		for (int i = 1; i < 13; i++) {
			cards.add(i);
		}
		// After the shuffle, only the first nine values are used, so three of the twelve are left
		// out.
		Collections.shuffle(cards);
		// The special card goes first, at index 0, which is where the dealing code and the
		// listener look for it. It can appear again among the nine when it lies in 1 to 12.
		// Example: special 14 gives [14, then nine distinct values from 1 to 12].
		laziCards.add(specialCard);
		for (int i = 0; i < 9; i++) {
			laziCards.add(cards.get(i));
		}
		return laziCards;
	}

	/** 底部按钮的点击监听 */
	private GameButtonEntity.ClickListener onClickListener = new GameButtonEntity.ClickListener() {
		@Override
		public void onClick(ButtonEntity pButtonEntity,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// 开始按钮
			if (pButtonEntity == btn_startGame) {
				btn_startGame.setVisible(false);
				btn_MingPaiStart.setVisible(false);
				/** 发送消息给服务器该玩家已准备好,请求所有人的准备命令 */
				laZiLordClient.requestStartGame(scene.getDataManager()
						.getPlayer().getPlayerId(), (short) (scene
						.getDataManager().getAreaId()), (byte) (0));
				// Plain start sends byte 0 and marks the player as not showing cards; the
				// show-hand start below sends byte 1 and marks 1.
				getPlayer().setIsShowCard(0);
				isReady = true;
				// Switching desk is disabled once the player is ready.
				scene.topLayout.changeDeskBtn.setEnabled(false);
				if (scene.IsArena) {
					arenaGameLayout.setVisible(false);
				}
				// An existing loading layout is reused with a 60-second timer; when none exists,
				// initGameLoading creates one and only its text and time are set here.
				if (scene.gameLoadingLayout != null) {
					scene.gameLoadingLayout
							.setText("请稍候,正在为你匹配对手(60秒)...");
					scene.gameLoadingLayout.setTime(60);
					scene.gameLoadingLayout.setVisible(true);
					scene.gameLoadingLayout.register();
				} else {
					scene.initGameLoading();
					scene.gameLoadingLayout.setTime(60);
					scene.gameLoadingLayout
							.setText("请稍候,正在为你匹配对手(60秒)...");
				}
			} else if (pButtonEntity == btn_MingPaiStart) {
				// Same steps as the plain start, with byte 1 in the request and show-card flag 1.
				isReady = true;
				scene.topLayout.changeDeskBtn.setEnabled(false);
				btn_startGame.setVisible(false);
				btn_MingPaiStart.setVisible(false);
				/** 发送消息给服务器该玩家已准备好,请求所有人的准备命令 */
				laZiLordClient.requestStartGame(scene.getDataManager()
						.getPlayer().getPlayerId(), (short) (scene
						.getDataManager().getAreaId()), (byte) (1));
				getPlayer().setIsShowCard(1);
				if (scene.IsArena) {
					arenaGameLayout.setVisible(false);
				}
				if (scene.gameLoadingLayout != null) {
					scene.gameLoadingLayout
							.setText("请稍候,正在为你匹配对手(60秒)...");
					scene.gameLoadingLayout.setTime(60);
					scene.gameLoadingLayout.setVisible(true);
					scene.gameLoadingLayout.register();
				} else {
					scene.initGameLoading();
					scene.gameLoadingLayout
							.setText("请稍候,正在为你匹配对手(60秒)...");
					scene.gameLoadingLayout.setTime(60);
				}
			} else if (pButtonEntity == btn_mingpai) {
				// Show-hand during the deal hides its button and sends the request; setShowCard
				// happens later, in onPlayerMingPai.
				btn_mingpai.setVisible(false);
				laZiLordClient.requestMingPai(scene.getDataManager().getPlayer()
						.getPlayerId());
			} else if (pButtonEntity == btn_chupai) {
				// playPoker is set even when nothing is selected, and in that case no request is
				// sent.
				playPoker = true;
				if (playerPokerSprites.getSelectedCards().size() > 0) {
					// Goes to the one-argument playPokerFinishLayout, which hides the turn buttons
					// and sends the selection with byte 1.
					playPokerFinishLayout(playerPokerSprites.getSelectedCards());
				}
			} else if (pButtonEntity == btn_mingpai2) {
				btn_mingpai2.setVisible(false);
				laZiLordClient.requestLordMingPai(scene.getDataManager().getPlayer()
						.getPlayerId());
			} else if (pButtonEntity == btn_buchu) {
				// Passing hides the turn buttons, clears the selection and the hint list, sends
				// requestBrank with byte 2 and an empty card list, and resets the hint state.
				btn_chupai.setVisible(false);
				btn_buchu.setVisible(false);
				btn_tishi.setVisible(false);
				playerPokerSprites.cancelAllPoker();
				brandCardList.clear();
				List<Integer> card = new ArrayList<Integer>();
				laZiLordClient.requestBrank(scene.getDataManager().getPlayer()
						.getPlayerId(), (byte) (2), card);
				initDataClick();
			} else if (pButtonEntity == btn_bujiao) {
				// In both bidding pairs, the decline button sends byte 0 and the call or grab
				// button sends byte 1.
				btn_bujiao.setVisible(false);
				btn_jiaodizhu.setVisible(false);
				laZiLordClient.requestRobLord(scene.getDataManager().getPlayer()
						.getPlayerId(), (byte) (0));
			} else if (pButtonEntity == btn_jiaodizhu) {
				btn_bujiao.setVisible(false);
				btn_jiaodizhu.setVisible(false);
				laZiLordClient.requestRobLord(scene.getDataManager().getPlayer()
						.getPlayerId(), (byte) (1));
			} else if (pButtonEntity == btn_qiangdizhu) {
				btn_buqiang.setVisible(false);
				btn_qiangdizhu.setVisible(false);
				laZiLordClient.requestRobLord(scene.getDataManager().getPlayer()
						.getPlayerId(), (byte) (1));
			} else if (pButtonEntity == btn_buqiang) {
				btn_buqiang.setVisible(false);
				btn_qiangdizhu.setVisible(false);
				laZiLordClient.requestRobLord(scene.getDataManager().getPlayer()
						.getPlayerId(), (byte) (0));
			} else if (pButtonEntity == btn_tishi) {
				Log.d("", onclick+"点击次数 "+clickCount);
				// With stored hints, each tap cycles to the next one; with none, the hint button
				// does the same as a pass: byte 2 with an empty list.
				if (brandCardList.size() != 0) {
					tishiAI();
				} else {
					btn_chupai.setVisible(false);
					btn_buchu.setVisible(false);
					btn_tishi.setVisible(false);
					playerPokerSprites.cancelAllPoker();
					List<Integer> card = new ArrayList<Integer>();
					laZiLordClient.requestBrank(scene.getDataManager()
							.getPlayer().getPlayerId(), (byte) (2), card);
					initDataClick();
				}
			} else if (pButtonEntity == btn_unhost) {
				laZiLordClient.requestHost(scene.getDataManager().getPlayer()
						.getPlayerId(), (byte) (0));
			} else if (pButtonEntity == btn_single) {
				// The join request passes team size 1 and getNextType() minus 1 as a byte, and
				// only while no race is running; scene.onLoading runs when getNextType() reads 2.
				scene.getDataManager().setGameNextType(1);
				if (!scene.IsRaceIng) {
					btn_tuisai.setVisible(true);
					btn_myrecord.setVisible(true);
					btn_single.setVisible(false);
					btn_double.setVisible(false);
					laZiLordClient.requestJoinRaceTest(scene.getDataManager()
							.getPlayer().getPlayerId(), scene.getDataManager()
							.getAreaId(), 1, (byte) (scene.getDataManager()
							.getNextType() - 1));
				}
				if (scene.getDataManager().getNextType() == 2) {
					scene.onLoading();
				}
			} else if (pButtonEntity == btn_myrecord) {
				laZiLordClient.requestSearchRecord(scene.getDataManager()
						.getPlayer().getPlayerId(), scene.getDataManager()
						.getAreaId());
			} else if (pButtonEntity == btn_tuisai) {
				// Leaving opens a confirmation dialog when the next type is 2, sends the exit
				// request and finishes the scene when it is 1, and does nothing for other values.
				if (scene.getDataManager().getNextType() == 2) {

					scene.startScene(new ExitRaceToastDialog(scene,laZiLordClient));

				} else if (scene.getDataManager().getNextType() == 1) {
					laZiLordClient.requestExitRace(scene.getDataManager().getPlayer().getPlayerId());
					scene.finish();
				}
			} else if (pButtonEntity == btn_double) {
				// Mirrors the single branch with team size 2.
				scene.getDataManager().setGameNextType(2);

				if (!scene.IsRaceIng) {
					btn_tuisai.setVisible(true);
					btn_myrecord.setVisible(true);
					btn_single.setVisible(false);
					btn_double.setVisible(false);
					laZiLordClient.requestJoinRaceTest(scene.getDataManager()
							.getPlayer().getPlayerId(), scene.getDataManager()
							.getAreaId(), 2, (byte) (scene.getDataManager()
							.getNextType() - 1));
				}

				if (scene.getDataManager().getNextType() == 2) {
					scene.onLoading();
				}
			}
		}
	};

	/**
	 * timerHandler 发牌任务 Description：
	 */
	private TimerHandler timerHandler = new TimerHandler(0.15f, true,
			new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					// Fires every 0.15 s. count starts at 9 and counts down: each tick slides
					// laziSprites[count] from the centre to 103 units right of it while fading
					// alpha from 1 to 0.3, so sprites 9 to 1 take 9 ticks, about 1.35 s.
					if (count > 0) {
						laziSprites[count].registerEntityModifier(new SequenceEntityModifier(
										iSequenceShapeModifierListener,
										new ParallelEntityModifier(
												new AlphaModifier( 0.15f, 1f,0.3f),
												new MoveXModifier(0.15f, scene.getCentreX(),
														scene.getCentreX() + 103))));
						count--;
					} else {
						// At count 0 the special card shrinks and flies to its marker slot: the
						// first special card to left + 124 at 0.43 scale, the second to left + 165
						// at 0.35. These are the same spots updateFirstLaZiPoker and
						// updateSecondLaZiPoker use. If neither matches, no move is added.
						if (laziSprites[count].getPoker().getGrade() == scene
								.getFirstSpecialCard()) {
							laziSprites[count].registerEntityModifier(new SequenceEntityModifier(iSequenceShapeModifierListener,
											new ParallelEntityModifier(
													new ScaleModifier(0.5f, 0.8f, 0.43f),
													new MoveModifier(0.5f, laziSprites[count].getLeftX(),
															scene.getLeftX() + 124,
															laziSprites[count].getTopY(),
															scene.getTopY() + 2))));
						} else if (laziSprites[count].getPoker().getGrade() == scene
								.getSecondSpecialCard()) {
							laziSprites[count].registerEntityModifier(new SequenceEntityModifier(
											iSequenceShapeModifierListener,
											new ParallelEntityModifier(
													new ScaleModifier(0.5f, 0.8f, 0.35f),
													new MoveModifier(0.5f, laziSprites[count].getLeftX(),
															scene.getLeftX() + 165,
															laziSprites[count].getTopY(),
															scene.getTopY() + 2)

											)));
						}
						// The handler removes itself with count left at 0; resetLayout or setCount
						// must restore it, or the next registerHandler would go straight to this
						// final branch.
						scene.unregisterUpdateHandler(pTimerHandler);
					}
				}
			});
	/**
	 * 底部玩家每次出牌选择的牌数量全部在这里监听
	 */
	private OnSelectedPlayerPokerListener onSelectedPlayerPokerListener = new OnSelectedPlayerPokerListener() {
		@Override
		public void onSelectedPlayerPoker(int selectedSize) {
			// Enables the play button when at least one card is selected and disables it when none
			// is.
			if (selectedSize > 0) {
				btn_chupai.setEnabled(true);		
			}else{
				btn_chupai.setEnabled(false);
			}
		}
	};
	/**
	 * 底部时钟精灵时间到后的监听者
	 */
	private OnTimeOverListener onTimeOverListener = new OnTimeOverListener() {
		/** mode 0 是准备按钮时间到, 1 是叫地主界面时间到, 2 是出牌界面时间到 */
		@Override
		public void onTimeOver(int mode) {
			// playPoker is cleared whatever the mode. Modes: 0 is the ready timer, 1 is bidding
			// and 2 is a play turn, matching the values passed to clockSprite.setCount.
			Log.v("我是低部时钟", mode + " ");
			playPoker = false;
			// Ready timeout hides only the start button and the clock; the show-hand start button
			// is left as it is.
			if (mode == 0) {
				btn_startGame.setVisible(false);
				clockSprite.setVisible(false);
			} else if (mode == 1) {
				btn_buqiang.setVisible(false);
				btn_qiangdizhu.setVisible(false);
				btn_bujiao.setVisible(false);
				btn_jiaodizhu.setVisible(false);
				clockSprite.setVisible(false);
			} else if (mode == 2) {
				// On a play timeout with a non-null but empty last hand and no hosting, the
				// selection and hint state are also cleared; a null last hand or a hosted player
				// only gets the buttons and clock hidden.
				if (lastPokerList != null && lastPokerList.size() == 0
						&& isHosted == false) {
					playerPokerSprites.cancelAllPoker();
					clockSprite.setVisible(false);
					setOnTurnWhoBrandButton(false);
					initDataClick();
				} else {
					setOnTurnWhoBrandButton(false);
					clockSprite.setVisible(false);
				}
			}
		}

		@Override
		public void onTimeReadyOver(int arg0) {
		}
	};
	
	/**
	 * Assigned in initLaZiPokers and read by timerHandler, so initLaZiPokers has to run before
	 * registerHandler.
	 */
	private SequenceEntityModifier.ISubSequenceShapeModifierListener iSequenceShapeModifierListener;
	public ChangeableText pumpedIntoMoneyText;
	/**
	 * Created first in initView, since later placements and the head-change animation use it.
	 */
	private PackerSprite gameHeadBottomAnimate;
	private AnimatedSprite.IAnimationListener animationListener = new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
			// When the smoke ends, the head is redrawn from the role flags: lord when isLord,
			// farmer when the role is settled but not lord, otherwise the initial head.
			gameHeadBottomAnimate.setVisible(false);
			gameHeadBottom.setAllHeadExit();
			if (isLord) {
				gameHeadBottom.setPeasant(true, GameHeadLayout.PEASANT_LORD);
			} else if (!isInit) {
				gameHeadBottom
						.setPeasant(true, GameHeadLayout.PEASANT_FARMER);
			} else {
				gameHeadBottom.setPeasant(true, GameHeadLayout.PEASANT_INIT);
			}
		}
	};


	/**
	 * 重置当前房间
	 */
	@Override
	public void resetLayout(boolean isEnd) {
		// Hint state, the game flag, the deal index and the role flags are reset before
		// gameHeadBottomAnimate, because its end callback reads isLord and isInit and so shows the
		// initial head.
		initDataClick();
		scene.setGameIng(false);
		count = 9;
		isLord = false;
		isInit = true;
		isHosted = false;
		isReady = false;
		setShowCard(false);
		// The multiplier goes back to the scene's starting value.
		multipleEntity.mmUpdateIndex(scene.initmultiple);
		gameHeadBottomAnimate();
		popSprite.setCallAllOff();
		btn_unhost.setVisible(false);
		hostSprite.setVisible(false);
		clockSprite.setVisible(false);
		btn_mingpai2.setVisible(false);
		// Puts the clock back at centre + 165, since the turn layouts move it.
		clockSprite.setCentrePositionX(scene.getCentreX() + 110 * 1.5f);
		/** 清空掉所有的牌 */
		if (pokerRectSprite.getPokerSprites()) {
			pokerRectSprite.removeAllPokerSprite();
			pokerRectSprite.removeAllPoker();
		}
		if (playerPokerSprites.getPlayerPokerSprites().size() > 0) {
			playerPokerSprites.removeAllPoker();
		}
		pokerRectSprite.setVisible(false);
		playerPokerSprites.setVisible(false);
		playerPokerSprites.setCanTouch(false);
		setOnTurnWhoBrandButton(false);
		btn_jiaodizhu.setVisible(false);
		btn_bujiao.setVisible(false);
		btn_buqiang.setVisible(false);
		btn_qiangdizhu.setVisible(false);
		btn_mingpai.setVisible(false);
		btn_mingpai2.setVisible(false);
		nickNameText.setVisible(true);
		// The chest is hidden unless both IsArena and IsArenaIng are set.
		if (!scene.IsArena || !scene.IsArenaIng) {
			dismissTreasure();
		}
		// In ordinary rooms, a player whose status is still 2 (the value readyLayout sets) gets
		// the ready bubble back after the reset.
		if (!scene.IsRace && !scene.IsArena) {
			if(getPlayer()!=null&&getPlayer().getPlayerStatu()==2){
				popSprite.setCallOn(PopSprite.CALL_PREPARE_USER, true);
			}
		}
		// The static play flags are shared with other classes and cleared here; the null last hand
		// marks the next turn as a leading one.
		playPoker = false;
		playPokering = false;
		setLastPokerList(null);
		// Markers are hidden, not detached; initLaZiPokers and the update methods detach and
		// replace them.
		if (firstLaZiPoker != null) {
			firstLaZiPoker.setVisible(false);
		}
		if (secondLaZiPoker != null) {
			secondLaZiPoker.setVisible(false);
		}
	}

	/**
	 * void newStartGameLayout() Description：游戏重新开始界面显示
	 */
	public void newStartGameLayout() {
	}

	/**
	 * 开始游戏界面
	 */
	@Override
	public void startGameLayout(
			OnStartGameAnimationFinishListener OnStartGameAnimationFinishListener,
			List<Integer> paramList) {
		// Hides the name and fee texts and shows the hand row; nothing is dealt when there is no
		// player.
		nickNameText.setVisible(false);
		pumpedIntoMoneyText.setVisible(false);
		playerPokerSprites.setVisible(true);
		if (getPlayer() != null) {
			getPlayer().setPlayerStatu(0);
			/** 发牌开始动画加上音效 */
			AudioManager.getInstance().playSound("fapai.ogg");
			// Dealing runs on its own thread, adding one card every 200 ms while scene.isGameIng()
			// stays true, so ending the game stops it early. Once the loop ends, for either
			// reason, it sends the request to start bidding.
			new Thread() {
				int i = 0;
				@Override
				public void run() {
					popSprite.setCallAllOff();
					// Offers the show-hand button when cards are not already shown; otherwise it
					// plays voice 24.
					if (!isShowCard()) {
						btn_mingpai.setVisible(true);
					}else{
						AudioManager.getInstance().playSixSound(getPlayer().isSex(), 24);
					}
					while (scene.isGameIng() && i < getCards().size()) {
						Card c = new Card(getCards().get(i));
						// A card whose grade matches the first special card is re-faced with
						// changePoker; when the special card is 15, grade 14 is re-faced too, and
						// when it is 14, grade 15 is. Example: special 15 and a card of grade 14
						// calls changePoker(14, true).
						PlayerPokerSprite p = new PlayerPokerSprite(c);
						// 存在玩家翻牌的状况
						if (scene.getFirstSpecialCard() == 15) {
							if (p.getPoker().getGrade() == scene
									.getFirstSpecialCard()) {
								p.changePoker(
										scene.getFirstSpecialCard(), true);
							} else if (p.getPoker().getGrade() == scene
									.getFirstSpecialCard() - 1) {
								p.changePoker(
										scene.getFirstSpecialCard() - 1, true);
							}
						} else if (scene.getFirstSpecialCard() == 14) {
							if (p.getPoker().getGrade() == scene
									.getFirstSpecialCard()) {
								p.changePoker(
										scene.getFirstSpecialCard(), true);
							} else if (p.getPoker().getGrade() == scene
									.getFirstSpecialCard() + 1) {
								p.changePoker(
										scene.getFirstSpecialCard() + 1, true);
							}
						} else {
							if (p.getPoker().getGrade() == scene
									.getFirstSpecialCard()) {
								p.changePoker(
										scene.getFirstSpecialCard(), true);
							}
						}
						playerPokerSprites.addPoker(p);
						// 发牌动画
						try {
							sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						i++;
						// Once i passes 15, that is after the sixteenth card, the show-hand button
						// is hidden for the rest of the deal.
						if(i>15){
							btn_mingpai.setVisible(false);
						}
					}
					// 发送消息向服务器请求能否抢地主
					Log.v("TAG", "发牌结束，向服务器发送可以抢地主的请求");
					laZiLordClient.requestStartRob(getPlayer().getPlayerId());
				}
			}.start();
		}
	}

	/**
	 * void clearDisplay() Description：清空当前用信息,或者动画显示
	 */
	@Override
	public void clearDisplay() {
	}

	/**
	 * 抢地主结果界面显示,成为地主时补发底牌
	 */
	@Override
	public void robBankerResultLayout(boolean isLord) {
		// Winning sets the lord flags and the show-hand right, starts the head smoke, appends the
		// bottom cards to cards, and adds them to the hand on a thread. The flags are set before
		// the animation, whose end callback reads them.
		popSprite.setCallAllOff();
		if (isLord) {
			this.isLord = true;
			this.isInit = false;
			isCanShowCard = true;
			gameHeadBottomAnimate();
			setRobLastCards();
			new Thread() {
				int i = 0;

				@Override
				public void run() {
					// Adds one sprite every 200 ms from getLastCards(), then selects all of them
					// so the new cards stand out in the hand.
					while (i < getLastCards().size()) {
						Card c = new Card(getLastCards().get(i));
						PlayerPokerSprite p = new PlayerPokerSprite(c);
						playerPokerSprites.addPoker(p);
						// 发牌动画
						try {
							sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						i++;
					}
					playerPokerSprites.addSelectedCards(getLastCards());
				}
			}.start();
		} else {
			// Losing the bid only settles the role flags and plays the head animation, which then
			// draws the farmer head.
			this.isLord = false;
			this.isInit = false;
			gameHeadBottomAnimate();
		}
	}

	public void gameHeadBottomAnimate() {
		gameHeadBottomAnimate.setVisible(true);
		// Plays the smoke once, without looping, at 100 ms per frame; animationListener swaps the
		// head when it ends.
		gameHeadBottomAnimate.animate(100, false, animationListener);
	}

	/**
	 * void onTurnWhoRob(int rob) Description：叫地主状态显示,未叫时显示叫地主和不叫按钮,否则显示抢地主和不抢按钮
	 */
	@Override
	public void onTurnWhoRob(int rob) {
		// rob 0 shows the call pair and any other value the grab pair; when hosted, all four stay
		// hidden. The clock starts either way with getRobTime() in mode 1, the bidding timeout
		// handled by onTimeOverListener.
		popSprite.setCallAllOff();
		btn_mingpai.setVisible(false);
		if (isHosted == false) {
			if (rob == 0) {
				btn_jiaodizhu.setVisible(true);
				btn_bujiao.setVisible(true);
			} else {
				btn_qiangdizhu.setVisible(true);
				btn_buqiang.setVisible(true);
			}
		} else {
			btn_jiaodizhu.setVisible(false);
			btn_bujiao.setVisible(false);
			btn_qiangdizhu.setVisible(false);
			btn_buqiang.setVisible(false);
		}
		/**
		 * 显示当前各个玩家的底部的倒计时
		 */
		clockSprite.setCount( getRobTime(), 1);
		clockSprite.setVisible(true);
	}

	/**
	 * void onTurnPlayerBrand(int isRoot, int isCanOut, List aCList) Description：玩家出牌界面
	 * 
	 * @param isRoot
	 *            1-需要当前玩家首次出牌(套)，否则不需要
	 * @param isCanOut
	 *            0-不能当前不能出，1代表能出;当上一个玩家出的牌型大时进行下一个玩家的牌排序，显示到提示按钮
	 * @param aCList
	 *            可出的提示牌组合
	 */
	@Override
	public void onTurnPlayerBrand(int isRoot, int isCanOut,
			List<List<Integer>> aCList) {
		// Hint state from the previous turn is cleared first, so old combos are not cycled; the
		// played area is emptied and touching is allowed again.
		initDataClick();// 初始化当前提示监听数据的志
		popSprite.setCallAllOff();
		// 自己出牌时
		playPoker = true;
		pokerRectSprite.removeAllPokerSprite();
		pokerRectSprite.removeAllPoker();
		PlayerPokerSprites.touching = true;
		btn_mingpai.setVisible(false);
		// Resets the clock's rotation to 0 around its centre before showing it.
		clockSprite.setRotationCenter(clockSprite.getWidth() / 2.0f,
				clockSprite.getHeight() / 2.0f);
		clockSprite.setRotation(0.0f);
		// Leading turn: there is no hand to beat, so lastPokerList becomes null. While the player
		// may still show cards and has not, the clock goes to centre + 165 with the play button
		// and the doubled show-hand button to its left; otherwise the play button is centred 10
		// units left of the centre and the clock sits to its right.
		if (isRoot == 1) {
			isFirstCard = true;
			setLastPokerList(null);
			if (isCanShowCard && !isShowCard() ) {
				clockSprite.setCount(getBrandTime(), 2);
				clockSprite.setLeftPositionX(scene.getCentreX() + 110 * 1.5f);
				clockSprite.setVisible(true);
				btn_chupai.setRightPositionX(clockSprite.getLeftX() - 2);
				btn_mingpai2.setVisible(true);
				btn_mingpai2.setRightPositionX(btn_chupai.getLeftX()-2);
				btn_mingpai2.setCentrePositionY(btn_chupai.getCentreY());
			} else {
				btn_chupai.setCentrePositionX(scene.getCentreX() - 10);
				clockSprite.setCount(getBrandTime(), 2);
				clockSprite.setLeftPositionX(btn_chupai.getRightX() + 2);
				clockSprite.setVisible(true);
			}
			// Hosted players see no play buttons; the clock still runs.
			if (!isHosted) {
				btn_chupai.setVisible(true);
			} else {
				btn_mingpai2.setVisible(false);
				btn_chupai.setVisible(false);
			}

		} else {
			// Following turn: pass sits 25 units inside the head's right edge, the clock 5 units
			// inside pass's right edge, hint at pass's right plus the clock width minus 10, and
			// play 9 units inside hint's right edge. onPlayerHost rebuilds the same layout.
			isFirstCard = false;
			clockSprite.setCount(getBrandTime(), 2);
			btn_buchu.setLeftPositionX(gameHeadBottom.getRightX() - 25);
			btn_buchu.setTopPositionY(btn_bujiao.getTopY());
			btn_tishi.setLeftPositionX(btn_buchu.getRightX()
					+ clockSprite.getWidth() - 10);
			btn_tishi.setTopPositionY(btn_bujiao.getTopY());
			btn_chupai.setLeftPositionX(btn_tishi.getRightX() - 9);
			btn_chupai.setTopPositionY(btn_bujiao.getTopY());
			clockSprite.setLeftPositionX(btn_buchu.getRightX() - 5);
			clockSprite.setVisible(true);
			if (!isHosted) {
				setOnTurnWhoBrandButton(true);
			} else {
				setOnTurnWhoBrandButton(false);
			}
			// Server hints are parsed only when there is a previous hand with at least one card.
			if (lastPokerList != null) {
				if (lastPokerList.size() != 0) {
					autoTishi(isCanOut, aCList);
				}
			}
		}
		// With nothing selected, play starts disabled, and hint is enabled when there is a hand to
		// beat; selecting cards re-enables play through onSelectedPlayerPokerListener.
		int size = playerPokerSprites.getSelectedPlayerPokerSprites();
		if (lastPokerList == null && size <= 0) {
			btn_chupai.setEnabled(false);		
		} else if (lastPokerList != null && size <= 0) {
			btn_tishi.setEnabled(true);
			btn_chupai.setEnabled(false);
		}
		gameHeadBottom.setAnimate(FaceSprite.ANIMATE_ZHAYAN);
	}

	/**
	 * 清除上一把的点击数
	 */
	public void initDataClick() {
		// Clears everything the hint button uses: stored combos, the click count, the request
		// counter and brandCardList. maxToastCount is kept.
		cardsList.clear();
		onclick = false;
		clickCount = 0;
		toastCount = 0;
		brandCardList.clear();
	}

	public void TrusteeshipAi() {

	}
	
	/**
	 * 出牌按钮组的显示隐藏控制
	 * 
	 * @param show
	 */
	public void setOnTurnWhoBrandButton(Boolean show) {
		// Hint, pass and play are always toggled together; the doubled show-hand button is handled
		// on its own.
		btn_tishi.setVisible(show);
		btn_buchu.setVisible(show);
		btn_chupai.setVisible(show);
	}

	/**
	 * void autoTishi(int isCanOut) Description：自动提示处理,
	 * 
	 * 解析当前自动提示的点击的组合
	 * 
	 * @param isCanOut
	 *            0当前不能出牌, 1.当前可以出牌
	 * @param cardLists
	 *            可出的牌组合
	 */
	public void autoTishi(int isCanOut, List<List<Integer>> cardLists) {
		// 当上一个玩家出的牌型大时进行下一个玩家的牌排序，显示到提示按钮
		if (isCanOut == 0) {
			// isCanOut 0 means no bigger hand can be played: play is disabled, the no-bigger tip
			// shows for 2 s on a separate thread, and the hint list is emptied, so a hint tap then
			// acts as a pass.
			btn_chupai.setEnabled(false);
			new Thread() {
				public void run() {
					try {
						tip_autoprompting.setVisible(true);
						sleep(2000);
						tip_autoprompting.setVisible(false);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();
			brandCardList.clear();
		} else {
			// Otherwise each combo is rebuilt with ids above 100 replaced by id / 100 and the
			// others kept. Example: 1305 becomes 13 and 7 stays 7.
			brandCardList.clear();
			for (int i=0;i<cardLists.size();i++){
				List<Integer> cardQuotient = new ArrayList<Integer>();
				for (Integer id : cardLists.get(i)) {
					if (id > 100) {
						cardQuotient.add(id / 100);
					} else {
						cardQuotient.add(id);
					}
				}
				brandCardList.add(cardQuotient);
			}
		}
	}


	/**
	 * void robBankerFinishLayout(int isRob,int isLord) Description：抢地主结束后清空当前的按钮，
	 * 
	 * @param isRob
	 *            是否抢地主了 0否1是
	 * @param isLord
	 *            0为叫地主,1为抢地主
	 */
	@Override
	public void robBankerFinishLayout(int isRob, int isLord) {
		// Chooses voice and bubble from the two flags: isRob 0 with isLord 0 plays voice 3 and the
		// no-call bubble, 0/1 voice 5 and no-grab, 1/0 voice 2 and call, 1/1 voice 4 and grab.
		if (isRob == 0) {
			if (isLord == 0) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),3);
				popSprite.setCallOn(PopSprite.CALL_BUJIAO, true);
			} else {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),5);
				popSprite.setCallOn(PopSprite.CALL_BUQIAN, true);
			}
		} else {
			if (isLord == 0) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),2);
				popSprite.setCallOn(PopSprite.CALL_JIAODIZHU, true);
			} else {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),4);
				popSprite.setCallOn(PopSprite.CALL_QIANDIZHU, true);
			}

		}
		// Whatever the result, all four bid buttons and the clock are hidden.
		btn_bujiao.setVisible(false);
		btn_jiaodizhu.setVisible(false);
		btn_buqiang.setVisible(false);
		btn_qiangdizhu.setVisible(false);
		clockSprite.setVisible(false);

	}

	/**
	 * 轮到玩家叫地主时显示倒计时和叫地主按钮
	 */
	@Override
	public void robBankerLayout(int i) {
		// The argument is not read. This always shows the call pair with the bidding timer and,
		// unlike onTurnWhoRob, does not check hosting.
		clockSprite.setCount(getRobTime(), 1);
		clockSprite.setVisible(true);
		btn_jiaodizhu.setVisible(true);
		btn_bujiao.setVisible(true);
	}

	@Override
	public void onLine() {

	}

	@Override
	public void robChatResultLayout(String isDouble) {

	}

	/**
	 * 根据自动提示的组的个数进行自动提示 只提示一个默认出牌和遍历提示 多个默认出牌与用户进行选择
	 * 
	 * @param isTrue
	 *            1可提示0不能提示
	 * @param cardListInfo
	 *            可出的牌组合
	 */
	public void onToastBrand(int isTrue, List<List<Integer>> cardListInfo) {
		// Logs each suggested combo.
		for (int i = 0; i < cardListInfo.size(); i++) {
			System.out.println("玩家出牌提示的组合:"+cardListInfo.get(i));
		}
		// isTrue 0 means the selection cannot be played: the selection and click count are reset,
		// the irregular tip flashes, and playPoker stays true so the player can try again with
		// play disabled.
		if (isTrue == 0) {
			// 当前不能出牌进行用户状态的重置
			playerPokerSprites.cancelAllPoker();
			clickCount = 0;
			TishiError();
			playPokering = false;
			playPoker = true;
			// With a hand to beat, the full hint/pass/play set comes back; when leading, only the
			// play button does.
			if (lastPokerList != null) {
				setOnTurnWhoBrandButton(true);
				btn_chupai.setEnabled(false);	
			} else {
				btn_chupai.setVisible(true);
				btn_chupai.setEnabled(false);	
			}
		} else {
			// For a playable selection, more than one matching combo opens ChoosePokerDialog; with
			// one or none, nothing happens here.
			if (cardListInfo.size() > 1) {
				 choosePokerDialog = new ChoosePokerDialog(
				 scene,laZiLordClient,cardListInfo);
				 scene.startScene(choosePokerDialog);
			}
		}
	}

	/**
	 * 没有这样的牌出出错信息
	 */
	private void TishiError() {
		// Shows the irregular-play tip for 2 s on a separate thread.
		new Thread() {
			public void run() {
				try {
					tip_irregular.setVisible(true);
					sleep(2000);
					tip_irregular.setVisible(false);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public void brankPoker() {
		// Sends the current selection only when the played area's getPokerSprites() returns true.
		if (pokerRectSprite.getPokerSprites()) {
			playPokerFinishLayout(playerPokerSprites.getSelectedCards());
		}
	}

	/**
	 * playPokerFinishLayout(int isPass, List cards, int cardType, int pokerCount, int multiple) Description：玩家管理出牌
	 * 
	 * @param isPass
	 *            0为 不要 1为出牌
	 * @param cards
	 * @param cardType
	 * @param pokerCount
	 *            玩家剩余的牌数
	 */
	@Override
	public void playPokerFinishLayout(int isPass, List<Integer> cards,
			int cardType, int pokerCount, int multiple) {
		// Server result of a play. The turn UI is cleared and any open choose dialog is finished
		// and dropped, before the cards are moved or the pass is shown.
		playPoker = false;
		isCanShowCard = false;
		btn_mingpai2.setVisible(false);
		clockSprite.setVisible(false);
		setOnTurnWhoBrandButton(false);
		playerPokerSprites.cancelAllPoker();
		gameHeadBottom.pauseAnimate();
		playerPokerSprites.setVisible(true);
		pokerRectSprite.setVisible(true);
		// The dialog's isAutoClose is set to false right after finish, and the field is then
		// nulled.
		if (choosePokerDialog != null) {
			choosePokerDialog.finish();
			choosePokerDialog.isAutoClose = false;
			choosePokerDialog = null;
		}
		if (isPass == 1) {

			// Splits each id: above 100, the quotient goes to cardQuotient and the remainder to
			// cardRemainder; otherwise the same id goes into both. Example: 1305 gives 13 and 5.
			List<Integer> cardRemainder = new ArrayList<Integer>();
			List<Integer> cardQuotient = new ArrayList<Integer>();
			for (Integer id : cards) {
				if (id > 100) {
					cardRemainder.add(id % 100);
					cardQuotient.add(id / 100);
				} else {
					cardQuotient.add(id);
					cardRemainder.add(id);
				}
			}
			// The sound grade comes from the first card: id % 100 above 100, otherwise
			// Card(id).getGrade(). When isPass is 1, cards must not be empty.
			int cardId=cards.get(0);
			int grade;
			if(cardId>100){
				grade=cardId%100;
			}else{
				Card c=new Card(cardId);
				grade=c.getGrade();
			}
			
			// Sprites move only when the hand holds at least pokerCount cards: the played cards
			// are selected, copied to the played area and removed from the hand. Example: 17 in
			// hand with pokerCount 14 moves them.
			if (playerPokerSprites.getPokerCount() >= pokerCount) {
				playerPokerSprites.addSelectedCards(cardQuotient);
				pokerRectSprite.addPokerSprites(cards);
				playerPokerSprites.removeSelectedCards(cardQuotient);
			}
			/** 根据牌型播放音效和动画 */
			if (cardType == 17) {
				// cardType picks the sound and animation: 17 gets the setAnimmatHuoJian effect, 13
				// to 16 share setAnimmatZhaDan, 9 and 10 share setAnimmatFeiji, and the rest get
				// only a voice number.
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 10);
				AudioManager.getInstance().playSound("huojian2.mp3");
				scene.animateManager.setAnimmatHuoJian(multiple);
			} else if (cardType == 13) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 11);
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),"zhadan.mp3");
				scene.animateManager.setAnimmatZhaDan(multiple);
			} else if (cardType == 14) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 11);
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),"zhadan.mp3");
				scene.animateManager.setAnimmatZhaDan(multiple);
			} else if (cardType == 15) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 11);
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),"zhadan.mp3");
				scene.animateManager.setAnimmatZhaDan(multiple);
			} else if (cardType == 16) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 11);
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),"zhadan.mp3");
				scene.animateManager.setAnimmatZhaDan(multiple);
			} else if (cardType == 9) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 12);
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),"feiji.mp3");
				scene.animateManager.setAnimmatFeiji();
			} else if (cardType == 10) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 12);
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),"feiji.mp3");
				scene.animateManager.setAnimmatFeiji();
			} else if (cardType == 6) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 19);
			} else if (cardType == 7) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 15);
			} else if (cardType == 4) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 17);
			} else if (cardType == 5) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 18);
			} else if (cardType == 8) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 25);
			} else if (cardType == 11) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 20);
			} else if (cardType == 12) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 21);
			} else if (cardType == 2) {
				// Pairs index duiSound by grade − 1, so grade must be at least 1 and within the
				// array.
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						AudioManager.duiSound[grade-1]);
			} else if (cardType == 1) {
				// A following single below grade 8 plays voice 23; leading singles and higher
				// grades use danSound[grade − 1]. Example: grade 5 while following plays voice 23,
				// and grade 5 while leading plays danSound[4].
				if (grade<8&&!isFirstCard) {
					AudioManager.getInstance().playSixSound(getPlayer().isSex(), 23);
				}else{
					AudioManager.getInstance().playSixSound(getPlayer().isSex(),
							AudioManager.danSound[grade-1]);
				}
			} else if (cardType == 3) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 16);
			}
			// Warnings follow the cards left: 3 plays the alert sound, 2 voice 9 and 1 voice 8.
			if (pokerCount == 3) {
				AudioManager.getInstance().playSound("alert.ogg");
			} else if (pokerCount == 2) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 9);
			} else if (pokerCount == 1) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(), 8);
			}
		} else {
			// A pass plays voice 6 and shows the pass bubble.
			AudioManager.getInstance().playSixSound(getPlayer().isSex(), 6);
			popSprite.setCallOn(PopSprite.CALL_BUCHU, true);
		}
		playerPokerSprites.cancelAllPoker();
		// Cleared so the next single takes the following branch.
		isFirstCard = false;
	}

	/**
	 * void gameMultipleChangeLayout() Description：当游戏当前时间倍率改变时返回游戏界面
	 */
	public void gameMultipleChangeLayout(int mmNum) {
		// Shows the new multiplier.
		multipleEntity.mmUpdateIndex(mmNum);
	}

	@Override
	public void setCardsArray() {
		// Re-faces every hand sprite with the same first-special-card rules used while dealing,
		// plus the second special card, then lays the whole row out again.
		for (PlayerPokerSprite p : playerPokerSprites.getPlayerPokerSprites()) {

			if (scene.getFirstSpecialCard() == 15) {
				if (p.getPoker().getGrade() == scene.getFirstSpecialCard()) {
					p.changePoker(scene.getFirstSpecialCard(), true);
				} else if (p.getPoker().getGrade() == scene.getFirstSpecialCard() - 1) {
					p.changePoker(scene.getFirstSpecialCard() - 1, true);
				}
			} else if (scene.getFirstSpecialCard() == 14) {
				if (p.getPoker().getGrade() == scene.getFirstSpecialCard()) {
					p.changePoker(scene.getFirstSpecialCard(), true);
				} else if (p.getPoker().getGrade() == scene.getFirstSpecialCard() + 1) {
					p.changePoker(scene.getFirstSpecialCard() + 1, true);
				}
			} else {
				if (p.getPoker().getGrade() == scene.getFirstSpecialCard()) {
					p.changePoker(scene.getFirstSpecialCard(), true);
				}
			}
			if (p.getPoker().getGrade() == scene.getSecondSpecialCard()) {
				p.changePoker(scene.getSecondSpecialCard(), true);
			}
		}

		// Positions are recomputed after re-facing.
		playerPokerSprites.changePokerPositionAtAll();

	}

	/**
	 * void onPlayerHost( boolean isHost ) Description：玩家托管处理
	 * 
	 * @param isHost
	 *            true 托管 false 取消托管
	 */
	@Override
	public void onPlayerHost(boolean isHost) {
		// Turning hosting off restores touch and, when it is still this player's turn (playPoker),
		// rebuilds the turn buttons.
		isHosted = isHost;
		if (isHost == false) {
			btn_unhost.setVisible(false);
			hostSprite.setVisible(false);
			playerPokerSprites.setCanTouch(true);

			if (playPoker) {
				// Following: the same layout onTurnPlayerBrand uses. Leading: only play, centred
				// 10 units left of the centre on the no-grab row, with the clock against its right
				// edge.
				if (isFirstCard == false) {
					setOnTurnWhoBrandButton(true);
					btn_buchu.setLeftPositionX(gameHeadBottom.getRightX() - 25);
					btn_buchu.setTopPositionY(btn_bujiao.getTopY());
					btn_tishi.setLeftPositionX(btn_buchu.getRightX()
							+ clockSprite.getWidth() - 10);
					btn_tishi.setTopPositionY(btn_bujiao.getTopY());
					btn_chupai.setLeftPositionX(btn_tishi.getRightX() - 9);
					btn_chupai.setTopPositionY(btn_bujiao.getTopY());
					clockSprite.setLeftPositionX(btn_buchu.getRightX() - 5);
					clockSprite.setVisible(true);
				} else {
					btn_chupai.setVisible(true);
					btn_chupai.setCentrePosition(scene.getCentreX() - 10,
							btn_buqiang.getCentreY());
					clockSprite.setLeftPositionX(btn_chupai.getRightX());
				}
			}
		} else {
			// While hosted, the cancel button and robot are shown and the hand cannot be touched.
			btn_unhost.setVisible(true);
			hostSprite.setVisible(true);
			playerPokerSprites.setCanTouch(false);
		}
	}

	/**
	 * 玩家进入房间后的头像、名称及开始按钮显示
	 */
	@Override
	public void onPlayerComeIn(String nickName) {
		// The head gets the player's sex, data, image and initial role.
		gameHeadBottom.setSex(getPlayer().isSex());
		gameHeadBottom.setPlayer(getPlayer());
		gameHeadBottom.setVisible(true);
		gameHeadBottom.updateInitImage(scene.getDataManager().getImagePath());
		gameHeadBottom.setPeasant(true, GameHeadLayout.PEASANT_INIT);
		// The name is set only outside a running race, arena or game, so an ongoing match keeps
		// its display.
		if (!scene.IsRaceIng && !scene.IsArenaIng && !scene.isGameIng()) {
			nickNameText.setText(nickName);
		}
		if (!scene.IsArena && !scene.IsRaceIng) {
			pumpedIntoMoneyText.setVisible(true);
		}
		// Ordinary rooms outside a game get the two start buttons; a race that has not started
		// gets the single and double buttons instead.
		if (!scene.IsRace && !scene.IsArenaIng && !scene.isGameIng()) {
			btn_startGame.setVisible(true);
			btn_MingPaiStart.setVisible(true);
		} else if (scene.IsRace && !scene.IsRaceIng) {
			btn_single.setVisible(true);
			btn_double.setVisible(true);
		}
	}

	/**
	 * void exitLayout() Description：玩家退出后恢复开始按钮的显示
	 */
	@Override
	public void exitLayout() {
		// After an exit, the start buttons come back in ordinary rooms only when no game is
		// running and not everyone is ready; an idle arena also gets its board back with the area
		// and reward. Races change nothing.
		if (!scene.IsRace && !scene.IsArena) {
			if (!scene.isGameIng() && !scene.allReady) {
				scene.bottomLayout.btn_MingPaiStart.setVisible(true);
				scene.bottomLayout.btn_startGame.setVisible(true);
			}
		} else {
			if (scene.IsArena) {
				if (!scene.IsArenaIng) {
					scene.bottomLayout.btn_MingPaiStart.setVisible(true);
					scene.bottomLayout.btn_startGame.setVisible(true);
					scene.bottomLayout.arenaGameLayout.setVisible(true);
					scene.bottomLayout.arenaGameLayout.updateGameType(scene
							.getDataManager().getAreaId());
					scene.bottomLayout.arenaGameLayout
							.updateReward(scene.arenaReward);
				}
			}
		}
	}

	/**
	 * void readyLayout(int isShowcardType) Description：玩家准备后的界面初始化化
	 */
	@Override
	public void readyLayout(int isShowcardType) {
		// Status 2 is the value resetLayout checks to restore the ready bubble; the argument is
		// not read.
		getPlayer().setPlayerStatu(2);
		popSprite.setCallOn(PopSprite.CALL_PREPARE_USER, true);
		gameHeadBottom.setSex(getPlayer().isSex());
		gameHeadBottom.setPeasant(true, GameHeadLayout.PEASANT_INIT);
	}

	/**
	 * void onPlayerMingPai(int showCardType, List cardList) Description：明牌处理
	 */
	@Override
	public void onPlayerMingPai(int showCardType, List<Integer> cardList) {
		// Plays voice 24 and marks the hand as shown; the card list is not read.
		AudioManager.getInstance().playSixSound(getPlayer().isSex(),24);
		// 更改当前玩家的牌类型
		setShowCard(true);
	}

	/**
	 * 明牌广播
	 */
	@Override
	public void onPlayerMingPaiStart(List<Integer> cardList) {
		setShowCard(true);
	}

	/**
	 * void setCount(int count) Description：设置发捞子牌时当前牌的下标
	 */
	public void setCount(int count) {
		// Sets the next index the deal timer moves; it must stay below laziSprites.length, 10
		// after initLaZiPokers.
		this.count = count;
	}

	/**
	 * 依次选中提示的牌组,达到一定次数时向服务器请求更多提示
	 */
	private void tishiAI() {
		// Each tap clears the selection, adds 1 to clickCount and selects combo (clickCount − 1) %
		// size. Example with 3 combos: taps 1, 2, 3 and 4 select 0, 1, 2 and 0.
		playerPokerSprites.cancelAllPoker();
		clickCount++;
		if (!onclick) {
			onclick = true;
		}
		int size=brandCardList.size();
		for(int i=0;i<brandCardList.size();i++){
			System.out.println("当前牌组信息: "+brandCardList.get(i));
		}
		// An empty combo at the current index ends the turn display like a pass, hiding the clock
		// and buttons and showing the pass bubble, with no request sent.
		if (brandCardList.size() > 0&&brandCardList.get((clickCount-1)%size).size() > 0) {
			playerPokerSprites.addSelectedCards(brandCardList
					.get((clickCount - 1) % size));
			/** 到当前这个值 就进行下次请求刷新当前的cardsList */
			if (clickCount == toastCount * 5 + 3&&clickCount<maxToastCount-2) {
				// More hints are requested when clickCount equals toastCount × 5 + 3 and is below
				// maxToastCount − 2, so at taps 3, 8, 13 and so on. Example: maxToastCount 10
				// allows only tap 3, since 8 is not below 8.
				toastCount++;
				laZiLordClient.requestToastInfoAgain(scene.getDataManager().getPlayer().getPlayerId(), (short)brandCardList.size());
			}
		} else {
			clockSprite.setVisible(false);
			popSprite.setCallOn(PopSprite.CALL_BUCHU, true);
			setOnTurnWhoBrandButton(false);
			playPoker = false;
			playPokering = false;
		}
	}

	/**
	 * updateFirstRank() Description：游戏显示第一名界面标志
	 */

	@Override
	public void updateFirstRank() {
		// Starts the crown animation for the bottom seat.
		Log.v("BOTTOMLAYOUT", "底部第一名");
		scene.crownAnimate.initCrownAnimate();
		scene.crownAnimate.setAnimateBottomCrown();
	}

	public void joinRace() {
		// Next type 1 sends the join request; 2 goes through Mypay with a Recharge of request type
		// 3, lock type 1 and price scene.reward; other values do nothing.
		if (scene.getDataManager().getNextType() == 1) {
			laZiLordClient.requestJoinInRace(scene.getDataManager()
					.getPlayer().getPlayerId(), scene.getDataManager().getAreaId(), (short) scene.getDataManager()
					.getGameNextType(), (byte) (scene.getDataManager()
					.getNextType() - 1));
		} else if (scene.getDataManager().getNextType() == 2) {
			Log.d("joinRace", "payType:" + scene.payType);
			Recharge recharge = new Recharge();
			recharge.setRequesType((byte) 3);
			recharge.setLockType((byte) 1);
			recharge.setPrice(scene.reward);
			Mypay.getInstance().payItem(scene.getDataManager().getPlayer().getPlayerId(), 3, recharge);
		}
	}

	public void addToastCardInfo(List<List<Integer>> toastCardInfo) {
		 // Appends more combos, rebuilt the same way as in autoTishi, so tishiAI cycles over the
		 // larger size. Example: 3 stored and 2 added gives modulus 5.
		 System.out.println("原来的大小: " + brandCardList.size() + " 加的大小"
			 + toastCardInfo.size());
		for (int i=0;i<toastCardInfo.size();i++) {
			List<Integer> cardQuotient = new ArrayList<Integer>();
			for (Integer id : toastCardInfo.get(i)) {
				if (id > 100) {
					cardQuotient.add(id / 100);
				} else {
					cardQuotient.add(id);
				}
			}
			brandCardList.add(cardQuotient);
		}
	}
 
	public void clearToastCard() {
		// Empties the hint list, so the next hint tap acts as a pass.
		brandCardList.clear();
	}

	public void setMaxToastCount(int maxSize) {
		// The cap compared against clickCount in tishiAI.
		maxToastCount = maxSize;
	}

	public void showTreasure() {
		// The chest button is shown every time; its animation only when isAward is set.
		treasureChestBtn.setVisible(true);
		/*
		 * 根据宝箱显示宝箱图片
		 */
		if (isAward) {
			/** 宝箱已经开 */
			treasureSprite.setVisible(true);
		} else {
			treasureSprite.setVisible(false);
		}
	}

	public void dismissTreasure() {
		// Hides both the chest button and its animation.
		treasureChestBtn.setVisible(false);
		treasureSprite.setVisible(false);
	}

	public void initTreasure() {
		// Resets the claim flag and the current count, keeping allCount, then shows the chest.
		isAward = false;
		curCount = 0;
		treasureChestBtn.setStaticAction(true);
		showTreasure();
	}

	public void updateRaceWait(int playCount, int totalCount) {
		// Shows the race box with the wait progress.
		raceInfoLayout.setVisible(true);
		raceInfoLayout.updateRaceWait(playCount, totalCount);
	}

	public void closeRaceWaitDialog() {
		// Swaps the leave/record pair back to the single/double pair.
		btn_tuisai.setVisible(false);
		btn_myrecord.setVisible(false);
		btn_single.setVisible(true);
		btn_double.setVisible(true);
	}

	public void bufferTreasureInfo(Player p) {
		// Caches the chest state from the server's player data; the button gets a static action
		// only while it cannot be claimed.
		isAward=p.getIsAward();
		allCount = p.getTotalCount();
		curCount = p.getWinCount();
		treasureChestBtn.setStaticAction(!isAward);
	}

	public void toastTreasure() {
		new Thread() {
			@Override
			public void run() {
				try {
					// Refreshes the toast with the cached counts, then shows it for 3 s on a
					// separate thread.
					shortToastLayout.update(curCount, allCount);
					shortToastLayout.setVisible(true);
					sleep(3000);
					shortToastLayout.setVisible(false);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * 显示那梭牌的提示
	 */
	public void taostSpeCard(){
		new Thread() {
			@Override
			public void run() {
				try {
					// Shows both special cards for 3 s on a separate thread; the deal listener
					// calls this when the second special card lands.
					longToastLayout.update(scene.getFirstSpecialCard(), scene.getSecondSpecialCard());;
					longToastLayout.setVisible(true);
					sleep(3000);
					longToastLayout.setVisible(false);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	

	@Override
	public void updateMoney(int money) {
		// Gold mode: shows the gold icon, updates the number, and places the number, the plus
		// button and its glow again one after another.
		goldSprite.setVisible(true);
		raceMoneySprite.setVisible(false);
		goldEntity.update(money);
		goldEntity.setLeftPositionX(goldSprite.getRightX() + 2);
		exchargeButton.setVisible(true);
		exchargeButton.setLeftPositionX(goldEntity.getRightX() + 2);
		exchargeSprite.setVisible(true);
		exchargeSprite.setCentrePosition(exchargeButton.getCentreX() + 3,
				exchargeButton.getCentreY() - 4);
	}

	@Override
	public void updateArenaMoney(int raceMoney) {
		// Race-money mode hides the plus button and glow and swaps the icons.
		raceMoneySprite.setVisible(true);
		goldSprite.setVisible(false);
		goldEntity.update(raceMoney);
		exchargeButton.setVisible(false);
		exchargeSprite.setVisible(false);
		// A negative value places the number 32 units further right than a value of 0 or more.
		if (raceMoney >= 0) {
			goldEntity.setLeftPositionX(raceMoneySprite.getRightX());
		} else {
			goldEntity.setLeftPositionX(raceMoneySprite.getRightX() + 32);
		}
	}

	@Override
	public void updateIntrgral(int curIntegral) {
		// Recentred after the text changes.
		integralText.setText("积分: " + curIntegral);
		integralText.setVisible(true);
		integralText.setCentrePositionX(scene.getCentreX());
	}

	public ChatShow getChatShow() {
		return chatShow;
	}

	@Override
	public void playerBolt() {
	}

	@Override
	public void updatePlayerInfo() {
		// Redraws from the server player. The role is shown only while cards are held: isLord 1 is
		// lord, 2 farmer, and other values keep the cleared head.
		Player p = getPlayer();
		gameHeadBottom.setAllHeadExit();
		goldEntity.update(p.getMoney());
		gameHeadBottom.setSex(p.isSex());
		if (p.getCardCount() > 0) {
			if (p.getIsLord() == 1) {
				gameHeadBottom.setPeasant(true, GameHeadLayout.PEASANT_LORD);
			} else if (p.getIsLord() == 2) {
				gameHeadBottom.setPeasant(true, GameHeadLayout.PEASANT_FARMER);
			}
		} else {
			gameHeadBottom.setPeasant(true, GameHeadLayout.PEASANT_INIT);
		}

		// The hosting state follows getIsHost() == 1, including disabling the top bar's host
		// button while hosted.
		if (p.getIsHost() != 1) {
			btn_unhost.setVisible(false);
			hostSprite.setVisible(false);
			playerPokerSprites.setCanTouch(true);
			isHosted = false;
			scene.topLayout.hostButton.setEnabled(true);
		} else {
			isHosted = true;
			btn_unhost.setVisible(true);
			hostSprite.setVisible(true);
			playerPokerSprites.setCanTouch(false);
			scene.topLayout.hostButton.setEnabled(false);
		}

	}
	
	public void updateFirstLaZiPoker() {
		// Only positive values are drawn. The marker goes to left + 124 and top + 2, where the
		// deal animation ends, after any older marker is detached.
		if (scene.getFirstSpecialCard() > 0) {
			if (firstLaZiPoker != null) {
				detachChild(firstLaZiPoker);
			}
				firstLaZiPoker = new LittlePoker(new Card(1));
			attachChild(firstLaZiPoker);
			firstLaZiPoker
					.changePoker(scene.getFirstSpecialCard(), true);
			firstLaZiPoker.setLeftPositionX(scene.getLeftX() + 124);
			firstLaZiPoker.setTopPositionY(scene.getTopY() + 2);
		}
	}

	public void updateSecondLaZiPoker() {
		// Same as the first marker, at left + 165.
		if (scene.getSecondSpecialCard() > 0) {
			if (secondLaZiPoker != null) {
				detachChild(secondLaZiPoker);
			}
				secondLaZiPoker = new LittlePoker(new Card(1));
			attachChild(secondLaZiPoker);
			secondLaZiPoker.changePoker(scene.getSecondSpecialCard(), true);
			secondLaZiPoker.setLeftPositionX(scene.getLeftX() + 165);
			secondLaZiPoker.setTopPositionY(scene.getTopY() + 2);
		}
	}

		/**
	 * 更新用户卡牌信息
	 * 
	 * @param cardInfo
	 *            玩家手牌信息
	 */
	public void updatePlayerCardInfo(List<Integer> cardInfo) {
		// An empty list changes nothing; otherwise the cards are added and the whole hand is
		// re-faced.
		if (cardInfo.size() > 0) {
			playerPokerSprites.addPokers(cardInfo);
			setCardsArray();
		}
	}
	
	@Override
	public void updatePlayerBrandInfo(List<Integer> cardList) {
	}

	/**
	 * 设置上一手出牌记录
	 */
	public void setLastPokerList(List<Integer> pLastPokerList) {
		// null marks a leading turn; the difference between an empty and a non-empty list matters
		// in onTimeOver and onTurnPlayerBrand.
		this.lastPokerList = pLastPokerList;
	}

	@Override
	public void playPokerFinishLayout(List<Integer> cards) {
		// Only hides the buttons and sends the play with byte 1; the hand sprites move in the
		// five-argument overload.
		setOnTurnWhoBrandButton(false);
		btn_mingpai2.setVisible(false);
		laZiLordClient.requestBrank(scene.getDataManager().getPlayer()
				.getPlayerId(), (byte) (1), cards);
	}

	@Override
	public void onGameEndCradInfo(boolean mainPlayer, List<Integer> cards) {
		// The win sound and smile animation go to the main player; anyone else gets the fail sound
		// and crying animation.
		if (mainPlayer) {
			AudioManager.getInstance().playSound("win.ogg");
			 gameHeadBottom.setAnimate(FaceSprite.ANIMATE_XIAO);
		} else {
			AudioManager.getInstance().playSound("fail.ogg");
			 gameHeadBottom.setAnimate(FaceSprite.ANIMATE_KU);
		}
	}

	@Override
	public void onSetLastCard( int isCardFirstType,int isShowCardType,
			List<Integer> lastCard) {
		
	}

}
