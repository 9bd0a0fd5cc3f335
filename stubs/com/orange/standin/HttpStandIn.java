/*
 * Stand-in for the game's web servers: the gift-code service (redeem.example:8088) and the gift award
 * it calls (gift.example:55555), the game's pay service that the payment platform notifies (pay.example:55555), the more-games server and the hall's activity images (games.example:8080),
 * the promotion server (port 15520, setting promotion.server) and, through BillingStandIn, the sdkbase
 * billing server.
 * It answers from what the requests send and from its own state; the APKs and images it serves are
 * made in code, and the MD5s it lists are computed from them.
 */
package com.orange.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import javax.imageio.ImageIO;

public class HttpStandIn {
	public static final int GAMES_PORT = 8080;
	public static final int REDEEM_PORT = 8088;
	public static final int GIFT_PORT = 55555;
	public static final int PROMOTION_PORT = 15520;

	/** More games: id, name, order, players online. */
	static final String[][] GAMES = { { "101", "示例麻将", "2", "860" }, { "102", "示例象棋", "1", "1280" },
			{ "103", "示例跑得快", "3", "415" } };
	/** Gift codes: code, type, gold, state ("ok", "expired", or the only channel it is for). */
	static final String[][] CODES = { { "LZ8888", "new", "500", "ok" }, { "LZ6666", "new", "500", "ok" },
			{ "LZ2000", "week", "2000", "ok" }, { "LZ2012", "new", "500", "expired" },
			{ "LZVIP1", "vip", "5000", "9999" } };
	/** The app the promotion server offers: package, name, gold for installing it. */
	static final String[] PROMOTED = { "com.example.promo.mahjong", "示例麻将", "500" };

	/** Told of each gift award: player (the extend field the client sent) and gold. */
	public static volatile BiConsumer<String, Integer> giftListener;
	/** Told of each payment the pay service is notified of: the order's custom info and amount. */
	public static volatile BiConsumer<String, Float> payListener;

	private static final Map<String, String[]> codes = new ConcurrentHashMap<String, String[]>();
	private static final Map<String, String> codeOwner = new ConcurrentHashMap<String, String>();
	private static final Set<String> typesUsed = ConcurrentHashMap.newKeySet();
	private static final Map<String, Integer> gifts = new ConcurrentHashMap<String, Integer>();
	private static final Map<String, Integer> finished = new ConcurrentHashMap<String, Integer>();
	private static final Map<String, Integer> playerIds = new ConcurrentHashMap<String, Integer>();
	private static final Set<String> clicked = ConcurrentHashMap.newKeySet();
	private static final Set<String> rewarded = ConcurrentHashMap.newKeySet();
	private static boolean running;

	public static void main(String[] args) throws Exception {
		ensureRunning();
		System.out.println("HttpStandIn on ports " + GAMES_PORT + ", " + REDEEM_PORT + ", " + GIFT_PORT + ", "
				+ PROMOTION_PORT + " and the billing port of sdkbase.server");
		Thread.currentThread().join();
	}

	/** Starts the servers once; a port already taken is left to whoever holds it. */
	public static synchronized void ensureRunning() throws IOException {
		if (running) {
			return;
		}
		System.getProperties().putIfAbsent("promotion.server", "127.0.0.1:" + PROMOTION_PORT);
		for (String[] c : CODES) {
			codes.put(c[0], c);
		}
		start(GAMES_PORT, Map.of("/product/", HttpStandIn::product, "/img/", HttpStandIn::image, "/apk/",
				HttpStandIn::apk, "/activity/", HttpStandIn::image));
		start(REDEEM_PORT, Map.of("/service/getCode.jsp", HttpStandIn::redeem));
		start(GIFT_PORT, Map.of("/gift/award", HttpStandIn::award, "/uc/pay", HttpStandIn::pay));
		start(PROMOTION_PORT, Map.of("/player/requestLogin", HttpStandIn::promotion, "/promotion/",
				HttpStandIn::promotion, "/img/", HttpStandIn::image, "/apk/", HttpStandIn::apk));
		BillingStandIn.ensureRunning();
		running = true;
	}

	/** The MD5 (lower-case hex) of the APK served under /apk/ + name. */
	public static String apkMd5(String name) {
		return md5(apkBytes(name));
	}

