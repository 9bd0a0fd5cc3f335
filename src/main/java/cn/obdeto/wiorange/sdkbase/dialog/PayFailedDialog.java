/*
 * Shows a one-button notice that the purchase failed and suggests paying with Alipay; the OK
 * listener dismisses it, since the dialog is not cancelable.
 */
package cn.obdeto.wiorange.sdkbase.dialog;

import android.content.Context;
import android.content.DialogInterface;
import cn.obdeto.wiorange.sdkbase.SdkConstant;

public class PayFailedDialog {

	public static void show(Context context) {
		BaseDialog payDialog = new BaseDialog(context);
		payDialog.setMessage("很抱歉，购买物品失败。请尝试使用支付宝购买。\n如有疑问请致电我们的客服电话\n" + SdkConstant.PHONE);
		payDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		payDialog.show();
	}

}
