/*
 * Shows a non-cancelable purchase-failed dialog asking the user to check signal, phone credit and
 * SMS blocking, with retry and cancel buttons.
 */
package cn.obdeto.wiorange.sdkbase.dialog;

import android.content.Context;
import android.content.DialogInterface;
import cn.obdeto.wiorange.sdkbase.SdkConstant;

public class AgainPayConfirmDialog {

	public static void show(Context context, DialogInterface.OnClickListener onCancelSendClickListener,
			DialogInterface.OnClickListener onAgainSendSmsClickListener) {
		BaseDialog payDialog = new BaseDialog(context);
		payDialog.setTitle("购买失败!");
		payDialog.setMessage("\n请确认您的手机有信号，及手机话费充足。\n如果您使用了第三方短信拦截软件，请对本游戏短信放行，以确保您能顺利购买游戏道具。\n如有疑问请致电我们的客服电话\n" + SdkConstant.PHONE);
		// Neither listener is dismissed for automatically, so a non-null listener must close the
		// dialog itself.
		payDialog.setPositiveButton("重新购买", onAgainSendSmsClickListener);
		payDialog.setNegativeButton("取消", onCancelSendClickListener);
		payDialog.show();
	}

}
