package com.orange.orangelazilord.scene;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.data.AudioManager;
import com.orange.orangelazilord.data.DataManager;
import com.orange.orangelazilord.entity.PlayerPokerSprite;
import com.orange.orangelazilord.entity.PlayerPokerSprites;
import com.orange.orangelazilord.layout.BottomLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;

/** Drives the card table of the running program for the GameScene tests. */
final class Table {
	/**
	 * The player's 17 cards (wild grade 7: cards 25-28): six pairs, 5 and 13 make no play together,
	 * 25+5+6+9+10 reads two ways (three 4s and two 5s, or three 5s and two 4s), 45-48 are a bomb.
	 */
	static final String HAND = "5,6,9,10,13,14,17,18,25,29,30,33,34,45,46,47,48";

	final Play play;
	final GameScene game;
	final BottomLayout bottom;

	private Table(Play play, GameScene game) {
		this.play = play;
		this.game = game;
		this.bottom = game.bottomLayout;
	}

	/** A whole deck for standin.hand: the given cards first (the player's 17, then seat 1's, ...), the rest in order, the bottom last. */
	static String deck(String first, String bottom) {
		StringBuilder deck = new StringBuilder(first);
		for (int v = 1; v <= 54; v++) {
			if (!("," + first + "," + bottom + ",").contains("," + v + ",")) {
				deck.append(',').append(v);
			}
		}
		return deck + "," + bottom;
	}

	/** From the hall: the first game type, then the front board of the room carousel (room 1). */
	static Table enter() throws Exception {
		// the program reads at most ten packets a second: bots that play faster fill its socket, and a
		// heartbeat answer stuck behind them comes too late on Robolectric's clock
		System.setProperty("standin.botDelayMs", "250");
		System.setProperty("standin.hand", HAND);
		System.setProperty("standin.lazi", "7");
		System.clearProperty("standin.firstBidder");
		// the bots pass in bidding and stay at the table unless a test asks otherwise
		System.setProperty("standin.botBid", "pass");
		System.setProperty("standin.botLeaves", "false");
		// an earlier test's program leaves its connection flag and its sounds (released with its engine)
		DataManager.getInstance().setConnSuc(false);
		java.lang.reflect.Field sounds = AudioManager.class.getDeclaredField("mAudioManager");
		sounds.setAccessible(true);
		sounds.set(null, null);
		Play play = Play.toHallRoot();
		// the window gets the focus, which lets the program play its sounds
		play.activity.onWindowFocusChanged(true);
		HallScene hall = (HallScene) play.top();
		play.until(() -> Play.field(hall, "midGroup") != null);
		Object[] types = Play.field(Play.field(hall, "midGroup"), "areaTypeItems");
		play.tap((IEntity) types[0]);
		play.until(() -> Play.field(hall, "roomGroup") != null);
		RectangularShape front = Play.field(Play.field(hall, "roomGroup"), "canInSite");
		// the lower edge of the front board, where the boards behind it do not reach
		float[] p = front.convertLocalToSceneCoordinates(front.getWidth() / 2, front.getHeight() * 0.95f);
		play.tapAt(p[0], p[1]);
		Table t = new Table(play, play.waitFor(GameScene.class));
		play.until(() -> t.bottom.btn_startGame.isVisible());
		return t;
	}

	/** Ends the program of a test: its connection, so the table it leaves cannot reach the next test, and its scenes. */
	void close() throws IOException {
		game.laZiLordClient.stopConn();
		play.finishAll();
	}

	<T> T get(String bottomField) {
		return Play.field(bottom, bottomField);
	}

	boolean shown(String bottomField) {
		return this.<IEntity> get(bottomField).isVisible();
	}

	void tap(String bottomField) throws InterruptedException {
		play.tap(get(bottomField));
	}

	PlayerPokerSprites hand() {
		return get("playerPokerSprites");
	}

	List<Integer> cards() {
		List<Integer> l = new ArrayList<>();
		for (PlayerPokerSprite p : new ArrayList<>(hand().getPlayerPokerSprites())) {
			l.add(p.getPoker().getCardValue());
		}
		return l;
	}

	/** Starts (plainly or showing the cards) and runs until the 17 cards are dealt. */
	void start(boolean show) throws InterruptedException {
		play.tap(show ? bottom.btn_MingPaiStart : bottom.btn_startGame);
		play.until(() -> cards().size() == 17);
	}

	/** Answers the bidding with a call (or a decline) when the player is asked. */
	void bid(boolean call) throws InterruptedException {
		play.until(() -> shown("btn_jiaodizhu"));
		tap(call ? "btn_jiaodizhu" : "btn_bujiao");
	}

	void becomeLord() throws InterruptedException {
		bid(true);
		myTurn();
	}

	/** Runs until the turn buttons show and the hand takes touches. */
	void myTurn() throws InterruptedException {
		play.until(() -> bottom.btn_chupai.isVisible() && hand().isCanTouch());
	}

	/** Touches cards of the hand, each on the strip of it that shows. */
	void select(int... cards) throws InterruptedException {
		PlayerPokerSprites hand = hand();
		float space = Play.field(hand, "space");
		for (int card : cards) {
			PlayerPokerSprite p = null;
			for (PlayerPokerSprite s : hand.getPlayerPokerSprites()) {
				p = s.getPoker().getCardValue() == card ? s : p;
			}
			// the hand compares the touch's x with its cards' own x
			play.tapAt(p.getX() + space / 2, hand.getY() + p.getY() + 15);
		}
	}

	/** Selects the cards, plays them and runs until they have left the hand. */
	void play(int... cards) throws InterruptedException {
		select(cards);
		int left = cards().size() - cards.length;
		play.tap(bottom.btn_chupai);
		play.until(() -> cards().size() == left);
	}

	static boolean sounded(String key) {
		Map<String, Sound> sounds = Play.field(AudioManager.getInstance(), "soundMaps");
		return sounds.get(key) != null && sounds.get(key).isPlaying();
	}
}
