/*
 * Stores user settings, login credentials and small game counters as key-value pairs in one
 * private SharedPreferences file. Each getter opens that file through the given Context and
 * returns the stored value, or a fixed default when the key has never been written. Each setter
 * opens an editor, writes one key and commits at once. A getter and setter pair share one key
 * constant, so a value is seen only through the pair that wrote it. Nothing is cached in memory;
 * every call reads or writes the preferences again.
 */
package com.orange.orangelazilord.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

public class SharedUtil {
	/**
	 * Plain static flag held only in memory: it is not written to the preferences file and is
	 * false again each time the class loads.
	 */
	public static boolean IsFastLogin = false; 
	
	// SharedPreferences file name
	private static final String Shared_System = "Shared_System";

	private static final String USER_NAME = "user_name";
	 
	private static final String SCORE_TOTAL = "Score_total";

	// SharedPreferences login
	private static final String FirstLogin = "FirstLogin";
	public static final String INIT_womenImage = "girl_pay1";
	public static final String INIT_manImage = "boy_pay1"; 
	private static final String INIT_myScene = "hallBg1";
	private static final String DATE = "date";
	/**
	 * getDate returns this when no date has been saved, so a result of -1 means setDate was never
	 * called.
	 */
	private static final int DEFAULT_DATE = -1; 
    // 女头像索引
	private static final String GIRL_INDEX = "girl_index";
    // 首次支付标志位
	
    private static final String FIRST_PAY = "first_pay";
	private static final String GIRL_NUM = "girl_num";
	
	// Music
	private static final String IsMusic = "IsMusic";
	// Sound
	private static final String IsSound = "IsSound";
	
		// 设置数据
	private static final String SCORE_account = "account";
	private static final String SCORE_passWord = "passWord";
	private static final String SCORE_fastAccount = "fastAccount";
	private static final String SCORE_fastPassWord = "fastPassWord";
	private static final String SCORE_autoLogin = "autoLogin";
	private static final String SCORE_remenber = "remenber";
	private static final String SCORE_shake = "shake";
	private static final String SCORE_music = "music";
	// musicV   
	private static final String SCORE_musicV = "musicV";
	// soundV
	private static final String SCORE_soundV = "soundV";
	// myImage
	private static final String SCORE_myImage = "myImage";
	// myScene
	private static final String SCORE_myScene = "myScene";
	
	public static final String HEADGIRL = "BT_headGirl";
	public static final String HEADBOY = "BT_headBoy";
	public static final String HEAD = "head_";
	public static final String BOY = "boy_";
	public static final String SHOP = "shop_";
	
	/**
	 * Read from the device once, when the class loads; getName falls back to it when no nickname
	 * has been saved.
	 */
	public static final String MODEL = Build.MODEL;
	// 音效开关SharedPreferences
	public static void setIsSound(Context cx, boolean f) {
		// commit() writes synchronously before returning, so a getter called right after sees the
		// new value.
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
		Editor editor = mySharedPreferences.edit();
		editor.putBoolean(IsSound, f);
		editor.commit();

	}
	/**
	 * Returns true when the key is missing, so sound counts as on until setIsSound(false) is
	 * stored; the local initial value is always overwritten.
	 */
	public static boolean getIsSound(Context cx) {
		boolean f = true;
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
		f = mySharedPreferences.getBoolean(IsSound, true);
		return f;
	}
	// 音乐开关SharedPreferences 
	public static void setIsMusic(Context cx, boolean f) {
		// IsMusic is a different key from SCORE_music, which setMusic and getMusic use, so writing
		// one pair leaves the other pair's value unchanged.
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
		Editor editor = mySharedPreferences.edit();
		editor.putBoolean(IsMusic, f);
		editor.commit();

	}
	public static boolean getIsMusic(Context cx) {
		boolean f = true;
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
		f = mySharedPreferences.getBoolean(IsMusic, true);
		return f;
	}
	
