/*
 * Loads and plays the game's sound effects, voice lines and looping background music through
 * AndEngine's sound and music factories, sharing one instance handed out by getInstance. loadRes
 * must run first: it stores the activity whose sound and music managers every later call uses,
 * points both factories at the mfx/ asset folder, loads the three background tracks and the common
 * effects, then applies the saved volumes. Voice lines for one gender are loaded later on a
 * background thread by loadSound, into the same synchronized map the play methods read. Every play
 * path checks the saved on/off setting and the isBackHome flag before making sound, and
 * releaseMusic frees everything and resets the load flags.
 */
package com.orange.orangelazilord.data;

import com.obdeto.engine.activity.ObdeToActivity;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

/**
 * Asset file names double as map keys: the name given to createSound or createMusic is the exact
 * key later passed to playSound, playSixSound or playMusic.
 */
public class AudioManager {

	/**
	 * 普通的音效
	 */
	public static final String PLANE = "feiji.mp3";
	public static final String straight = "straight.mp3";
	public static final String rocket = "rocket.mp3";
	/**
	 * No load method registers this unprefixed name, so playSixSound finds no entry and falls back
	 * to the gendered file; for this name that is man_bobm.mp3 or women_bobm.mp3 (MAN_zhadan or
	 * WOMEN_zhadan).
	 */
	public static final String zhadan = "bobm.mp3";
	public static final String liandui = "liandui.mp3";
	/**
	 * Played for type 12 and resolves to man_plane.mp3 or women_plane.mp3; PLANE above names a
	 * different file, feiji.mp3, which loadBottonSound registers.
	 */
	public static final String feiji = "plane.mp3";
	public static final String sange = "three.mp3";
	public static final String sandaiyi = "three_take1.mp3";
	public static final String sandaiyidui = "three_take_double2.mp3";
	/**
	 * Same file name as straight, so both constants resolve to the same map entry and the same
	 * gendered fallback.
	 */
	public static final String shunzi = "straight.mp3";
	public static final String sidaier = "four_take2.mp3";
	public static final String sidailiangdui = "four_take_double2.mp3";
	public static final String mingpai = "mingpai.mp3";
	public static final String sanshun="sanshun.mp3";

	/**
	 * Played for types 8 and 9 of playSixSound(boolean, int).
	 */
	public static final String baojing1 = "remain_1.mp3";
	public static final String baojing2 = "remain_2.mp3";

	/**
	 * These four are played for types 2, 4, 5 and 3 respectively.
	 */
	public static final String jiaodizhu = "jiaodizhu.mp3";
	public static final String qiangdizhu = "qiangdizhu.mp3";
	public static final String buqiang = "buqiang.mp3";
	public static final String bujiao = "bujiao.mp3";

	/**
	 * Type 6 picks one of these three at random on each call.
	 */
	public static final String buyao1 = "pass1.mp3";
	public static final String buyao2 = "pass2.mp3";
	public static final String buyao3 = "pass3.mp3";

	/**
	 * Type 23 picks one of these three at random on each call.
	 */
	public static final String dani1 = "big1.mp3";
	public static final String dani2 = "big2.mp3";
	public static final String dani3 = "big3.mp3";

	/**
	 * Together with PLANE, every name from here to HELP_OUT is registered by loadBottonSound, so
	 * these play straight from the map without a gender prefix.
	 */
	public static final String BUTTON = "all_button.ogg";
	public static final String FAPAI = "fapai.ogg";
	public static final String FAIL = "fail.ogg";
	public static final String TIMER = "timer.mp3";
	public static final String WIN = "win.ogg";
	public static final String ALERT = "alert.ogg";
	public static final String BOOM = "zhadan.mp3";
	public static final String HUOJIAN = "huojian2.mp3";
	public static final String XIPAI = "xipai.mp3";
	public static final String PLATE_sound = "plateSound.ogg";
	public static final String HELP_IN = "action_help_in.mp3";
	public static final String HELP_OUT = "action_help_out.mp3";

