/*
 * Shows a full-screen popup listing games fetched from a server, and downloads, installs or
 * launches the game tapped. The constructor scales each part of the layout by a factor taken from
 * the display height. It then shows a loading dialog and loads the list on a background thread,
 * which posts a queue message to the static handler. That handler fills the grid, fetches the
 * title image and, once the image arrives, may start automatic Wi-Fi downloads. Downloads wait in
 * one ordered list, appList; only its head goes to the download service, and a finish message
 * removes that entry and starts the next. Progress messages carry the grid position in arg1, which
 * is mapped to a visible cell.
 */
package com.orange.moregame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.orange.moregame.download.DownloadService;
import com.orange.moregame.util.AppInstallUtil;
import com.orange.orangelazilord.download.DownloadUtil;
import com.orange.moregame.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

@SuppressLint({ "ServiceCast", "HandlerLeak" })
public class MoreGamePopupWindow extends PopupWindow implements Serializable {

	// 关闭按钮的大小
	private int bt_Width = 52;
	// logo图片的大小
	private int[] title_width = { 140, 31 };
	// 按钮的位置
	private int[] position_close;
	// 声明标题图片
	private ImageView imageTitle;

	// 声明背景位置
	private int[] position;
	// Grid margins in left, top, right, bottom order, already multiplied by SCREEN_ROTE.
	private int[] position_grid;
	// 定义Grid图片信息
	private List<GameInfoVO> gameInfo;

	private Activity context;
	private GridView gridView;
	private int bg_id;

	private int[] position_title;

	private String APP_ID;

	private CustomProgressDialog mLoadingDialog;
	private List<View> clickViews;

	// Static, so each new window replaces the handler that progress and queue messages reach.
	public static Handler hand;
	// Downloads enqueued and not yet finished: raised on each enqueue and lowered on each finish
	// message; clickAppDownloadService does nothing while it is zero or less.
	private int appInstallCount = 0;
	// Pending downloads in click order, each a map of app_id (grid position), url_key and md5_key;
	// index 0 is the entry handed to the service.
	ArrayList<Map<String, Object>> appList;
	// Reused for every start request, so each putExtra overwrites the extras of the previous
	// download.
	Intent mIntent = new Intent();


	// True during the automatic Wi-Fi pass; it bypasses the manual click download branch and
	// silences the completion toast.
	private boolean isWiFi = false;
	private boolean boolNetWork = false;
	// True from a service start until the next finish message, so only one download is started at
	// a time.
	private boolean boolDownloadFlag = false;
	private boolean boolWiFiKeyDownload = false;

	private isLoadDataListener loadLisneter;

	private interface isLoadDataListener {
		void loadComplete();
	}

