/*
 * Stand-in for the game's server, card tables: one player and two server seats (bots) per table, run in
 * the order the client's GameScene expects (enter 2030/2003, ready 2026, table 2004, lazi 2005, deal 2006,
 * bidding 2033/2009, bottom cards 2010, turns 2011, plays 2013, result 2016). Legality, hints and wild
 * readings come from the project's rule classes (bean.CardType, HandCard, DefaultDigCard); a wild card stands
 * for no joker. Bots call or rob the lord with a strong hand (standin.botBid=call or pass makes them all do
 * so), pass in play when they may and lead their smallest play; hosted, absent or timed-out players pass in
 * bidding and play the same way. In plain rooms a bot may leave between hands (2017; standin.botLeaves=true
 * always, false never, else one hand in four); a new bot takes its seat at the next start. The chest counts
 * won hands. Plain rooms, arenas (ids ending in 4: a few hands for chips) and races (gameType 3: rounds for
 * points).
 */
package com.orange.standin;

import com.obdeto.lazilord.bean.Card;
import com.obdeto.lazilord.bean.CardType;
import com.obdeto.lazilord.bean.DefaultDigCard;
import com.obdeto.lazilord.bean.HandCard;
import com.obdeto.lazilord.treaty.MessagePacg;
import com.orange.standin.GameServerStandIn.Acct;
import com.orange.standin.GameServerStandIn.Pkt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StandInTable {
	static final class Room {
		final int id, gameType, nextType, roomType, signUp, min, max, time, base, reward, pumped;
		final boolean closed;

		Room(int id, int gameType, int nextType, int roomType, int signUp, int min, int max, int time, int base,
				int reward, int pumped, boolean closed) {
			this.id = id;
			this.gameType = gameType;
			this.nextType = nextType;
			this.roomType = roomType;
			this.signUp = signUp;
			this.min = min;
			this.max = max;
			this.time = time;
			this.base = base;
			this.reward = reward;
			this.pumped = pumped;
			this.closed = closed;
		}

		boolean race() {
			return gameType == 3;
		}

		boolean arena() {
			return !race() && id % 10 == 4;
		}
	}

	/** gameType 1 one wild rank, 2 two wild ranks, 3 races (nextType 1 gold, 2 paid); other ids ending in 4 are arenas. */
	static final List<Room> ROOMS = new ArrayList<>();
	static {
		for (int g = 1; g <= 2; g++) {
			int o = (g - 1) * 10;
			ROOMS.add(new Room(o + 1, g, 0, 1, 0, 1000, 60000, 0, 10, 0, 20, false));
			ROOMS.add(new Room(o + 2, g, 0, 2, 0, 10000, 300000, 0, 50, 0, 100, false));
			ROOMS.add(new Room(o + 3, g, 0, 3, 0, 50000, 50000, 0, 200, 0, 300, false));
			ROOMS.add(new Room(o + 4, g, 0, 4, 500, 2000, 2000, 0, 10, 3000, 0, false));
		}
		for (int n = 1; n <= 2; n++) {
			int o = 10 + n * 10;
			// paid races: fee and first prize in yuan (phone charge), as the client draws them
			int[] fee = n == 1 ? new int[] { 200, 1000, 5000, 20000 } : new int[] { 2, 5, 10, 20 };
			int[] prize = n == 1 ? new int[] { 2000, 8000, 30000, 100000 } : new int[] { 10, 20, 50, 100 };
			for (int k = 0; k < 4; k++) {
				ROOMS.add(new Room(o + k + 1, 3, n, 5 + k, fee[k], fee[k], fee[k], k < 2 ? 600 : 900,
						new int[] { 10, 20, 50, 100 }[k], prize[k], 0, n == 2 && k == 3));
			}
		}
	}

	static final int IDLE = 0, DEALT = 1, BIDDING = 2, LORD = 3, PLAYING = 4;
	/** Hint groups per 2011 or 2036. */
	static final int HINTS = 5;
	static final int[] BOTTOM_MULTIPLE = { 1, 2, 4, 3, 3, 4 };
	private static int tableNumbers = 100;

	static final class Seat {
		final Acct a;
		boolean show, hosted, gone, rejoined, paid, left;
		final List<Integer> hand = new ArrayList<>();
		int played, points, delta;

		Seat(Acct a) {
			this.a = a;
		}
	}

	final GameServerStandIn srv;
	final Room room;
	final int number = tableNumbers++;
	final Seat[] seats = new Seat[3];
	int phase, lazi1, lazi2, first, turn, lord = -1, caller, robber, bids, multiple, robs, bombs, lastType,
			lastMult, lastSeat, passes, gen, round, hands, joined, joins, laziType = 1;
	boolean pendingDeal, raceStarted, arenaRun;
	List<Integer> bottom = new ArrayList<>();
	HandCard last;
	List<HandCard> pending;
	List<List<Integer>> hints = new ArrayList<>();

	private StandInTable(GameServerStandIn srv, Room room, Acct human) {
		this.srv = srv;
		this.room = room;
		seats[0] = new Seat(human);
		pickBots();
	}

	private void pickBots() {
		List<Acct> pool = new ArrayList<>(srv.bots);
		Collections.shuffle(pool, srv.random);
		seats[1] = new Seat(pool.get(0));
		seats[2] = new Seat(pool.get(1));
	}

	/** A bot that is not at this table. */
	private Acct freeBot() {
		List<Acct> pool = new ArrayList<>(srv.bots);
		for (Seat s : seats) {
			pool.remove(s.a);
		}
		return pool.get(srv.random.nextInt(pool.size()));
	}

	boolean playing() {
		return phase != IDLE;
	}

	boolean raceRunning() {
		return raceStarted;
	}

	private Seat seat(Acct a) {
		for (Seat s : seats) {
			if (s.a == a) {
				return s;
			}
		}
		return null;
	}

	private int index(Acct a) {
		for (int i = 0; i < 3; i++) {
			if (seats[i].a == a) {
				return i;
			}
		}
		return -1;
	}

	private void send(Seat s, Pkt p) {
		if (!s.gone) {
			srv.send(s.a, p);
		}
	}

	private void all(Pkt p) {
		for (Seat s : seats) {
			send(s, p);
		}
	}

	private boolean human(Seat s) {
		return !s.a.bot && !s.hosted && !s.gone && s.a.conn != null;
	}

	private void arm(long ms, Runnable r) {
		int g = ++gen;
		srv.later(ms, () -> {
			if (g == gen) {
				r.run();
			}
		});
	}

	private static long botDelay() {
		return GameServerStandIn.ms("standin.botDelayMs", 1000);
	}

	// ------------------------------------------------------------------ requests

	static void request(GameServerStandIn srv, Acct a, int treaty, MessagePacg m) {
		if (treaty == 1003) {
			enter(srv, a, m.getShort());
			return;
		}
		if (treaty == 1016) {
			int id = m.getShort();
			int[] r = a.raceRecord.getOrDefault(id, new int[4]);
			srv.send(a, new Pkt(2023).i(a.id).s(id).i(r[0]).i(r[1]).i(r[2]).i(r[3]));
			return;
		}
		StandInTable t = a.table;
		if (t == null) {
			if (treaty == 1013 || treaty == 1028) {
				srv.send(a, GameServerStandIn.toast(1004, "牌局已经结束"));
			}
			return;
		}
		t.handle(a, treaty, m);
	}

	private static void enter(GameServerStandIn srv, Acct a, int areaId) {
		Room room = null;
		for (Room r : ROOMS) {
			if (r.id == areaId) {
				room = r;
			}
		}
		if (room == null || room.closed) {
			srv.send(a, GameServerStandIn.toast(1, "该房间暂未开放"));
			return;
		}
		if (!room.race() && a.gold < room.min) {
			srv.send(a, GameServerStandIn.toast(1006, "您的金币不足" + room.min + "，请先充值"));
			return;
		}
		if (!room.race() && room.max != room.min && a.gold > room.max) {
			srv.send(a, GameServerStandIn.toast(1, "您的金币太多了，请去更高级的房间"));
			return;
		}
		if (a.table != null) {
			a.table.leave(a);
		}
		StandInTable t = new StandInTable(srv, room, a);
		srv.tables.add(t);
		a.table = t;
		srv.send(a, new Pkt(2030));
		srv.later(300, () -> {
			if (a.table == t) {
				srv.send(a, t.roomInfo());
			}
		});
	}

	private Pkt roomInfo() {
		Pkt p = new Pkt(2003).s(room.id).s(1).s(room.time).s(room.pumped).i(room.reward).i(room.signUp)
				.str(room.race() ? "比赛报名费" : "").str("race_" + room.id).s(1).str("ali_race_" + room.id).s(2).s(0);
		int[] rewards = rewards();
		p.s(rewards.length);
		for (int r = 0; r < rewards.length; r++) {
			p.s(r + 1).i(rewards[r]);
		}
		return p;
	}

	private int[] rewards() {
		return room.race() ? new int[] { room.reward, room.reward * 2 / 5, room.reward / 5 }
				: room.arena() ? new int[] { room.reward } : new int[0];
	}

	private void handle(Acct a, int treaty, MessagePacg m) {
		int i = index(a);
		if (i < 0) {
			return;
		}
		Seat s = seats[i];
		switch (treaty) {
		case 1004: {
			m.getShort();
			boolean show = m.getByte() == 1;
			if (phase != IDLE || pendingDeal || room.race()) {
				return;
			}
			if (room.arena() && !arenaRun) {
				if (a.gold < room.signUp) {
					srv.send(a, GameServerStandIn.toast(1003, "金币不足，无法报名竞技场"));
					return;
				}
				a.gold -= room.signUp;
				srv.money(a);
				arenaRun = true;
				hands = 0;
				for (Seat x : seats) {
					x.points = 1000;
				}
			} else if (!room.arena() && a.gold < room.min) {
				srv.send(a, GameServerStandIn.toast(1003, "金币不足，请先充值"));
				return;
			}
			s.show = show;
			send(s, new Pkt(2026).i(a.id).b(show ? 1 : 0));
			startSoon(500);
			return;
		}
		case 1023:
			if (phase == IDLE && !pendingDeal && !room.race() && !room.arena()) {
				pickBots();
				startSoon(800);
			}
			return;
		case 1011:
			if (phase == DEALT) {
				startBidding();
			}
			return;
		case 1006: {
			int rob = m.getByte();
			if (phase == BIDDING && turn == i) {
				bid(i, rob == 1);
			}
			return;
		}
		case 1007:
			if (phase == LORD) {
				startPlay();
			}
			return;
		case 1005:
		case 1017:
			if (!s.show && (treaty == 1005 ? phase == DEALT || phase == BIDDING : phase == PLAYING && lord == i)) {
				s.show = true;
				multiple *= 2;
				all(new Pkt(2008).i(a.id).s(i).s(treaty == 1005 ? 1 : 2).cards(s.hand));
				all(multiplePkt());
			}
			return;
		case 1008: {
			boolean play = m.getByte() == 1;
			List<Integer> cards = new ArrayList<>();
			for (int n = m.getShort(); n > 0; n--) {
				cards.add((int) m.getShort());
			}
			if (phase != PLAYING || turn != i) {
				return;
			}
			if (!play) {
				if (last == null) {
					send(s, new Pkt(2012).i(a.id).b(0).s(0));
				} else {
					pass(i);
				}
				return;
			}
			List<HandCard> options = readings(i, cards);
			if (options.isEmpty()) {
				send(s, new Pkt(2012).i(a.id).b(0).s(0));
			} else if (options.size() == 1) {
				play(i, options.get(0));
			} else {
				pending = new ArrayList<>(options.subList(0, 2));
				List<List<Integer>> g = new ArrayList<>();
				for (HandCard h : pending) {
					g.add(encode(h));
				}
				send(s, new Pkt(2012).i(a.id).b(1).groups(g));
			}
			return;
		}
		case 1009: {
			int k = m.getShort();
			if (phase == PLAYING && turn == i && pending != null && k >= 0 && k < pending.size()) {
				play(i, pending.get(k));
			}
			return;
		}
		case 1022: {
			int held = Math.min(m.getShort(), hints.size());
			send(s, new Pkt(2036).i(a.id).groups(hints.subList(held, Math.min(hints.size(), held + HINTS))));
			return;
		}
		case 1010:
			s.hosted = m.getByte() == 1;
			all(new Pkt(2015).i(a.id).b(s.hosted ? 1 : 0));
			rearm(i);
			return;
		case 1020:
			all(new Pkt(2025).i(a.id).str(a.name).str(GameServerStandIn.str(m)));
			return;
		case 1012:
			leave(a);
			return;
		case 1013:
			reconnect(s);
			return;
		case 1029:
			chest(s);
			return;
		case 1021:
			if (phase == IDLE && !pendingDeal && (raceStarted || arenaRun)) {
				afterHand();
			}
			return;
		case 1026:
			if (room.race()) {
				boolean ok = !raceStarted && (room.nextType != 1 || joined > 0 || a.gold >= room.signUp);
				if (!ok && !raceStarted) {
					srv.send(a, GameServerStandIn.toast(1, "金币不足，无法报名"));
				}
				send(s, new Pkt(2041).b(ok ? 1 : 0));
			}
			return;
		case 1014:
			m.getShort();
			joinRace(s, m.getShort());
			return;
		case 1015: {
			int status = joined == 0 ? 2 : raceStarted ? 1 : 0;
			if (status == 0) {
				quitRace(s);
			}
			send(s, new Pkt(2022).s(status));
			return;
		}
		case 1028:
			if (raceStarted) {
				s.rejoined = true;
				srv.send(a, roomInfo());
				srv.send(a, new Pkt(2042).s(round * 60).s(rank(s)).s(3).i(s.points).s(laziType));
			} else {
				srv.send(a, GameServerStandIn.toast(1004, "比赛已经结束"));
			}
			return;
		default:
		}
	}

	// ------------------------------------------------------------------ a hand

	private void startSoon(long ms) {
		pendingDeal = true;
		srv.later(ms, () -> {
			if (pendingDeal && srv.tables.contains(this)) {
				for (int k = 0; k < 3; k++) {
					if (seats[k].rejoined) {
						seats[k].gone = seats[k].hosted = seats[k].rejoined = false;
					}
					if (seats[k].left) {
						seats[k] = new Seat(freeBot());
					}
				}
				fill();
				srv.later(800, this::deal);
			}
		});
	}

	private int money(Seat s) {
		return room.arena() ? s.points : s.a.gold;
	}

	private void fill() {
		for (Seat s : seats) {
			Acct a = s.a;
			Pkt p = new Pkt(2004).s(room.id).i(number).i(1).s(3);
			for (int k = 0; k < 3; k++) {
				Seat x = seats[k];
				p.s(k).i(x.a.id).str(x.a.name).b(x.a.sex ? 1 : 0).str(head(x.a)).str(x.a.scenePath()).i(money(x))
						.i(x.points).b(x.show ? 1 : 0).b(0).s(2).s(Math.min(x.a.chest, chestHands())).s(chestHands())
						.b(x.a.chest >= chestHands() ? 1 : 0);
			}
			if (!a.bot) {
				send(s, p);
			}
		}
	}

	/** The head region shown at the table: the player's own, else the default for the sex. */
	static String head(Acct a) {
		String image = a.imagePath();
		return !image.isEmpty() ? image : a.sex ? "boy_pay1" : "girl_pay1";
	}

	static int chestHands() {
		return Integer.getInteger("standin.chestHands", 3);
	}

	private void deal() {
		if (!pendingDeal) {
			return;
		}
		pendingDeal = false;
		List<Integer> deck = new ArrayList<>();
		for (int v = 1; v <= Card.KING; v++) {
			deck.add(v);
		}
		Collections.shuffle(deck, srv.random);
		String fixed = System.getProperty("standin.hand");
		if (fixed != null) {
			List<Integer> own = new ArrayList<>();
			for (String v : fixed.split(",")) {
				own.add(Integer.valueOf(v.trim()));
			}
			deck.removeAll(own);
			deck.addAll(0, own);
		}
		for (int k = 0; k < 3; k++) {
			Seat s = seats[k];
			s.hand.clear();
			s.hand.addAll(deck.subList(k * 17, k * 17 + 17));
			Collections.sort(s.hand);
			s.played = 0;
			s.hosted |= s.gone;
			if (!room.arena() && !room.race() && !s.a.bot && room.pumped > 0) {
				s.a.gold -= Math.min(room.pumped, s.a.gold);
				srv.money(s.a);
			}
		}
		bottom = new ArrayList<>(deck.subList(51, 54));
		lazi1 = (room.race() ? laziType : room.gameType) == 1 ? 0 : 1 + srv.random.nextInt(13);
		do {
			lazi2 = 1 + srv.random.nextInt(13);
		} while (lazi2 == lazi1);
		lazi2 = Integer.getInteger("standin.lazi", lazi2);
		multiple = 1;
		robs = bombs = passes = bids = 0;
		lastMult = 1;
		lord = caller = robber = lastSeat = -1;
		last = null;
		pending = null;
		hints = new ArrayList<>();
		phase = DEALT;
		for (Seat s : seats) {
			if (s.show) {
				multiple *= 2;
			}
		}
		for (int k = 0; k < 3; k++) {
			send(seats[k], new Pkt(2005).s(lazi1).s(lazi2));
			send(seats[k], new Pkt(2006).s(round).s(0).i(seats[k].a.id).i(0).cards(seats[k].hand));
		}
		for (int k = 0; k < 3; k++) {
			if (seats[k].show) {
				all(new Pkt(2007).i(seats[k].a.id).s(k).cards(seats[k].hand));
			}
		}
		if (multiple > 1) {
			all(multiplePkt());
		}
		arm(anyHuman() ? 15000 : botDelay(), this::startBidding);
	}

	private boolean anyHuman() {
		for (Seat s : seats) {
			if (human(s)) {
				return true;
			}
		}
		return false;
	}

	private Pkt multiplePkt() {
		return new Pkt(2014).i(multiple).str(bombs > 0 ? "1.5" : "1.0");
	}

	private void startBidding() {
		phase = BIDDING;
		first = turn = Integer.getInteger("standin.firstBidder", srv.random.nextInt(3));
		all(new Pkt(2033).i(seats[first].a.id));
		bidTurn();
	}

	private void bidTurn() {
		int t = turn;
		arm(human(seats[t]) ? GameServerStandIn.ms("standin.bidMs", 20000) : botDelay(),
				() -> bid(t, seats[t].a.bot && strong(t)));
	}

	/** A bomb, or two or more of 2s, jokers and wild cards; standin.botBid=call or pass answers for every bot. */
	private boolean strong(int i) {
		String forced = System.getProperty("standin.botBid");
		if (forced != null) {
			return forced.equals("call");
		}
		int[] grades = new int[16];
		int high = 0;
		for (int v : seats[i].hand) {
			int g = new Card(v).getGrade();
			grades[g]++;
			if (g >= Card.TWO_CARD_GRADE || g == lazi1 || g == lazi2) {
				high++;
			}
		}
		boolean bomb = false;
		for (int g = 1; g <= Card.TWO_CARD_GRADE; g++) {
			bomb |= grades[g] == 4;
		}
		return bomb || high >= 2;
	}

	private void bid(int i, boolean rob) {
		gen++;
		if (rob) {
			if (caller < 0) {
				caller = i;
			} else {
				robs++;
				multiple *= 2;
			}
			robber = i;
		}
		boolean decided = ++bids == 3;
		if (decided) {
			lord = robber >= 0 ? robber : first;
		}
		turn = (i + 1) % 3;
		all(new Pkt(2009).i(seats[i].a.id).b(rob ? 1 : 0).i(decided ? 0 : seats[turn].a.id)
				.i(decided ? seats[lord].a.id : 0));
		if (rob && caller != i) {
			all(multiplePkt());
		}
		if (!decided) {
			bidTurn();
			return;
		}
		seats[lord].hand.addAll(bottom);
		Collections.sort(seats[lord].hand);
		lastType = CardType.getLastCardTyep(cards(bottom, false));
		lastMult = BOTTOM_MULTIPLE[lastType];
		multiple *= lastMult;
		phase = LORD;
		all(new Pkt(2010).s(lastType).s(lastMult).cards(bottom));
		if (lastMult > 1) {
			all(multiplePkt());
		}
		arm(anyHuman() ? 10000 : botDelay(), this::startPlay);
	}

	private void startPlay() {
		phase = PLAYING;
		turn = lastSeat = lord;
		last = null;
		sendTurn();
	}

	private void sendTurn() {
		if (lastSeat == turn) {
			last = null;
		}
		Seat s = seats[turn];
		hints = last == null ? new ArrayList<>() : followHints(turn);
		for (Seat x : seats) {
			boolean own = x == s;
			send(x, new Pkt(2011).i(s.a.id).b(last == null ? 1 : 0).b(last == null || !hints.isEmpty() ? 1 : 0)
					.s(own ? hints.size() : 0).groups(own ? hints.subList(0, Math.min(HINTS, hints.size())) : hints.subList(0, 0)));
		}
		nextTurn();
	}

	/** Arms the clock of the seat on turn: the server plays for bots, hosted and absent players at once. */
	private void nextTurn() {
		int t = turn;
		arm(human(seats[t]) ? GameServerStandIn.ms("standin.turnMs", 30000) : botDelay(), () -> autoPlay(t));
	}

	private void autoPlay(int i) {
		if (phase != PLAYING || turn != i) {
			return;
		}
		if (last != null) {
			pass(i);
		} else {
			play(i, smallestLead(i));
		}
	}

	private void pass(int i) {
		gen++;
		pending = null;
		passes++;
		all(new Pkt(2013).i(seats[i].a.id).b(2).s(seats[i].hand.size()).s(multiple).s(0).s(0));
		turn = (i + 1) % 3;
		sendTurn();
	}

	private void play(int i, HandCard h) {
		gen++;
		pending = null;
		Seat s = seats[i];
		for (Card c : h.getCardList()) {
			s.hand.remove(Integer.valueOf(c.getCardValue()));
		}
		s.played++;
		last = h;
		lastSeat = i;
		passes = 0;
		if (h.isBomb()) {
			bombs++;
			multiple *= 2;
			s.a.progress(3, 1);
		}
		all(new Pkt(2013).i(s.a.id).b(1).s(s.hand.size()).s(multiple).s(h.getCardType()).cards(encode(h)));
		if (h.isBomb()) {
			all(multiplePkt());
		}
		if (s.hand.isEmpty()) {
			end(i);
		} else {
			turn = (i + 1) % 3;
			sendTurn();
		}
	}

	// ------------------------------------------------------------------ rules

	private List<Card> cards(List<Integer> values, boolean wild) {
		List<Card> l = new ArrayList<>();
		for (int v : values) {
			Card c = new Card(v);
			if (wild && v < Card.SMALL_KING && (c.getGrade() == lazi1 || c.getGrade() == lazi2)) {
				c.setSpecial(true);
			}
			l.add(c);
		}
		return l;
	}

	static List<Integer> encode(HandCard h) {
		List<Integer> l = new ArrayList<>();
		for (Card c : h.getSort4Client()) {
			l.add(c.isSpecial() ? c.getCardValue() * Card.SPECIAL_FLAG + c.getRealGrade() : c.getCardValue());
		}
		return l;
	}

	private static List<Integer> values(HandCard h) {
		List<Integer> l = new ArrayList<>();
		for (Card c : h.getCardList()) {
			l.add(c.getCardValue());
		}
		Collections.sort(l);
		return l;
	}

	private boolean valid(int i, HandCard h) {
		if (h == null || h.getCardType() == 0 || h.getCardList().isEmpty()) {
			return false;
		}
		List<Integer> rest = new ArrayList<>(seats[i].hand);
		for (Card c : h.getCardList()) {
			if (!rest.remove(Integer.valueOf(c.getCardValue()))
					|| c.isSpecial() && c.getRealGrade() >= Card.SMALL_KING_CARD_GRADE) {
				return false;
			}
		}
		return last == null || h.greaterThan(last);
	}

	/** Every legal reading of exactly the selected cards that beats the last play. */
	List<HandCard> readings(int i, List<Integer> selected) {
		List<Integer> want = new ArrayList<>(selected);
		Collections.sort(want);
		List<Card> sel = cards(want, true);
		boolean wild = false;
		for (Card c : sel) {
			wild |= c.isSpecial();
		}
		List<HandCard> found = new ArrayList<>();
		try {
			if (!wild) {
				found.add(new HandCard(seats[i].a.id, sel, lord == i));
			} else {
				found.addAll(new DefaultDigCard(seats[i].a.id, lord == i).getDigCards4Change(sel,
						last == null ? null : copy(last)));
			}
		} catch (RuntimeException e) {
			System.err.println("[standin] rule classes failed on " + want + ": " + e);
		}
		return distinct(i, found, want);
	}

	private List<HandCard> distinct(int i, List<HandCard> found, List<Integer> want) {
		Map<List<Integer>, HandCard> out = new LinkedHashMap<>();
		for (HandCard h : found) {
			if (valid(i, h) && (want == null || values(h).equals(want))) {
				out.putIfAbsent(encode(h), h);
			}
		}
		return new ArrayList<>(out.values());
	}

	private HandCard copy(HandCard h) {
		List<Card> l = new ArrayList<>();
		for (Card c : h.getCardList()) {
			l.add(c.cloneCard());
		}
		return new HandCard(h.getUserID(), l, h.isBoss());
	}

	private List<List<Integer>> followHints(int i) {
		List<HandCard> found = new ArrayList<>();
		try {
			found = new DefaultDigCard(seats[i].a.id, lord == i).getDigCards(cards(seats[i].hand, true), copy(last));
		} catch (RuntimeException e) {
			System.err.println("[standin] hints failed: " + e);
		}
		List<List<Integer>> out = new ArrayList<>();
		for (HandCard h : distinct(i, found, null)) {
			out.add(encode(h));
		}
		return out;
	}

	private HandCard smallestLead(int i) {
		List<HandCard> plays = new ArrayList<>();
		try {
			plays = distinct(i, new DefaultDigCard(seats[i].a.id, lord == i).getDigCards(cards(seats[i].hand, true)), null);
		} catch (RuntimeException e) {
			System.err.println("[standin] lead failed: " + e);
		}
		if (plays.isEmpty()) {
			List<Card> one = new ArrayList<>();
			one.add(new Card(seats[i].hand.get(0)));
			return new HandCard(seats[i].a.id, one, lord == i);
		}
		plays.sort(Comparator.comparing(HandCard::isBomb).thenComparingInt(HandCard::getMaxGrade)
				.thenComparingInt(h -> -h.getCardList().size()));
		return plays.get(0);
	}

	// ------------------------------------------------------------------ the end of a hand

	private void end(int winner) {
		gen++;
		phase = IDLE;
		boolean lordWins = winner == lord;
		int farmers = 0;
		for (int k = 0; k < 3; k++) {
			if (k != lord) {
				farmers += seats[k].played;
			}
		}
		boolean spring = lordWins ? farmers == 0 : seats[lord].played <= 1;
		if (spring) {
			multiple *= 2;
		}
		int unit = room.base * multiple;
		Pkt p = new Pkt(2016).s(multiple).s(room.race() ? 3 : room.gameType).s(room.roomType).s(room.base).s(lastMult)
				.i(1 << bombs).s(spring ? 2 : 1).s(showMultiple()).s(1 << robs).s(3);
		for (int k = 0; k < 3; k++) {
			Seat s = seats[k];
			Acct a = s.a;
			boolean win = (k == lord) == lordWins;
			s.delta = (win ? 1 : -1) * unit * (k == lord ? 2 : 1);
			if (room.race() || room.arena()) {
				s.points = Math.max(0, s.points + s.delta);
			} else {
				a.gold = Math.max(0, a.gold + s.delta);
			}
			if (a.bot && a.gold < 10000) {
				a.gold += 100000;
			}
			if (win) {
				a.wins++;
				a.chest = Math.min(chestHands(), a.chest + 1);
			} else {
				a.losses++;
			}
			a.maxMultiple = Math.max(a.maxMultiple, multiple);
			a.progress(1, 1);
			a.progress(2, win ? 1 : 0);
			p.i(a.id).str(a.name).s(k == lord ? 1 : 0).s(k).b(win ? 1 : 0).b(win && !a.bot && !room.arena() ? 1 : 0)
					.i(money(s)).i(s.points).i(s.delta).i(s.delta).cards(s.hand);
		}
		all(p);
		for (Seat s : seats) {
			s.show = false;
			s.hosted = s.gone;
			if (!s.a.bot) {
				if (!room.race() && !room.arena()) {
					send(s, new Pkt(2028).i(s.a.gold));
				}
				send(s, stoneCount(s.a));
				if (!room.race() && !room.arena() && s.a.gold < room.min) {
					send(s, new Pkt(4051).str("金币快充").str("pay_fast_20000").s(1).str("20000金币").s(2));
				}
			}
		}
		if (raceStarted || arenaRun) {
			arm(anyHuman() ? 10000 : botDelay(), this::afterHand);
		} else if (!room.race() && !room.arena()) {
			botLeaves();
		}
	}

	private void botLeaves() {
		String setting = System.getProperty("standin.botLeaves");
		if (setting == null ? srv.random.nextInt(4) == 0 : Boolean.parseBoolean(setting)) {
			Seat s = seats[1 + srv.random.nextInt(2)];
			s.left = true;
			send(seats[0], new Pkt(2017).i(s.a.id).s(1));
		}
	}

	private int showMultiple() {
		int m = 1;
		for (Seat s : seats) {
			if (s.show) {
				m *= 2;
			}
		}
		return m;
	}

	private Pkt stoneCount(Acct a) {
		return new Pkt(2045).s(1).i(a.id).s(a.chest).s(chestHands()).b(a.chest >= chestHands() ? 1 : 0);
	}

	private void chest(Seat s) {
		Acct a = s.a;
		if (a.chest >= chestHands()) {
			int gold = room.base * 20;
			a.chest = 0;
			a.gold += gold;
			send(s, new Pkt(2044).i(gold));
			send(s, new Pkt(2028).i(a.gold));
		}
		send(s, stoneCount(a));
	}

	/** Races and arenas go on after the result: next round or hand, or the final ranking. */
	private void afterHand() {
		gen++;
		if (arenaRun) {
			hands++;
			boolean out = false;
			for (Seat s : seats) {
				out |= s.points <= 0;
			}
			if (hands < Integer.getInteger("standin.arenaHands", 3) && !out) {
				startSoon(1500);
			} else {
				finishArena();
			}
			return;
		}
		if (round >= Integer.getInteger("standin.raceRounds", 2)) {
			finishRace();
			return;
		}
		round++;
		Seat leader = ranked().get(0);
		for (Seat s : seats) {
			send(s, new Pkt(2019).i(s.a.id).s(3));
			send(s, new Pkt(2031).s(3).s(rank(s)));
			send(s, new Pkt(2034).i(leader.a.id));
			if (round == Integer.getInteger("standin.raceRounds", 2)) {
				send(s, new Pkt(2037).s(30));
			}
		}
		startSoon(1500);
	}

	private List<Seat> ranked() {
		List<Seat> l = new ArrayList<>();
		Collections.addAll(l, seats);
		l.sort((x, y) -> y.points - x.points);
		return l;
	}

	private int rank(Seat s) {
		return ranked().indexOf(s) + 1;
	}

	private void finishArena() {
		arenaRun = false;
		List<Seat> order = ranked();
		Pkt p = new Pkt(2035).s(room.roomType).s(room.gameType).str(System.currentTimeMillis()).s(3);
		for (Seat s : order) {
			int award = order.indexOf(s) == 0 ? room.reward : 0;
			p.i(s.a.id).str(s.a.name).s(order.indexOf(s) + 1).b(0).i(s.points).i(award);
			if (award > 0 && !s.a.bot) {
				s.a.gold += award;
			}
		}
		all(p);
		for (Seat s : seats) {
			if (!s.a.bot) {
				send(s, new Pkt(2028).i(s.a.gold));
			}
		}
	}

	/** A paid race's fee (in yuan), reported by the pay service: taken when the player may sign up. */
	boolean paid(Acct a, float amount) {
		Seat s = seat(a);
		if (s == null || !room.race() || room.nextType != 2 || raceStarted || s.paid || amount < room.signUp) {
			return false;
		}
		return s.paid = true;
	}

	/** Paid races (nextType 2) need their fee paid through the pay service first (see paid). */
	private void joinRace(Seat s, int lazi) {
		if (!room.race() || joined > 0 || room.nextType == 2 && !s.paid) {
			return;
		}
		laziType = lazi;
		if (room.nextType == 1) {
			if (s.a.gold < room.signUp) {
				send(s, new Pkt(2041).b(0));
				return;
			}
			s.a.gold -= room.signUp;
			srv.money(s.a);
		}
		joined = 1;
		int g = ++joins;
		send(s, new Pkt(2021).s(1).s(3));
		for (int k = 1; k <= 2; k++) {
			srv.later(k * botDelay(), () -> {
				if (g == joins && joined > 0 && !raceStarted && srv.tables.contains(this)) {
					joined++;
					send(seats[0], new Pkt(2021).s(joined).s(3));
					if (joined == 3) {
						raceStarted = true;
						round = 1;
						for (Seat x : seats) {
							x.points = 1000;
						}
						startSoon(1000);
					}
				}
			});
		}
	}

	/** The fee goes back: gold for gold races, diamonds (stones) for paid ones, as ExitRaceToastDialog says. */
	private void quitRace(Seat s) {
		joined = 0;
		if (room.nextType == 1) {
			s.a.gold += room.signUp;
			srv.money(s.a);
		} else if (s.paid) {
			s.paid = false;
			s.a.stones += room.signUp;
		}
	}

	private void finishRace() {
		List<Seat> order = ranked();
		int[] rewards = rewards();
		for (Seat s : seats) {
			if (s.a.bot) {
				continue;
			}
			Acct a = s.a;
			s.paid = false;
			int r = order.indexOf(s) + 1, award = r <= rewards.length ? rewards[r - 1] : 0;
			if (room.nextType == 1) {
				a.gold += award;
			}
			int[] rec = a.raceRecord.computeIfAbsent(room.id, k -> new int[4]);
			rec[0]++;
			rec[1] += r == 1 ? 1 : 0;
			rec[2] += seats.length - r;
			rec[3] += award;
			if (s.gone) {
				// isWin 0: no notice (gold races: the prize is credited), 2 won, 1 lost; then the prize in yuan
				srv.send(a, new Pkt(2043).b(0).s(room.id).s(room.nextType == 1 ? 0 : r == 1 ? 2 : 1).s(laziType)
						.s(room.reward));
				srv.money(a);
			} else {
				send(s, new Pkt(2018).s(room.roomType).s(room.gameType).str(System.currentTimeMillis()).s(3).i(a.id)
						.s(r).s(3).b(r == 1 ? 1 : 0).i(a.gold).i(s.points).i(award));
				send(s, new Pkt(2028).i(a.gold));
			}
		}
		// a player still at the table stays in the room for the next race
		if (seats[0].gone) {
			close();
		} else {
			raceStarted = false;
			joined = round = 0;
		}
	}

	// ------------------------------------------------------------------ leaving and coming back

	void leave(Acct a) {
		Seat s = seat(a);
		if (s == null) {
			return;
		}
		if (raceStarted) {
			s.gone = s.hosted = true;
			s.rejoined = false;
			rearm(index(a));
			return;
		}
		if (joined > 0) {
			quitRace(s);
		}
		if (phase != IDLE || arenaRun) {
			int owed = Math.min(a.gold, room.base * Math.max(1, multiple) * 3);
			a.gold -= owed;
			a.escapes++;
			a.losses++;
			srv.money(a);
		}
		close();
	}

	private void close() {
		gen++;
		pendingDeal = false;
		phase = IDLE;
		srv.tables.remove(this);
		for (Seat s : seats) {
			if (s.a.table == this) {
				s.a.table = null;
			}
		}
	}

	void disconnected(Acct a) {
		Seat s = seat(a);
		if (phase == IDLE && !raceStarted) {
			leave(a);
		} else if (s != null) {
			s.hosted = true;
			rearm(index(a));
		}
	}

	/** Sets the clock again after seat i was hosted, left or came back. */
	private void rearm(int i) {
		if (phase == DEALT || phase == LORD) {
			arm(anyHuman() ? 10000 : botDelay(), phase == DEALT ? this::startBidding : this::startPlay);
		} else if (phase == BIDDING && turn == i) {
			bidTurn();
		} else if (phase == PLAYING && turn == i) {
			nextTurn();
		}
	}

	/** 2020: the whole table for a player who comes back; the client shows the player as hosted. */
	private void reconnect(Seat s) {
		if (phase == IDLE) {
			send(s, GameServerStandIn.toast(1004, "牌局已经结束"));
			return;
		}
		s.hosted = true;
		s.gone = false;
		int status = phase == DEALT ? 0 : phase == BIDDING ? (caller < 0 ? 0 : 1) : phase == LORD ? 2 : 3;
		boolean decided = lord >= 0;
		Pkt p = new Pkt(2020).s(round).s(0).i(raceStarted ? ranked().get(0).a.id : 0).i(s.a.id).s(3).s(rank(s))
				.s(status).s(1).s(room.race() ? 3 : room.gameType).s(room.roomType).i(seats[turn].a.id).i(1)
				.s(lastMult).i(multiple).str(bombs > 0 ? "1.5" : "1.0").s(Math.min(s.a.chest, chestHands()))
				.s(chestHands()).b(s.a.chest >= chestHands() ? 1 : 0).cards(decided ? bottom : new ArrayList<>())
				.s(lazi1).s(lazi2).s(3);
		for (int k = 0; k < 3; k++) {
			Seat x = seats[k];
			p.i(x.a.id).s(k).b(x.hosted ? 1 : 0).s(k == lord ? 1 : 0).str(x.a.name).b(x.a.sex ? 1 : 0)
					.str(head(x.a)).str(x.a.scenePath()).i(money(x)).i(x.points).s(x.hand.size());
		}
		List<Seat> open = new ArrayList<>();
		for (Seat x : seats) {
			if (x == s || x.show) {
				open.add(x);
			}
		}
		p.s(open.size());
		for (Seat x : open) {
			p.i(x.a.id).cards(x.hand);
		}
		boolean own = phase == PLAYING && seats[turn] == s;
		List<List<Integer>> h = own ? hints : new ArrayList<>();
		p.i(last == null ? 0 : seats[lastSeat].a.id).cards(last == null ? new ArrayList<>() : encode(last)).s(room.id)
				.s(1).s(room.time).s(room.pumped).i(room.reward).i(room.signUp).str("").str("race_" + room.id).s(1)
				.str("ali_race_" + room.id).s(2).s(0);
		int[] rewards = rewards();
		p.s(rewards.length);
		for (int r = 0; r < rewards.length; r++) {
			p.s(r + 1).i(rewards[r]);
		}
		send(s, p.s(h.size()).groups(h.subList(0, Math.min(HINTS, h.size()))));
		rearm(index(s.a));
	}
}
