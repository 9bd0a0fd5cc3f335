/*
 * Builds a centered loading dialog whose style, layout, view ids and animation are all looked up
 * by name at run time with getIdentifier, so they must exist in the host package's resources.
 * createDialog stores the new dialog and its context in static fields. The focus and message
 * methods act on that stored dialog rather than on this, so they always serve the most recently
 * created one.
 */
package com.orange.moregame;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomProgressDialog extends Dialog {
	private static CustomProgressDialog customProgressDialog = null;
	private static Context mContext = null;

	public CustomProgressDialog(Context context) {
		super(context);
		mContext = context;
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public static CustomProgressDialog createDialog(Context context) {
		mContext = context;
		customProgressDialog = new CustomProgressDialog(context, context.getResources().getIdentifier(
				"CustomProgressDialog", "style", context.getPackageName()));
		customProgressDialog.setContentView(context.getResources().getIdentifier(
				"more_customprogressdialog", "layout", context.getPackageName()));
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return customProgressDialog;
	}

	/**
	 * Starts the spinner animation each time focus changes. It returns early when createDialog was
	 * never called, because the constructors alone leave the static dialog null.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {

		if (customProgressDialog == null) {
			return;
		}

		ImageView imageView = (ImageView) customProgressDialog.findViewById(mContext.getResources()
				.getIdentifier("loadingImageView", "id", mContext.getPackageName()));
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mContext, mContext.getResources()
				.getIdentifier("more_dialog_load", "anim", mContext.getPackageName()));
		imageView.startAnimation(hyperspaceJumpAnimation);
	}

	public CustomProgressDialog setTitile(String strTitle) {
		return customProgressDialog;
	}

	public CustomProgressDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) customProgressDialog.findViewById(mContext.getResources().getIdentifier(
				"id_tv_loadingmsg", "id", mContext.getPackageName()));

		// If the layout lacks the message view, the text is dropped without error.
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}

		return customProgressDialog;
	}
}
