/*
 * Shows a non-cancelable purchase-failed dialog asking the user to check network access and
 * install the Alipay security control, with retry and cancel buttons.
 */
package cn.obdeto.wiorange.sdkbase.dialog;

import android.content.Context;
import android.content.DialogInterface;
import cn.obdeto.wiorange.sdkbase.SdkConstant;

public class AlipayAgainPayConfirmDialog {

	public static void show(Context context, DialogInterface.OnClickListener onCancelClickListener,
			DialogInterface.OnClickListener onAgainClickListener) {
		BaseDialog payDialog = new BaseDialog(context);
		payDialog.setTitle("购买失败!");
		payDialog.setMessage("\n请确认您的手机可以连接网络。\n如果您未正确安装支付宝安全控件，请先安装支付宝安全控件，以确保您能顺利购买游戏道具。\n如有疑问请致电我们的客服电话\n" + SdkConstant.PHONE);
		// A null retry listener makes that button do nothing, leaving the dialog open.
		payDialog.setPositiveButton("重新购买", onAgainClickListener);
		payDialog.setNegativeButton("取消", onCancelClickListener);
		payDialog.show();
	}

}