	/**
	 * Array order is not the number in each name: index 0 holds 3.mp3, index 11 holds 1.mp3 and
	 * index 12 holds 2.mp3, with 14.mp3 and 15.mp3 last.
	 */
	public static final String[] danSound = { "3.mp3", "4.mp3", "5.mp3",
			"6.mp3", "7.mp3", "8.mp3", "9.mp3", "10.mp3", "11.mp3", "12.mp3",
			"13.mp3", "1.mp3", "2.mp3", "14.mp3", "15.mp3" };

	/**
	 * Thirteen entries in the same order as the first thirteen of danSound, from double3 at index
	 * 0 to double2 at index 12.
	 */
	public static final String[] duiSound = { "double3.mp3", "double4.mp3",
			"double5.mp3", "double6.mp3", "double7.mp3", "double8.mp3",
			"double9.mp3", "double10.mp3", "double11.mp3", "double12.mp3",
			"double13.mp3", "double1.mp3", "double2.mp3" };

	/**
	 * Each of these seven names has man_ and women_ counterparts below, so playSixSound turns an
	 * entry here into the gendered file, e.g. beingHappy.mp3 into man_beingHappy.mp3.
	 */
	public static final String[] dataSound = { "beingHappy.mp3",
			"canIBecomeLord.mp3", "cardsSoBad.mp3", "iWillPerishYou.mp3",
			"matchWell.mp3", "netSoBad.mp3", "quickly.mp3" };

	/**
	 * 背景音效
	 */
	public static final String GAME_BG = "background.mp3";
	/**
	 * All three tracks are created with looping on by createMusic, so play keeps repeating them
	 * until paused.
	 */
	public static final String GAME_BGM = "bgm.mp3";
	public static final String GAME_BG_FAST = "bgfast.mp3";

	/**
	 * 男生的音效
	 */
	public static final String MAN = "man_";
	/**
	 * Each male voice file is MAN followed by a name; playSixSound builds keys that way, e.g. MAN
	 * + baojing1 gives man_remain_1.mp3, which equals MAN_baojing1.
	 */
	public static final String MAN_poke3 = "man_1.mp3";
	public static final String MAN_poke4 = "man_2.mp3";
	public static final String MAN_poke5 = "man_3.mp3";
	public static final String MAN_poke6 = "man_4.mp3";
	public static final String MAN_poke7 = "man_5.mp3";
	public static final String MAN_poke8 = "man_6.mp3";
	public static final String MAN_poke9 = "man_7.mp3";
	public static final String MAN_poke10 = "man_8.mp3";
	public static final String MAN_poke11 = "man_9.mp3";
	public static final String MAN_poke12 = "man_10.mp3";
	public static final String MAN_poke13 = "man_11.mp3";
	public static final String MAN_poke14 = "man_12.mp3";
	public static final String MAN_poke15 = "man_13.mp3";
	public static final String MAN_poke16 = "man_14.mp3";
	public static final String MAN_poke17 = "man_15.mp3";

	public static final String MAN_dui3 = "man_double1.mp3";
	public static final String MAN_dui4 = "man_double2.mp3";
	public static final String MAN_dui5 = "man_double3.mp3";
	public static final String MAN_dui6 = "man_double4.mp3";
	public static final String MAN_dui7 = "man_double5.mp3";
	public static final String MAN_dui8 = "man_double6.mp3";
	public static final String MAN_dui9 = "man_double7.mp3";
	public static final String MAN_dui10 = "man_double8.mp3";
	public static final String MAN_dui11 = "man_double9.mp3";
	public static final String MAN_dui12 = "man_double10.mp3";
	public static final String MAN_dui13 = "man_double11.mp3";
	public static final String MAN_dui14 = "man_double12.mp3";
	public static final String MAN_dui15 = "man_double13.mp3";

	public static final String MAN_zhadan = "man_bobm.mp3";
	public static final String MAN_shunzi = "man_straight.mp3";
	public static final String MAN_feiji = "man_plane.mp3";
	public static final String MAN_liandui = "man_liandui.mp3";

