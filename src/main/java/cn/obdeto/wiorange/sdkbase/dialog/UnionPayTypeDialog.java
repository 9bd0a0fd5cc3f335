/*
 * Lets the user choose between UnionPay card and credit card payment. The UnionPay button receives
 * which 3 and the credit-card button receives which 1.
 */
package cn.obdeto.wiorange.sdkbase.dialog;

import android.content.Context;
import android.content.DialogInterface;
import cn.obdeto.wiorange.sdkbase.SdkConstant;

public class UnionPayTypeDialog {

	public static void show(Context context, DialogInterface.OnClickListener onUnionClickListener,
			DialogInterface.OnClickListener onCreditClickListener) {
		BaseDialog payDialog = new BaseDialog(context);
		payDialog.setTitle("选择支付类型");
		payDialog.setMessage("\n请选择您的支付类型。\n如有疑问请致电我们的客服电话\n" + SdkConstant.PHONE);
		payDialog.setPositiveButton("银联卡支付", onUnionClickListener);
		// If this listener is null, the credit-card button only dismisses the dialog.
		payDialog.setNegativeButton("信用卡支付", onCreditClickListener);
		payDialog.show();
	}

}