	// 帐号密码SharedPreferences
		public static void setAccount(Context cx, String account) {
			// The normal and fast accounts use separate keys, so saving one keeps the other.
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			Editor editor = mySharedPreferences.edit();
			editor.putString(SCORE_account, account);
			editor.commit(); 
		}  
		// 帐号
		public static void setFastAccount(Context cx, String account) {
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			Editor editor = mySharedPreferences.edit();
			editor.putString(SCORE_fastAccount, account);
			editor.commit(); 
		}
		/**
		 * Returns an empty string, not null, when no account has been saved.
		 */
		public static String getAccount(Context cx) {
			String account = "";
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			account = mySharedPreferences.getString(SCORE_account, "");
			return account;
		}
		public static String getFastAccount(Context cx) {
			String account = "";
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			account = mySharedPreferences.getString(SCORE_fastAccount, "");
			return account;
		}
		
		// 密码
		public static void setPassWord(Context cx, String passWord) {
			// setPassWord and setFastPassWord also use separate keys, matching the two account
			// keys, so each login path keeps its own account and password pair.
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			Editor editor = mySharedPreferences.edit();
			editor.putString(SCORE_passWord, passWord);
			editor.commit(); 
		}
		public static void setFastPassWord(Context cx, String passWord) {
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			Editor editor = mySharedPreferences.edit();
			editor.putString(SCORE_fastPassWord, passWord);
			editor.commit(); 
		}
		
		public static String getPassWord(Context cx) {
			String passWord = "";
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			passWord = mySharedPreferences.getString(SCORE_passWord, "");
			return passWord;
		}
		public static String getFastPassWord(Context cx) {
			String passWord = "";
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			passWord = mySharedPreferences.getString(SCORE_fastPassWord, "");
			return passWord;
		}
		// 自动登录SharedPreferences
			public static void setAutoLogin(Context cx, boolean isAuto) {
				// autoLogin is the only boolean key here whose getter defaults to false; every
				// other boolean getter returns true when its key is missing.
				SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
				Editor editor = mySharedPreferences.edit();
				editor.putBoolean(SCORE_autoLogin, isAuto);
				editor.commit(); 
			}
			public static boolean getAutoLogin(Context cx) {
				boolean f = false;
				SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
				f = mySharedPreferences.getBoolean(SCORE_autoLogin, false);
				return f;
			}
		//  记住密码SharedPreferences
		public static void setRemenber(Context cx, boolean isRemenber) {
			// getRemenber returns true when the key is missing, so remembering is on until false
			// is stored.
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			Editor editor = mySharedPreferences.edit();
			editor.putBoolean(SCORE_remenber, isRemenber);
			editor.commit(); 
		}
		public static boolean getRemenber(Context cx) {
			boolean f = true;
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			f = mySharedPreferences.getBoolean(SCORE_remenber, true);
			return f;
		}
		
		// read shake
		public static void setShake(Context cx, boolean shake) {
			// getShake returns true when the key is missing; the stored flag is only read and
			// written here.
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			Editor editor = mySharedPreferences.edit();
			editor.putBoolean(SCORE_shake, shake);
			editor.commit(); 
		}
		public static boolean getShake(Context cx) {
			boolean f = true;
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			f = mySharedPreferences.getBoolean(SCORE_shake, true);
			return f;
		}
		// music switch
		public static void setMusic(Context cx, boolean music) {
			// Writes the SCORE_music key; it is separate from the IsMusic key used by setIsMusic
			// and getIsMusic.
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			Editor editor = mySharedPreferences.edit();
			editor.putBoolean(SCORE_music, music);
			editor.commit(); 
		}
		
		public static boolean getMusic(Context cx) {
			boolean f = true;
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			f = mySharedPreferences.getBoolean(SCORE_music, true);
			return f;
		}
	