	/** Issues a new gift code of the given type, good for any channel. */
	public static synchronized String issueCode(String type, int gold) {
		String code = "LZ" + (100000 + codes.size());
		codes.put(code, new String[] { code, type, String.valueOf(gold), "ok" });
		return code;
	}

	/** Gold awarded so far to a player through gift codes. */
	public static int giftGold(String extend) {
		return gifts.getOrDefault(extend, 0);
	}

	private static void start(int port, Map<String, HttpHandler> contexts) throws IOException {
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (BindException e) {
			return;
		}
		for (Map.Entry<String, HttpHandler> context : contexts.entrySet()) {
			server.createContext(context.getKey(), context.getValue());
		}
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "HttpStandIn-" + port);
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	private static void product(HttpExchange ex) throws IOException {
		String id = params(ex).get("id");
		String path = ex.getRequestURI().getPath();
		if (path.endsWith("/query.html")) {
			String root = "http://" + ex.getRequestHeaders().getFirst("Host");
			StringBuilder json = new StringBuilder("{\"title\":\"" + root + "/img/more_title.png\",\"gameList\":[");
			for (String[] g : GAMES) {
				String apk = "game" + g[0] + ".apk";
				json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
						.append("{\"id\":").append(g[0]).append(",\"name\":\"").append(g[1])
						.append("\",\"order\":").append(g[2])
						.append(",\"onlineCount\":").append(Integer.parseInt(g[3]) + finished.getOrDefault(g[0], 0))
						.append(",\"logo\":\"").append(root).append("/img/game").append(g[0]).append(".png\"")
						.append(",\"apkURL\":\"").append(root).append("/apk/").append(apk)
						.append("\",\"apkMD5\":\"").append(apkMd5(apk)).append("\"}");
			}
			reply(ex, 200, json.append("]}").toString());
		} else if (path.endsWith("/download.html") || path.endsWith("/finish.html")) {
			if (id != null && path.endsWith("/finish.html")) {
				finished.merge(id, 1, Integer::sum);
			}
			reply(ex, 200, "ok");
		} else {
			reply(ex, 404, "");
		}
	}

	private static void redeem(HttpExchange ex) throws IOException {
		Map<String, String> q = params(ex);
		String code = q.get("scode"), device = q.get("imei");
		String[] known = codes.get(String.valueOf(code).toUpperCase());
		String owner = known == null ? null : codeOwner.get(known[0]);
		String answer;
		if (known == null) {
			answer = "-1";
		} else if (known[3].equals("expired")) {
			answer = "-2";
		} else if (owner != null) {
			answer = owner.equals(device) ? "-3" : "-4";
		} else if (!known[3].equals("ok") && !known[3].equals(q.get("channel"))) {
			answer = "-5";
		} else if (typesUsed.contains(device + "/" + known[1])) {
			answer = "-6";
		} else if (!award(q.get("url"), q.get("extend"), known)) {
			reply(ex, 500, "award failed");
			return;
		} else {
			codeOwner.put(known[0], device);
			typesUsed.add(device + "/" + known[1]);
			answer = known[2];
		}
		reply(ex, 200, answer);
	}

