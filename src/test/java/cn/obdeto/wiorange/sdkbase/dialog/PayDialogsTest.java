/*
 * Robolectric tests of the SDK's payment dialogs. Each test shows a dialog on a fresh activity,
 * takes it back through ShadowDialog.getLatestDialog, finds its views by id name and clicks them.
 */
package cn.obdeto.wiorange.sdkbase.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayDialogsTest {

	/**
	 * Resolves the id by name in the dialog context's package, so the test needs no compile-time R
	 * field for these views.
	 */
	private static View view(Dialog dialog, String name) {
		return dialog.findViewById(dialog.getContext().getResources().getIdentifier(name, "id", dialog.getContext().getPackageName()));
	}

	@Test
	public void payConfirmShowsPriceAndButtonsCallBack() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		final List<Integer> calls = new ArrayList<Integer>();
		// The first listener records -which and the second records which. So [3, -1] means the buy
		// button reached the second listener with 3, and cancel reached the first with 1.
		PayConfirmDialog.show(activity, "6", "金币", (d, which) -> calls.add(-which), (d, which) -> calls.add(which));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("您确认支付6元购买金币吗？", ((TextView) view(dialog, "og_tv_hint")).getText().toString());
		view(dialog, "og_b_buy").performClick();
		view(dialog, "og_b_cancel").performClick();
		assertEquals(List.of(3, -1), calls);
	}

	@Test
	public void limitNoticeClosesOnItsButton() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		OverDayPayLimitDialog.show(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The limit notice hides its cancel button, leaving og_b_buy as the one way to close it.
		assertEquals(View.GONE, view(dialog, "og_b_cancel").getVisibility());
		view(dialog, "og_b_buy").performClick();
		assertFalse(dialog.isShowing());
	}
}
