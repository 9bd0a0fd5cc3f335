/*
 * A non-cancelable BaseDialog that also reveals the layout's progress panel.
 */
package cn.obdeto.wiorange.sdkbase.dialog;

import android.content.Context;
import android.view.View;

public class PayProgressDialog extends BaseDialog {

	public PayProgressDialog(Context context) {
		super(context);
		findViewById("og_progress_panel").setVisibility(View.VISIBLE);
	}

}
