/*
 * Draws and updates the left-hand opponent's seat at the card table: head portrait, clock,
 * face-down hand fan, face-up shown hand, played cards, remaining-card count, speech bubbles,
 * chat, and name, score and coin texts. The constructor copies references to the scene and its
 * left head layout, then initView creates and positions every sprite once. After that, the
 * overridden BaseGameLayout callbacks only toggle visibility, set texts and add or remove card
 * values. The flags isLord, isInit and isExit are shared with the head-swap animation listener,
 * which reads them when the smoke animation ends. Dealing and shown-card reveals run on short
 * threads that add one sprite every 200 ms while the scene reports a game in progress.
 */
package com.orange.orangelazilord.layout;

import android.util.Log;

import com.orange.orangelazilord.data.AudioManager;
import com.orange.orangelazilord.entity.BesidePlayerPokerSprite;
import com.orange.orangelazilord.entity.BesidePlayerPokerSprites;
import com.orange.orangelazilord.entity.ChatShow;
import com.orange.orangelazilord.entity.ClockSprite;
import com.orange.orangelazilord.entity.FaceSprite;
import com.orange.orangelazilord.entity.LittlePlayerPokers;
import com.orange.orangelazilord.entity.LittlePoker;
import com.orange.orangelazilord.entity.PokerCountSprite;
import com.orange.orangelazilord.entity.PokerRectSprite;
import com.orange.orangelazilord.entity.PopSprite;
import com.orange.orangelazilord.entity.event.OnTimeOverListener;
import com.orange.orangelazilord.event.game.OnStartGameAnimationFinishListener;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.lazilord.bean.Card;
import com.obdeto.lazilord.bean.ChatContent;
import com.obdeto.lazilord.bean.Player;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * 
 * 左边对手布局
 * 
 */
public class LeftLayout extends BaseGameLayout {

	/**
	 * The scene's left head layout, copied in the constructor. Every position in initView is
	 * measured from its centre, right edge or top, so it must already be placed before this layout
	 * is built.
	 */
	private GameHeadLayout gameHeadLeft;

	private SingleScreenScene singleScreenScene;

	/** 是否为地主 */
	private boolean isLord = false, isInit = true, isFirstCard = false,
			isExit = false;

	/**
	 * Static, so the values are shared by all LeftLayout instances and overwritten each time one
	 * is constructed. They are set in initView to the table top plus 15 and to the head's right
	 * edge plus 55.
	 */
	public static float POKERRECTCOORDLEFT_X, POKERRECTCOORDLEFT_Y;

	public PopSprite popSprite;

	private GameScene scene;

	private PackerSprite exit_left, host_left;

	/** 闹钟 */
	private ClockSprite clockSprite;

	/** 准备 */
	private PackerSprite prepare_left;

	/** 个人大扑克的集合 */
	public static PokerRectSprite pokerRectSprite;

	/** 个人出牌小扑克集合 */
	private LittlePlayerPokers littlePokerSprites;

	/** 对手扑克 */
	private BesidePlayerPokerSprites besidePlayerPokerSprites;

	/** 对手扑克数 */
	private PokerCountSprite pokerCountSprite;

	/** 积分文本 */
	private ChangeableText integralText;

	private ChangeableText moneyText;

	/** 玩家名字 */
	public ChangeableText playerNameText;

	private Font mFont;

	/** 玩家聊天 */
	private ChatShow chatShow;

	/**
	 * The seat index received in onTurnWhoRob. resetLayout sets it back to 0.
	 */
	public int banker;

	/** 闹钟的监听 事件 */
	private OnTimeOverListener onTimeOverListener = new OnTimeOverListener() {

		// Only logs the stage. Running out of time triggers no action from this layout.
		@Override
		public void onTimeOver(int stage) {
			Log.v("我是左边时钟", stage + "");
		}

		@Override
		public void onTimeReadyOver(int stage) {
		}
	};

	/**
	 * Cleared to null when this player wins the lord role and on every reset. Only the getter and
	 * setter touch it otherwise.
	 */
	private List<Integer> lastPokerList;

	/**
	 * Passed to removeCard, but nothing shown here assigns it.
	 */
	private List<Integer> playerBrankPokers;

	public List<Integer> getLastPokerList() {
		return lastPokerList;
	}

	public void setLastPokerList(List<Integer> lastPokerList) {
		this.lastPokerList = lastPokerList;
	}

