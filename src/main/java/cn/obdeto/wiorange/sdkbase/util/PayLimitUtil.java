/*
 * Tracks how much has been paid per day, per month and per single pay item in
 * SharedPreferencesUtil stores, and decides whether another payment fits under the configured
 * limits. Day and month totals are keyed by IMSI plus code type. The limits are chosen by the
 * InfoUtil carrier code, with a separate variant for code type 3 on the default carrier. The reset
 * methods should run at the start of each period, before checks and adds, or totals from a
 * previous period still count. getPayLimitState only reads, while addPayMoney and addSinglePay
 * write after a payment.
 */
package cn.obdeto.wiorange.sdkbase.util;

import android.content.Context;
import android.util.Log;

import cn.obdeto.wiorange.sdkbase.vo.Vo_Pay_Data;

/**
 * 付费限额工具。
 */
public class PayLimitUtil {
	
	/**
	 * 可付费
	 */
	public static final int STATE_CAN_PAY = 0;
	
	/**
	 * 日付费超限
	 */
	public static final int STATE_OVER_DAY_LIMIT = 1;
	
	/**
	 * 月付费超限
	 */
	public static final int STATE_OVER_MONTH_LIMIT = 2;

	/**
	 * 取得当前付费状态
	 * 
	 * @param pContext
	 * @return {@link #STATE_CAN_PAY}，{@link #STATE_OVER_MONTH_LIMIT}，{@link #STATE_OVER_DAY_LIMIT}
	 */
	public static int getPayLimitState(Context pContext, int codeType) {
		// The day check runs first, so being over both limits reports STATE_OVER_DAY_LIMIT.
		// Because the test is >=, reaching the limit exactly blocks: with the default limit of 50
		// and 50 already paid, the day state is returned.
		float dayPayMony = PayLimitUtil.getDayPayMoney(pContext, codeType);
		float dayMaxPayMoney = PayLimitUtil.getDayPayLimit(pContext, codeType);
		if (dayPayMony >= dayMaxPayMoney) {
			return STATE_OVER_DAY_LIMIT;
		}
		float monthPayMoney = PayLimitUtil.getMonthPayMoney(pContext, codeType);
		float monthMaxPayMoney = PayLimitUtil.getMonthPayLimit(pContext, codeType);
		if (monthPayMoney >= monthMaxPayMoney) {
			return STATE_OVER_MONTH_LIMIT;
		} else {
			return STATE_CAN_PAY;
		}
	}

	/**
	 * Adds to both totals without checking any limit, so callers check getPayLimitState first. For
	 * example, 10 paid today plus a pMoney of 5 stores 15.
	 */
	public static void addPayMoney(Context pContext, float pMoney, int codeType) {
		// 每日已付钱数记录。
		float oldDayPayMoney = getDayPayMoney(pContext, codeType);
		setDayPayMoney(pContext, oldDayPayMoney + pMoney, codeType);
		// 每月已付钱数记录。
		float oldMonthPayMoney = getMonthPayMoney(pContext, codeType);
		setMonthPayMoney(pContext, oldMonthPayMoney + pMoney, codeType);
	}

	/**
	 * d is the default-carrier limit, m is the code type 3 variant, and u and t are the
	 * per-carrier limits read back by getDayPayLimit.
	 */
	public static void updateDayPayLimit(Context pContext, float d,float m,float u,float t) {
		Log.d("upMPM,d", "d:"+d+"m:"+m+"u:"+u+"t:"+t);
		SharedPreferencesUtil.editFloat(pContext, "DayPayLimit", "DayPayLimitMoblile", d);
		SharedPreferencesUtil.editFloat(pContext, "DayPayLimit", "DayPayLimitMoblileMm", m);
		SharedPreferencesUtil.editFloat(pContext, "DayPayLimit", "DayPayLimitUnicom", u);
		SharedPreferencesUtil.editFloat(pContext, "DayPayLimit", "DayPayLimitTelecom", t);
	}