	public MoreGamePopupWindow(Activity context, boolean boolWiFiKeyDownload) {
		super(context);

		this.boolWiFiKeyDownload = boolWiFiKeyDownload;

		this.context = context;

		getAppid(context);

		initSdkVersion();


		appList = new ArrayList<Map<String, Object>>();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(context.getResources().getIdentifier(
				"more_gameactivity_main", "layout", context.getPackageName()),
				null);

		// 设置虚拟显示view
		setContentView(layout);

		// 设置PopupWindow的弹出和消失效果
		this.setAnimationStyle(R.style.mypopwindow_anim_style);

		clickViews = new ArrayList<View>();

		// 获取当前手机的宽高
		Display display = context.getWindowManager().getDefaultDisplay();

		// 设置窗口参数
		MoreShare.CURRENT_Height = display.getHeight();
		MoreShare.CURRENT_Width = display.getWidth();

		this.setFocusable(true);
		this.setOutsideTouchable(true);

		// 根据竖屏和横屏设置各种图片的位置
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			bg_id = context.getResources().getIdentifier("more_game_bg_land",
					"drawable", context.getPackageName());
			// Background design size. In landscape the factor divides the display height by
			// AIM_Width, so a 720-px-high display gives 1.5 and a 1065 by 630 background.
			position = new int[] { 710, 420 };
			// Must be set before any position array or setViewLayout call reads it; being shared
			// static state, the newest window's factor wins.
			MoreShare.SCREEN_ROTE = (float) MoreShare.CURRENT_Height
					/ (float) MoreShare.AIM_Width;
			// 图片位置
			position_close = new int[] { 0, (int) (8 * MoreShare.SCREEN_ROTE),
					(int) (15 * MoreShare.SCREEN_ROTE), 0 };
			position_grid = new int[] { (int) (10 * MoreShare.SCREEN_ROTE),
					(int) (62 * MoreShare.SCREEN_ROTE),
					(int) (15 * MoreShare.SCREEN_ROTE),
					(int) (25 * MoreShare.SCREEN_ROTE) };
			position_title = new int[] { (int) (27 * MoreShare.SCREEN_ROTE),
					(int) (18 * MoreShare.SCREEN_ROTE) };
			Log.i("info", "landscape");
		} else {
			bg_id = context.getResources().getIdentifier("more_game_bg",
					"drawable", context.getPackageName());
			position = new int[] { 415, 682 };
			// Portrait divides by AIM_Height instead: a 1280-px-high display gives 1.6, so the 415
			// by 682 background becomes 664 by 1091.
			MoreShare.SCREEN_ROTE = (float) MoreShare.CURRENT_Height
					/ (float) MoreShare.AIM_Height;
			// 图片位置
			position_close = new int[] { 0,
					(int) (29 * MoreShare.SCREEN_ROTE),
					(int) (15 * MoreShare.SCREEN_ROTE), 0 };
			position_grid = new int[] { (int) (10 * MoreShare.SCREEN_ROTE),
					(int) (84 * MoreShare.SCREEN_ROTE),
					(int) (15 * MoreShare.SCREEN_ROTE),
					(int) (40 * MoreShare.SCREEN_ROTE) };
			position_title = new int[] { (int) (25 * MoreShare.SCREEN_ROTE),
					(int) (40 * MoreShare.SCREEN_ROTE) };
		}
		Log.d("screen size", "CURRENT_Height\ufffd\ufffd" + MoreShare.CURRENT_Height
				+ " CURRENT_Width\ufffd\ufffd" + MoreShare.CURRENT_Width + " SCREEN_ROTE"
				+ MoreShare.SCREEN_ROTE);