	/**
	 * The same GameScene is kept twice, once typed as GameScene for game state and once as
	 * SingleScreenScene for the screen size and activity. The head layout and font must be fetched
	 * before initView, because initView uses both.
	 */
	public LeftLayout(GameScene scene) {
		super(scene);
		this.scene = scene;
		this.singleScreenScene = scene;
		this.gameHeadLeft = scene.gameHeadLeft;
		mFont = TextManager.getTextManager().getFont22();
		initView();
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		// 烟雾动画
		gameHeadLeftAnimate = new PackerSprite(0, 0, "Ani_smoke");
		// The smoke sprite is attached over the head and starts hidden. changeGameHead shows it
		// and plays it, and animationListener hides it again when it ends.
		attachChild(gameHeadLeftAnimate);
		gameHeadLeftAnimate.setCentrePosition(gameHeadLeft.getCentreX(),
				gameHeadLeft.getCentreY());
		gameHeadLeftAnimate.setVisible(false);
		gameHeadLeftAnimate.setZIndex(2);

		// These shared coordinates are computed before any child sprite exists, so they depend
		// only on the table and head positions.
		POKERRECTCOORDLEFT_Y = scene.tableSprite.getTopY() + 15;
		POKERRECTCOORDLEFT_X = gameHeadLeft.getRightX() + 55;
		// 桌面上的时钟
		clockSprite = new ClockSprite(0, 0, 2, onTimeOverListener,
				singleScreenScene.getActivity());
		attachChild(clockSprite);
		// The clock sits 25 above the head centre and 50 right of the head.
		clockSprite.setTopPositionY(gameHeadLeft.getCentreY() - 25);
		clockSprite.setLeftPositionX(gameHeadLeft.getRightX() + 50);
		clockSprite.setVisible(false);
		clockSprite.setZIndex(2);

		// 对手扑克
		besidePlayerPokerSprites = new BesidePlayerPokerSprites(
				scene.getLeftX() + 67, scene.tableSprite.getTopY() + 10,
				scene.gameHeadBottom.getTopY() - scene.tableSprite.getTopY()
						- 7, 0);
		// The face-down fan starts 67 right of the scene's left edge and 10 below the table top.
		// Its length runs down to 7 above the bottom player's head.
		attachChild(besidePlayerPokerSprites);

		// 玩家没摊开的小扑克(出完牌后小牌摊开)
		littlePokerSprites = new LittlePlayerPokers(10, 52, 0);
		attachChild(littlePokerSprites);
		littlePokerSprites.setZIndex(2);

		// 出完牌的布局
		pokerRectSprite = new PokerRectSprite(0, 0,
				singleScreenScene.getScreenWidth(), 0, scene);
		attachChild(pokerRectSprite);
		// Empties the played-card area straight after creation, so a new layout never shows
		// leftover sprites.
		pokerRectSprite.removeAllPokerSprite();

		// 对手手上还剩多少扑克的数字
		pokerCountSprite = new PokerCountSprite(0, 0);
		attachChild(pokerCountSprite);
		// The count label is centred on the head vertically and overlaps the head's right edge by
		// 25. The robot icon, the offline icon and the bubble are all placed relative to this
		// label, so it must be placed first.
		pokerCountSprite.setCentrePositionY(gameHeadLeft.getCentreY());
		pokerCountSprite.setLeftPositionX(gameHeadLeft.getRightX() - 25);
		pokerCountSprite.setVisible(false);

		// 初始化聊天布局
		initLeftBelowLayoutChat();

		// 玩家托管
		host_left = new PackerSprite(0, 0, "robot");
		host_left.setLeftPositionX(scene.getLeftX() + 15);
		host_left.setCentrePositionY(pokerCountSprite.getCentreY() - 10);
		attachChild(host_left);
		// The robot icon keeps animating at 100 ms per frame while hidden, so showing it in
		// onPlayerHost or updatePlayerInfo needs no restart.
		host_left.animate(100);
		host_left.setVisible(false);

		// 玩家掉线
		exit_left = new PackerSprite(0, 0, "user_left");
		attachChild(exit_left);
		exit_left.setLeftPositionX(scene.getLeftX());
		exit_left.setTopPositionY(pokerCountSprite.getCentreY() - 20);
		exit_left.setVisible(false);

		// 玩家的名字
		playerNameText = new ChangeableText(0, 0, mFont, "xxxxxxxxxx", 20);
		// The text is created with a long dummy string and a capacity of 20 characters, which
		// reserves room for later setText calls. It is hidden until onPlayerComeIn.
		attachChild(playerNameText);
		playerNameText.setLeftPositionX(gameHeadLeft.getCentreX() + 38);
		playerNameText.setBottomPositionY(gameHeadLeft.getCentreY() - 23);
		playerNameText.setColor(0.29411766F, 0.09411765F, 0.003921569F);
		playerNameText.setVisible(false);

		// 玩家的积分
		integralText = new ChangeableText(0, 0, mFont, "积分: xxxxxxxxxx", 20);
		attachChild(integralText);
		// The score and coin texts share the same bottom line above the head, and onPlayerComeIn
		// shows at most one of them.
		integralText.setLeftPositionX(scene.getLeftX() + 15);
		integralText.setBottomPositionY(gameHeadLeft.getTopY() + 5);
		integralText.setColor(0.972549F, 0.84705883F, 0.6156863F);
		integralText.setVisible(false);

		// 玩家金币
		moneyText = new ChangeableText(0, 0, mFont, "金币: xxxxxxxxxxxxxx", 20);
		attachChild(moneyText);
		moneyText.setLeftPositionX(scene.getLeftX() + 12);
		moneyText.setBottomPositionY(gameHeadLeft.getTopY() + 5);
		moneyText.setColor(0.972549F, 0.84705883F, 0.6156863F);
		moneyText.setVisible(false);

		// 叫地主、不叫、不出等的气泡
		popSprite = new PopSprite(0, 0, 1);
		attachChild(popSprite);
		// The bubble sits 35 right of the count label and 30 below its bottom edge. Its z-index of
		// 2 matches the clock so the bubble draws above the cards.
		popSprite.setLeftPositionX(pokerCountSprite.getRightX() + 35);
		popSprite.setBottomPositionY(pokerCountSprite.getBottomY() + 30);
		popSprite.setZIndex(2);
	}

	/**
	 * 聊天布局
	 */
	public void initLeftBelowLayoutChat() {
		chatShow = new ChatShow(0, 0, 2);
		// A z-index of 3 puts the chat bubble above every other child, which use 2 or less.
		chatShow.setLeftPositionX(gameHeadLeft.getCentreX() + 8);
		chatShow.setTopPositionY(gameHeadLeft.getTopY());
		attachChild(chatShow);
		chatShow.setZIndex(3);
	}