	public static final String MAN_dani1 = "man_big1.mp3";
	public static final String MAN_dani2 = "man_big2.mp3";
	public static final String MAN_dani3 = "man_big3.mp3";


	public static final String MAN_baojing1 = "man_remain_1.mp3";
	public static final String MAN_baojing2 = "man_remain_2.mp3";

	public static final String MAN_sange = "man_three.mp3";
	public static final String MAN_sandaiyi = "man_three_take1.mp3";
	public static final String MAN_sandaiyidui = "man_three_take_double2.mp3";

	public static final String MAN_sidaier = "man_four_take2.mp3";
	public static final String MAN_sidailiangdui = "man_four_take_double2.mp3";

	public static final String MAN_buyao1 = "man_pass1.mp3";
	public static final String MAN_buyao2 = "man_pass2.mp3";
	public static final String MAN_buyao3 = "man_pass3.mp3";
	public static final String MAN_qiangdizhu = "man_qiangdizhu.mp3";

	/**
	 * Equals MAN + rocket, so type 10 resolves here for the male voice.
	 */
	public static final String MAN_wangzha = "man_rocket.mp3";

	public static final String MAN_bujiao = "man_bujiao.mp3";
	public static final String MAN_buqiang = "man_buqiang.mp3";
	public static final String MAN_jiaodizhu = "man_jiaodizhu.mp3";

	public static final String MAN_beingHappy = "man_beingHappy.mp3";
	public static final String MAN_canIBcomeLord = "man_canIBecomeLord.mp3";
	public static final String MAN_cardsSoBad = "man_cardsSoBad.mp3";
	public static final String MAN_iWillPerishYou = "man_iWillPerishYou.mp3";
	public static final String MAN_matchWell = "man_matchWell.mp3";
	public static final String MAN_netSoBad = "man_netSoBad.mp3";
	public static final String MAN_quickly = "man_quickly.mp3";
	public static final String MAN_mingpai = "man_mingpai.mp3";
	public static final String MAN_sanshun="man_sanshun.mp3";

	/**
	 * 女生的音效
	 */

	public static final String WOMEN = "women_";
	/**
	 * Female voice files use the WOMEN prefix the same way, e.g. WOMEN + zhadan gives
	 * women_bobm.mp3, which equals WOMEN_zhadan.
	 */
	public static final String WOMEN_poke3 = "women_1.mp3";
	public static final String WOMEN_poke4 = "women_2.mp3";
	public static final String WOMEN_poke5 = "women_3.mp3";
	public static final String WOMEN_poke6 = "women_4.mp3";
	public static final String WOMEN_poke7 = "women_5.mp3";
	public static final String WOMEN_poke8 = "women_6.mp3";
	public static final String WOMEN_poke9 = "women_7.mp3";
	public static final String WOMEN_poke10 = "women_8.mp3";
	public static final String WOMEN_poke11 = "women_9.mp3";
	public static final String WOMEN_poke12 = "women_10.mp3";
	public static final String WOMEN_poke13 = "women_11.mp3";
	public static final String WOMEN_poke14 = "women_12.mp3";
	public static final String WOMEN_poke15 = "women_13.mp3";
	public static final String WOMEN_poke16 = "women_14.mp3";
	public static final String WOMEN_poke17 = "women_15.mp3";

	public static final String WOMEN_dui3 = "women_double1.mp3";
	public static final String WOMEN_dui4 = "women_double2.mp3";
	public static final String WOMEN_dui5 = "women_double3.mp3";
	public static final String WOMEN_dui6 = "women_double4.mp3";
	public static final String WOMEN_dui7 = "women_double5.mp3";
	public static final String WOMEN_dui8 = "women_double6.mp3";
	public static final String WOMEN_dui9 = "women_double7.mp3";
	public static final String WOMEN_dui10 = "women_double8.mp3";
	public static final String WOMEN_dui11 = "women_double9.mp3";
	public static final String WOMEN_dui12 = "women_double10.mp3";
	public static final String WOMEN_dui13 = "women_double11.mp3";
	public static final String WOMEN_dui14 = "women_double12.mp3";
	public static final String WOMEN_dui15 = "women_double13.mp3";
	
