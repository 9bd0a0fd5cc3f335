/*
 * Asks the user to confirm paying an amount for an item before sending the purchase, noting that a
 * carrier SMS may follow. Both listeners must dismiss the dialog themselves.
 */
package cn.obdeto.wiorange.sdkbase.dialog;

import android.content.Context;
import android.content.DialogInterface;
import cn.obdeto.wiorange.sdkbase.SdkConstant;

public class PayConfirmDialog {

	public static void show(Context context, String moneyStr, String itemName,
			DialogInterface.OnClickListener onCancelSendClickListener,
			DialogInterface.OnClickListener onSendSmsClickListener) {
		BaseDialog payDialog = new BaseDialog(context);
		// Amount comes first, then item name: moneyStr "6" and itemName "X" give "您确认支付6元购买X吗？".
		payDialog.setTitle(String.format("您确认支付%s元购买%s吗？", moneyStr, itemName));
		payDialog.setMessage("\n支付完成后可能会收到运营商短信提示，此信息不影响游戏正常使用。如有任何问题，请拨打客服电话\n" + SdkConstant.PHONE);
		payDialog.setPositiveButton("购买", onSendSmsClickListener);
		payDialog.setNegativeButton("取消", onCancelSendClickListener);
		payDialog.show();
	}

}
