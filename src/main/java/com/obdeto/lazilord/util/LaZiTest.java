/*
 * Minimal entry point that opens one connection with connectSocket and ignores the result.
 */
package com.obdeto.lazilord.util;

public class LaZiTest {
	public static void main(String[] args) {
		LaZiLordClient laZiLordClient = new LaZiLordClient();
		String url = "game-server.example";
		int port = 44444;
		laZiLordClient.connectSocket(url,port);
	}
}