	/**
	 * 添加扑克 这是用来显示玩家扑克
	 * 
	 * @param pokers
	 */
	public void addPokers(List<Integer> pokers) {
		// Adds face-up card values to the small shown-hand sprites, the same set that the
		// shown-card reveal threads fill one card at a time.
		littlePokerSprites.addPokers(pokers);
	}

	/**
	 * 删除一些个牌 (用于创建小牌的动画小牌集合中的对象销毁)
	 * 
	 * @param pokers
	 */
	public void removerPokers(List<Integer> pokers) {
		// Copies the played values to the table area first, then removes them from the shown hand,
		// so each card moves from hand to table.
		pokerRectSprite.addPokerSprites(pokers);
		littlePokerSprites.removePokers(pokers);
	}

	@Override
	public void clearDisplay() {
		// Only the shown hand is cleared. The face-down fan and the played-card area keep their
		// sprites.
		littlePokerSprites.removeAll();
		littlePokerSprites.setVisible(false);
	}

	/**
	 * 更新玩家信息
	 */
	@Override
	public void updatePlayerInfo() {
		// Rebuilds the seat from the Player model, which also serves reconnects mid-hand. It
		// assumes getPlayer() is non-null.
		Player player = this.getPlayer();
		isFirstCard = false;
		gameHeadLeft.setAllHeadExit();
		gameHeadLeft.setSex(player.isSex());

		// 初始化信息(有可能是重连)
		if (player.getCardCount() > 0) {
			// 设置农民地主
			if (player.getIsLord() == 1) {
				gameHeadLeft.setPeasant(true, GameHeadLayout.PEASANT_LORD);
			} else if (player.getIsLord() == 2) {
				gameHeadLeft.setPeasant(true, GameHeadLayout.PEASANT_FARMER);
			}
			// 更新手牌
			if (player.getIsShowCard() != 1) {
				List<Integer> cards = new ArrayList<Integer>();
				for (int i = 0; i < player.getCardCount(); i++) {
					cards.add(55);
				}
				besidePlayerPokerSprites.addPokers(cards);
			}

		} else {
			// 显示头像
			gameHeadLeft.setPeasant(true, GameHeadLayout.PEASANT_INIT);
		}
		// 玩家还剩几张排
		pokerCountSprite.setVisible(true);
		// The count label is shown even for zero cards, so a fresh seat reads 0.
		pokerCountSprite.setNumber(player.getCardCount());
		// 是否托管
		if (player.getIsHost() == 1) {
			host_left.setVisible(true);
		} else {
			host_left.setVisible(false);
		}
	}

	/**
	 * 更新积分
	 * 
	 * @param integral
	 */
	@Override
	public void updateIntrgral(int integral) {
		integralText.setText("积分: " + integral);
	}

	/**
	 * 更新打出的牌
	 * 
	 * @param data
	 */
	@Override
	public void updatePlayerBrandInfo(List<Integer> data) {
		pokerRectSprite.addPokers(data);
	}

