/*
 * Inflates a given layout into the activity's game_dialog container and keeps that container, the
 * inflated view and a help content view found in the activity, with helpers that resize and place
 * views through their layout params. The constructor attaches the inflated view at once; close
 * detaches it again, but only while the container is visible. setMargins and setPosition cast a
 * view's params to RelativeLayout params, so they expect views whose parent is a RelativeLayout.
 */
package com.orange.orangelazilord.entity.scrollView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.orange.orangelazilord.uc.R;
import com.obdeto.engine.entity.scene.ObdeToScene;

public class Helpview {

	/** 弹出内容 */
	private ViewGroup viewGroup;
	private ObdeToScene scene;
	private View messageView;
	private View contentView;

	public Helpview(ObdeToScene scene, int layout2) {
		viewGroup = (ViewGroup) scene.getActivity().findViewById(R.id.game_dialog);
		messageView = LayoutInflater.from(scene.getActivity()).inflate(layout2,
				null);
		// The inflated view is attached before the content view is looked up, so findViewById on
		// the activity can also reach ids inside the newly added layout.
		viewGroup.addView(messageView);
		contentView = scene.getActivity().findViewById(
				R.id.scene_content_view_help);
	}

	/**
	 * 获取内容
	 * 
	 * @return
	 */
	public View getContentView() {
		return contentView;
	}

	public ViewGroup getViewGroup() {
		return viewGroup;
	}

	/**
	 * 获取View
	 * 
	 * @return
	 */
	public View getView() {
		return messageView;
	}

	public void setViewLayout(View view, float width, float height) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		// Float sizes are truncated by the int cast, so a height of 120.7 becomes 120.
		p.height = (int) height;
		p.width = (int) width;
		view.setLayoutParams(p);
	}

	/**
	 * 设置边距
	 * 
	 * @param view
	 *            View
	 * @param pX
	 *            左边距
	 * @param pY
	 *            上边距
	 * @param width
	 *            右边距
	 * @param height
	 *            下边距
	 */
	public void setMargins(View view, float pX, float pY, float width,
			float height) {
		RelativeLayout.LayoutParams gridParam = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		gridParam.setMargins((int) pX, (int) pY, (int) width, (int) height);
	}

	/**
	 * 设置布局
	 * 
	 * @param view
	 *            View
	 * @param pX
	 *            x
	 * @param pY
	 *            y
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 */
	public void setPosition(View view, float pX, float pY, float width,
			float height) {
		RelativeLayout.LayoutParams gridParam = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		gridParam.height = (int) height;
		gridParam.width = (int) width;
		// Right and bottom margins are reset to 0, so only the left and top offsets place the
		// view.
		gridParam.setMargins((int) pX, (int) pY, 0, 0);
	}

	public void close() {
		// When the container is not visible the inflated view stays attached after close.
		if (viewGroup.getVisibility() == View.VISIBLE) {
			viewGroup.removeView(messageView);
		}
	}

}