		// 设置关闭按钮参数
		Button more_close = (Button) layout.findViewById(context.getResources().getIdentifier(
						"more_close", "id", context.getPackageName()));
		setViewLayout(more_close, this.bt_Width, this.bt_Width);
		RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) more_close.getLayoutParams();
		// Margins are left, top, right, bottom, so the close button is offset only from the top
		// and right edges.
		layoutParam.setMargins(this.position_close[0], this.position_close[1],
				this.position_close[2], this.position_close[3]);
		// 设置背景图片
		ImageView image = (ImageView) layout.findViewById(context.getResources().getIdentifier(
						"more_imageView", "id", context.getPackageName()));
		setViewLayout(image, this.position[0], this.position[1]);
		image.setBackgroundResource(this.bg_id);
		// 设置标题图片
		imageTitle = (ImageView) layout.findViewById(context.getResources().getIdentifier(
						"more_imageTitle", "id", context.getPackageName()));
		setViewLayout(imageTitle, this.title_width[0], this.title_width[1]);
		RelativeLayout.LayoutParams layoutParamTitle = (RelativeLayout.LayoutParams) imageTitle.getLayoutParams();
		layoutParamTitle.setMargins(this.position_title[0],
				this.position_title[1], 0, 0);

		// 设置游戏图标
		gridView = (GridView) layout.findViewById(context.getResources().getIdentifier(
						"gridview", "id", context.getPackageName()));
		RelativeLayout.LayoutParams gridParam = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
		gridParam
				.setMargins(this.position_grid[0], this.position_grid[1],
						this.position_grid[2], this.position_grid[3]);
		// A tap either launches or installs a verified local APK, or queues a download for that
		// grid position.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				String strMD5 = gameInfo.get(position).getApkMD5();
				String strName = DownloadUtil.getFileName(gameInfo.get(position)
						.getApkURL());
				File mFile = DownloadUtil.isFiledExist(strName);
				String fileMd5 = "";
				if (mFile != null) {
					fileMd5 = DownloadUtil.getFileMD5(mFile);
				}

				// A local file counts only if its MD5 matches the expected one; then the game is
				// launched when its package is installed, otherwise the APK is installed.
				if (mFile != null && fileMd5.equals(strMD5)) {

					String appPackageName = AppInstallUtil
							.getAppNameByApkFiles(context, mFile.toString());

					if (AppInstallUtil.isInstallApp(context, appPackageName)) {
						try {
							AppInstallUtil.startAppByPackageName(context,
									appPackageName);
						} catch (Exception e) {
							Toast.makeText(context, "启动程序时出现错误", Toast.LENGTH_SHORT)
									.show();
							e.printStackTrace();
						}
					} else {
						DownloadUtil.installAPK(context, strName);
					}
				} else {
					// No usable file: reveal this cell's progress bar before the download checks
					// run.
					ProgressBar progressBar = (ProgressBar) view
							.findViewById(context.getResources().getIdentifier(
									"item_progressBar", "id",
									context.getPackageName()));
					progressBar.setVisibility(View.VISIBLE);
				}

				// When no local file exists, this clears the Wi-Fi flag so the manual branch below
				// handles the tap even after an automatic pass set it.
				if (mFile == null && !fileMd5.equals(strMD5)) {
					isWiFi = false;
				}

				// Manual download path: it needs an SD card, a reachable URL and a cell not
				// already disabled by an earlier tap.
				if (isWiFi == false & (mFile == null
						|| (!(fileMd5.equals(strMD5))))) {
					if (!DownloadUtil.isSDCardExist()) {
						Toast.makeText(context, "SD卡不存在", Toast.LENGTH_SHORT)
								.show();
					} else {
						DownloadUtil.createDownloadFile();

						String MD5 = gameInfo.get(position).getApkMD5();
						String url = gameInfo.get(position).getApkURL();
						Log.e("ERROR", url);

						boolean rst = DownloadUtil.isUrlConnect(url);
						if (!rst) {
							Toast.makeText(context, "连接失败", Toast.LENGTH_SHORT)
									.show();
						} else {
							// A disabled cell means its download is already queued or running;
							// setProgressFinish re-enables it.
							if (view.isEnabled() == false) {
								Toast.makeText(context, "正在下载请稍后",
										Toast.LENGTH_SHORT).show();
							} else {
								// 添加每个点击Item
								clickViews.add(view);
								view.setEnabled(false);
								// Reports the start of the download to the server under the game's
								// id.
								Json.downloadState(
										MoreShare.URL_Start,
										gameInfo.get(position).getId() + "");

								// app_id holds the grid position, which the finish handler
								// compares with arg1 to find this entry.
								Map<String, Object> mapString = new HashMap<String, Object>();
								mapString.put("app_id", position);
								mapString.put("url_key", url);
								mapString.put("md5_key", MD5);

								// Raised before enqueueing, so the loop in clickAppDownloadService
								// runs for this call.
								appInstallCount++;
								clickAppDownloadService(mapString);
							}
						}
					}
				}

			}
		});

		// 接受进度条
		hand = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				String s = "handleMessage ing " + hand.hashCode() + " "
						+ msg.what + " " + msg.arg2;

				// arg1 is the grid position; arg2 is the total for SetMax and the current amount
				// for SetPro.
				if (msg.what == MoreShare.MESSAGE_SetMax) {
					setProgressMax(msg.arg1, msg.arg2);
				}

				else if (msg.what == MoreShare.MESSAGE_SetPro) {
					setProgress(msg.arg1, msg.arg2);
				}

				else if (msg.what == MoreShare.MESSAGE_Setfinish) {
					// Frees the slot: removes the queue entry whose app_id matches arg1, clears
					// the busy flag and asks for the next queued download.
					setProgressFinish(msg.arg1);

					appInstallCount--;
					for(int i = 0; i < appList.size(); i++){
						int strId = (Integer) appList.get(i).get("app_id");
						if( strId == msg.arg1){
							appList.remove(i);
						}
						boolDownloadFlag = false;
					}
					clickAppDownloadService(null);
				}

				else if (msg.what == MoreShare.MESSAGE_SetQue) {
					// Sent once by the loader thread after gameInfo is assigned, so the grid can
					// be filled and the loading dialog closed.
					if (gameInfo != null) {
						ImageAdapter adapter = new ImageAdapter(context,
								gameInfo);
						gridView.setAdapter(adapter);

						// 移除加载视图
						if (mLoadingDialog.isShowing()) {
							mLoadingDialog.dismiss();
						}
					}

					// 异步加载标题图片
					BitmapWorkerTask task = new BitmapWorkerTask(imageTitle);
					try {
						Log.d("moreGame", "title:" + Json.title);
						if (Json.title != null) {
							task.execute(Json.title);
							// Registering after execute still works, because onPostExecute runs on
							// this same main thread and cannot run until handleMessage returns.
							setLoadDataComplete(new isLoadDataListener() {
								@Override
								public void loadComplete() {
									if (boolWiFiKeyDownload & NetworkUtils.isConnectWifi(context)) {
										isWiFi = true;
										initWiFiDate();
									}
								}
							});
						}
					} catch (RejectedExecutionException e) {
						// If the executor rejects the task, no listener is set and the automatic
						// Wi-Fi downloads never start.
						Log.w("chaoc ", "localRejectedExecutionException");
					}

				}

				else if (msg.what == MoreShare.MESSAGE_ALERT) {
					// obj carries the game name that initWiFiDate attached for an unreachable URL.
					String strInfoName = (String) msg.obj;
					Toast.makeText(context, "下载" + strInfoName + "连接失败",
							Toast.LENGTH_SHORT).show();
				}

				else if (msg.what == MoreShare.MESSAGE_PROGRESSBAR) {
					if (!boolNetWork) {
						ProgressBar bar = (ProgressBar) gridView
								.findViewById(context.getResources().getIdentifier(
										"item_progressBar", "id",
										context.getPackageName()));
					}
				}

			}

		};

		more_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MoreGamePopupWindow.this.dismiss();
			}
		});

		// 加载进度框
		mLoadingDialog = CustomProgressDialog.createDialog(this.context);
		mLoadingDialog.setMessage("正在加载中...");
		mLoadingDialog.show();

		getAppid(context);

		mIntent.setClass(this.context, DownloadService.class);

		// 设置宽高并且显示
		setWidth(display.getWidth());
		setHeight(display.getHeight());
		// Sized to the whole display and centred, so the popup covers the screen.
		showAtLocation(layout, Gravity.CENTER, 0, 0);

		// 后台获取游戏列表，完成后通知界面
		new Thread() {
			public void run() {
				initBackIcon();
				Message msg = hand.obtainMessage(MoreShare.MESSAGE_SetQue);
				hand.sendMessage(msg);
			}
		}.start();

		if (!NetworkUtils.isConnectInternet(context)) {
			Toast.makeText(context, "当前无可用网络", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "点击应用图标下载游戏", Toast.LENGTH_SHORT).show();
		}
	}

	//Start download service
	private void clickAppDownloadService(Map<String, Object> map) {
		//list holds maps of appid, url and md5
		if(map != null) {
			appList.add(map);
		}

		// Only the first pass acts, so a call starts at most one service request, and none while
		// the count is zero or less.
		for(int i = 0; i < appInstallCount; i++){
			if(i == 0){
				boolean boolListMap = appList.size() >= 1;
				boolean boolIsDown = !boolDownloadFlag;
				boolean boolGet = false;
				if ((appList.get(0)) != null) {
					boolGet = true;
				}

				// Starts the head only when the queue is non-empty and nothing is running; after
				// two quick taps the first starts and the second waits for the finish message.
				if(boolListMap & boolIsDown & boolGet) {
					int appId = (Integer) appList.get(0).get("app_id");
					mIntent.putExtra("appId", appId);
					mIntent.putExtra("urlStr", appList.get(0).get("url_key") + "");
					mIntent.putExtra("MD5Str", appList.get(0).get("md5_key") + "");

					context.startService(mIntent);

					boolDownloadFlag = true;
				}
			}
		}
	}

	//Set android version about sdk
	private void initSdkVersion(){
		// 初始化对2.3之上使用的StrictMode
		if (Build.VERSION.SDK_INT >= 9) {
			// Both policies only log violations such as disk or network access on the main thread;
			// they never stop the app.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog()
					.build());
		}
	}


	//Set back Icon
	private void initBackIcon() {
		// If the query fails, a single placeholder entry whose name is a timeout message is shown
		// so the grid is not empty.
		gameInfo = Json.getJsonArray(MoreShare.URL_Query, APP_ID);
		if (gameInfo == null) {
			gameInfo = new ArrayList<GameInfoVO>();
			GameInfoVO info = new GameInfoVO(1, "url", "网络连接超时", "apkURL", 1, 0);
			gameInfo.add(info);
		}
	}


	// 获取当前游戏的AppId
	private void getAppid(Context context) {
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			APP_ID = "this game no the app_id";
		}
		// A missing meta-data bundle gives a fixed marker; a bundle without the APP_ID key gives
		// null.
		if (appInfo.metaData != null) {
			Object value = appInfo.metaData.get("APP_ID");
			APP_ID = value == null ? null : value.toString();
		} else {
			APP_ID = "noAppid";
		}

	}

	// Walks the whole game list on a background thread and queues every game whose APK is missing
	// or fails its MD5 check.
	private void initWiFiDate() {
		new Thread() {
			public void run() {

				for (int i = 0; i < gameInfo.size(); i++) {
					if (!DownloadUtil.isSDCardExist()) {
						hand.post(new Runnable() {
							public void run() {
								Toast.makeText(context, "SD卡不存在", Toast.LENGTH_SHORT)
										.show();
							}
						});
						// A missing SD card ends the whole pass, not just this entry.
						break;
					} else {
						DownloadUtil.createDownloadFile();
						String MD5 = gameInfo.get(i).getApkMD5();
						String strName = DownloadUtil.getFileName(gameInfo.get(i).getApkURL());
						File mFile = DownloadUtil.isFiledExist(strName);

						String fileMd5 = "";

						if (mFile != null) {
							fileMd5 = DownloadUtil.getFileMD5(mFile);
						}

						// An existing file with the expected MD5 needs no download and is skipped.
						if (mFile != null && (fileMd5.equals(MD5))) {
						} else {
							String url = gameInfo.get(i).getApkURL();
							Log.e("ERROR", url);

							boolean rst = DownloadUtil.isUrlConnect(url);
							if (!rst) {
								Message msg = hand
										.obtainMessage(MoreShare.MESSAGE_ALERT);
								msg.obj = gameInfo.get(i).getName();
								hand.sendMessage(msg);
								// Records that at least one automatic download URL could not be
								// reached.
								boolNetWork = true;
							} else {

								Message msg = hand.obtainMessage(MoreShare.MESSAGE_PROGRESSBAR);
								hand.sendMessage(msg);

								Json.downloadState(
										MoreShare.URL_Start,
										gameInfo.get(i).getId() + "");

								final Map<String, Object> mapString = new HashMap<String, Object>();
								// The list index is used as app_id, which matches the grid
								// position the adapter gives the same entry.
								mapString.put("app_id", i);
								mapString.put("url_key", url);
								mapString.put("md5_key", MD5);


								// The queue and its count belong to the UI thread, which also
								// takes finished downloads off them.
								hand.post(new Runnable() {
									public void run() {
										// getChildAt counts only visible cells, so the position is
										// offset by the first visible one; a cell scrolled off
										// gives null and is left alone.
										View item = gridView.getChildAt((Integer) mapString.get("app_id") - gridView.getFirstVisiblePosition());
										if (item != null) {
											item.setEnabled(false);
										}
										appInstallCount++;
										clickAppDownloadService(mapString);
									}
								});
							}
						}
					}
				}

			}
		}.start();

	}

	// 设置进度条最大值
	public void setProgressMax(int progressId, int max) {
		// 获取具体哪一个Item
		View itemView = gridView.getChildAt(progressId - gridView.getFirstVisiblePosition());
		if (itemView != null) {
			ProgressBar pro = (ProgressBar) itemView.findViewById(context.getResources().getIdentifier("item_progressBar", "id", context.getPackageName()));
			pro.setMax(max);
		}
	}

	// 设置进度
	public void setProgress(int progressId, int progress) {
		View itemView = gridView.getChildAt(progressId - gridView.getFirstVisiblePosition());
		if (itemView != null) {
			ProgressBar pro = (ProgressBar) (itemView)
					.findViewById(context.getResources().getIdentifier("item_progressBar", "id", context.getPackageName()));
			pro.setProgress(progress);
		}
	}

	// 设置完成
	public void setProgressFinish(int progressId) {
		View v = gridView.getChildAt(progressId - gridView.getFirstVisiblePosition());

		if (v != null) {
			ProgressBar pro = (ProgressBar) v.findViewById(context.getResources().getIdentifier("item_progressBar", "id", context.getPackageName()));
			// 判断Gridview中该项的进度条是否可见
			boolean ratio = (!(pro.getVisibility() == View.GONE));

			if ((ratio & (isWiFi == false))) {
				Toast.makeText(context, "下载完成，点击启动安装程序",
						Toast.LENGTH_SHORT).show();
			}

			// 设置进度条完成状态
			pro.setVisibility(View.GONE);
			v.setEnabled(true);
		}

		// 统计完成的游戏次数（列表仍在后台加载时为空）
		if (gameInfo != null) {
			// Reports the finished download to the server using the id of the game at that
			// position.
			Json.downloadState(MoreShare.URL_Finish, gameInfo.get(progressId)
					.getId() + "");
		}
	}

	// 设置图片的大小
	private void setViewLayout(View view, int width, int height) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		// The scaled size is truncated, so 31 at 1.5 gives 46.
		p.height = (int) (height * MoreShare.SCREEN_ROTE);
		p.width = (int) (width * MoreShare.SCREEN_ROTE);
		view.setLayoutParams(p);
	}

	/***
	 * 在需要获取数据完成的实例化本接口，并调用其中的方法 实现在获取数据完成后进行下载进度管理页面
	 * */
	public void setLoadDataComplete(isLoadDataListener dataComplete) {
		// Holds one listener; a later call replaces the earlier one.
		this.loadLisneter = dataComplete;
	}

	// Downloads the title image off the main thread and then signals that loading is complete.
	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

		private final WeakReference<ImageView> imageViewReference;

		public BitmapWorkerTask(ImageView imageView) {
			// Use a WeakReference to ensure the ImageView can be garbage
			// collected
			imageViewReference = new WeakReference<ImageView>(imageView);
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap nbitmap = null;
			String file = params[0];
			try {
				URL picUrl = new URL(file);
				InputStream in = picUrl.openStream();
				try {
					nbitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (OutOfMemoryError e) {
				// An out-of-memory decode is caught and yields null, so the title stays unchanged.
				Log.i("TAG", "Bitmap power of 2 creation fail, outofmemory");
			} catch (IOException e) {
				e.printStackTrace();
			}
			return nbitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {

			if (imageViewReference != null && bitmap != null) {
				final ImageView imageView = imageViewReference.get();
				if (imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
			// Called even when the image failed to load, so the Wi-Fi pass does not depend on the
			// title.
			if (loadLisneter != null) {
				loadLisneter.loadComplete();
			}
		}
	}

}
