/*
 * Builds the game scene's network event receivers, registers them with the engine's global
 * EventDispatcher, and later removes them again. registerReceiver creates 35 receivers and
 * registers each one. Each receiver gets its own distinct short code and the one GameLogicListener
 * given to the constructor. unRegisterReceiver passes those same stored instances back to the
 * dispatcher. The fields exist so the instances created at registration can be found again for
 * removal, so the two calls are meant to be paired, with registration first.
 */
package com.orange.orangelazilord.tool;

import com.orange.orangelazilord.event.conn.ConnExcetionGameReceiver;
import com.orange.orangelazilord.event.game.ArenaGameEndReceiver;
import com.orange.orangelazilord.event.game.ChatMessageReceiver;
import com.orange.orangelazilord.event.game.ConnAgainReceiver;
import com.orange.orangelazilord.event.game.CountDownReceiver;
import com.orange.orangelazilord.event.game.CurRankReceiver;
import com.orange.orangelazilord.event.game.ExitRaceNoticeReceiver;
import com.orange.orangelazilord.event.game.FirstRankReceiver;
import com.orange.orangelazilord.event.game.GameLogicListener;
import com.orange.orangelazilord.event.game.GameOverReceiver;
import com.orange.orangelazilord.event.game.GetStoneReceiver;
import com.orange.orangelazilord.event.game.InitLordIdReceiver;
import com.orange.orangelazilord.event.game.IntoRaceRoomReceiver;
import com.orange.orangelazilord.event.game.IntoRoomReceiver;
import com.orange.orangelazilord.event.game.JoinRaceTestReceiver;
import com.orange.orangelazilord.event.game.LaZiPokerReceiver;
import com.orange.orangelazilord.event.game.NoticeFastRecharge;
import com.orange.orangelazilord.event.game.OnGameStartReceiver;
import com.orange.orangelazilord.event.game.OnLastCardReceiver;
import com.orange.orangelazilord.event.game.OnMultipleChangeReceiver;
import com.orange.orangelazilord.event.game.OnPlayerBrandReceiver;
import com.orange.orangelazilord.event.game.OnPlayerBrandToastReceiver;
import com.orange.orangelazilord.event.game.OnPlayerHostReceiver;
import com.orange.orangelazilord.event.game.OnPlayerJoinInRace;
import com.orange.orangelazilord.event.game.OnPlayerLeftReceiver;
import com.orange.orangelazilord.event.game.OnPlayerMingPaiReceiver;
import com.orange.orangelazilord.event.game.OnPlayerMingPaiStartReceiver;
import com.orange.orangelazilord.event.game.OnPlayerReadyReceiver;
import com.orange.orangelazilord.event.game.OnPlayerRecordReceiver;
import com.orange.orangelazilord.event.game.OnPlayerRobReceiver;
import com.orange.orangelazilord.event.game.OnTurnWhoBrandReceiver;
import com.orange.orangelazilord.event.game.RaceFinalResultReceiver;
import com.orange.orangelazilord.event.game.RaceGameLoadingReceicer;
import com.orange.orangelazilord.event.game.RaceRoundEndReceiver;
import com.orange.orangelazilord.event.game.StoneCountReceiver;
import com.orange.orangelazilord.event.game.ToastCardAgainReceiver;
import com.obdeto.engine.event.EventDispatcher;

public class GameSceneReceiverManager {

