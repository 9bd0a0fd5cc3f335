/*
 * Builds the shared non-cancelable purchase dialog from a style and layout looked up by name in
 * the host package's resources. Callers fill in a title, a message and buttons, then call show.
 * Each setter makes its panel visible before writing into it. The title and the message share the
 * same hint panel.
 */
package cn.obdeto.wiorange.sdkbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		// Style and layout are resolved by name at runtime, so the host package has to provide
		// resources with exactly these names.
		super(context, context.getResources().getIdentifier("ObdeToDialog", "style", context.getPackageName()));
		setContentView(context.getResources().getIdentifier("og_purchase_dialog", "layout", context.getPackageName()));
		// The back key cannot close it; only button handlers or code that calls dismiss do.
		setCancelable(false);
	}

	public void setTitle(String title) {
		findViewById("og_panel_hint").setVisibility(View.VISIBLE);
		TextView titleText = (TextView) findViewById("og_tv_hint");
		titleText.setText(title);
	}

	public void setMessage(String message) {
		findViewById("og_panel_hint").setVisibility(View.VISIBLE);
		TextView messageText = (TextView) findViewById("og_tv_tips");
		messageText.setText(message);
	}

	public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
		View v = findViewById("og_button_panel");
		v.setVisibility(View.VISIBLE);
		Button button = (Button) findViewById("og_b_buy");
		button.setVisibility(View.VISIBLE);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The dialog reports which as 3. When the listener is null, the dialog does
					// nothing and stays open.
					listener.onClick(BaseDialog.this, 3);
				}
			}
		});
	}

	public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
		View v = findViewById("og_button_panel");
		v.setVisibility(View.VISIBLE);
		Button button = (Button) findViewById("og_b_cancel");
		button.setVisibility(View.VISIBLE);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Reports which as 1; with no listener the cancel button just dismisses the
					// dialog.
					listener.onClick(BaseDialog.this, 1);
				} else {
					dismiss();
				}
			}
		});
	}

	// Looks up a view by its resource id name in the host package
	public View findViewById(String resName) {
		return super.findViewById(getContext().getResources().getIdentifier(resName, "id", getContext().getPackageName()));
	}
}
