/*
 * Builds the activity-notice dialog over a game scene. The constructor inflates the given layout
 * into the game_dialog container, looks up its parts and wires the close and arrow buttons.
 * Callers add one page per picture through InitViewPager2, which also adds a matching dot, then
 * call updatePager to show a page. currentPage is the state the arrows and updatePager share.
 * close detaches the inflated view.
 */
package com.orange.orangelazilord.entity.scrollView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import com.orange.orangelazilord.uc.R;
import com.obdeto.engine.entity.scene.ObdeToScene;

/**
 * 活动图片翻页: inflates the layout into the activity's game_dialog container. Each activity is a
 * page of the welcome_view_pager (a ViewAnimator) with a dot in welcome_dots; dia_left/dia_right
 * turn the pages, dia_close finishes the scene.
 */
public class MyScrollview {
	private ObdeToScene mScene;
	private ViewGroup viewGroup;
	private View messageView;
	private View contentView;
	public ImageView titleView;
	public View t_noActivity;
	private ViewAnimator viewPager;
	private ViewGroup dotsView;
	private int currentPage;

	public MyScrollview(ObdeToScene scene, int layout) {
		mScene = scene;
		Activity activity = scene.getActivity();
		viewGroup = (ViewGroup) activity.findViewById(R.id.game_dialog);
		// Inflated without a parent, so the root's layout attributes are dropped and the
		// container's default layout parameters apply once addView attaches it.
		messageView = LayoutInflater.from(activity).inflate(layout, null);
		viewGroup.addView(messageView);
		contentView = messageView.findViewById(R.id.scene_content_view2);
		titleView = (ImageView) messageView.findViewById(R.id.dia_title);
		t_noActivity = messageView.findViewById(R.id.dia_noAtivity);
		viewPager = (ViewAnimator) messageView.findViewById(R.id.welcome_view_pager);
		dotsView = (ViewGroup) messageView.findViewById(R.id.welcome_dots);
		messageView.findViewById(R.id.dia_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mScene.finish();
			}
		});
		messageView.findViewById(R.id.dia_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The arrows pass an unclamped index and updatePager clamps it, so left on the
				// first page stays on the first page.
				updatePager(currentPage - 1);
			}
		});
		messageView.findViewById(R.id.dia_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updatePager(currentPage + 1);
			}
		});
	}

	public View getContentView() {
		return contentView;
	}

	/** 添加一页, 返回这一页显示图片的ImageView */
	public ImageView InitViewPager2() {
		Activity activity = mScene.getActivity();
		ImageView page = new ImageView(activity);
		page.setScaleType(ImageView.ScaleType.FIT_XY);
		// Pages and dots are added together, so pager child i and dot i stand for the same page;
		// updatePager relies on that index match.
		viewPager.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ImageView dot = new ImageView(activity);
		dot.setImageResource(R.drawable.welcome_dot_normal);
		dotsView.addView(dot);
		return page;
	}

	/** 翻到第page页(超出范围时停在首页或末页) */
	public void updatePager(int page) {
		int count = viewPager.getChildCount();
		// With no pages there is nothing to show, and currentPage keeps its old value.
		if (count == 0) {
			return;
		}
		// Clamps into 0..count-1. With 3 pages, -1 becomes 0 and 5 becomes 2.
		currentPage = Math.max(0, Math.min(page, count - 1));
		viewPager.setDisplayedChild(currentPage);
		// Every dot is reset on each call, so only the dot at currentPage shows as selected.
		for (int i = 0; i < dotsView.getChildCount(); i++) {
			((ImageView) dotsView.getChildAt(i)).setImageResource(i == currentPage ? R.drawable.welcome_dot_selected
					: R.drawable.welcome_dot_normal);
		}
	}

	public void setViewLayout(View view, float width, float height) {
		// Reuses the view's current LayoutParams, so the view must already have some, as it does
		// once it sits in a parent.
		ViewGroup.LayoutParams p = view.getLayoutParams();
		p.height = (int) height;
		p.width = (int) width;
		view.setLayoutParams(p);
	}

	/** 边界 left，top，right，bottom */
	public void setMargins(View view, float pX, float pY, float width, float height) {
		// The cast holds only when the view's parent is a RelativeLayout. The four arguments go to
		// the left, top, right and bottom margins in that order.
		RelativeLayout.LayoutParams gridParam = (RelativeLayout.LayoutParams) view.getLayoutParams();
		gridParam.setMargins((int) pX, (int) pY, (int) width, (int) height);
	}

	public void close() {
		// The view is removed only while the container is visible; otherwise it stays attached.
		if (viewGroup.getVisibility() == View.VISIBLE) {
			viewGroup.removeView(messageView);
		}
	}
}