	public static float getDayPayLimit(Context pContext, int codeType) {
		String flag = "DayPayLimitMoblile";
		// The carrier is tested before codeType, so code type 3 only changes the key on the
		// default carrier. The limit falls back to 50 when the key was never set.
		int phoneType = InfoUtil.getPhoneType(pContext);
		if (phoneType == InfoUtil.SERVER_TELECOM) {
			flag = "DayPayLimitTelecom";
		}
		else if (phoneType == InfoUtil.SERVER_UNICOM) {
			flag = "DayPayLimitUnicom";
		}
		else if(codeType==3){
			flag = "DayPayLimitMoblileMm";
		}
		
		float dayPayLimit = SharedPreferencesUtil.getFloat(pContext, "DayPayLimit", flag, 50);
		return dayPayLimit;
	}

	public static void setDayPayMoney(Context pContext, float pMoney, int codeType) {
		String tempIMSI = InfoUtil.getIMSI(pContext);
		// For an IMSI X and code type 2, the key is X + "2DayPayMoneyFlag", so each SIM and code
		// type keeps its own total.
		String imsiFlag = tempIMSI + codeType+ "DayPayMoneyFlag";
		SharedPreferencesUtil.editFloat(pContext, "DayPayMoney", imsiFlag, pMoney);
	}
	
	public static float getDayPayMoney(Context pContext, int codeType) {
		String tempIMSI = InfoUtil.getIMSI(pContext);
		String imsiFlag = tempIMSI + codeType + "DayPayMoneyFlag";
		float saveValue = SharedPreferencesUtil.getFloat(pContext, "DayPayMoney", imsiFlag, 0);
		return saveValue;
	}

	/**
	 * Clears every daily total for all IMSIs at once, because the whole "DayPayMoney" store is
	 * wiped when the day changes.
	 */
	public static void resetDayPayMoneySaveDay(Context pContext) {
		String flag = "DayPayMoney";
		String dataFlag = "DayPayMoneyDate";
		String nowDate = InfoUtil.getNowDay();
		resetSaveDay(pContext, flag, dataFlag, nowDate);
	}

	
	
	public static void updateMonthPayLimit(Context pContext, float d,float m,float u,float t) {
		Log.d("upMPM,m", "d:"+d+"m:"+m+"u:"+u+"t:"+t);
		SharedPreferencesUtil.editFloat(pContext, "MonthPayLimit", "MonthPayLimitMoblile", d);
		SharedPreferencesUtil.editFloat(pContext, "MonthPayLimit", "MonthPayLimitMoblileMm", m);
		SharedPreferencesUtil.editFloat(pContext, "MonthPayLimit", "MonthPayLimitUnicom", u);
		SharedPreferencesUtil.editFloat(pContext, "MonthPayLimit", "MonthPayLimitTelecom", t);
	}

	/**
	 * Uses the same key choice as getDayPayLimit, with a fallback of 300.
	 */
	public static float getMonthPayLimit(Context pContext, int codeType) {
		String flag = "MonthPayLimitMoblile";
		int phoneType = InfoUtil.getPhoneType(pContext);
		if (phoneType == InfoUtil.SERVER_TELECOM) {
			flag = "MonthPayLimitTelecom";
		}
		else if (phoneType == InfoUtil.SERVER_UNICOM) {
			flag = "MonthPayLimitUnicom";
		}
		else if(codeType==3){
			flag = "MonthPayLimitMoblileMm";
		}
		float monthPayLimit = SharedPreferencesUtil.getFloat(pContext, "MonthPayLimit", flag, 300);
		return monthPayLimit;
	}

	public static void setMonthPayMoney(Context pContext, float pMoney, int codeType) {
		String tempIMSI = InfoUtil.getIMSI(pContext);
		String imsiFlag = tempIMSI + codeType+  "MonthPayMoneyFlag";
		SharedPreferencesUtil.editFloat(pContext, "MonthPayMoney", imsiFlag, pMoney);
	}

	public static float getMonthPayMoney(Context pContext, int codeType) {
		String tempIMSI = InfoUtil.getIMSI(pContext);
		String imsiFlag = tempIMSI + codeType + "MonthPayMoneyFlag";
		float saveValue = SharedPreferencesUtil.getFloat(pContext, "MonthPayMoney", imsiFlag, 0);
		return saveValue;
	}