	public static final String WOMEN_zhadan = "women_bobm.mp3";
	public static final String WOMEN_wangzha = "women_rocket.mp3";
	public static final String WOMEN_shunzi = "women_straight.mp3";
	public static final String WOMEN_feiji = "women_plane.mp3";
	public static final String WOMEN_liandui = "women_liandui.mp3";

	

	public static final String WOMEN_dani1 = "women_big1.mp3";
	public static final String WOMEN_dani2 = "women_big2.mp3";
	public static final String WOMEN_dani3 = "women_big3.mp3";


	public static final String WOMEN_baojing1 = "women_remain_1.mp3";
	public static final String WOMEN_baojing2 = "women_remain_2.mp3";

	public static final String WOMEN_sange = "women_three.mp3";
	public static final String WOMEN_sandaiyi = "women_three_take1.mp3";
	public static final String WOMEN_sandaiyidui = "women_three_take_double2.mp3";

	public static final String WOMEN_sidaier = "women_four_take2.mp3";
	public static final String WOMEN_sidailiangdui = "women_four_take_double2.mp3";

	public static final String WOMEN_buyao1 = "women_pass1.mp3";
	public static final String WOMEN_buyao2 = "women_pass2.mp3";
	public static final String WOMEN_buyao3 = "women_pass3.mp3";

	public static final String WOMEN_jiaodizhu = "women_jiaodizhu.mp3";
	public static final String WOMEN_qiangdizhu = "women_qiangdizhu.mp3";

	public static final String WOMEN_buqiang = "women_buqiang.mp3";
	public static final String WOMEN_bujiao = "women_bujiao.mp3";

	public static final String WOMEN_beingHappy = "women_beingHappy.mp3";
	public static final String WOMEN_canIBcomeLord = "women_canIBecomeLord.mp3";
	public static final String WOMEN_cardsSoBad = "women_cardsSoBad.mp3";
	public static final String WOMEN_iWillPerishYou = "women_iWillPerishYou.mp3";
	public static final String WOMEN_matchWell = "women_matchWell.mp3";
	public static final String WOMEN_netSoBad = "women_netSoBad.mp3";
	public static final String WOMEN_quickly = "women_quickly.mp3";
	public static final String WOMEN_mingpai = "women_mingpai.mp3";
	public static final String WOMEN_sanshun="women_sanshun.mp3";
	/**
	 * Created on the first getInstance call and returned on every later one.
	 */
	private static AudioManager mAudioManager;

	/**
	 * Synchronized because loadSound's thread writes entries while play calls read them; a file
	 * that failed to load simply has no entry.
	 */
	private Map<String, Sound> soundMaps = Collections.synchronizedMap(new HashMap<String, Sound>());
	/**
	 * Written only by createMusic, which runs from loadRes on the caller's thread.
	 */
	private Map<String, Music> musicMaps = new HashMap<String, Music>();
	/**
	 * Current track; playMusic keeps the previous one here when given a key that has no entry.
	 */
	private Music mMusic;
	/**
	 * resumeMusic looks this key up; it stays null until playMusic finds a key, and
	 * HashMap.get(null) returns null, so resuming before then plays nothing.
	 */
	private String mMusicKey;
	/**
	 * Last sound looked up by a play call, possibly null; pauseMusic pauses only this one.
	 */
	private Sound mSound;
	/**
	 * Supplies the sound, music and engine managers; it must be set through loadRes or setContext
	 * before any load, volume or vibrate call.
	 */
	private ObdeToActivity mContext;
	/**
	 * The three load flags let each load method run once; releaseMusic resets them so the next
	 * load runs again.
	 */
	private boolean isLoadWomen;
	private boolean isLoadMan;
	private boolean isLoadBotton;
	/**
	 * While true, playSound, playMusic, resumeMusic and makeVibrate do nothing, and playSixSound
	 * ends up in playSound, so it is silent too.
	 */
	private boolean isBackHome = false;