	/**
	 * Every receiver field below stays null until registerReceiver runs. Each call of
	 * registerReceiver replaces all of them with new instances. If it runs twice without
	 * unRegisterReceiver in between, the first set of instances can no longer be reached from this
	 * manager.
	 */
	private IntoRoomReceiver intoRoomReceiver;
	private IntoRaceRoomReceiver intoRaceRoomReceiver;
	private LaZiPokerReceiver laZiPokerReceiver;
	private OnLastCardReceiver onLastCardReceiver;
	private OnGameStartReceiver onGameStartReceiver;
	private OnMultipleChangeReceiver onMultipleChangeReceiver;
	private OnPlayerBrandReceiver onPlayerBrandReceiver;
	private OnPlayerBrandToastReceiver onPlayerBrandToastReceiver;
	private OnPlayerHostReceiver onPlayerHostReceiver;
	private OnPlayerMingPaiReceiver onPlayerMingPaiReceiver;
	private OnPlayerMingPaiStartReceiver onPlayerMingPaiStartReceiver;
	private OnPlayerRobReceiver onPlayerRobReceiver;
	private OnTurnWhoBrandReceiver onTurnWhoBrandReceiver;
	private GameOverReceiver gameOverReceiver;
	private OnPlayerLeftReceiver onPlayerLeftReceiver;
	private OnPlayerRecordReceiver onPlayerRecordReceiver;
	private ExitRaceNoticeReceiver exitRaceNoticeReceiver;
	private OnPlayerReadyReceiver onPlayerReadyReceiver;
	private OnPlayerJoinInRace onPlayerJoinInRace;
	private RaceFinalResultReceiver raceFinalResultReceiver;
	private RaceRoundEndReceiver raceRoundEndReceiver;
	private ChatMessageReceiver chatMessageReceiver;
	private ConnAgainReceiver connAgainReceiver;
	private ConnExcetionGameReceiver connExcetionGameReceiver;
	private CurRankReceiver curRankReceiver;
	private JoinRaceTestReceiver joinRaceTestReceiver;
	private InitLordIdReceiver initLordIdReceiver;
	private FirstRankReceiver firstRankReceiver;
	private ArenaGameEndReceiver arenaGameEndReceiver;
	private CountDownReceiver countDownReceiver;
	private ToastCardAgainReceiver toastCardAgainReceiver;   
	private RaceGameLoadingReceicer raceGameLoadingReceicer; 
	private GetStoneReceiver getStoneReceiver;  
	private StoneCountReceiver stoneCountReceiver;        
    private NoticeFastRecharge noticeFastRecharge;

	/**
	 * The one listener shared by every receiver, so events handled by any of them all go to this
	 * object. Only the constructor sets it, so it stays fixed for the manager's lifetime.
	 */
	private GameLogicListener listener;

	/**
	 * Only stores the listener. No receiver is created or registered until registerReceiver is
	 * called.
	 */
	public GameSceneReceiverManager(GameLogicListener listener) {
		this.listener = listener;
	}

