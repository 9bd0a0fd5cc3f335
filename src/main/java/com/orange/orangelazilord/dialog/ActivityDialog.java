/*
 * Shows a scrollable list of activity images in a dialog over the hall scene. The constructor asks
 * the server for the activity list for the current player. onCreate builds the translucent
 * backdrop and scroll view, registers receivers for event codes 4009 and 8002, and shows a loading
 * layout. updateActivityList adds one pager page per activity and loads each image in its own
 * AsyncTask. finish undoes the setup and then tells the hall's bottom group to reset its dialog.
 */
package com.orange.orangelazilord.dialog;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.entity.scrollView.BitmapManage;
import com.orange.orangelazilord.entity.scrollView.MyScrollview;
import com.orange.orangelazilord.event.activity.ActivityInfoReceiver;
import com.orange.orangelazilord.event.conn.ConnExcetionActivityReceiver;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.uc.R;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Activity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;

public class ActivityDialog extends MyDialogScene {
	private String tag = "活动界面";
	/**
	 * Screen scale ratios are read from MainActivity when the dialog is built and scale
	 * design-pixel values to this device.
	 */
	private float ratiow = MainActivity.ratiow;
	private float ratioh = MainActivity.ratioh;	
	PackerSprite bg;
	/**
	 * Entries 0 and 2 are scaled by the width ratio and entries 1 and 3 by the height ratio; with
	 * ratiow 1.5, the 80 becomes 120.
	 */
	private float[] Margins = { 80, 68, 92, 53 };	
	private MyScrollview scrollview;
	private HallScene scene; // 大厅
	private ActivityInfoReceiver activityReceiver; // 活动信息
	private ConnExcetionActivityReceiver connExcetionActivityReceiver; // 网络异常
	private CustomProgressDialog mLoadingDialog;//进度条
	private GameLoadingLayout loadingLayout;
	@Override
	public void onCreate(SceneBundle arg1) {
		super.onCreate(arg1);
		initSprite();
		registerEvent();
		registerReceiver();
		loading();
	}

	/**
	 * The request uses the player id from the hall scene's data manager; the scene is kept for
	 * finish.
	 */
	public ActivityDialog(HallScene scene, LaZiLordClient client) {
		super();
		client.requestActivityList(scene.getDataManager().getPlayer()
				.getPlayerId());
		this.scene = scene;
	}

	/**
	 * The first call creates and attaches the layout. Later calls raise its z-index to 2 and
	 * re-sort so it draws above the scroll content. Both paths re-centre it and register it again.
	 */
	public void loading() {
		if (loadingLayout == null) {
			loadingLayout = new GameLoadingLayout(0, 0, this);
			this.attachChild(loadingLayout);
		} else {
			loadingLayout.setZIndex(2);
			loadingLayout.setVisible(true);
			this.sortChildren();
		}
		loadingLayout.setCentrePosition(this.getCentreX(), this.getCentreY());
		loadingLayout.register();
	}


	/**
	 * The layout is only hidden and unregistered, not detached, so a later loading call can reuse
	 * it.
	 */
	public void unLoading() {
		if (loadingLayout != null) {
			loadingLayout.unregister();
			loadingLayout.setVisible(false);
		}
	}

	private void initSprite() {
		
		// A 40% black rectangle dims the scene behind the dialog.
		Rectangle rect = new Rectangle(0, 0, getScreenWidth(),
				getScreenWidth());
		rect.setColor(0, 0, 0);
		rect.setAlpha(0.4f);
		this.attachChild(rect);

		scrollview = new MyScrollview(this, R.layout.dialog_scene_activity2);
		scrollview.setMargins(scrollview.getContentView(), Margins[0] * ratiow,
				Margins[1] * ratioh, Margins[2] * ratiow, Margins[3] * ratioh);

		scrollview.titleView.setBackgroundResource(R.drawable.dia_activity);
		// The title image is placed at 77 by 41 design pixels, scaled by the same ratios as the
		// margins.
		scrollview.setViewLayout(scrollview.titleView, 77 * ratiow, 41 * ratioh);

	}

	private void registerEvent() {

	}

