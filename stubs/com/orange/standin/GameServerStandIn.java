/*
 * Stand-in for the game's server (dispatcher and game server) that the client reaches through
 * net.LaZiLordClient: it speaks the client's packet protocol (treaty.MessagePacg framing) and keeps every
 * player in memory. The dispatcher answers 101 with 201 (its own host name and the game port); the game
 * port serves login, the hall and the card tables (StandInTable). Both ports take every message.
 * Settings (system properties): standin.host (server.example), standin.dispatchPort (44444),
 * standin.gamePort (44445), standin.update=true sends a 301 update notice before 201 with
 * standin.update.version/.name/.url/.md5 (default: the MD5 of the APK HttpStandIn serves there), standin.activityUrl, standin.seed (fixed shuffles),
 * standin.botDelayMs (1000), standin.turnMs (30000), standin.bidMs (20000), standin.raceRounds (2),
 * standin.arenaHands (3), standin.chestHands (won hands that fill the chest, 3), standin.botBid=call or pass (every
 * bot calls and robs the lord, or passes; else a bot calls with a strong hand), standin.botLeaves=true or false (a
 * bot leaves a plain table after every hand, or never; else after one hand in four), standin.log=true prints the traffic,
 * standin.noHeartbeat=true leaves 3001 unanswered, standin.loginRefusal=<text> answers every 3004 with a 998 of that text,
 * standin.noWelcomeMail=true opens new accounts with an empty mailbox, standin.activityNotice=true follows
 * each login with a 998 of id 71 (a new activity), standin.tickets (3) lottery tickets of a new account,
 * standin.plateAward=<1..12> stops the lottery wheel there. For table tests: standin.hand (card values dealt
 * first: seat 0, the player, takes 17, then seat 1, seat 2, the bottom), standin.lazi (the wild grade of one-wild rooms), standin.firstBidder (seat),
 * standin.gold (the gold of new accounts, 5000), standin.stones (their stones, 10).
 * A UC session id is the UC user, a dot and the session: every session of one user signs in as one player.
 * Gold that HttpStandIn awards for a gift code is credited to the player named in it (2028); a paid race fee
 * that its pay service is told of signs the player up (8100).
 */
package com.orange.standin;