	/**
	 * Creates and registers each receiver in turn, not in numeric order of code. Most codes lie
	 * between 2003 and 2045, with 2024, 2027 to 2030, 2032, 2038 to 2040 and 2043 unused. The
	 * others are 8003 for ConnExcetionGameReceiver and 4051 for NoticeFastRecharge. Adding a
	 * receiver needs a field, a block here and a matching line in unRegisterReceiver.
	 */
	public void registerReceiver() {
		// The (short) cast is required because Java does not narrow an int literal to short when
		// it is passed as a method argument. Every code here, the largest being 8003, is below the
		// short limit of 32767, so no value wraps.
		intoRoomReceiver = new IntoRoomReceiver((short) 2004, listener);
		EventDispatcher.registerReceiver(intoRoomReceiver);

		intoRaceRoomReceiver = new IntoRaceRoomReceiver((short) 2003, listener);
		EventDispatcher.registerReceiver(intoRaceRoomReceiver);

		laZiPokerReceiver = new LaZiPokerReceiver((short) 2005, listener);
		EventDispatcher.registerReceiver(laZiPokerReceiver);

		onLastCardReceiver = new OnLastCardReceiver((short) 2010, listener);
		EventDispatcher.registerReceiver(onLastCardReceiver);

		onGameStartReceiver = new OnGameStartReceiver((short) 2006, listener);
		EventDispatcher.registerReceiver(onGameStartReceiver);

		onMultipleChangeReceiver = new OnMultipleChangeReceiver((short) 2014,
				listener);
		EventDispatcher.registerReceiver(onMultipleChangeReceiver);

		onPlayerBrandReceiver = new OnPlayerBrandReceiver((short) 2013,
				listener);
		EventDispatcher.registerReceiver(onPlayerBrandReceiver);

		onPlayerBrandToastReceiver = new OnPlayerBrandToastReceiver(
				(short) 2012, listener);
		EventDispatcher.registerReceiver(onPlayerBrandToastReceiver);

		onPlayerHostReceiver = new OnPlayerHostReceiver((short) 2015, listener);
		EventDispatcher.registerReceiver(onPlayerHostReceiver);

		onPlayerMingPaiReceiver = new OnPlayerMingPaiReceiver((short) 2008,
				listener);
		EventDispatcher.registerReceiver(onPlayerMingPaiReceiver);

		onPlayerMingPaiStartReceiver = new OnPlayerMingPaiStartReceiver(
				(short) 2007, listener);
		EventDispatcher.registerReceiver(onPlayerMingPaiStartReceiver);

		onPlayerRobReceiver = new OnPlayerRobReceiver((short) 2009, listener);
		EventDispatcher.registerReceiver(onPlayerRobReceiver);

		onTurnWhoBrandReceiver = new OnTurnWhoBrandReceiver((short) 2011,
				listener);
		EventDispatcher.registerReceiver(onTurnWhoBrandReceiver);

		gameOverReceiver = new GameOverReceiver((short) 2016, listener);
		EventDispatcher.registerReceiver(gameOverReceiver);

		onPlayerLeftReceiver = new OnPlayerLeftReceiver((short) 2017, listener);
		EventDispatcher.registerReceiver(onPlayerLeftReceiver);

		onPlayerRecordReceiver = new OnPlayerRecordReceiver((short) 2023,
				listener);
		EventDispatcher.registerReceiver(onPlayerRecordReceiver);

		exitRaceNoticeReceiver = new ExitRaceNoticeReceiver((short) 2022,
				listener);
		EventDispatcher.registerReceiver(exitRaceNoticeReceiver);

		onPlayerReadyReceiver = new OnPlayerReadyReceiver((short) 2026,
				listener);
		EventDispatcher.registerReceiver(onPlayerReadyReceiver);

		onPlayerJoinInRace = new OnPlayerJoinInRace((short) 2021, listener);
		EventDispatcher.registerReceiver(onPlayerJoinInRace);

		raceFinalResultReceiver = new RaceFinalResultReceiver((short) 2018,
				listener);
		EventDispatcher.registerReceiver(raceFinalResultReceiver);

		raceRoundEndReceiver = new RaceRoundEndReceiver((short) 2019, listener);
		EventDispatcher.registerReceiver(raceRoundEndReceiver);

		chatMessageReceiver = new ChatMessageReceiver((short) 2025, listener);
		EventDispatcher.registerReceiver(chatMessageReceiver);

		connAgainReceiver = new ConnAgainReceiver((short) 2020, listener);
		EventDispatcher.registerReceiver(connAgainReceiver);

		// This receiver type comes from the conn package rather than the game package, but it is
		// given the same game listener as all the others.
		connExcetionGameReceiver = new ConnExcetionGameReceiver((short) 8003,
				listener);
		EventDispatcher.registerReceiver(connExcetionGameReceiver);

		curRankReceiver = new CurRankReceiver((short) 2031, listener);
		EventDispatcher.registerReceiver(curRankReceiver);

		joinRaceTestReceiver = new JoinRaceTestReceiver((short) 2041, listener);
		EventDispatcher.registerReceiver(joinRaceTestReceiver);

		initLordIdReceiver = new InitLordIdReceiver((short) 2033, listener);
		EventDispatcher.registerReceiver(initLordIdReceiver);

		firstRankReceiver = new FirstRankReceiver((short) 2034, listener);
		EventDispatcher.registerReceiver(firstRankReceiver);

		arenaGameEndReceiver = new ArenaGameEndReceiver((short) 2035, listener);
		EventDispatcher.registerReceiver(arenaGameEndReceiver);
		
		countDownReceiver = new CountDownReceiver((short) 2037, listener);
		EventDispatcher.registerReceiver(countDownReceiver);
		
		toastCardAgainReceiver = new ToastCardAgainReceiver((short) 2036, listener);
		EventDispatcher.registerReceiver(toastCardAgainReceiver);
		
        raceGameLoadingReceicer = new RaceGameLoadingReceicer((short) 2042, listener);
		EventDispatcher.registerReceiver(raceGameLoadingReceicer);

		// 收到海星个数
        getStoneReceiver = new GetStoneReceiver((short) 2044, listener);
		EventDispatcher.registerReceiver(getStoneReceiver);
		// 海星个数改变
		stoneCountReceiver = new StoneCountReceiver((short) 2045, listener);
		EventDispatcher.registerReceiver(stoneCountReceiver);
		
		noticeFastRecharge = new NoticeFastRecharge((short) 4051, listener);
		EventDispatcher.registerReceiver(noticeFastRecharge);
	}

