/*
 * Provides an Android Dialog that acts as a loading indicator. Its style, layout, view ids and
 * animation are all resolved by name at runtime through getIdentifier, not through compiled
 * resource constants. createDialog builds an instance and stores it, along with its context, in
 * static fields. onWindowFocusChanged and setMessage then work on that stored instance, not on
 * this. As a result, the most recent createDialog call decides which dialog every instance method
 * touches.
 */
package com.orange.orangelazilord.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomProgressDialog extends Dialog {
	// 定义上下文对象
	private static Context mContext = null;

	// 当前弹出的对话框实例
	private static CustomProgressDialog customProgressDialog = null;

	public CustomProgressDialog(Context context) {
		super(context);
		mContext = context;
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	/**
	 * 弹出自定义ProgressDialog
	 * 
	 * @param context
	 *            上下文
	 */
	public static CustomProgressDialog createDialog(Context context) {
		// These statics are overwritten on every call, so each createDialog replaces the
		// previously stored dialog and context.
		mContext = context;
		// The style is looked up by name inside the caller's own package.
		customProgressDialog = new CustomProgressDialog(context, context.getResources().getIdentifier("CustomProgressDialog", "style", context.getPackageName()));

		customProgressDialog.setContentView(context.getResources().getIdentifier("customprogress_dialog", "layout", context.getPackageName()));
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

		return customProgressDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// This returns early when createDialog has never run, because the public constructors do
		// not set the static instance.
		if (customProgressDialog == null) {
			return;
		}

		// The animation restarts on every focus change, whether focus is gained or lost.
		ImageView imageView = (ImageView) customProgressDialog.findViewById(mContext.getResources().
				   getIdentifier("loading_ImageView", "id", mContext.getPackageName()));
		// 获取ImageView上的动画背景
		Animation hyperspaceJumpAnimation=AnimationUtils.loadAnimation(mContext, 
				mContext.getResources().getIdentifier("dialog_load", "anim", mContext.getPackageName()));
		// 开始动画
		imageView.startAnimation(hyperspaceJumpAnimation);
	}

	/**
	 * [Summary] setTitile 标题
	 * 
	 */
	public CustomProgressDialog setTitile(String strTitle) {
		return customProgressDialog;
	}

	/**
	 * [Summary] setMessage 提示内容
	 * 
	 */
	public CustomProgressDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) customProgressDialog.findViewById(mContext.getResources().getIdentifier("tv_loadingmsg", "id", mContext.getPackageName()));

		// If the layout has no view with that id, the message is skipped, but the stored dialog is
		// still returned for chaining.
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}

		return customProgressDialog;
	}
}
