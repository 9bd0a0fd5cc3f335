/*
 * Builds an Android dialog overlay on top of the game scene. It inflates the given layout into the
 * activity's game_dialog container and finds the list, background, title, icon and close widgets
 * by id. It sizes the background to 614x403 and the close button to 57x57, scaled by the screen
 * ratios, and centres the inflated view using left and top margins. The close button finishes the
 * scene, while close() only removes the inflated view; the helpers rewrite LayoutParams.
 */
package com.orange.orangelazilord.entity.ListView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.uc.R;
import com.obdeto.engine.entity.scene.ObdeToScene;

public class ListViewSprite {
	private ObdeToScene mScene;
	public ImageView bgView;
	public ImageView titleView;
	public ImageView noView;
	public Button closeView;
	private float ratiow = MainActivity.ratiow;
	private float ratioh = MainActivity.ratioh;
	private float width = MainActivity.CURRENT_Width;
	private float height = MainActivity.CURRENT_Height;
	private ViewGroup viewGroup;
	private ListView messageListView;
	private View messageView;
	public ListViewSprite(ObdeToScene scene, int layout) {
		mScene = scene;
		viewGroup = (ViewGroup) scene.getActivity().findViewById(R.id.game_dialog);
		messageView = LayoutInflater.from(scene.getActivity()).inflate(layout, null);
		viewGroup.addView(messageView);
		// These lookups run after addView, so widgets inside the inflated layout can be reached
		// through the activity.
		messageListView = (ListView) scene.getActivity().findViewById(R.id.scene_message_listview);
		bgView = (ImageView) scene.getActivity().findViewById(R.id.dia_bg);
		titleView = (ImageView) scene.getActivity().findViewById(R.id.dia_title);
		noView = (ImageView) scene.getActivity().findViewById(R.id.dia_tno);
		closeView = (Button) scene.getActivity().findViewById(R.id.dia_close);
		
		setViewLayout(bgView, 614 * ratiow, 403 * ratioh);
		setViewLayout(closeView, 57 * ratiow, 57 * ratioh);
		// Example: screen width 1280 and ratiow 1 give a left margin of (1280-614)/2 = 333.
		setPosition(messageView, (width - 614 * ratiow) / 2, (height - 403 * ratioh) / 2, 0, 0);
		closeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mScene.finish();
			}
		});
	}
	
	public ListView getListView() {
		return messageListView;
	}
	
	public ViewGroup getViewGroup() {
		return viewGroup;
	}
	
	public View getView() {
		return messageView;
	}
	
	/**
	 * 设置高宽和边界 left，top，right，bottom
	 * @param view
	 * @param width
	 * @param height
	 */
	public void changePosition(View view, float width, float height) {
		// The cast needs the view's parent to be a RelativeLayout; otherwise a ClassCastException
		// is thrown. The margins are fixed at -40*ratiow on the left and 20*ratioh on the bottom.
		RelativeLayout.LayoutParams gridParam = (RelativeLayout.LayoutParams) view.getLayoutParams();
		gridParam.height = (int) height;
		gridParam.width = (int) width;
		gridParam.setMargins((int) (-40 * ratiow), 0, 0, (int) (20 * ratioh));
	}
	
	/**
	 * 设置高宽
	 * @param view
	 * @param width
	 * @param height
	 */
	public void setViewLayout(View view, float width, float height) {
		// Sizes are truncated to int, and the params are set again so the view is laid out anew.
		ViewGroup.LayoutParams p = view.getLayoutParams();
		p.height = (int) height;
		p.width = (int) width;
		view.setLayoutParams(p);
	}
	
	/**
	 *  边界 left，top，right，bottom
	 * @param view
	 * @param pX
	 * @param pY
	 * @param width
	 * @param height
	 */
	public void setMargins(View view, float pX, float pY, float width, float height) {
		RelativeLayout.LayoutParams gridParam = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// The last two arguments become the right and bottom margins, not sizes.
		gridParam.setMargins((int) pX, (int) pY, (int) width, (int)height);
	}
	
	/**
	 * 位置定位
	 * @param view
	 * @param pX
	 * @param pY
	 * @param width
	 * @param height
	 */
	public void setPosition(View view, float pX, float pY, float width, float height) {
		RelativeLayout.LayoutParams gridParam = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// The width and height arguments are ignored; only the left and top margins change.
		gridParam.setMargins((int) pX,(int)  pY, 0, 0);
	}
	
	public void close() {
		// The view is removed only while the container is visible; otherwise it stays attached.
		if (viewGroup.getVisibility() == View.VISIBLE) {
			viewGroup.removeView(messageView);
		}
	}
}