	/**
	 * Removes the exact instances stored by registerReceiver, all 35 of them, in an order that
	 * differs from the registration order. It relies on registerReceiver having run first; before
	 * that every field is null, and those nulls are what get passed to the dispatcher.
	 */
	public void unRegisterReceiver() {
		EventDispatcher.unregisterReceiver(intoRoomReceiver);
		EventDispatcher.unregisterReceiver(intoRaceRoomReceiver);
		EventDispatcher.unregisterReceiver(laZiPokerReceiver);
		EventDispatcher.unregisterReceiver(onLastCardReceiver);
		EventDispatcher.unregisterReceiver(onGameStartReceiver);
		EventDispatcher.unregisterReceiver(onMultipleChangeReceiver);
		EventDispatcher.unregisterReceiver(onPlayerBrandReceiver);
		EventDispatcher.unregisterReceiver(onPlayerBrandToastReceiver);
		EventDispatcher.unregisterReceiver(onPlayerHostReceiver);
		EventDispatcher.unregisterReceiver(onPlayerMingPaiReceiver);
		EventDispatcher.unregisterReceiver(onPlayerMingPaiStartReceiver);
		EventDispatcher.unregisterReceiver(onPlayerRobReceiver);
		EventDispatcher.unregisterReceiver(onTurnWhoBrandReceiver);
		EventDispatcher.unregisterReceiver(gameOverReceiver);
		EventDispatcher.unregisterReceiver(onPlayerReadyReceiver);
		EventDispatcher.unregisterReceiver(onPlayerLeftReceiver);
		EventDispatcher.unregisterReceiver(joinRaceTestReceiver);
		EventDispatcher.unregisterReceiver(raceRoundEndReceiver);
		EventDispatcher.unregisterReceiver(raceFinalResultReceiver);
		EventDispatcher.unregisterReceiver(onPlayerJoinInRace);
		EventDispatcher.unregisterReceiver(exitRaceNoticeReceiver);
		EventDispatcher.unregisterReceiver(onPlayerRecordReceiver);
		EventDispatcher.unregisterReceiver(chatMessageReceiver);
		EventDispatcher.unregisterReceiver(curRankReceiver);
		EventDispatcher.unregisterReceiver(connAgainReceiver);
		EventDispatcher.unregisterReceiver(connExcetionGameReceiver);
		EventDispatcher.unregisterReceiver(initLordIdReceiver);
		EventDispatcher.unregisterReceiver(firstRankReceiver);
		EventDispatcher.unregisterReceiver(arenaGameEndReceiver);
		EventDispatcher.unregisterReceiver(countDownReceiver);
		EventDispatcher.unregisterReceiver(toastCardAgainReceiver); 	
	    EventDispatcher.unregisterReceiver(raceGameLoadingReceicer);
	    EventDispatcher.unregisterReceiver(getStoneReceiver);
	    EventDispatcher.unregisterReceiver(stoneCountReceiver);
        // The fields still hold the old instances after this returns. A later registerReceiver
        // replaces them with new ones, so the manager can run another register and unregister
        // cycle.
        EventDispatcher.unregisterReceiver(noticeFastRecharge);
	}

}