	public static AudioManager getInstance() {
		if (mAudioManager == null) {
			mAudioManager = new AudioManager();
		}
		return mAudioManager;
	}

	/**
	 * Only swaps the activity; nothing is loaded, and later loads use the new activity's managers.
	 */
	public void setContext(ObdeToActivity pContext) {
		this.mContext = pContext;
	}

	public void loadRes(ObdeToActivity pContext) {
		// Assigned first because createMusic and createSound read mContext.
		this.mContext = pContext;
		// Both factories resolve the bare file names against this folder, so it has to be set
		// before loadMusic.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		loadMusic();
		// Saved levels go through the setters, which divide by ten.
		setSoundVolume(SharedUtil.getSoundV(mContext));
		setMusicVolume(SharedUtil.getMusicV(mContext));
	}
	/**
	 * Returns at once while loading goes on in a new thread; a play call made before that thread
	 * finishes finds no entry and stays silent for that key.
	 */
	public void loadSound(final boolean isMan){
		Thread loadThread=new Thread(){
			@Override
			public void run() {
				if(isMan){
					// The loaders share the instance lock with loadBottonSound and releaseMusic,
					// so a second loadSound call waits and then skips on its flag.
					loadManSound();
				}else{
					loadWomenSound();
				}
			}
		};
		loadThread.start();
		
	}

	private void loadMusic() {
		createMusic(GAME_BG);
		createMusic(GAME_BGM);
		createMusic(GAME_BG_FAST);
		// Loads the common effects right after the music, so one loadRes call readies everything
		// except the voice lines.
		loadBottonSound();
	}

	public synchronized void loadBottonSound() {
		// The flag is set after all calls even if some files failed, so failed ones are not
		// retried until releaseMusic resets it.
		if (!isLoadBotton) {
			createSound(HELP_IN);
			createSound(HELP_OUT);
			createSound(ALERT);
			createSound(BUTTON);
			createSound(BOOM);
			createSound(FAPAI);
			createSound(FAIL);
			createSound(PLANE);
			createSound(WIN);
			createSound(XIPAI);
			createSound(TIMER);
			createSound(PLATE_sound);
			isLoadBotton = true;
		}
	}

	public synchronized void loadManSound() {
		// Registers the full prefixed male set, so unprefixed names passed to playSixSound find
		// their MAN_ counterpart once this finishes.
		if (!isLoadMan) {
			createSound(MAN_feiji);
			createSound(MAN_sandaiyi);
			createSound(MAN_sandaiyidui);
			createSound(MAN_sange);
			createSound(MAN_shunzi);
			createSound(MAN_sidaier);
			createSound(MAN_sidailiangdui);
			createSound(MAN_wangzha);
			createSound(MAN_zhadan);
			createSound(MAN_baojing1);
			createSound(MAN_baojing2);
			createSound(MAN_bujiao);
			createSound(MAN_buqiang);
			createSound(MAN_jiaodizhu);
			createSound(MAN_qiangdizhu);
			createSound(MAN_buyao1);
			createSound(MAN_buyao2);
			createSound(MAN_buyao3);
			createSound(MAN_dani1);
			createSound(MAN_dani2);
			createSound(MAN_dani3);
			createSound(MAN_poke3);
			createSound(MAN_poke4);
			createSound(MAN_poke5);
			createSound(MAN_poke6);
			createSound(MAN_poke7);
			createSound(MAN_poke8);
			createSound(MAN_poke9);
			createSound(MAN_poke10);
			createSound(MAN_poke11);
			createSound(MAN_poke12);
			createSound(MAN_poke13);
			createSound(MAN_poke14);
			createSound(MAN_poke15);
			createSound(MAN_poke16);
			createSound(MAN_poke17);
			createSound(MAN_dui3);
			createSound(MAN_dui4);
			createSound(MAN_dui5);
			createSound(MAN_dui6);
			createSound(MAN_dui7);
			createSound(MAN_dui8);
			createSound(MAN_dui9);
			createSound(MAN_dui10);
			createSound(MAN_dui11);
			createSound(MAN_dui12);
			createSound(MAN_dui13);
			createSound(MAN_dui14);
			createSound(MAN_dui15);
			createSound(MAN_beingHappy);
			createSound(MAN_canIBcomeLord);
			createSound(MAN_cardsSoBad);
			createSound(MAN_iWillPerishYou);
			createSound(MAN_matchWell);
			createSound(MAN_netSoBad);
			createSound(MAN_quickly);
			createSound(MAN_mingpai);
			createSound(MAN_sanshun);
			createSound(MAN_liandui);
			isLoadMan = true;
		}
	}

