/*
 * Abstract base for game-table layouts that are not entities themselves: each attach, detach and
 * touch-area call is forwarded to the wrapped Scene, while fields hold the current cards, the last
 * cards, the player and a show-card flag. Subclasses supply the UI by implementing the abstract
 * callbacks, which cover game start, banker robbing, card turns, game end and reset.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.event.game.OnStartGameAnimationFinishListener;
import com.obdeto.lazilord.bean.Player;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseGameLayout {
	private List<Integer> cards;
	private List<Integer> lastCards;
	private Player player;
	/**
	 * BRANKTIME and ROBTIME have no setters, so getBrandTime always returns 30 and getRobTime
	 * returns 20 on every instance.
	 */
	private int BRANKTIME = 30;
	private int ROBTIME = 20;
	private boolean isShowCard = false;
	/**
	 * Must be non-null before any forwarding method runs, or those calls throw
	 * NullPointerException.
	 */
	private Scene pScene;

	public BaseGameLayout(Scene pScene) {
		super();
		this.pScene = pScene;
	}

	public boolean isShowCard() {
		return isShowCard;
	}

	public void setShowCard(boolean isShowCard) {
		this.isShowCard = isShowCard;
	}
	
	public Scene getpScene() {
		return pScene;
	}

	/**
	 * Replacing the scene redirects later calls only; entities already attached stay on the old
	 * scene.
	 */
	public void setpScene(Scene pScene) {
		this.pScene = pScene;
	}

	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}
	/**
	 * Clears every child of the wrapped scene, not only the ones this layout attached.
	 */
	public void detachChildren(){
		pScene.detachChildren();
	}
	
	public  void attachChild(IEntity pEntity) throws IllegalStateException{
		pScene.attachChild(pEntity);
	}
	public void detachChild(IEntity pEntity) throws IllegalStateException{
		pScene.detachChild(pEntity);
	}
	
	/**
	 * Unlike the single-argument overload, this returns the scene's result for the indexed attach.
	 */
	public boolean attachChild(IEntity pEntity, final int pIndex) throws IllegalStateException{
		return pScene.attachChild(pEntity, pIndex);
	}
	public void registerTouchArea(Scene.ITouchArea pTouchArea){
		pScene.registerTouchArea(pTouchArea);
	}
	public boolean unregisterTouchArea(final Scene.ITouchArea pTouchArea){
		return pScene.unregisterTouchArea(pTouchArea);
	}
	public List<Integer> getCards() {
		return cards;
	}

	/**
	 * Stores the reference it is given, so later changes made to that list are visible through
	 * getCards.
	 */
	public void setCards(List<Integer> cards) {
		this.cards = cards;
	}

	public List<Integer> getLastCards() {
		return lastCards;
	}

	public void setLastCards(List<Integer> lastCards) {
		this.lastCards = lastCards;
	}

	public int getBrandTime() {
		return BRANKTIME;
	}

	public int getRobTime() {
		return ROBTIME;
	}

	public abstract void startGameLayout(OnStartGameAnimationFinishListener event, List<Integer> cardList);

	public abstract void setCardsArray();

	public abstract void updateMoney(int money);

	public abstract void updateIntrgral(int integral);

	public abstract void updateArenaMoney(int money);

	public abstract void robBankerFinishLayout(int playerId, int times);

	public abstract void robBankerLayout(int playerId);

	/**
	 * There are two overloads: this one carries the player and the money, gome and gift amounts,
	 * while the other takes only a card list.
	 */
	public abstract void playPokerFinishLayout(int playerId, List<Integer> cards, int addMoney, int addGome, int addGift);

	public abstract void playerBolt();

	public abstract void onLine();

	public abstract void exitLayout();

	public abstract void resetLayout(boolean isContinue);

	public abstract void onTurnPlayerBrand(int playerId, final int extraMoney, final List<List<Integer>> array);

	public abstract void updatePlayerBrandInfo(List<Integer> cardList);

	public abstract void onTurnWhoRob(int playerId);

	public abstract void updatePlayerInfo();

	public abstract void onPlayerHost(boolean isHost);

	public abstract void onPlayerMingPaiStart(List<Integer> cards);

	public abstract void onPlayerMingPai(int playerId, List<Integer> cardLists);

	public abstract void clearDisplay();

	public abstract void updateFirstRank();

	public abstract void robBankerResultLayout(boolean isBanker);

	public abstract void readyLayout(int playerId);

	public abstract void onPlayerComeIn(String playerName);
	
	public abstract void onSetLastCard(int playerId, int brandType, List<Integer> cards);

	public abstract void onGameEndCradInfo(boolean isWin, List<Integer> cardList);
	
	public abstract void playPokerFinishLayout(List<Integer> cardList);

	public abstract void robChatResultLayout(String chatName);
	
}