	public static void resetMonthPayMoneySaveDay(Context pContext) {
		String flag = "MonthPayMoney";
		String dataFlag = "MonthPayMoneyDate";
		String nowDate = InfoUtil.getNowMonth();
		resetSaveDay(pContext, flag, dataFlag, nowDate);
	}

	
	/**
	 * A zero in either maximum turns the per-item limit off. Otherwise the stored count must stay
	 * below maxUsage and the stored sum below maxPay. For example, maxUsage 3 with 3 uses already
	 * stored returns false, while maxPay 10 with 9.5 stored still passes the money test.
	 */
	public static boolean canSinglePay(Context pContext, Vo_Pay_Data pVoPayData) {
		int maxUsage = pVoPayData.getMaxUsage();
		float maxPay = pVoPayData.getMaxPay();
		if (maxUsage == 0 || maxPay == 0) {
			return true;
		}
		
		String saveName = "SinglePayLimit";
		String usageCountKey = getSingleUsageCountKey(pVoPayData.getMsgCode(), pVoPayData.getFlag());
		String payMoneykey = getSinglePayMoneyKey(pVoPayData.getMsgCode(), pVoPayData.getFlag());
		int saveUsage = SharedPreferencesUtil.getInt(pContext, saveName, usageCountKey, 0);
		float savePay = SharedPreferencesUtil.getFloat(pContext, saveName, payMoneykey, 0);
		
		boolean result = true;
		if (maxUsage <= 0 || maxUsage <= saveUsage) {
			result = false;
		}
		if (!(maxPay > 0) || !(maxPay > savePay)) {
			result = false;
		}
		return result;
	}

	/**
	 * Each call adds one use and the amount for this msgCode and flag pair; resetSinglePaySaveDay
	 * clears these counts daily.
	 */
	public static void addSinglePay(Context pContext, String pMsgCode, int pFlag, float pPayMoney) {
		String saveName = "SinglePayLimit";
		String usageCountKey = getSingleUsageCountKey(pMsgCode, pFlag);
		String payMoneykey = getSinglePayMoneyKey(pMsgCode, pFlag);
		int saveUsage = SharedPreferencesUtil.getInt(pContext, saveName, usageCountKey, 0);
		float savePay = SharedPreferencesUtil.getFloat(pContext, saveName, payMoneykey, 0);
		
		SharedPreferencesUtil.editInt(pContext, saveName, usageCountKey, saveUsage + 1);
		SharedPreferencesUtil.editFloat(pContext, saveName, payMoneykey, savePay + pPayMoney);
	}
	
	public static void resetSinglePaySaveDay(Context pContext) {
		String flag = "SinglePayLimit";
		String dataFlag = "SinglePayLimitDate";
		String nowDate = InfoUtil.getNowDay();
		resetSaveDay(pContext, flag, dataFlag, nowDate);
	}
	
	
	/**
	 * The trailing "0" versus "1" keeps the count key and the money key for the same item apart
	 * inside one store.
	 */
	private static String getSingleUsageCountKey(String pMsgCode, int pFlag) {
		String result = pMsgCode + pFlag + "0";
		return result;
	}
	
	private static String getSinglePayMoneyKey(String pMsgCode, int pFlag) {
		String result = pMsgCode + pFlag + "1";
		return result;
	}
	
	
	/**
	 * On the very first call there is no stored date, so it only records one without clearing. A
	 * clear also removes the date key, which the write below restores. For example, if the stored
	 * month string differs from the current one, the month totals are wiped.
	 */
	private static void resetSaveDay(Context pContext, String flag, String dataFlag, String nowDate) {
		String saveDate = SharedPreferencesUtil.getString(pContext, flag, dataFlag, null);
		if (saveDate != null && !saveDate.equals(nowDate)) {
			SharedPreferencesUtil.clear(pContext, flag);
		}
		SharedPreferencesUtil.editString(pContext, flag, dataFlag, nowDate);
	}
}