	/**
	 * 游戏开始
	 */
	@Override
	public void startGameLayout(
			final OnStartGameAnimationFinishListener l,
			final List<Integer> chartCardList) {
		popSprite.setCallAllOff();
		pokerCountSprite.setVisible(true);
		playerNameText.setVisible(false);
		pokerRectSprite.setVisible(true);
		littlePokerSprites.setVisible(true);
		besidePlayerPokerSprites.setVisible(true);

		// A new hand clears the shown-card type, so setCardsArray highlights only the first
		// special card until onPlayerMingPai sets type 2.
		showCardType = 0;
		if (getPlayer() != null) {
			// Not shown: deal 17 face-down cards. setCards stores 17 entries of 55 as this
			// player's hand, and the thread below draws them one by one.
			if (!isShowCard()) {
				List<Integer> cards = new ArrayList<Integer>();
				for (int i = 0; i < 17; i++) {
					cards.add(55);
				}
				setCards(cards);
				// This dealing thread adds one fan sprite every 200 ms, so a full deal takes about
				// 3.4 s. It stops early if the game ends or the player starts showing cards. The
				// sprites are added from this thread, not the engine's update thread.
				new Thread() {
					int i = 0;

					@Override
					public void run() {
						// The loop also stops as soon as isShowCard() becomes true, so a reveal in
						// onPlayerMingPaiStart can interrupt the face-down deal.
						while (scene.isGameIng() && i < getCards().size()
								&& !isShowCard()) {
							besidePlayerPokerSprites
									.addPoker(new BesidePlayerPokerSprite(
											getCards().get(i), 0));
							try {
								sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							i++;
							pokerCountSprite
									.setNumber(i);
						}
						// After the loop, whether it finished or stopped early, the label is
						// forced to 17.
						pokerCountSprite.setNumber(17);
					};
				}.start();
				// Returns here so the shown-card branch below never also runs.
				return;
			} else {// 明牌的情况(有可能是重连)
				// The cards are already shown, for example after a reconnect: play sound 24, hide
				// the score, and reveal chartCardList face-up instead of the fan.
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						24);
				integralText.setVisible(false);
				// 显示明牌出来
				new Thread() {
					int i = 0;

					@Override
					public void run() {
						// Each value becomes a Card and a LittlePoker. It is recoloured if its
						// grade matches the scene's special card (see setCardsArray for the rule),
						// then added every 200 ms.
						while (scene.isGameIng() && i < chartCardList.size()) {
							Card c = new Card(chartCardList.get(i));
							LittlePoker p = new LittlePoker(c);
							// 换表
							if (scene.getFirstSpecialCard() == 15) {
								if (p.getCard().getGrade() == scene
										.getFirstSpecialCard()) {
									p.changePoker(
											scene.getFirstSpecialCard(), true);
								} else if (p.getCard().getGrade() == scene
										.getFirstSpecialCard() - 1) {
									p.changePoker(
											scene.getFirstSpecialCard() - 1,
											true);
								}
							} else if (scene.getFirstSpecialCard() == 14) {
								if (p.getCard().getGrade() == scene
										.getFirstSpecialCard()) {
									p.changePoker(
											scene.getFirstSpecialCard(), true);
								} else if (p.getCard().getGrade() == scene
										.getFirstSpecialCard() + 1) {
									p.changePoker(
											scene.getFirstSpecialCard() + 1,
											true);
								}
							} else {
								if (p.getCard().getGrade() == scene
										.getFirstSpecialCard()) {
									p.changePoker(
											scene.getFirstSpecialCard(), true);
								}
							}
							littlePokerSprites.addPoker(p);
							try {
								sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							i++;
							pokerCountSprite.setNumber(i);
						}
						// As in the face-down deal, the label ends at 17 however many cards were
						// revealed.
						pokerCountSprite.setNumber(17);
					};
				}.start();
				// The fan is cleared only if it holds sprites. This runs on the calling thread,
				// possibly while the reveal thread is still adding cards.
				if (besidePlayerPokerSprites.getBesidePokerList().size() != 0) {
					besidePlayerPokerSprites.removeAll();
					besidePlayerPokerSprites.setVisible(false);
				}
				// getCards() here is the hand stored earlier. Its size is written at once, and the
				// reveal thread then counts up from 1 and finishes at 17.
				pokerCountSprite.setNumber(getCards().size());
			}
		}
	}

	/**
	 * 明牌开始
	 */
	@Override
	public void onPlayerMingPaiStart(List<Integer> cards) {
		// Switches the player from a face-down hand to shown cards mid-deal. setShowCard(true)
		// also tells any running dealing thread to stop at its next check.
		popSprite.setCallAllOff();
		pokerCountSprite.setVisible(true);
		besidePlayerPokerSprites.removeAll();
		besidePlayerPokerSprites.setVisible(false);
		setShowCard(true);
		AudioManager.getInstance().playSixSound(getPlayer().isSex(),
				24);

		// 显示明牌出来
		new Thread() {
			int i = 0;

			@Override
			public void run() {
				// This reveal has no final set to 17, so the label ends at the number of cards
				// revealed, or lower if the game stops first. For example, 8 cards ends at 8.
				while (scene.isGameIng() && i < cards.size()) {
					Card c = new Card(cards.get(i));
					LittlePoker p = new LittlePoker(c);
					// 换表
					if (scene.getFirstSpecialCard() == 15) {
						if (p.getCard().getGrade() == scene
								.getFirstSpecialCard()) {
							p.changePoker(scene.getFirstSpecialCard(), true);
						} else if (p.getCard().getGrade() == scene
								.getFirstSpecialCard() - 1) {
							p.changePoker(
									scene.getFirstSpecialCard() - 1, true);
						}
					} else if (scene.getFirstSpecialCard() == 14) {
						if (p.getCard().getGrade() == scene
								.getFirstSpecialCard()) {
							p.changePoker(scene.getFirstSpecialCard(), true);
						} else if (p.getCard().getGrade() == scene
								.getFirstSpecialCard() + 1) {
							p.changePoker(
									scene.getFirstSpecialCard() + 1, true);
						}
					} else {
						if (p.getCard().getGrade() == scene
								.getFirstSpecialCard()) {
							p.changePoker(scene.getFirstSpecialCard(), true);
						}
					}
					littlePokerSprites.addPoker(p);
					try {
						sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					i++;
					pokerCountSprite.setNumber(i);
				}

			};
		}.start();
		integralText.setVisible(false);
		// The fan was already cleared above, so this second check finds it empty unless the
		// dealing thread added a sprite in between.
		if (besidePlayerPokerSprites.getBesidePokerList().size() != 0) {
			besidePlayerPokerSprites.removeAll();
			besidePlayerPokerSprites.setVisible(false);
		}
	}

	@Override
	public void onSetLastCard(int firstSpecialCard, int type,
			List<Integer> cardsList) {
	}

	/**
	 * 玩家明牌或赖子认主(重连更新明牌信息)
	 * 
	 */
	public int showCardType;

	@Override
	public void onPlayerMingPai(int type, final List<Integer> pokerList) {
		popSprite.setCallAllOff();
		pokerCountSprite.setVisible(true);
		pokerCountSprite.setNumber(pokerList.size());
		setShowCard(true);
		showCardType = type;
		besidePlayerPokerSprites.removeAll();
		besidePlayerPokerSprites.setVisible(false);
		if (type == 2) {
			addPokers(pokerList);
			this.setCardsArray();
		} else if (type == 1) {
			// 显示明牌出来
			new Thread() {
				int i = 0;

				@Override
				public void run() {
					while (scene.isGameIng() && i < pokerList.size()) {
						Card c = new Card(pokerList.get(i));
						LittlePoker p = new LittlePoker(c);
						// 换表
						if (scene.getFirstSpecialCard() == 15) {
							if (p.getCard().getGrade() == scene
									.getFirstSpecialCard()) {
								p.changePoker(scene.getFirstSpecialCard(), true);
							} else if (p.getCard().getGrade() == scene
									.getFirstSpecialCard() - 1) {
								p.changePoker(
										scene.getFirstSpecialCard() - 1, true);
							}
						} else if (scene.getFirstSpecialCard() == 14) {
							if (p.getCard().getGrade() == scene
									.getFirstSpecialCard()) {
								p.changePoker(scene.getFirstSpecialCard(), true);
							} else if (p.getCard().getGrade() == scene
									.getFirstSpecialCard() + 1) {
								p.changePoker(
										scene.getFirstSpecialCard() + 1, true);
							}
						} else {
							if (p.getCard().getGrade() == scene
									.getFirstSpecialCard()) {
								p.changePoker(scene.getFirstSpecialCard(), true);
							}
						}
						littlePokerSprites.addPoker(p);
						try {
							sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						i++;
						pokerCountSprite.setNumber(i);
					}

				};
			}.start();
			if (besidePlayerPokerSprites.getBesidePokerList().size() != 0) {
				besidePlayerPokerSprites.removeAll();
				besidePlayerPokerSprites.setVisible(false);
			}
		}
		integralText.setVisible(false);
		// 声音区分是否重连
		if (!scene.isConnAgain) {
			AudioManager.getInstance().playSixSound(getPlayer().isSex(),
					24);
		}
	}

	/**
	 * 特殊牌显示变色
	 */
	@Override
	public void setCardsArray() {
		// Walks the shown hand and recolours special cards. If the first special grade is 15,
		// grades 15 and 14 change. If it is 14, grades 14 and 15 change. Any other value changes
		// only that exact grade; for example, 9 marks only the nines.
		for (LittlePoker p : littlePokerSprites.getPlayerPokerSprites()) {
			if (scene.getFirstSpecialCard() == 15) {
				if (p.getCard().getGrade() == scene.getFirstSpecialCard()) {
					p.changePoker(scene.getFirstSpecialCard(), true);
				} else if (p.getCard().getGrade() == scene
						.getFirstSpecialCard() - 1) {
					p.changePoker(
							scene.getFirstSpecialCard() - 1, true);
				}
			} else if (scene.getFirstSpecialCard() == 14) {
				if (p.getCard().getGrade() == scene.getFirstSpecialCard()) {
					p.changePoker(scene.getFirstSpecialCard(), true);
				} else if (p.getCard().getGrade() == scene
						.getFirstSpecialCard() + 1) {
					p.changePoker(scene.getFirstSpecialCard() + 1, true);
				}
			} else {
				if (p.getCard().getGrade() == scene.getFirstSpecialCard()) {
					p.changePoker(scene.getFirstSpecialCard(), true);
				}
			}
			// Only the type-2 shown mode set by onPlayerMingPai also recolours the second special
			// grade.
			if (showCardType == 2) {
				if (p.getCard().getGrade() == scene.getSecondSpecialCard()) {
					p.changePoker(scene.getSecondSpecialCard(), true);
				}
			}
		}
		// Re-lays out the hand after recolouring.
		littlePokerSprites.changePokerPosition();
	}

	/**
	 * 玩家游戏结束
	 * 
	 * @param win
	 */
	@Override
	public void onGameEndCradInfo(boolean win, List<Integer> cards) {
		// The head switches to the ANIMATE_XIAO animation on a win and to ANIMATE_KU on a loss,
		// each with its matching sound.
		if (win) {
			AudioManager.getInstance().playSound("win.ogg");
			gameHeadLeft.setAnimate(FaceSprite.ANIMATE_XIAO);
		} else {
			AudioManager.getInstance().playSound("fail.ogg");
			gameHeadLeft.setAnimate(FaceSprite.ANIMATE_KU);
		}
		// A non-empty end list replaces the face-down fan. The cards are added face-up only if
		// they were not already shown, which avoids adding them twice. showCard is then cleared
		// for the next hand.
		if (cards.size() > 0) {
			besidePlayerPokerSprites.removeAll();
			if (!isShowCard()) {
				addPokers(cards);
			}
		}
		setShowCard(false);
	}

	/**
	 * 玩家出牌的动画
	 */
	@Override
	public void playPokerFinishLayout(int hasCard, List<Integer> pokers,
			int type, int remainingCount, int score) {
		// Both clears run before anything is drawn, so the table shows only this play.
		pokerRectSprite.removeAllPoker();
		// 清除上一轮的打出的牌
		pokerRectSprite.removeAllPokerSprite();
		popSprite.setCallAllOff();
		clockSprite.setVisible(false);
		pokerCountSprite.setNumber(remainingCount);
		// hasCard 1 means cards were played. Any other value counts as a pass, which plays sound 6
		// and shows the pass bubble.
		if (hasCard == 1) {
			List<Integer> temp = new ArrayList<Integer>();
			List<Integer> temp2 = new ArrayList<Integer>();
			// 分拆
			for (Integer i : pokers) {
				if (i > 100) {
					temp.add(i % 100);
					temp2.add(i / 100);
				} else {
					temp.add(i);
					temp2.add(i);
				}
			}
			// The first played value sets the grade used for the voice line. A value above 100
			// uses its remainder (512 gives 12); otherwise Card supplies the grade. With hasCard
			// 1, pokers must not be empty, or get(0) throws.
			int num = pokers.get(0);
			if (num > 100) {
				num = num % 100;
			} else {
				Card c = new Card(num);
				num = c.getGrade();
			}
			
			if (isShowCard()) {
				// 未退出
				if (!isExit) {
					pokerRectSprite.addPokerSprites(pokers);
					littlePokerSprites.removePokers(temp2);
				}
			} else {
				if (!isExit) {
					pokerRectSprite.addPokerSprites(pokers);
					// The fan shrinks only if its size equals the played count plus the remaining
					// count. For example, a fan of 10 with 3 played and 7 left removes 3. On any
					// mismatch the fan is left as it is.
					if (besidePlayerPokerSprites.getBesidePokerList().size() == pokers
							.size()
							+ remainingCount) {
						besidePlayerPokerSprites.removePokers(pokers.size());
					}
				}
			}
			
			// The type code picks a voice line, and for some types a sound effect plus a scene
			// animation that receives the score.
			if (type == 17) {// 火箭
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						10);
				AudioManager.getInstance().playSound("huojian2.mp3");
				scene.animateManager.setAnimmatHuoJian(score);
			} else if (type == 13) {// 炸弹
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						11);
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						"zhadan.mp3");
				scene.animateManager.setAnimmatZhaDan(score);
			} else if (type == 14) {// 赖子
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						11);
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						"zhadan.mp3");
				scene.animateManager.setAnimmatZhaDan(score);
			} else if (type == 15) {// 赖子
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						11);
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						"zhadan.mp3");
				scene.animateManager.setAnimmatZhaDan(score);
			} else if (type == 16) {// 赖子
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						11);
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						"zhadan.mp3");
				scene.animateManager.setAnimmatZhaDan(score);
			} else if (type == 9) {// 飞机
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						12);
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						"feiji.mp3");
				scene.animateManager.setAnimmatFeiji();
			} else if (type == 10) {// 飞机
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						12);
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						"feiji.mp3");
				scene.animateManager.setAnimmatFeiji();
			} else if (type == 6) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						19);
			} else if (type == 7) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						15);
			} else if (type == 4) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						17);
			} else if (type == 5) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						18);
			} else if (type == 8) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						25);
			} else if (type == 11) {// 四带二
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						20);
			} else if (type == 12) {// 四带两对
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						21);
			} else if (type == 2) {// 对牌
				// Voice lines for pairs and singles are looked up at index num-1, so num must lie
				// between 1 and the array length.
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						AudioManager.duiSound[num - 1]);
			} else if (type == 1) {// 单牌
				// A single below grade 8 that is not the first card of a round plays sound 23
				// instead of the grade-specific line.
				if (num < 8 && !isFirstCard) {
					AudioManager.getInstance().playSixSound(getPlayer().isSex(),
							23);
				} else {
					AudioManager.getInstance().playSixSound(
							getPlayer().isSex(), AudioManager.danSound[num - 1]);
				}
			} else if (type == 3) {// 三个
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						16);
			}

			// Warnings play when 3, 2 or 1 cards remain. Other counts play nothing extra.
			if (remainingCount == 3) {
				AudioManager.getInstance().playSound("alert.ogg");
			} else if (remainingCount == 2) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						9);
			} else if (remainingCount == 1) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						8);
			}
		} else {// 不出
			AudioManager.getInstance().playSixSound(getPlayer().isSex(),
					6);
			popSprite.setCallOn(PopSprite.CALL_BUCHU, true);
		}
		// 暂停头像动画
		gameHeadLeft.pauseAnimate();
	}

	/**
	 * 从手牌集合中移除打出的牌
	 * 
	 * @param pokers
	 */
	@Override
	public void playPokerFinishLayout(final List<Integer> pokers) {
		// Removes every stored entry equal to a played value. Because the face-down hand holds
		// only 55s, a single 55 in pokers empties it.
		getCards().removeAll(pokers);
	}

	/**
	 * 剩余牌数字
	 * 
	 * @param num
	 */
	public void setPokerCountSprite(int num) {
		pokerCountSprite.setNumber(num);
	}

	/**
	 * 游戏开始
	 */
	public void setGameStart() {
		// prepare_left is never assigned here, so this null check keeps the call from throwing.
		if (prepare_left != null) {
			prepare_left.setVisible(false);
		}
	}

	/**
	 * 客户端点击叫/抢地主
	 * 
	 * @param isRob
	 *            0不叫地主/不抢地主 1叫地主/抢地主
	 * @param index
	 *            1抢地主 0叫地主
	 */
	@Override
	public void robBankerFinishLayout(int isRob, int index) {
		// 0是不叫/不抢
		if (isRob == 0) {
			if (index == 0) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						3);
				popSprite.setCallOn(PopSprite.CALL_BUJIAO, true);
			} else {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						5);
				popSprite.setCallOn(PopSprite.CALL_BUQIAN, true);
			}
		} else {
			// 叫地主/抢地主
			if (index == 0) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						2);
				popSprite.setCallOn(PopSprite.CALL_JIAODIZHU, true);
			} else {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),
						4);
				popSprite.setCallOn(PopSprite.CALL_QIANDIZHU, true);
			}
		}

		clockSprite.setVisible(false);
		// 退出后清空所有气泡
		if (isExit) {
			popSprite.setCallAllOff();
		}
	}

	/**
	 * 服务端通知轮到客户端抢地主
	 */
	@Override
	public void robBankerLayout(int index) {
		// 显示闹钟倒计时
		clockSprite.setCount(getRobTime(), 1);
		clockSprite.setVisible(true);
	}

	/**
	 * 设置地主集合
	 * 
	 * @param banker
	 *            是否为地主
	 */
	@Override
	public void robBankerResultLayout(boolean banker) {
		// The lord's count jumps to 20. getLastCards() joins the shown hand or the face-down fan,
		// matching how this hand is shown. The flags are set before changeGameHead because the
		// animation listener reads them when the smoke ends.
		if (banker) {
			setLastPokerList(null);
			pokerCountSprite.setNumber(20);
			if (isShowCard()) {
				littlePokerSprites.addPokers(getLastCards());
			} else {
				besidePlayerPokerSprites.addPokers(getLastCards());
			}
			isLord = true;
			isInit = false;
			changeGameHead();
		} else {
			isLord = false;
			isInit = false;
			changeGameHead();
		}
		popSprite.setCallAllOff();
	}

	/**
	 * 轮到谁抢地主
	 * 
	 * @param index
	 */
	@Override
	public void onTurnWhoRob(int index) {
		// Stores the bidding turn index and restarts the bidding countdown, clearing earlier
		// bubbles.
		this.banker = index;
		popSprite.setCallAllOff();
		clockSprite.setCount(getRobTime(), 1);
		clockSprite.setVisible(true);
	}

	/**
	 * 轮客户端出牌
	 */
	@Override
	public void onTurnPlayerBrand(int isFirstCard, int isCanOut,
			List<List<Integer>> downPokerList) {
		pokerRectSprite.removeAllPokerSprite();
		pokerRectSprite.removeAllPoker();
		popSprite.setCallAllOff();
		// Resets the clock's rotation about its own centre before starting the play countdown, so
		// it starts upright.
		clockSprite.setRotationCenter(clockSprite.getWidth() / 2,
				clockSprite.getHeight() / 2);
		clockSprite.setRotation(0f);
		clockSprite.setCount(getBrandTime(), 2);
		// 是第一次出牌
		if (isFirstCard == 1) {
			this.isFirstCard = true;
		} else {
			this.isFirstCard = false;
		}
		if (!isExit) {
			clockSprite.setVisible(true);
		}
		gameHeadLeft.setAnimate(FaceSprite.ANIMATE_ZHAYAN);
	}

	/**
	 * 玩家离开
	 */
	@Override
	public void exitLayout() {
		// Set first so that later callbacks, such as the animation listener, resetLayout and
		// playPokerFinishLayout, treat this seat as empty. The offline icon is hidden too, because
		// leaving replaces the disconnected state.
		isExit = true;
		Log.v("TAG", "左边清除");
		gameHeadLeft.setAllHeadExit();
		gameHeadLeft.setVisible(false);
		popSprite.setCallAllOff();
		playerNameText.setVisible(false);
		integralText.setVisible(false);
		moneyText.setVisible(false);
		exit_left.setVisible(false);
	}

	@Override
	public void playerBolt() {
		Log.v("LeftLayout", "玩家掉线");
		exit_left.setVisible(true);
	}

	/**
	 * 是否托管
	 */
	@Override
	public void onPlayerHost(boolean isHost) {
		// Same visibility rule as the host check in updatePlayerInfo, driven by a flag instead of
		// the Player model.
		if (isHost) {
			host_left.setVisible(true);
		} else {
			host_left.setVisible(false);
		}
	}

	/**
	 * 有人进来了
	 */
	@Override
	public void onPlayerComeIn(String name) {
		Log.v("GameScene", "左边人进来");
		// Re-entering clears isExit and rebuilds the head from getPlayer(), so a player must be
		// set before this is called.
		isExit = false;
		gameHeadLeft.setVisible(true);
		gameHeadLeft.setSex(getPlayer().isSex());
		gameHeadLeft.setPlayer(getPlayer());
		gameHeadLeft.updateInitImage(getPlayer().getImagePath());
		gameHeadLeft.setPeasant(true, GameHeadLayout.PEASANT_INIT);
		playerNameText.setText(name);
		playerNameText.setLeftPositionX(gameHeadLeft.getRightX() + 5);
		// The name is shown only between games. startGameLayout hides it again.
		if (!scene.isGameIng()) {
			playerNameText.setVisible(true);
		}
		// Race mode shows the score. Otherwise ordinary tables show gold, and arena tables show
		// arena coins lower down in a different colour.
		if (scene.IsRace) {
			integralText.setText("积分: " + getPlayer().getCurIntegral());
			integralText.setLeftPositionX(scene.getLeftX() + 15);
			integralText.setVisible(true);
			moneyText.setVisible(false);
		} else if (!scene.IsArena) {
			integralText.setVisible(false);
			moneyText.setVisible(true);
			moneyText.setText("金币: " + getPlayer().getMoney());
			moneyText.setBottomPositionY(gameHeadLeft.getTopY() + 5);
			moneyText.setColor(0.972549F, 0.84705883F, 0.6156863F);
		} else {
			integralText.setVisible(false);
			moneyText.setVisible(true);
			moneyText.setText("竞技币: " + getPlayer().getMoney());
			moneyText.setBottomPositionY(scene.gameHeadBottom.getTopY() - 8);
			moneyText.setColor(1.0F, 1.0F, 0.6156863F);
		}
	}

	/**
	 * 玩家聊天
	 * 
	 * @param chatMessage
	 */
	@Override
	public void robChatResultLayout(String chatMessage) {
		this.chatShow.setText(chatMessage);
		// The player's sex picks which phrase list to search. The first exact match plays the
		// voice at the same index in dataSound. Text that matches nothing still shows but plays no
		// sound, and a null message throws at equals.
		if (getPlayer().isSex()) {
			String[] data = ChatContent.getData1();
			for (int i = 0; i < data.length; i++) {
				if (chatMessage.equals(data[i])) {
					AudioManager.getInstance().playSixSound(getPlayer().isSex(),
							AudioManager.dataSound[i]);
					break;
				}
			}
		} else {
			String[] data = ChatContent.getData2();
			for (int i = 0; i < data.length; i++) {
				if (chatMessage.equals(data[i])) {
					AudioManager.getInstance().playSixSound(getPlayer().isSex(),
							AudioManager.dataSound[i]);
					break;
				}
			}
		}
	}

	@Override
	public void updateFirstRank() {
		// The crown animation is re-initialised before the left crown is set, so each call starts
		// it fresh.
		scene.crownAnimate.initCrownAnimate();
		scene.crownAnimate.setAnimateLeftCrown();
	}

	/**
	 * 头像切换的烟雾动画
	 */
	public PackerSprite gameHeadLeftAnimate;
	/**
	 * 头像切换动画监听
	 */
	private AnimatedSprite.IAnimationListener animationListener = new AnimatedSprite.IAnimationListener() {

		@Override
		public void onAnimationEnd(AnimatedSprite arg0) {
			// 隐藏
			gameHeadLeftAnimate.setVisible(false);
			// Reads the shared flags when the smoke ends. isLord wins first, then a non-initial
			// state means farmer. An initial state shows the plain head, or hides the head if the
			// player has left.
			if (isLord) {// 是地主
				gameHeadLeft.setAllHeadExit();
				gameHeadLeft.setPeasant(true, GameHeadLayout.PEASANT_LORD);
			} else {
				if (!isInit) {// 农民
					gameHeadLeft.setAllHeadExit();
					gameHeadLeft.setPeasant(true, GameHeadLayout.PEASANT_FARMER);
				} else {
					if (!isExit) {
						// 初始头像
						gameHeadLeft.setAllHeadExit();
						gameHeadLeft.setPeasant(true, GameHeadLayout.PEASANT_INIT);
					} else {
						gameHeadLeft.setAllHeadExit();
						gameHeadLeft.setVisible(false);
					}
				}
			}
		}
	};

	/**
	 * Only starts the animation. The head image changes in the listener when it ends, so callers
	 * must set isLord, isInit and isExit beforehand.
	 */
	public void changeGameHead() {
		gameHeadLeftAnimate.setVisible(true);
		gameHeadLeftAnimate.animate(100, false, animationListener);
	}

	/**
	 * 玩家重新上线
	 */
	@Override
	public void onLine() {
		exit_left.setVisible(false);
	}

	@Override
	public void updateMoney(int money) {
		// Resets the position and colour as well as the text, undoing the arena layout that
		// updateArenaMoney or onPlayerComeIn may have applied.
		moneyText.setText("金币: " + money);
		moneyText.setBottomPositionY(gameHeadLeft.getTopY() + 5);
		moneyText.setColor(0.972549F, 0.84705883F, 0.6156863F);
	}

	@Override
	public void updateArenaMoney(int money) {
		moneyText.setVisible(true);
		moneyText.setText("竞技币: " + money);
		// This places the arena coin text 15 above the bottom head, while onPlayerComeIn uses 8.
		moneyText.setBottomPositionY(scene.gameHeadBottom.getTopY() - 15);
		moneyText.setColor(1.0F, 1.0F, 0.6156863F);
	}

	/**
	 * 重置布局
	 */
	@Override
	public void resetLayout(boolean isRestart) {
		Log.v("GameScene", "左边人resetLayout");
		pokerRectSprite.removeAllPokerSprite();
		pokerRectSprite.removeAllPoker();
		besidePlayerPokerSprites.removeAll();
		pokerRectSprite.setVisible(false);
		besidePlayerPokerSprites.setVisible(false);
		clockSprite.setVisible(false);
		// -1 is passed to the count label at the end of a hand. What that value displays depends
		// on PokerCountSprite.
		pokerCountSprite.setNumber(-1);
		host_left.setVisible(false);
		popSprite.setCallAllOff();
		exit_left.setVisible(false);
		setShowCard(false);
		// The flags return to the initial state before changeGameHead, so the smoke ends on the
		// plain head, or on a hidden head if the player left.
		banker = 0;
		isLord = false;
		isInit = true;
		// The score text stays visible only while a race is running.
		if (scene.IsRace && scene.IsRaceIng) {
			integralText.setVisible(true);
		} else {
			integralText.setVisible(false);
		}
		// The head swap runs only for a restart with a visible head.
		if (isRestart && gameHeadLeft.isVisible()) {
			changeGameHead();
		}
		playerNameText.setVisible(true);
		setLastPokerList(null);
		// A player who has left overrides the visibility set above, hiding the head, name and
		// score again.
		if (isExit) {
			Log.v("GameScene", "左边人退出");
			gameHeadLeft.setAllHeadExit();
			gameHeadLeft.setVisible(false);
			playerNameText.setVisible(false);
			integralText.setVisible(false);
		}
	}

	/**
	 * 准备
	 */
	@Override
	public void readyLayout(int isShowCard) {
		// The isShowCard argument is ignored, and every ready call shows the same prepare bubble.
		popSprite.setCallOn(PopSprite.CALL_PREPARE_USER, true);
	}

	/**
	 * 移除扑克
	 */
	public void removeCard() {
		// Removes the cards listed in playerBrankPokers from the face-down fan.
		besidePlayerPokerSprites.removePokers(playerBrankPokers);
	}

}