import com.obdeto.lazilord.treaty.MessagePacg;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class GameServerStandIn {
	static final int NEW_GOLD = 5000, NEW_STONES = 10, NEW_TICKETS = 3;
	static final int[] DAILY = { 500, 800, 1000, 1500, 2000, 3000, 5000 };
	/** Tasks: id, reward gold, goal, kind (0 login, 1 hands played, 2 hands won, 3 bombs played). */
	static final int[][] TASKS = { { 1, 200, 1, 0 }, { 2, 500, 1, 2 }, { 3, 800, 5, 1 }, { 4, 1000, 1, 3 } };
	static final String[] TASK_NAMES = { "每日登录游戏", "赢得1局牌局", "完成5局牌局", "打出1个炸弹" };
	/** Shop props: id, type, function (0 gold, 1 image, 2 scene), award gold, stones. */
	static final int[][] PROPS = { { 1, 0, 0, 5000, 10 }, { 2, 0, 0, 20000, 36 }, { 3, 0, 0, 50000, 80 },
			{ 11, 1, 1, 0, 20 }, { 12, 1, 1, 0, 20 }, { 21, 2, 2, 0, 30 }, { 22, 2, 2, 0, 30 } };
	static final String[] PROP_NAMES = { "5000金币", "20000金币", "50000金币", "帅气形象", "靓丽形象", "竹林场景", "庭院场景" };
	static final String[] PROP_IMAGES = { "shopMoneyIcon", "shopMoneyIcon", "shopMoneyIcon", "boy_pay2", "girl_pay2",
			"hallBg2", "hallBg3" };
	/** Lottery wheel positions 1..12: type (1 gold, 2 stones, 3 phone charge), amount. */
	static final int[][] AWARDS = { { 1, 500 }, { 2, 2 }, { 3, 10 }, { 1, 1000 }, { 2, 5 }, { 1, 2000 }, { 1, 200 },
			{ 2, 1 }, { 3, 30 }, { 1, 5000 }, { 1, 300 }, { 2, 10 } };
	static final String[] BOT_NAMES = { "牌神小王", "快乐农夫", "赌圣阿星", "癞子达人", "江南才女", "东北老李" };

	private static GameServerStandIn running;

	final Random random;
	final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "standin-timer");
		t.setDaemon(true);
		return t;
	});
	final Map<Integer, Acct> byId = new HashMap<>();
	final Map<String, Acct> byAccount = new HashMap<>();
	final Map<String, Acct> byUcUser = new HashMap<>();
	final List<StandInTable> tables = new ArrayList<>();
	final List<Acct> bots = new ArrayList<>();
	private int nextId = 10001;
	private final List<ServerSocket> servers = new ArrayList<>();
	private final Map<Integer, Integer> heard = new HashMap<>();

	GameServerStandIn() {
		String seed = System.getProperty("standin.seed");
		random = seed == null ? new Random() : new Random(Long.parseLong(seed));
		for (int i = 0; i < BOT_NAMES.length; i++) {
			Acct b = new Acct(9001 + i, "bot" + (i + 1), "", BOT_NAMES[i]);
			b.bot = true;
			b.sex = i % 2 == 0;
			b.gold = 100000 + 20000 * i;
			b.wins = 20 + i;
			b.losses = 15;
			b.maxMultiple = 4 << i;
			bots.add(b);
			byId.put(b.id, b);
		}
	}

	public static void main(String[] args) throws Exception {
		GameServerStandIn s = new GameServerStandIn();
		s.start();
		System.out.println("game server stand-in: dispatcher " + port("standin.dispatchPort", 44444) + ", game "
				+ port("standin.gamePort", 44445) + " on " + host());
		Thread.currentThread().join();
	}

	/** Starts the stand-in in this JVM once (daemon threads); does nothing when its port is taken. */
	public static synchronized void ensureRunning() {
		if (running != null) {
			return;
		}
		GameServerStandIn s = new GameServerStandIn();
		try {
			s.start();
			running = s;
		} catch (BindException e) {
			s.close();
		} catch (IOException e) {
			s.close();
			throw new IllegalStateException(e);
		}
	}

	/** How many packets of a treaty the stand-in started in this JVM has read. */
	public static int heard(int treaty) {
		GameServerStandIn s = running;
		if (s == null) {
			return 0;
		}
		synchronized (s) {
			return s.heard.getOrDefault(treaty, 0);
		}
	}

	/** Makes an account, as a registration would, on the stand-in started in this JVM. */
	public static int addAccount(String account, String password, String name) {
		synchronized (running) {
			return running.create(account, password, name).id;
		}
	}

	/** The verification code the stand-in started in this JVM last sent to a player (3031/3032). */
	public static String pendingCode(int playerId) {
		synchronized (running) {
			return running.byId.get(playerId).pendingCode;
		}
	}

	/** A player's password on the stand-in started in this JVM (a UC player never sees it). */
	public static String password(int playerId) {
		synchronized (running) {
			return running.byId.get(playerId).password;
		}
	}

	static int port(String name, int def) {
		return Integer.getInteger(name, def);
	}

	static String host() {
		return System.getProperty("standin.host", "server.example");
	}

	static long ms(String name, long def) {
		return Long.getLong(name, def);
	}

	void start() throws IOException {
		for (int p : new int[] { port("standin.dispatchPort", 44444), port("standin.gamePort", 44445) }) {
			ServerSocket ss = new ServerSocket();
			ss.setReuseAddress(true);
			servers.add(ss);
			ss.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), p));
			daemon("standin-accept-" + p, () -> accept(ss));
		}
		HttpStandIn.giftListener = this::gift;
		HttpStandIn.payListener = this::paid;
	}

	/** Gold a gift code awards (HttpStandIn's award service names the player id): credited and sent (2028). */
	synchronized void gift(String player, int gold) {
		Acct a = player != null && player.matches("\\d+") ? byId.get(Integer.parseInt(player)) : null;
		if (a != null && !a.bot) {
			a.gold += gold;
			money(a);
		}
	}

	/**
	 * A payment the pay service reports (the client's custom info "player_requestType_lockType" and the
	 * amount in yuan): type 3, a paid race's fee, enters the player's race table and answers 8100 (1 paid);
	 * type 4, a hall gift, answers 8100 (11 taken).
	 */
	synchronized void paid(String customInfo, float amount) {
		String[] f = String.valueOf(customInfo).split("_");
		Acct a = f.length == 3 && f[0].matches("\\d+") ? byId.get(Integer.parseInt(f[0])) : null;
		if (a != null && "4".equals(f[1])) {
			send(a, new Pkt(8100).b(11));
			return;
		}
		if (a == null || !"3".equals(f[1])) {
			log("payment not taken: " + customInfo);
			return;
		}
		boolean ok = a.table != null && a.table.paid(a, amount);
		send(a, new Pkt(8100).b(ok ? 1 : 0));
	}

	void close() {
		for (ServerSocket ss : servers) {
			try {
				ss.close();
			} catch (IOException e) {
				// already closed
			}
		}
		timer.shutdownNow();
	}

	static void daemon(String name, Runnable r) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}

	private void accept(ServerSocket ss) {
		while (!ss.isClosed()) {
			try {
				Socket s = ss.accept();
				s.setTcpNoDelay(true);
				Conn c = new Conn(s);
				daemon("standin-conn", () -> read(c));
			} catch (IOException e) {
				return;
			}
		}
	}

	/** Reads packets as LaZiLordInputThread frames them: head 1000, total length, treaty, body, end 2000. */
	private void read(Conn c) {
		try (DataInputStream in = new DataInputStream(c.socket.getInputStream())) {
			while (true) {
				if (in.readShort() != 1000) {
					continue;
				}
				int len = in.readUnsignedShort();
				if (len < 8) {
					continue;
				}
				byte[] rest = new byte[len - 4];
				in.readFully(rest);
				if (rest[len - 6] != 0x07 || rest[len - 5] != (byte) 0xd0) {
					continue;
				}
				int treaty = ((rest[0] & 0xff) << 8) | (rest[1] & 0xff);
				MessagePacg body = new MessagePacg(Arrays.copyOfRange(rest, 2, len - 6));
				log("<- " + treaty);
				synchronized (this) {
					heard.merge(treaty, 1, Integer::sum);
					try {
						handle(c, treaty, body);
					} catch (RuntimeException e) {
						System.err.println("[standin] bad request " + treaty + ": " + e);
					}
				}
			}
		} catch (IOException e) {
			c.close();
			synchronized (this) {
				dropped(c);
			}
		}
	}

	static void log(String s) {
		if (Boolean.getBoolean("standin.log")) {
			System.out.println("[standin] " + s);
		}
	}

	/** Runs a task later under the server lock. */
	ScheduledFuture<?> later(long delayMs, Runnable r) {
		return timer.schedule(() -> {
			synchronized (GameServerStandIn.this) {
				try {
					r.run();
				} catch (RuntimeException e) {
					System.err.println("[standin] task failed: " + e);
					e.printStackTrace();
				}
			}
		}, delayMs, TimeUnit.MILLISECONDS);
	}

	// ------------------------------------------------------------------ connections and packets

	/** One client connection; packets are written in order by its own writer thread. */
	static final class Conn {
		final Socket socket;
		final BlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
		Acct acct;

		Conn(Socket socket) {
			this.socket = socket;
			daemon("standin-write", () -> {
				try (OutputStream out = socket.getOutputStream()) {
					while (true) {
						out.write(queue.take());
						out.flush();
					}
				} catch (IOException | InterruptedException e) {
					close();
				}
			});
		}

		void send(Pkt p) {
			log("-> " + p.treaty + " to " + (acct == null ? "?" : acct.id));
			queue.add(p.bytes());
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	/** One server-to-client packet, written with the project's MessagePacg. */
	static final class Pkt {
		final int treaty;
		final MessagePacg m = new MessagePacg(32000);
		private byte[] out;

		Pkt(int treaty) {
			this.treaty = treaty;
			m.putMsgHead();
			m.putShort((short) treaty);
		}

		Pkt b(int v) {
			m.putByte((byte) v);
			return this;
		}

		Pkt s(int v) {
			m.putShort((short) v);
			return this;
		}

		Pkt i(int v) {
			m.putInt(v);
			return this;
		}

		Pkt str(Object v) {
			try {
				m.putString(v == null ? "" : String.valueOf(v));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
			return this;
		}

		Pkt cards(Collection<Integer> c) {
			s(c.size());
			for (int v : c) {
				s(v);
			}
			return this;
		}

		Pkt groups(List<List<Integer>> g) {
			s(g.size());
			for (List<Integer> l : g) {
				cards(l);
			}
			return this;
		}

		byte[] bytes() {
			if (out == null) {
				m.putMsgEnd();
				out = Arrays.copyOf(m.getMsgData(), m.getInc());
			}
			return out;
		}
	}

	static String str(MessagePacg m) {
		return m.getString(m.getShort());
	}

	static Pkt toast(int id, String msg) {
		return new Pkt(998).s(id).str(msg);
	}

	/** Sends to a player's current connection, if any. */
	void send(Acct a, Pkt p) {
		if (a != null && a.conn != null && !a.bot) {
			a.conn.send(p);
		}
	}

	private void dropped(Conn c) {
		Acct a = c.acct;
		if (a != null && a.conn == c) {
			a.conn = null;
			a.online = false;
			if (a.table != null) {
				a.table.disconnected(a);
			}
		}
	}

	// ------------------------------------------------------------------ players

	static final class Mail {
		final String content, special;
		final int type, addId;

		Mail(String content, int type, String special, int addId) {
			this.content = content;
			this.type = type;
			this.special = special;
			this.addId = addId;
		}
	}

	static final class Acct {
		final int id;
		String account, password, name, title = "", email = "", phone = "", pendingCode, pendingTarget;
		boolean sex = true, bot, online, shareTaken;
		int gold = Integer.getInteger("standin.gold", NEW_GOLD), stones = Integer.getInteger("standin.stones", NEW_STONES), tickets = Integer.getInteger("standin.tickets", NEW_TICKETS), image, scene;
		int wins, losses, escapes, maxMultiple, chest, rank;
		int dailyStreak, lastAward, insertDay = -1, invitedBy;
		LocalDate lastDaily;
		final Set<Integer> props = new LinkedHashSet<>(), friends = new LinkedHashSet<>();
		final List<Mail> mail = new ArrayList<>();
		final int[] taskDone = new int[TASKS.length];
		final boolean[] taskClaimed = new boolean[TASKS.length];
		final Map<Integer, int[]> raceRecord = new HashMap<>();
		Conn conn;
		StandInTable table;

		Acct(int id, String account, String password, String name) {
			this.id = id;
			this.account = account;
			this.password = password;
			this.name = name;
		}

		String imagePath() {
			return image == 0 ? "" : PROP_IMAGES[propIndex(image)];
		}

		String scenePath() {
			return scene == 0 ? "" : PROP_IMAGES[propIndex(scene)];
		}

		String titleName() {
			return gold < 10000 ? "农民" : gold < 100000 ? "地主" : "财主";
		}

		String escapeRate() {
			int all = wins + losses;
			return String.valueOf(all == 0 ? 0 : escapes * 100 / all);
		}

		void progress(int kind, int n) {
			for (int t = 0; t < TASKS.length; t++) {
				if (TASKS[t][3] == kind) {
					taskDone[t] = Math.min(TASKS[t][2], taskDone[t] + n);
				}
			}
		}
	}

	static int propIndex(int propId) {
		for (int k = 0; k < PROPS.length; k++) {
			if (PROPS[k][0] == propId) {
				return k;
			}
		}
		return -1;
	}

	Acct create(String account, String password, String name) {
		Acct a = new Acct(nextId++, account, password, name);
		if (!Boolean.getBoolean("standin.noWelcomeMail")) {
			a.mail.add(new Mail("欢迎来到癞子斗地主！每天登录可领取奖励，完成任务还有金币拿。", 1, "", 0));
		}
		byId.put(a.id, a);
		byAccount.put(account, a);
		return a;
	}

	/** The requesting player: the first int of every game request, tied to the connection it came on. */
	private Acct player(Conn c, MessagePacg m) {
		Acct a = byId.get(m.getInt());
		if (a == null || a.bot) {
			return null;
		}
		if (a.conn != c) {
			a.conn = c;
			c.acct = a;
		}
		a.online = true;
		return a;
	}

	// ------------------------------------------------------------------ dispatch

	private void handle(Conn c, int treaty, MessagePacg m) {
		switch (treaty) {
		case 101:
			// 301 goes first: the client closes this connection as soon as it handles 201.
			if (Boolean.getBoolean("standin.update")) {
				String url = System.getProperty("standin.update.url", "http://games.example:8080/apk/lazilord.apk");
				c.send(new Pkt(301).str(System.getProperty("standin.update.version", "2.0"))
						.str(System.getProperty("standin.update.name", "lazilord.apk")).str(url)
						.str(System.getProperty("standin.update.md5", HttpStandIn.apkMd5(url.substring(url.lastIndexOf('/') + 1)))));
			}
			c.send(new Pkt(201).str(host()).i(port("standin.gamePort", 44445)));
			return;
		case 3048: {
			String user = str(m).split("\\.")[0];
			Acct a = byUcUser.get(user);
			if (a == null && !user.isEmpty()) {
				int n = nextId;
				// six characters at most, as the game's own nicknames
				a = create("uc" + n, Integer.toHexString(random.nextInt() | 0x10000000), String.format("玩家%04d", n % 10000));
				byUcUser.put(user, a);
			}
			c.send(a == null ? new Pkt(4049).b(0).str("").str("").str("")
					: new Pkt(4049).b(1).str(a.account).str(a.password).str(a.name));
			return;
		}
		case 3004: {
			Acct a = byAccount.get(str(m));
			String password = str(m), refusal = System.getProperty("standin.loginRefusal");
			if (refusal != null) {
				c.send(toast(1, refusal));
			} else if (a == null) {
				c.send(toast(1, "账号不存在"));
			} else if (!a.password.equals(password)) {
				c.send(toast(1, "密码错误"));
			} else {
				login(c, a);
			}
			return;
		}
		case 3005: {
			String nick = str(m), password = str(m), account = str(m);
			if (byAccount.containsKey(account)) {
				c.send(toast(2, "该账号已被注册"));
			} else {
				login(c, create(account, password, nick));
			}
			return;
		}
		case 3006: {
			String nick = m.getInc() < m.getMsgData().length ? str(m) : "";
			Acct a = m.getInc() < m.getMsgData().length ? byAccount.get(str(m)) : null;
			if (a != null && a.name.equals(nick)) {
				c.send(new Pkt(4006).str(a.password));
			} else {
				c.send(toast(3, "账号与昵称不符"));
			}
			return;
		}
		case 3029:
			c.send(new Pkt(4029).s(5)
					.str("游戏规则：三人游戏，一副54张牌。叫地主、抢地主后地主得到3张底牌，先出完牌的一方获胜。")
					.str("癞子规则：每局翻出癞子牌，癞子可以当作任意点数（大小王除外）使用；天地癞子场有两种癞子。")
					.str("比赛规则：报名人数满后开赛，每局按输赢计算积分，比赛结束按积分排名发放奖励。")
					.str("金币说明：金币用于进入房间和结算，可通过每日奖励、任务和商城获得。")
					.str("关于：癞子斗地主，祝您游戏愉快。"));
			return;
		case 3001:
			if (!Boolean.getBoolean("standin.noHeartbeat")) {
				c.send(new Pkt(2032));
			}
			return;
		case 997:
			System.err.println("[standin] client error report: " + str(m));
			return;
		default:
		}
		Acct a = player(c, m);
		if (a == null) {
			log("ignored " + treaty + " from an unknown player");
			return;
		}
		if (treaty >= 1003 && treaty <= 1029 && treaty != 1024 && treaty != 1027 && treaty != 1025) {
			StandInTable.request(this, a, treaty, m);
			return;
		}
		hall(a, treaty, m);
	}

	private void login(Conn c, Acct a) {
		c.acct = a;
		a.conn = c;
		a.online = true;
		a.taskDone[0] = 1;
		c.send(new Pkt(4001).i(a.id).str(a.account).str(a.name).i(a.gold).str(a.stones).b(a.sex ? 1 : 0)
				.str(a.scenePath()).str(a.imagePath()).b(today().equals(a.lastDaily) ? 1 : 0).b(3));
		if (Boolean.getBoolean("standin.activityNotice")) {
			c.send(toast(71, "新活动上线啦"));
		}
	}

	static LocalDate today() {
		return LocalDate.now();
	}

	void money(Acct a) {
		send(a, new Pkt(2028).i(a.gold));
	}

	private void hall(Acct a, int treaty, MessagePacg m) {
		switch (treaty) {
		case 401:
		case 3034:
			if (treaty == 3034) {
				a.online = false;
			}
			return;
		case 1001:
			send(a, new Pkt(2001).s(3).s(1).b(0).s(2).b(0).s(3).b(1));
			return;
		case 1024:
			send(a, new Pkt(2039).s(2).s(1).b(1).s(2).b(0));
			return;
		case 1002: {
			int gameType = m.getShort(), nextType = m.getShort();
			List<StandInTable.Room> rooms = new ArrayList<>();
			for (StandInTable.Room r : StandInTable.ROOMS) {
				if (r.gameType == gameType && (gameType != 3 || r.nextType == nextType)) {
					rooms.add(r);
				}
			}
			Pkt p = new Pkt(2002).s(rooms.size());
			for (StandInTable.Room r : rooms) {
				p.s(r.id).s(r.roomType).s(r.gameType).i(r.signUp).i(r.min).i(r.max).s(r.time).i(online(r))
						.s(r.base).i(r.reward).b(r.nextType == 2 ? 10 : 0).b(0).b(r.nextType == 2 ? 22 : 0).b(0)
						.b(r.closed ? 1 : 0);
			}
			send(a, p);
			return;
		}
		case 1027: {
			StandInTable t = a.table;
			boolean back = t != null && t.playing() && t.room.gameType != 3;
			send(a, new Pkt(2027).b(back ? 1 : 0).s(back ? t.room.id : 0));
			if (t != null && t.room.gameType == 3 && t.raceRunning()) {
				send(a, new Pkt(2043).b(3).s(t.room.id).s(0).s(t.room.nextType).s(0));
			}
			return;
		}
		case 3016:
			sendDaily(a);
			return;
		case 3017: {
			int gold = m.getInt();
			int day = dailyIndex(a);
			if (today().equals(a.lastDaily)) {
				send(a, toast(1, "今天的奖励已经领取过了"));
			} else if (gold != DAILY[day]) {
				send(a, toast(1, "奖励不存在"));
			} else {
				a.dailyStreak = day + 1;
				a.lastDaily = today();
				a.gold += gold;
				send(a, new Pkt(4017).i(a.gold).i(gold));
			}
			return;
		}
		case 3022:
			sendOwnInfo(a);
			return;
		case 3033: {
			String nick = str(m), title = str(m);
			a.sex = m.getByte() == 1;
			if (!nick.isEmpty()) {
				a.name = nick;
			}
			a.title = title;
			sendOwnInfo(a);
			return;
		}
		case 3030: {
			String account = str(m), old = str(m), neu = str(m);
			if (account.equals(a.account) && old.equals(a.password) && neu.length() >= 6) {
				a.password = neu;
				send(a, toast(30, "密码修改成功"));
			} else {
				send(a, toast(31, "原密码错误"));
			}
			return;
		}
		case 3031:
		case 3032: {
			String target = str(m), code = str(m);
			boolean phone = treaty == 3031;
			if (code.isEmpty()) {
				a.pendingCode = String.valueOf(100000 + random.nextInt(900000));
				a.pendingTarget = target;
				a.mail.add(new Mail("您的验证码是" + a.pendingCode + "，发送至" + target, 1, "", 0));
				if (!phone) {
					send(a, toast(52, "验证码已发送到" + target));
				}
			} else if (code.equals(a.pendingCode) && target.equals(a.pendingTarget)) {
				a.pendingCode = null;
				if (phone) {
					a.phone = target;
				} else {
					byAccount.remove(a.account);
					a.email = target;
					a.account = target;
					byAccount.put(target, a);
				}
				send(a, toast(phone ? 40 : 50, target));
			} else {
				send(a, toast(phone ? 41 : 51, "验证码错误"));
			}
			return;
		}
		case 3007: {
			Pkt p = new Pkt(4007).s(a.mail.size());
			for (Mail x : a.mail) {
				p.str(x.content).b(x.type).str(x.special).i(x.addId);
			}
			send(a, p);
			return;
		}
		case 3008: {
			Pkt p = new Pkt(4008).s(TASKS.length);
			for (int t = 0; t < TASKS.length; t++) {
				int st = a.taskClaimed[t] ? 3 : a.taskDone[t] >= TASKS[t][2] ? 2 : a.taskDone[t] > 0 ? 1 : 0;
				p.s(TASKS[t][0]).str(TASK_NAMES[t]).i(TASKS[t][1]).i(a.taskDone[t]).i(TASKS[t][2]).s(1).b(st);
			}
			send(a, p);
			return;
		}
		case 3018: {
			int id = m.getInt();
			for (int t = 0; t < TASKS.length; t++) {
				if (TASKS[t][0] == id) {
					if (a.taskClaimed[t]) {
						send(a, toast(1, "奖励已经领取过了"));
					} else if (a.taskDone[t] < TASKS[t][2]) {
						send(a, toast(1, "任务尚未完成"));
					} else {
						a.taskClaimed[t] = true;
						a.gold += TASKS[t][1];
						send(a, new Pkt(4018).s(id).i(a.gold).i(TASKS[t][1]));
					}
				}
			}
			return;
		}
		case 3009: {
			String base = System.getProperty("standin.activityUrl", "http://games.example:8080/activity/");
			send(a, new Pkt(4009).s(2).str(base + "1.png").str(base + "2.png"));
			return;
		}
		case 3010:
			sendFriends(a);
			return;
		case 3019: {
			Acct f = byId.get(m.getInt());
			if (f == null || f == a) {
				send(a, toast(1, "玩家不存在"));
			} else if (!a.friends.add(f.id)) {
				send(a, toast(1, "对方已经是您的好友"));
			} else {
				f.mail.add(new Mail("玩家<player>" + a.name + "</player>已将您加为好友", 2, a.name, a.id));
				send(a, toast(1, "添加好友成功"));
				sendFriends(a);
			}
			return;
		}
		case 3020:
			a.friends.remove(m.getInt());
			sendFriends(a);
			return;
		case 3021: {
			Acct f = byId.get(m.getInt());
			if (f == null) {
				send(a, toast(1, "没有找到该玩家"));
			} else {
				send(a, new Pkt(4021).b(f.bot || f.online ? 1 : 0).i(f.id).b(f.sex ? 1 : 0).str(f.name)
						.str(f.titleName()).i(f.wins).i(f.losses).str(f.escapeRate()).str(f.title).str(StandInTable.head(f))
						.b(a.friends.contains(f.id) ? 1 : 0));
			}
			return;
		}
		case 3011: {
			m.getShort();
			boolean fast = m.getByte() == 1;
			List<Integer> list = new ArrayList<>();
			for (int k = 0; k < PROPS.length; k++) {
				if (!fast || PROPS[k][2] == 0) {
					list.add(k);
				}
			}
			Pkt p = new Pkt(4011).i(a.gold).str(a.stones).s(list.size());
			for (int k : list) {
				int[] d = PROPS[k];
				p.s(d[0]).str(PROP_NAMES[k]).s(d[1]).i(d[2]).i(d[3]).i(d[4]).s(d[2] == 0 ? 1 : a.props.contains(d[0]) ? 0 : 1)
						.str(PROP_IMAGES[k]);
			}
			send(a, p);
			return;
		}
		case 3012: {
			int k = propIndex(m.getShort());
			if (k < 0) {
				send(a, toast(1, "道具不存在"));
			} else if (a.stones < PROPS[k][4]) {
				send(a, toast(1006, "宝石不足，请先充值"));
			} else if (PROPS[k][2] != 0 && a.props.contains(PROPS[k][0])) {
				send(a, toast(1, "您已经拥有该道具"));
			} else {
				a.stones -= PROPS[k][4];
				a.gold += PROPS[k][3];
				if (PROPS[k][2] != 0) {
					a.props.add(PROPS[k][0]);
				}
				send(a, new Pkt(4012).str(a.stones).i(a.gold));
			}
			return;
		}
		case 3027: {
			Pkt p = new Pkt(4027).s(a.props.size() + (a.tickets > 0 ? 1 : 0));
			for (int id : a.props) {
				int k = propIndex(id);
				p.s(id).str(PROP_NAMES[k]).i(1).i(3).i(PROPS[k][1]).s(id == a.image || id == a.scene ? 3 : 2)
						.str(PROP_IMAGES[k]);
			}
			if (a.tickets > 0) {
				p.s(31).str("抽奖券").i(a.tickets).i(3).i(3).s(2).str("shopDraw");
			}
			send(a, p);
			return;
		}
		case 3028: {
			int id = m.getShort(), k = propIndex(id);
			if (k >= 0 && a.props.contains(id)) {
				if (PROPS[k][1] == 1) {
					a.image = id;
				} else {
					a.scene = id;
				}
				send(a, toast(60, "使用成功"));
			} else {
				send(a, toast(61, "没有该道具"));
			}
			return;
		}
		case 3013: {
			m.getShort();
			boolean draw = m.getByte() == 2;
			int[][] items = draw ? new int[][] { { 5, 5, 2 }, { 6, 12, 4 }, { 7, 30, 10 } }
					: new int[][] { { 1, 20, 2 }, { 2, 60, 6 }, { 3, 100, 10 }, { 4, 300, 30 } };
			Pkt p = new Pkt(4013);
			for (int g = 0; g < 3; g++) {
				if (g == 1) {
					p.s(2);
				}
				p.s(items.length);
				for (int[] it : items) {
					p.i(it[0]).str(it[1] + (draw ? "张抽奖券" : "宝石")).s(g + 1).i(it[1]).i(0).i(it[2])
							.str((draw ? "draw_" : "stone_") + it[1]);
				}
			}
			send(a, p);
			return;
		}
		case 3015: {
			boolean gold = m.getShort() == 1;
			List<Acct> all = new ArrayList<>();
			for (Acct x : byId.values()) {
				if ((gold ? x.gold : x.maxMultiple) > 0) {
					all.add(x);
				}
			}
			all.sort((x, y) -> gold ? y.gold - x.gold : y.maxMultiple - x.maxMultiple);
			int mine = all.indexOf(a) + 1;
			int n = Math.min(10, all.size());
			Pkt p = new Pkt(4015).i(gold ? a.gold : a.maxMultiple).s(mine > 20 ? 0 : mine).s(n);
			for (Acct x : all.subList(0, n)) {
				p.i(x.id).str(x.name).i(gold ? x.gold : x.maxMultiple);
			}
			send(a, p);
			return;
		}
		case 3047: {
			m.getShort();
			boolean newcomer = m.getByte() == 1;
			send(a, new Pkt(4048).str(newcomer ? "新手礼包：10000金币+10宝石，仅需2元！" : "每周豪华礼包：50000金币+30宝石，仅需10元！")
					.s(newcomer ? 2 : 10).str(newcomer ? "新手礼包" : "每周豪华礼包").str(newcomer ? "gift_new" : "gift_week")
					.s(1).str(newcomer ? "ali_gift_new" : "ali_gift_week").s(2));
			return;
		}
		case 3037:
			if (m.getByte() == 1) {
				send(a, new Pkt(4037).str("欢迎来到幸运转盘，每次消耗1张抽奖券").s(a.tickets).s(31).s(2).s(3).s(9));
			}
			return;
		case 3038:
			if (a.tickets <= 0) {
				send(a, new Pkt(4038).s(0).b(1).s(5).str("5张抽奖券").s(1).str("draw_5").str("抽奖券不足，购买5张抽奖券仅需2元")
						.s(0).s(1).s(0).s(0).str("").i(2));
			} else {
				a.tickets--;
				int k = Integer.getInteger("standin.plateAward", random.nextInt(AWARDS.length) + 1) - 1;
				a.lastAward = k + 1;
				String what = award(k);
				send(a, new Pkt(4038).s(a.tickets).b(0).s(0).str("").s(0).str("").str("").s(3).s(k + 1).s(AWARDS[k][0])
						.s(AWARDS[k][1]).str(what).i(0));
				send(a, new Pkt(4041).s(0).str("恭喜" + a.name + "获得" + what));
			}
			return;
		case 3039: {
			int type = m.getShort();
			String number = str(m);
			int k = a.lastAward - 1;
			if (k >= 0 && AWARDS[k][0] == type) {
				a.lastAward = 0;
				if (type == 1) {
					a.gold += AWARDS[k][1];
				} else if (type == 2) {
					a.stones += AWARDS[k][1];
				} else {
					a.mail.add(new Mail(award(k) + "将充值到手机" + number, 1, "", 0));
				}
			}
			send(a, new Pkt(4039).i(a.gold).str(a.stones));
			return;
		}
		case 3023:
		case 3024: {
			String code = treaty == 3023 ? str(m) : "";
			int got = 0;
			if (treaty == 3023) {
				Acct inviter = code.matches("\\d+") ? byId.get(Integer.parseInt(code)) : null;
				if (inviter != null && inviter != a && !inviter.bot && a.invitedBy == 0) {
					a.invitedBy = inviter.id;
					a.friends.add(inviter.id);
					got = 1000;
					inviter.gold += 1000;
				}
			} else if (m.getInt() == 1 && !a.shareTaken) {
				a.shareTaken = true;
				got = 500;
			}
			a.gold += got;
			send(a, new Pkt(treaty + 1000).i(a.gold).i(got));
			return;
		}
		case 3026: {
			List<Acct> invited = new ArrayList<>();
			for (Acct x : byId.values()) {
				if (x.invitedBy == a.id) {
					invited.add(x);
				}
			}
			Pkt p = new Pkt(4026).str("快来和我一起玩癞子斗地主，输入我的邀请码" + a.id + "领取1000金币！").str(a.id).i(invited.size())
					.b(a.invitedBy != 0 ? 1 : 0).s(1).i(1).i(500).b(a.shareTaken ? 3 : 2).i(0).s(invited.size());
			for (Acct x : invited) {
				p.str(x.imagePath()).str(x.name);
			}
			send(a, p);
			return;
		}
		case 3035: {
			int want = m.getInt(), day = today().getDayOfYear(), got = 0;
			if (a.insertDay != day) {
				a.insertDay = day;
				got = Math.max(0, Math.min(500, want));
				a.gold += got;
			}
			send(a, new Pkt(4035).i(a.gold).i(got));
			return;
		}
		case 3036:
			send(a, new Pkt(4036).str("我在癞子斗地主中大获全胜，最高" + a.maxMultiple + "倍！快来一起玩吧！"));
			return;
		case 1025: {
			String phone = str(m);
			boolean ok = phone.matches("1\\d{10}");
			if (ok) {
				a.phone = phone;
				a.mail.add(new Mail("比赛奖品将发放到手机" + phone, 1, "", 0));
			}
			send(a, new Pkt(2040).b(ok ? 1 : 0));
			return;
		}
		default:
			log("no answer for " + treaty);
		}
	}

	private static String award(int k) {
		int[] w = AWARDS[k];
		return w[0] == 1 ? w[1] + "金币" : w[0] == 2 ? w[1] + "宝石" : w[1] + "元话费";
	}

	private int dailyIndex(Acct a) {
		LocalDate t = today();
		if (t.equals(a.lastDaily)) {
			return Math.max(0, a.dailyStreak - 1);
		}
		return t.minusDays(1).equals(a.lastDaily) ? a.dailyStreak % DAILY.length : 0;
	}

	private void sendDaily(Acct a) {
		int day = dailyIndex(a);
		boolean taken = today().equals(a.lastDaily);
		Pkt p = new Pkt(4016).s(DAILY.length);
		for (int i = 0; i < DAILY.length; i++) {
			p.i(DAILY[i]).s(i < day || (i == day && taken) ? 3 : i == day ? 2 : 1);
		}
		send(a, p);
	}

	private void sendOwnInfo(Acct a) {
		send(a, new Pkt(4022).i(a.id).b(a.sex ? 1 : 0).str(a.name).str(a.titleName()).i(a.wins).i(a.losses)
				.str(a.escapeRate()).str(a.title).str(StandInTable.head(a)).str(a.email).i(a.gold).str(a.stones));
	}

	private void sendFriends(Acct a) {
		Pkt p = new Pkt(4010).s(a.friends.size());
		for (int id : a.friends) {
			Acct f = byId.get(id);
			p.i(f.id).i(f.id).str(f.name).b(f.sex ? 1 : 0).str(StandInTable.head(f)).b(f.bot || f.online ? 1 : 0);
		}
		send(a, p);
	}

	int online(StandInTable.Room r) {
		int n = 0;
		for (StandInTable t : tables) {
			if (t.room == r) {
				n += 3;
			}
		}
		return n;
	}
}
