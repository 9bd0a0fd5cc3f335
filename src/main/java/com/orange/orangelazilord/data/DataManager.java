/*
 * Holds the app's shared session state in one lazily created instance: server address and port,
 * the current Player, area and game identifiers, reward and online counters, connection and login
 * flags, and image and scene paths. Callers get the instance from getInstance and then read and
 * write fields through plain accessors. Apart from setNextType widening a short, no method checks,
 * converts or derives a value. Fields without an initializer start at Java defaults: ip is null,
 * port is 0 and both success flags are false.
 */
package com.orange.orangelazilord.data;

import com.obdeto.lazilord.bean.Player;

public class DataManager {

	// 服务器地址
	private String ip;
	private int port;
	// 帐号信息
	private Player player = new Player();

	private int areaId = 0;
	private int gameType = 0;
	private int rewardGold = 0;
	private int onLine = 0;

	// 连接状态
	private boolean isLoginSuc;
	private boolean isConnSuc;
	private boolean isConnAgain = false;

	/**
	 * Stays null until the first getInstance call; after that, every caller shares this one object
	 * and its field values.
	 */
	private static DataManager uniqueInstance = null;
	private int areaNextType = 0;
	private int gameNextType = 0;

	/**
	 * Both paths start as empty strings rather than null, so callers can use them before any
	 * setter runs.
	 */
	private String imagePath = "";
	private String scenePath = "";

	private int showBox = 0;

	public int getOnLine() {
		return onLine;
	}

	public void setOnLine(int onLine) {
		this.onLine = onLine;
	}

	public boolean isConnAgain() {
		return isConnAgain;
	}

	public void setConnAgain(boolean isConnAgain) {
		this.isConnAgain = isConnAgain;
	}

	public int getGameType() {
		return gameType;
	}

	public void setGameType(int gameType) {
		this.gameType = gameType;
	}

	public int getRewardGold() {
		return rewardGold;
	}

	public void setRewardGold(int rewardGold) {
		this.rewardGold = rewardGold;
	}

	/**
	 * Creates the instance only on the first call, when the field is still null; every later call
	 * returns that same object.
	 */
	public static DataManager getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new DataManager();
		}
		return uniqueInstance;
	}

	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public boolean isLoginSuc() {
		return isLoginSuc;
	}

	public void setLoginSuc(boolean isLoginSuc) {
		this.isLoginSuc = isLoginSuc;
	}

	public boolean isConnSuc() {
		return isConnSuc;
	}

	public void setConnSuc(boolean isConnSuc) {
		this.isConnSuc = isConnSuc;
	}

	public void setAtGame(int isAtGame) {

	}

	public String getImagePath() {
		return imagePath;
	}

	public String getScenePath() {
		return scenePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setScenePath(String scenePath) {
		this.scenePath = scenePath;
	}

	/**
	 * Widens the short into areaNextType, which getNextType returns; gameNextType is a separate
	 * value with its own accessor pair.
	 */
	public void setNextType(short nextType) {
		areaNextType = nextType;
	}

	public int getNextType() {
		return areaNextType;
	}

	public int getGameNextType() {
		return gameNextType;
	}

	public void setGameNextType(int gameNextType) {
		this.gameNextType = gameNextType;
	}
	
	public void setShowBox(int showBox){
		this.showBox = showBox;
	}
	public int getShowBox(){
		return this.showBox;
	}
}
