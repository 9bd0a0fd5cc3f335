/*
 * Shows a one-button notice that this month's payment limit is exceeded and to buy next month; the
 * OK listener dismisses it, since the dialog is not cancelable.
 */
package cn.obdeto.wiorange.sdkbase.dialog;

import android.content.Context;
import android.content.DialogInterface;
import cn.obdeto.wiorange.sdkbase.SdkConstant;

public class OverMonthPayLimitDialog {

	public static void show(Context context) {
		BaseDialog payDialog = new BaseDialog(context);
		payDialog.setMessage("您本月付费金额已超过上限，请下个月再继续购买游戏道具。\n如有疑问请致电我们的客服电话\n" + SdkConstant.PHONE);
		payDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		payDialog.show();
	}

}