	public synchronized void loadWomenSound() {
		// Mirrors loadManSound with the women_ files and its own flag, so the two sets can both be
		// loaded at once.
		if (!isLoadWomen) {
			createSound(WOMEN_feiji);
			createSound(WOMEN_liandui);
			createSound(WOMEN_sandaiyi);
			createSound(WOMEN_sandaiyidui);
			createSound(WOMEN_sange);
			createSound(WOMEN_shunzi);
			createSound(WOMEN_sidaier);
			createSound(WOMEN_sidailiangdui);
			createSound(WOMEN_wangzha);
			createSound(WOMEN_zhadan);
			createSound(WOMEN_baojing1);
			createSound(WOMEN_baojing2);
			createSound(WOMEN_bujiao);
			createSound(WOMEN_buqiang);
			createSound(WOMEN_jiaodizhu);
			createSound(WOMEN_qiangdizhu);
			createSound(WOMEN_buyao1);
			createSound(WOMEN_buyao2);
			createSound(WOMEN_buyao3);
			createSound(WOMEN_dani1);
			createSound(WOMEN_dani2);
			createSound(WOMEN_dani3);
			createSound(WOMEN_poke3);
			createSound(WOMEN_poke4);
			createSound(WOMEN_poke5);
			createSound(WOMEN_poke6);
			createSound(WOMEN_poke7);
			createSound(WOMEN_poke8);
			createSound(WOMEN_poke9);
			createSound(WOMEN_poke10);
			createSound(WOMEN_poke11);
			createSound(WOMEN_poke12);
			createSound(WOMEN_poke13);
			createSound(WOMEN_poke14);
			createSound(WOMEN_poke15);
			createSound(WOMEN_poke16);
			createSound(WOMEN_poke17);
			createSound(WOMEN_dui3);
			createSound(WOMEN_dui4);
			createSound(WOMEN_dui5);
			createSound(WOMEN_dui6);
			createSound(WOMEN_dui7);
			createSound(WOMEN_dui8);
			createSound(WOMEN_dui9);
			createSound(WOMEN_dui10);
			createSound(WOMEN_dui11);
			createSound(WOMEN_dui12);
			createSound(WOMEN_dui13);
			createSound(WOMEN_dui14);
			createSound(WOMEN_dui15);
			createSound(WOMEN_beingHappy);
			createSound(WOMEN_canIBcomeLord);
			createSound(WOMEN_cardsSoBad);
			createSound(WOMEN_iWillPerishYou);
			createSound(WOMEN_matchWell);
			createSound(WOMEN_netSoBad);
			createSound(WOMEN_quickly);
			createSound(WOMEN_mingpai);
			createSound(WOMEN_sanshun);
			isLoadWomen = true;
		}
	}