		// read musicV
		public static void setMusicV(Context cx, int musicV) {
			// The value is stored as given; no range is enforced here.
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			Editor editor = mySharedPreferences.edit();
			editor.putInt(SCORE_musicV, musicV);
			editor.commit(); 
		}
		/**
		 * Returns 5 when no volume has been saved, the same default that getSoundV uses.
		 */
		public static int getMusicV(Context cx) {
			int f = 5;
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			f = mySharedPreferences.getInt(SCORE_musicV, 5);
			return f;
		}
		//  read soundV
		public static void setSoundV(Context cx, int soundV) {
			// Stores the value as given, with no range check; getSoundV returns 5 until this is
			// called.
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			Editor editor = mySharedPreferences.edit();
			editor.putInt(SCORE_soundV, soundV);
			editor.commit(); 
		}
		public static int getSoundV(Context cx) {
			int f = 5;
			SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
			f = mySharedPreferences.getInt(SCORE_soundV, 5);
			return f;
		}
		
		
	// 日期
	public static void setDate(Context cx, int date) {
		// Overwrites any earlier date; the int is stored as given, in whatever form the caller
		// uses.
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
		Editor editor = mySharedPreferences.edit();
		editor.putInt(DATE, date);
		editor.commit();
	}
	public static int getDate(Context cx) {
		int d = -1;
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
		d = mySharedPreferences.getInt(DATE, DEFAULT_DATE);
		return d;
	}
	// 首次支付
	public static boolean getIsFirstPay(Context cx) {
		// Returns true until setIsFirstPay(false) has been committed; after that it returns
		// whatever was last stored.
		boolean f = true;
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
		f = mySharedPreferences.getBoolean(FIRST_PAY, true);
		return f;
	}
	public static void setIsFirstPay(Context cx, boolean f) {
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(Shared_System, Activity.MODE_PRIVATE);
		Editor editor = mySharedPreferences.edit();
		editor.putBoolean(FIRST_PAY, f);
		editor.commit();
	}

	// 获取/设置用户昵称
	public static String getName(Context cx) {
		// Falls back to MODEL when no nickname has been saved, so a fresh install shows the device
		// model.
		String name;
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(
				Shared_System, Activity.MODE_PRIVATE);
		name = mySharedPreferences.getString(USER_NAME, MODEL);
		return name;
	}

	public static void setName(Context cx, String userName) {
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(
				Shared_System, Activity.MODE_PRIVATE);
		Editor editor = mySharedPreferences.edit();
		editor.putString(USER_NAME, userName);
		editor.commit();
	}

	// 获取/设置总得分
	public static void setTotalScore(Context cx, int score) {
		// Replaces the stored total instead of adding to it; a caller that adds points must read
		// getTotalScore, add, then write.
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(
				Shared_System, Activity.MODE_PRIVATE);
		Editor editor = mySharedPreferences.edit();
		editor.putInt(SCORE_TOTAL, score);
		editor.commit();
	}

	/**
	 * Returns 0 when no score has been saved.
	 */
	public static int getTotalScore(Context cx) {
		int score;
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(
				Shared_System, Activity.MODE_PRIVATE);
		score = mySharedPreferences.getInt(SCORE_TOTAL, 0);
		return score;
	}

	/**
	 * Returns 10 when the key is missing; the local value of 0 is always overwritten. The count
	 * and getGirlIndex are stored independently.
	 */
	public static int getGirlNum(Context cx) {
		int num = 0;
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(
				Shared_System, Activity.MODE_PRIVATE);
		num = mySharedPreferences.getInt(GIRL_NUM, 10);
		return num;
	}
	
	public static void setGirlNum(Context cx, int girlNum) {
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(
				Shared_System, Activity.MODE_PRIVATE);
		Editor editor = mySharedPreferences.edit();
		editor.putInt(GIRL_NUM, girlNum);
		editor.commit();
	}
	/**
	 * Returns 0 when no index has been saved.
	 */
	public static int getGirlIndex(Context cx) {
		int index = 0;
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(
				Shared_System, Activity.MODE_PRIVATE);
		index = mySharedPreferences.getInt(GIRL_INDEX, 0);
		return index;
	}
	public static void setGirlIndex(Context cx, int girlIndex) {
		SharedPreferences mySharedPreferences = cx.getSharedPreferences(
				Shared_System, Activity.MODE_PRIVATE);
		Editor editor = mySharedPreferences.edit();
		editor.putInt(GIRL_INDEX, girlIndex);
		editor.commit();

	}

	/**
	 * Returns true until setIsFirstLogin(false) has been committed, so a fresh install reports a
	 * first login.
	 */
	public static boolean getIsFirstLogin(Context context) {
		boolean flag = true;
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				Shared_System, Activity.MODE_PRIVATE);
		flag = mySharedPreferences.getBoolean(FirstLogin, true);
		return flag;
	}

	public static void setIsFirstLogin(Context context, boolean f) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				Shared_System, Activity.MODE_PRIVATE);
		Editor editor = mySharedPreferences.edit();
		editor.putBoolean(FirstLogin, f);
		editor.commit();
	}

}