	private void registerReceiver() {
		// Each receiver holds this dialog and stays registered until finish unregisters it.
		activityReceiver = new ActivityInfoReceiver((short) 4009, this);
		EventDispatcher.registerReceiver(activityReceiver);
		connExcetionActivityReceiver = new ConnExcetionActivityReceiver((short) 8002, this);
		EventDispatcher.registerReceiver(connExcetionActivityReceiver);
	}

	private void unregisterReceiver() {
		EventDispatcher.unregisterReceiver(activityReceiver);
		EventDispatcher.unregisterReceiver(connExcetionActivityReceiver);
	}
	
	/**
	 * The scroll view closes and the receivers are unregistered before the scene finishes, and the
	 * hall's bottom group is reset last.
	 */
	@Override
	public void finish() {
		if (scrollview != null) {
			scrollview.close();
		}
		unregisterReceiver();
		unLoading();
		super.finish();
		scene.getBottomGroup().ResetActivityDialog();
	}

	/** 关闭进度条 */
	public void closeProcess() {
		// This does nothing when the progress dialog was never created or is already hidden, so
		// each image task can call it.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/** 初始化进度条 */
	private void initProgress() {
		mLoadingDialog = CustomProgressDialog.createDialog(getActivity());
		mLoadingDialog.setMessage("正在加载中...");
		mLoadingDialog.show();
	}

	/**
	 * 更新活动列表
	 * 
	 * @param list
	 *            活动列表
	 */
	public void updateActivityList(List<Activity> list) {
		Log.d(tag, "收到信息");
		// A non-empty list hides the no-activity text, adds one page and one task per entry, and
		// shows page 0. A null or empty list starts no tasks, so closeProcess runs here instead.
		if (list != null && list.size() > 0) {
			Log.d(tag, "list.size:" + list.size() + " 0:" + list.get(0).toString());
			scrollview.t_noActivity.setVisibility(View.INVISIBLE);
			for (int i = 0; i < list.size(); i++) {
				ImageView mImageView = scrollview.InitViewPager2();
				// The task holds its page's ImageView weakly, so a page dropped before the
				// download finishes can still be collected.
				final BitmapWorkerTask task = new BitmapWorkerTask(mImageView);
				task.execute(list.get(i).getAct());
			}

			scrollview.updatePager(0);
		}else{
			closeProcess();
			scrollview.t_noActivity.setVisibility(View.VISIBLE);
			scrollview.updatePager(0);
		}
	}

	/**
	 * A connection failure closes the dialog through finish, which also unregisters both
	 * receivers.
	 */
	public void connExcetionActivity() {
		this.finish();
	}

	/**
	 * Runs on a background thread. It reads the image from the SD-card cache or downloads it, in
	 * both cases at 800 by 480. It then sets the result on the UI thread.
	 */
	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
		private final WeakReference<ImageView> imageViewReference;

		public BitmapWorkerTask(ImageView imageView) {
			imageViewReference = new WeakReference<ImageView>(imageView);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// closeProcess runs even when the bitmap is null, so a failed load still dismisses the
			// progress dialog.
			if (imageViewReference != null && bitmap != null) {
				final ImageView imageView = imageViewReference.get();
				if (imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
			} 
			closeProcess();
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null; 
			// The cache path joins the SD-card directory with a file name derived from the
			// activity's image address.
			String srcFileName = BitmapManage.getLocalSDCardDir()
					+ BitmapManage.getFileName(params[0]);
			try {
				if (!BitmapManage.isFileExist(srcFileName)) {
					Log.d("wenjian3", "不存在 文件地址:" + srcFileName);
					bitmap = BitmapManage.getDownloadResource(getActivity(),
							params[0], srcFileName, 800, 480);
				} else {
					// 获取图片bitmap
					bitmap = BitmapManage.getBitmapFromUrl(srcFileName, 800,
							480);
				}
			} catch (OutOfMemoryError e) {
				// An OutOfMemoryError is logged and the task returns null, leaving the page
				// without an image.
				Log.i("TAG", "Bitmap power of 2 creation fail, outofmemory");
			}
			return bitmap;
		}
	}
}
