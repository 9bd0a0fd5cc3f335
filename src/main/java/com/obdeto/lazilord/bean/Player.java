/*
 * Holds a player's account, profile, currencies, match record and in-room state as mutable fields
 * behind plain getters and setters, with no checks or derived values. Several yes-or-no states are
 * ints (isShowCard, isLord, isOnline, isFriend, isWin, isHost), while isShare, isAward and sex are
 * booleans. The int fields therefore carry whatever codes callers store.
 */
package com.obdeto.lazilord.bean;

import java.util.ArrayList;
import java.util.List;

public class Player
{
	private int playerId = 0;
	private int playerIndex = 0;
	/**
	 * account, email and left_streak have no initializer and start as null, unlike the other
	 * String fields.
	 */
	private String account;
	private String password = " ";
	private String playerName = "";
	private String imagePath = "";
	private String scenePath = "";
	/**
	 * money, racemoney, stone and score are plain ints, and their setters accept any value,
	 * including negatives.
	 */
	private int money = 0;
	private int racemoney = 0;// 同修为
	private int stone = 0;// 灵尘
	private int score;// 积分
	private int multiple = 0;
	/**
	 * Starts at 1, where the other counters start at 0.
	 */
	private int fewDay = 1;
	private int isAlreceiver = 0;
	private String email;
	private int exprience;
	/**
	 * The win and lose streaks are ints, but left_streak below is a String.
	 */
	private int win_streak;
	private int lose_streak;
	private boolean sex;
	private String title = " ";
	private String phone = "";
	private String titleName = "";
	/**
	 * Holds card ids as Integers rather than Card objects. It starts as an empty list, so
	 * getCardList returns a list before any setter runs, and setCardList swaps in the caller's
	 * list itself.
	 */
	private List<Integer> cardList = new ArrayList<Integer>();
	/**
	 * Kept apart from cardList, and nothing in this class keeps the two in step.
	 */
	private int cardCount;
	private int isShowCard;
	private int isLord;
	private int isOnline;
	/**
	 * Held as a short, like winTotal and drawNumber, so only values from -32768 to 32767 fit.
	 */
	private short winCount;// 当日胜场
	private short winTotal;// 当日总场次
	private int rank;// 当日排名
	private int isFriend;
	private int isWin;
	private String left_streak;
	private int curIntegral;
	private boolean isAward;// 是否领取分数奖励
	private int playerStatu;// 玩家在房间中的状态信息
	private short drawNumber;
	private int showId;
	private int elimateCount;
	private int awardGold;
	private boolean isShare = false;
	private int isHost;

	
    public boolean isShare() {
 		return isShare;
 	}
 	public void setShare(boolean isShare) {
 		this.isShare = isShare;
 	}
	public int getAwardGold() {
		return awardGold;
	}

	public void setAwardGold(int awardGold) {
		this.awardGold = awardGold;
	}

	public int getElimateCount() {
		return elimateCount;
	}

	public void setElimateCount(int elimateCount) {
		this.elimateCount = elimateCount;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getShowId() {
		return showId;
	}

	public void setShowId(int showId) {
		this.showId = showId;
	}

	public int getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLeft_streak() {
		return left_streak;
	}

	public void setLeft_streak(String left_streak) {
		this.left_streak = left_streak;
	}

	public int getPlayerStatu() {
		return playerStatu;
	}

	public void setPlayerStatu(int playerStatu) {
		this.playerStatu = playerStatu;
	}

	public int getExprience() {
		return exprience;
	}

	public int getRacemoney() {
		return racemoney;
	}

	public int getStone() {
		return stone;
	}

	public void setExprience(int exprience) {
		this.exprience = exprience;
	}

	public int getWin_streak() {
		return win_streak;
	}

	public void setWin_streak(int win_streak) {
		this.win_streak = win_streak;
	}

	public int getLose_streak() {
		return lose_streak;
	}

	public void setLose_streak(int lose_streak) {
		this.lose_streak = lose_streak;
	}

	public boolean isSex() {
		return sex;
	}

	public void setSex(boolean sex) {
		this.sex = sex;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getPlayerIndex() {
		return playerIndex;
	}

	public void setPlayerIndex(int playerIndex) {
		this.playerIndex = playerIndex;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getFewDay() {
		return fewDay;
	}

	public void setFewDay(int fewDay) {
		this.fewDay = fewDay;
	}

	public int getIsAlreceiver() {
		return isAlreceiver;
	}

	public void setIsAlreceiver(int isAlreceiver) {
		this.isAlreceiver = isAlreceiver;
	}
	

	/**
	 * Returns the stored list itself, so callers that add or remove ids change this player's cards
	 * directly.
	 */
	public List<Integer> getCardList() {
		return cardList;
	}

	public void setCardList(List<Integer> cardList) {
		this.cardList = cardList;
	}

	public int getIsShowCard() {
		return isShowCard;
	}

	public void setIsShowCard(int isShowCard) {
		this.isShowCard = isShowCard;
	}

	public int getIsLord() {
		return isLord;
	}

	public void setIsLord(int isLord) {
		this.isLord = isLord;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getMultiple() {
		return multiple;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getIsWin() {
		return isWin;
	}

	public void setIsWin(int isWin) {
		this.isWin = isWin;
	}

	public int getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	public void setRacemoney(int racemoney) {
		this.racemoney = racemoney;
	}

	public void setStone(int stone) {
		this.stone = stone;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public int getCardCount() {
		return cardCount;
	}

	public void setCardCount(int cardCount) {
		this.cardCount = cardCount;
	}

	public String getScenePath() {
		return scenePath;
	}

	public void setScenePath(String scenePath) {
		this.scenePath = scenePath;
	}

	public int getCurIntegral() {
		return curIntegral;
	}

	public void setCurIntegral(int curIntegral) {
		this.curIntegral = curIntegral;
	}

	public void setDrawNumber(short drawNumber) {
		this.drawNumber = drawNumber;
	}

	public short getDrawNumber() {
		return drawNumber;
	}

	public int getIsHost() {
		return isHost;
	}

	public void setIsHost(int isHost) {
		this.isHost = isHost;
	}

	public void setWinCount(short winCount) {
		this.winCount = winCount;
	}

	public short getWinCount() {
		return winCount;
	}

	/**
	 * winTotal is read and written under the name TotalCount rather than WinTotal.
	 */
	public void setTotalCount(short winTotal) {
		this.winTotal = winTotal;
	}

	public short getTotalCount() {
		return winTotal;
	}

	public void setIsAward(boolean isAward) {
		this.isAward = isAward;
	}

	/**
	 * The isAward flag is read through getIsAward rather than an is-prefixed getter.
	 */
	public boolean getIsAward() {
		return isAward;
	}

}
