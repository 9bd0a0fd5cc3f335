/*
 * Robolectric tests of PayLimitUtil's totals kept in shared preferences: per day, per month and
 * per single item. Each test resets the period's stored date and pays until the limit is hit. It
 * then writes an old date into the stored date and resets again, showing that a new period lets
 * payment through.
 */
package cn.obdeto.wiorange.sdkbase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.obdeto.wiorange.sdkbase.vo.Vo_Pay_Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayLimitUtilTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void paymentOverDayLimitIsRefusedUntilNewDay() {
		PayLimitUtil.resetDayPayMoneySaveDay(ctx);
		PayLimitUtil.addPayMoney(ctx, 49, 1);
		assertEquals(PayLimitUtil.STATE_CAN_PAY, PayLimitUtil.getPayLimitState(ctx, 1));
		// The extra 1 raises the day total for key 1 from 49 to 50, which the test expects to
		// reach the day limit.
		PayLimitUtil.addPayMoney(ctx, 1, 1);
		assertEquals(PayLimitUtil.STATE_OVER_DAY_LIMIT, PayLimitUtil.getPayLimitState(ctx, 1));

		// An old stored date makes the next reset see a new day, which clears the day total; the
		// month total keeps all 50.
		SharedPreferencesUtil.editString(ctx, "DayPayMoney", "DayPayMoneyDate", "2000-01-01");
		PayLimitUtil.resetDayPayMoneySaveDay(ctx);
		assertEquals(PayLimitUtil.STATE_CAN_PAY, PayLimitUtil.getPayLimitState(ctx, 1));
		assertEquals(50f, PayLimitUtil.getMonthPayMoney(ctx, 1), 0f);
	}

	@Test
	public void paymentOverMonthLimitIsRefusedUntilNewMonth() {
		// Day limits are raised to 1000 first, so the 300 payment can trip only the month limit.
		// Key 2 has no payments and can still pay.
		PayLimitUtil.updateDayPayLimit(ctx, 1000, 1000, 1000, 1000);
		PayLimitUtil.resetMonthPayMoneySaveDay(ctx);
		PayLimitUtil.addPayMoney(ctx, 300, 1);
		assertEquals(PayLimitUtil.STATE_OVER_MONTH_LIMIT, PayLimitUtil.getPayLimitState(ctx, 1));
		assertEquals(PayLimitUtil.STATE_CAN_PAY, PayLimitUtil.getPayLimitState(ctx, 2));

		SharedPreferencesUtil.editString(ctx, "MonthPayMoney", "MonthPayMoneyDate", "2000-01");
		PayLimitUtil.resetMonthPayMoneySaveDay(ctx);
		assertEquals(PayLimitUtil.STATE_CAN_PAY, PayLimitUtil.getPayLimitState(ctx, 1));
	}

	@Test
	public void singleItemCapCountsUsesUntilNewDay() {
		Vo_Pay_Data item = new Vo_Pay_Data(2, "001", 2f, 2, 10f, "10660000", "buy");
		PayLimitUtil.resetSinglePaySaveDay(ctx);
		// Uses are recorded by the item's message code and flag. The first use leaves the item
		// payable and the second reaches its cap.
		PayLimitUtil.addSinglePay(ctx, item.getMsgCode(), item.getFlag(), 2f);
		assertTrue(PayLimitUtil.canSinglePay(ctx, item));
		PayLimitUtil.addSinglePay(ctx, item.getMsgCode(), item.getFlag(), 2f);
		assertFalse(PayLimitUtil.canSinglePay(ctx, item));

		// The same old-date step on the single-item table clears its counts for the new day.
		SharedPreferencesUtil.editString(ctx, "SinglePayLimit", "SinglePayLimitDate", "2000-01-01");
		PayLimitUtil.resetSinglePaySaveDay(ctx);
		assertTrue(PayLimitUtil.canSinglePay(ctx, item));
	}
}