	/** Server to server: asks the award URL the client named to credit the player. */
	private static boolean award(String url, String extend, String[] code) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url + "?extend=" + enc(extend) + "&gold=" + code[2]
					+ "&code=" + code[0]).openConnection();
			conn.setConnectTimeout(5000);
			int status = conn.getResponseCode();
			conn.disconnect();
			return status == 200;
		} catch (Exception e) {
			return false;
		}
	}

	private static void award(HttpExchange ex) throws IOException {
		Map<String, String> q = params(ex);
		String player = q.get("extend");
		int gold = Integer.parseInt(q.getOrDefault("gold", "0"));
		gifts.merge(player, gold, Integer::sum);
		BiConsumer<String, Integer> listener = giftListener;
		if (listener != null) {
			listener.accept(player, gold);
		}
		reply(ex, 200, "ok");
	}

	/** The game's pay service (pay.example:55555/uc/pay): the payment platform's notice of a paid order. */
	private static void pay(HttpExchange ex) throws IOException {
		Map<String, String> q = params(ex);
		BiConsumer<String, Float> listener = payListener;
		if (listener != null) {
			listener.accept(q.get("customInfo"), Float.parseFloat(q.getOrDefault("amount", "0")));
		}
		reply(ex, 200, "SUCCESS");
	}

	private static void promotion(HttpExchange ex) throws IOException {
		Map<String, String> q = params(ex);
		String path = ex.getRequestURI().getPath();
		String key = q.get("playerId") + "/" + q.get("downApkName");
		String answer;
		if (path.endsWith("/requestLogin")) {
			answer = "playerId=" + playerIds.computeIfAbsent(String.valueOf(q.get("imei")), k -> 1001 + playerIds.size());
		} else if (path.endsWith("/requestContent")) {
			String root = "http://" + ex.getRequestHeaders().getFirst("Host");
			String apk = "promo_" + PROMOTED[0] + ".apk";
			answer = rewarded.contains(q.get("playerId") + "/" + PROMOTED[0]) ? "status=1"
					: "status=0&content=" + enc("安装《" + PROMOTED[1] + "》即送" + PROMOTED[2] + "金币")
							+ "&icon_url=" + enc(root + "/img/promo_icon.png") + "&apk_url=" + enc(root + "/apk/" + apk)
							+ "&package_name=" + PROMOTED[0] + "&icon_md5=" + md5(png("promo_icon.png"))
							+ "&apk_md5=" + apkMd5(apk) + "&name=" + enc(PROMOTED[1]);
		} else if (path.endsWith("/requestIsAuto")) {
			answer = "isAuto=1";
		} else if (path.endsWith("/requestDown")) {
			clicked.add(key);
			answer = "isDown=1";
		} else if (path.endsWith("/requestIsDown")) {
			answer = "isDown=" + (clicked.contains(key) ? 1 : 0);
		} else if (path.endsWith("/requestHadDown")) {
			answer = "status=0";
		} else if (path.endsWith("/requestInstall")) {
			if (rewarded.contains(key)) {
				answer = "status=1&gold=0&tip=" + enc("奖励已领取");
			} else if (clicked.contains(key) && "1".equals(q.get("status"))) {
				rewarded.add(key);
				answer = "status=0&gold=" + PROMOTED[2] + "&tip=" + enc("安装成功，奖励" + PROMOTED[2] + "金币");
			} else {
				answer = "status=2&gold=0&tip=" + enc("未通过推广下载");
			}
		} else {
			reply(ex, 404, "");
			return;
		}
		reply(ex, 200, answer);
	}

	private static void image(HttpExchange ex) throws IOException {
		reply(ex, 200, png(ex.getRequestURI().getPath()), "image/png");
	}

	/** Serves the APK whole or, for a Range request, the asked part. */
	private static void apk(HttpExchange ex) throws IOException {
		byte[] data = apkBytes(ex.getRequestURI().getPath().substring("/apk/".length()));
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range == null || !range.startsWith("bytes=")) {
			reply(ex, 200, data, "application/vnd.android.package-archive");
			return;
		}
		String[] se = range.substring(6).split("-", -1);
		int start = Integer.parseInt(se[0]);
		int end = se[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(se[1]), data.length - 1);
		ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
		reply(ex, 206, Arrays.copyOfRange(data, start, end + 1), "application/vnd.android.package-archive");
	}

	static byte[] apkBytes(String name) {
		byte[] seed = ("PK stand-in apk " + name + "\n").getBytes(StandardCharsets.UTF_8);
		byte[] data = new byte[2048 + Math.floorMod(name.hashCode(), 1024)];
		for (int i = 0; i < data.length; i++) {
			data[i] = seed[i % seed.length];
		}
		return data;
	}

	/** A 16x16 PNG of one colour taken from the name, so each image looks different. */
	static byte[] png(String name) throws IOException {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB(Math.floorMod(name.hashCode(), 360) / 360f, 0.6f, 0.9f);
		for (int y = 0; y < 16; y++) {
			for (int x = 0; x < 16; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static String md5(byte[] data) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Query parameters and, for a form POST, the body's fields. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		if ("POST".equals(ex.getRequestMethod())) {
			try (InputStream in = ex.getRequestBody()) {
				String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				raw = raw == null ? body : raw + "&" + body;
			}
		}
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
			}
		}
		return q;
	}

	private static String enc(String s) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(s), "UTF-8");
	}

	private static String dec(String s) throws UnsupportedEncodingException {
		return URLDecoder.decode(s, "UTF-8");
	}

	private static void reply(HttpExchange ex, int status, String body) throws IOException {
		reply(ex, status, body.getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
	}

	private static void reply(HttpExchange ex, int status, byte[] body, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