	private void createSound(String key) {
		// This local shadows the field, so loading never changes what pauseMusic would pause.
		Sound mSound;
		try {
			mSound = SoundFactory.createSoundFromAsset(
					mContext.getSoundManager(), mContext, key);
			// Only reached when the factory returned without an IOException; a failure prints the
			// trace and leaves the key absent.
			soundMaps.put(key, mSound);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void createMusic(String key) {
		Music mMusic;
		try {
			mMusic = MusicFactory.createMusicFromAsset(
					mContext.getMusicManager(), mContext, key);
			// Put before setLooping, so the map holds the track even if setLooping throws; an
			// IOException leaves no entry at all.
			musicMaps.put(key, mMusic);
			mMusic.setLooping(true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setSoundVolume(float value) {
		// The saved value is scaled down by ten, e.g. 7 becomes a master volume of 0.7.
		mContext.getSoundManager().setMasterVolume(value / 10);
	}

	public void setMusicVolume(float value) {
		mContext.getMusicManager().setMasterVolume(value / 10);
	}
	/**
	 * 播放性别相关音效
	 * @param isSix
	 * @param key
	 */
	public void playSixSound(boolean isSix, String key) {
		// Records the lookup in mSound even when it is null, before checking the settings.
		Sound sound = soundMaps.get(key);
		mSound = sound;
		if (SharedUtil.getMusic(mContext)) {
			// A missing entry or isBackHome both take the prefixed path; isSix true picks MAN,
			// false picks WOMEN, so a missing "pass1.mp3" becomes "man_pass1.mp3" or
			// "women_pass1.mp3". With isBackHome set, playSound then blocks it.
			if (sound == null || isBackHome) {
				// 未加载时改用带性别前缀的音效
				String first=isSix?MAN:WOMEN;
				playSound(first+key);
			} else {
				sound.play();
			}
		}
	}
	/**
	 * 按类型播放音效
	 * @param isSex
	 * @param type
	 */
	public void playSixSound(boolean isSex, int type) {
		// Maps play-type codes to names; a code not listed here, such as 22, plays nothing.
		// Example: type 11 gives zhadan, which has no entry, so isSex true plays man_bobm.mp3.
		if (type == 1) {
			playSixSound(isSex, AudioManager.FAPAI);
		} else if (type == 4) {
			playSixSound(isSex, AudioManager.qiangdizhu);
		} else if (type == 5) {
			playSixSound(isSex, AudioManager.buqiang);
		} else if (type == 2) {
			playSixSound(isSex, AudioManager.jiaodizhu);
		} else if (type == 3) {
			playSixSound(isSex, AudioManager.bujiao);
		} else if (type == 6) {
			// 随机生成0到2
			String[] buyao = { AudioManager.buyao1, AudioManager.buyao2,
					AudioManager.buyao3 };
			int index = new Random().nextInt(3);
			// A new Random is made on every call, so repeated passes are not guaranteed to vary.
			playSixSound(isSex, buyao[index]);
		} else if (type == 23) {
			// 随机生成0到2
			String[] chupai = { AudioManager.dani1, AudioManager.dani2,
					AudioManager.dani3 };
			int index = new Random().nextInt(3);
			playSixSound(isSex, chupai[index]);
		} else if (type == 7) {
			// ALERT, WIN, FAIL and FAPAI are common effects with map entries, so they play without
			// a prefix for either gender.
			playSixSound(isSex, AudioManager.ALERT);
		} else if (type == 8) {
			playSixSound(isSex, AudioManager.baojing1);
		} else if (type == 9) {
			playSixSound(isSex, AudioManager.baojing2);
		} else if (type == 10) {
			playSixSound(isSex, AudioManager.rocket);
		} else if (type == 11) {
			playSixSound(isSex, AudioManager.zhadan);

		} else if (type == 12) {
			// Type 12 traces to plane.mp3, which has no entry, then to man_plane.mp3 or
			// women_plane.mp3.
			playSixSound(isSex, AudioManager.feiji);

		} else if (type == 13) {
			playSixSound(isSex, AudioManager.WIN);

		} else if (type == 14) {
			playSixSound(isSex, AudioManager.FAIL);

		} else if (type == 15) {
			playSixSound(isSex, AudioManager.liandui);

		}
		// 出牌
		else if (type == 17) {
			// Types 16 to 21, 24 and 25 follow the same path: an unprefixed name that resolves to
			// its MAN_ or WOMEN_ file.
			playSixSound(isSex, AudioManager.sandaiyi);
		} else if (type == 18) {
			playSixSound(isSex, AudioManager.sandaiyidui);
		} else if (type == 25) {
			playSixSound(isSex, AudioManager.sanshun);
		} else if (type == 19) {
			playSixSound(isSex, AudioManager.shunzi);
		} else if (type == 20) {
			playSixSound(isSex, AudioManager.sidaier);
		} else if (type == 21) {
			playSixSound(isSex, AudioManager.sidailiangdui);
		} else if (type == 24) {
			playSixSound(isSex, AudioManager.mingpai);
		}else if(type== 16){
			playSixSound(isSex, AudioManager.sange);
		}
		
	}

	public void playSound(String key) {
		// Prints every key it is asked for.
		System.out.println(key);
		Sound sound = soundMaps.get(key);
		mSound = sound;
		if (SharedUtil.getMusic(mContext)) {
			// No prefix fallback here: an unknown key or a file that failed to load is skipped
			// silently.
			if (sound != null && !isBackHome) {
				sound.play();
			}
		} else {
			System.out.println("音效为不播放");
		}
	}

	public void playMusic(String key) {
		// A key with no entry leaves mMusic and mMusicKey unchanged, so the previous track is
		// played again.
		Music music = musicMaps.get(key);
		if (music != null) {
			this.mMusic = music;
			this.mMusicKey = key;
			System.out.println("替换音乐为播放" + mMusic + " key:" + key);
		}
		if (SharedUtil.getMusic(mContext)) {
			// Only the new track is told to play; the previously current track is left as it is.
			if (mMusic != null && !isBackHome) {
				mMusic.play();
			}
		}
	}

	public void pauseMusic() {
		// Pauses the current track and the last looked-up sound only; other sounds that are still
		// playing are not touched.
		if (mMusic != null) {
			mMusic.pause();
		}
		if (mSound != null) {
			mSound.pause();
		}
	}

	public void pauseMusicAll() {
		// Mutes both managers by setting master volume to zero instead of pausing; resumeMusic
		// brings the saved levels back.
		getInstance().setSoundVolume(0);
		getInstance().setMusicVolume(0);
	}

	public void resumeMusic() {
		// Volumes come back first, then the track named by mMusicKey is replayed if music is
		// enabled and the game is not back home.
		getInstance().setSoundVolume(SharedUtil.getSoundV(mContext));
		getInstance().setMusicVolume(SharedUtil.getMusicV(mContext));
		if (SharedUtil.getMusic(mContext)) {
			Music music = musicMaps.get(mMusicKey);
			if (music != null && !isBackHome) {
				music.play();
			}
		}
	}

	public void makeVibrate(int times) {
		// Needs both the saved shake setting and isBackHome false; times is passed to the engine
		// unchanged.
		if (SharedUtil.getShake(mContext) && !isBackHome) {
			mContext.getEngine().vibrate(times);
		}
	}

	/**
	 * Release goes through the managers. soundMaps is cleared and the load flags are reset, so a
	 * later loadRes loads again. musicMaps is left as it is.
	 */
	public synchronized void releaseMusic() {
		// This method shares the instance lock with the loaders, so a load running in loadSound's
		// thread finishes before the release starts; a later loadRes puts fresh tracks over the
		// three music keys.
		mContext.getSoundManager().releaseAll();
		mContext.getMusicManager().releaseAll();
		soundMaps.clear();
		isLoadBotton = false;
		isLoadMan = false;
		isLoadWomen = false;
	}

	public boolean isBackHome() {
		return isBackHome;
	}

	public void setBackHome(boolean isBackHome) {
		// Only stores the flag; a track or sound already playing keeps going until pauseMusic or
		// pauseMusicAll is called.
		this.isBackHome = isBackHome;
	}

}
