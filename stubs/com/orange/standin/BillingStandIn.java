/*
 * Stand-in for the payment SDK's billing server: answers cn.obdeto.wiorange.sdkbase's requests under
 * /bill/ from what they send. It holds no pay items (msg code version 0) and takes no payments, so
 * the service switch stays off and a reported pay step is answered paid:false.
 */
package com.orange.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BillingStandIn {
	/** Day (.d) and month (.m) limits in yuan per carrier. */
	static final String LIMITS = "mobile.d:30;mobilemm.d:20;unicom.d:30;telecom.d:30;"
			+ "mobile.m:150;mobilemm.m:100;unicom.m:150;telecom.m:150";
	static final int MSG_CODE_VERSION = 0;

	private static final Set<String> initialised = ConcurrentHashMap.newKeySet();
	private static HttpServer own;

	public static void register(HttpServer server) {
		server.createContext("/bill/", BillingStandIn::handle);
	}

	/** Listens on the port of the sdkbase.server setting (80 when it names none) unless that port is taken. */
	public static synchronized void ensureRunning() throws IOException {
		if (own != null) {
			return;
		}
		String setting = System.getProperty("sdkbase.server", "127.0.0.1");
		int colon = setting.indexOf(':');
		int port = colon < 0 ? 80 : Integer.parseInt(setting.substring(colon + 1));
		try {
			own = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (BindException e) {
			return;
		}
		register(own);
		own.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String app = q.get("appId") + "/" + q.get("channel");
		String body;
		switch (exchange.getRequestURI().getPath().substring("/bill/".length())) {
		case "init":
			initialised.add(app);
			body = "ok";
			break;
		case "pay":
			body = "payId:" + q.get("payId") + ";step:" + q.get("step") + ";paid:false";
			break;
		case "queryStatus":
			body = "content:" + initialised.contains(app) + ";service:false";
			break;
		case "getInitConfig":
			body = "<versionCode>" + MSG_CODE_VERSION + "</versionCode><channel>" + q.get("channel")
					+ "</channel><smsc>" + q.get("smsc") + "</smsc>";
			break;
		case "getMsgCodeVersion":
			body = String.valueOf(MSG_CODE_VERSION);
			break;
		case "getServerLimit":
			body = LIMITS;
			break;
		default:
			body = null;
		}
		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
