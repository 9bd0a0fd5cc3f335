/*
 * Robolectric tests of the SDK's HTTP client calls against a local server that BillingStandIn
 * starts once; the sdkbase.server property points the client at it. Replies reach a test in one of
 * two ways. Listeners feed the bounded replies queue, or the client stores values in shared
 * preferences, which await polls for.
 */
package cn.obdeto.wiorange.sdkbase.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.obdeto.wiorange.sdkbase.util.PayLimitUtil;
import cn.obdeto.wiorange.sdkbase.util.SharedPreferencesUtil;
import cn.obdeto.wiorange.sdkbase.vo.Vo_Login_Data;
import cn.obdeto.wiorange.sdkbase.vo.Vo_Upload_Pay_Data;
import com.orange.standin.BillingStandIn;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientHttpHandleToolTest {
	private Activity activity;
	private final BlockingQueue<String> replies = new ArrayBlockingQueue<String>(4);

	@BeforeClass
	public static void standIn() throws Exception {
		System.setProperty("sdkbase.server", "127.0.0.1");
		BillingStandIn.ensureRunning();
	}

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
	}

	/**
	 * Checks the condition up to 50 times, 100 ms apart, about five seconds in all. It then
	 * asserts once more, so a timeout fails the test.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void initMakesQueryStatusStoreContentOnServiceOff() throws Exception {
		SharedPreferencesUtil.editBoolean(activity, "ObdeToSwitch", "serviceSwitch", true);
		ClientHttpHandleTool.init(activity, new Vo_Login_Data(activity, 3));
		// queryStarus is called on every poll, so the query repeats until the stored contentSwitch
		// becomes true.
		await(() -> {
			ClientHttpHandleTool.queryStarus(activity);
			return SharedPreferencesUtil.getBoolean(activity, "ObdeToSwitch", "contentSwitch", false);
		});
		// The same reply is expected to turn serviceSwitch off, over the true stored at the start.
		assertFalse(SharedPreferencesUtil.getBoolean(activity, "ObdeToSwitch", "serviceSwitch", true));
	}

	@Test
	public void payStepIsAnsweredUnpaid() {
		PayClientHttpHandle pay = new PayClientHttpHandle(activity, new Vo_Upload_Pay_Data(activity, "001", "20240101", 2));
		pay.setOnClientHttpHandleListener(replies::add);
		// run is called on the test thread, so the reply is already queued on return and an
		// untimed poll is enough. The expected payId is the constructor's second string followed
		// by its first.
		pay.run();
		assertEquals("payId:20240101001;step:2;paid:false", replies.poll());
	}

	@Test
	public void configAndMsgCodeVersionReachTheListeners() throws Exception {
		SharedPreferencesUtil.editString(activity, "Smsc", "SmscNumber", "8613800100500");
		ClientHttpHandleTool.getConfig(activity, replies::add);
		// These calls answer on another thread, hence the timed poll. The config reply must echo
		// the smsc number stored just before.
		assertTrue(replies.poll(5, TimeUnit.SECONDS).contains("<smsc>8613800100500</smsc>"));
		ClientHttpHandleTool.getMsgCodeVersion(activity, replies::add);
		assertEquals("0", replies.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void serverLimitReplacesDayAndMonthLimits() throws Exception {
		ClientHttpHandleTool.getServerLimit(activity);
		// Waits until the month limit for key 3 reads 100, then checks that the same reply also
		// set the day limits for keys 1 and 3.
		await(() -> PayLimitUtil.getMonthPayLimit(activity, 3) == 100f);
		assertEquals(30f, PayLimitUtil.getDayPayLimit(activity, 1), 0f);
		assertEquals(20f, PayLimitUtil.getDayPayLimit(activity, 3), 0f);
	}
}
