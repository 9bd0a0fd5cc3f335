/*
 * Shows a promotion screen for another app and lets the user download and install its APK. The
 * icon URL, APK URL, MD5 signature, description and name come from the launching intent's extras.
 * The icon is fetched on a background thread, and the description and download button appear only
 * once it has arrived. A static main-thread handler receives numbered messages that drive the
 * screen: 1 sets the total size, 2 updates progress, 3 means finished and 4 means the icon is
 * loaded. The download button either installs an existing file whose MD5 matches, or shows
 * progress views; when not on Wi-Fi it first reports the click to the server, then starts
 * DownloadService.
 */
package com.orange.promotion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orange.moregame.CustomProgressDialog;
import com.orange.moregame.util.NetworkUtils;
import com.orange.orangelazilord.download.DownloadUtil;
import com.orange.promotion.download.DownloadService;
import com.orange.promotion.download.DownloadWifiService;
import com.orange.promotion.modle.RequestDown;
import com.orange.promotion.net.NetTool;
import com.orange.promotion.util.LogUtil;
import com.orange.promotion.util.ScreenTool;
import com.orange.promotion.util.SharedUtil;
import com.orange.promotion.util.ToastUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 内推界面
 */
public class PromotionActivity extends Activity implements
		android.view.View.OnClickListener {
	/**
	 * Being static, it is reachable without an instance reference; initEvent replaces it on each
	 * creation, so messages reach the most recently created screen.
	 */
	public static Handler mHandler;
	private int bg_res_id;// 背景图
	private String icon_url = "";// 图片url
	private String icon_sign = "";// 图片签名
	private String apk_url = "";// APK 下载url
	private String apk_sign = "";// APK文件 MD5签名
	private String content = "";// 内容描述
	private String apk_name = "";// APK 名字
	private CustomProgressDialog mLoadingDialog;
	private ImageView iconImage;
	private Button downButton;
	private Bitmap iconBitmap;
	private TextView contentTxt;
	private Button closeButton;
	private ProgressBar downloadPro;// 下载进度条
	private int maxPro;
	private int currPro;
	/**
	 * A single intent is reused for starting DownloadService, so extras put on it earlier remain
	 * set.
	 */
	Intent mIntent = new Intent();
	private TextView percentTxt;// 下载进度百分比
	/**
	 * Bound to the main looper; used only to post percentage-text updates.
	 */
	private Handler handler;
	private int pecent = 0;
	/**
	 * Total size taken from message 1; the percentage is computed only while this is positive,
	 * which avoids dividing by zero.
	 */
	private int filesize = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and before the layout is inflated, against a 480 by 800
		// reference size.
		ScreenTool.adjustDensity(PromotionActivity.this, 480, 800);
		super.onCreate(savedInstanceState);
		handler = new Handler(getMainLooper());
		// Without extras the fields keep their empty-string defaults; a missing key yields null
		// from getString.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			icon_url = bundle.getString("icon_url");
			icon_sign = bundle.getString("icon_sign");
			apk_url = bundle.getString("apk_url");
			apk_sign = bundle.getString("apk_sign");
			content = bundle.getString("content");
			apk_name = bundle.getString("apk_name");
			LogUtil.showLog_d("icon_url:" + icon_url);
			LogUtil.showLog_d("icon_sign:" + icon_sign);
			LogUtil.showLog_d("apk_url:" + apk_url);
			LogUtil.showLog_d("apk_sign:" + apk_sign);
			LogUtil.showLog_d("content:" + content);
			LogUtil.showLog_d("apk_name:" + apk_name);
		}
		// Layout and view ids are resolved by name at runtime; getIdentifier returns 0 when a name
		// is not found.
		int layoutResID = getResources().getIdentifier(
				"promotion_activity_main", "layout", getPackageName());
		setContentView(layoutResID);
		initView();
		initEvent();

	}

	private void initEvent() {
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				// Message 1 carries the total size in arg1 and also records in shared preferences
				// that a download is in progress.
				if (msg.what == 1) {
					setMaxProgress(msg.arg1);
					SharedUtil.setIsDownloading(PromotionActivity.this, true);// 用sp来存储 现在是否在下载的状态
				} else if (msg.what == 2) {
					setCurrProgress(msg.arg1);
					System.out.println("设置进度中:" + msg.arg1);
				} else if (msg.what == 3) {
					setProgressFinish(msg.arg1);

				} else if (msg.what == 4) {
					// Message 4 reveals the content only when the bitmap is non-null, otherwise it
					// closes the screen; the loading dialog is dismissed in both cases.
					LogUtil.printLog_d("下载图标完成");
					if (iconBitmap != null) {
						initData();
						iconImage.setImageBitmap(iconBitmap);
					} else {
						LogUtil.printLog_e("加载图标失败--->②");
						finish();
					}
					if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
						mLoadingDialog.dismiss();
					}
				}
			}
		};
		// The dialog stays up until message 4 arrives or the activity is destroyed.
		mLoadingDialog = CustomProgressDialog.createDialog(this);
		mLoadingDialog.show();
		// The icon fetch runs off the main thread; mHandler is created above first because
		// loadIconImage posts message 4 to it.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					loadIconImage();
				} catch (MalformedURLException e) {
					e.printStackTrace();
					LogUtil.printLog_e("加载图标失败-->①" + e.toString());
					finish();
				}
			}
		}).start();

	}

	private void loadIconImage() throws MalformedURLException {
		Log.e("ERROR", "+++++++++" + icon_url);
		URL url;
		// An empty or malformed icon_url throws MalformedURLException, which the worker thread
		// catches and then finishes the activity.
		url = new URL(icon_url);
		iconBitmap = DownloadUtil.getBitmap(url);
		// iconBitmap is written on the worker thread and read only after the handler receives
		// message 4.
		mHandler.sendEmptyMessage(4);

	}

	private void initData() {
		contentTxt.setText(content);
		downButton.setVisibility(View.VISIBLE);

	}

	private void initView() {
		int resId = this.getResources().getIdentifier(
				"promotion_download_content_text", "id", getPackageName());
		contentTxt = (TextView) findViewById(resId);
		resId = this.getResources().getIdentifier(
				"promotion_download_close_button", "id", getPackageName());
		closeButton = (Button) findViewById(resId);
		closeButton.setOnClickListener(this);
		resId = this.getResources().getIdentifier(
				"promotion_download_down_button", "id", getPackageName());
		downButton = (Button) findViewById(resId);
		downButton.setOnClickListener(this);
		resId = this.getResources().getIdentifier(
				"promotion_download_progressBar", "id", getPackageName());
		downloadPro = (ProgressBar) findViewById(resId);
		resId = this.getResources().getIdentifier(
				"promotion_download_icon_imageView", "id", getPackageName());
		iconImage = (ImageView) findViewById(resId);
		resId = this.getResources().getIdentifier(
				"promotion_download_percent_text", "id", getPackageName());
		percentTxt = (TextView) findViewById(resId);
	}

	/**
	 * Set to true when download is pressed; being static, it keeps that value across instances.
	 */
	public static boolean isOnClick = false;// 判断手否是手动点击了下载

	private void setMaxProgress(int max) {
		filesize = max;
		if (downloadPro != null)
			downloadPro.setMax(max);
	}

	private void setCurrProgress(final int progress) {
		if (filesize > 0) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					// Multiplying before dividing keeps integer precision, e.g. progress 2500 of
					// filesize 10000 gives 250000 / 10000 = 25%.
					pecent = (progress * 100) / filesize;
					percentTxt.setText(pecent + "%");
				}
			});
		}
		if (downloadPro != null)
			downloadPro.setProgress(progress);

	}

	private void setProgressFinish(int arg1) {
		LogUtil.showLog_i("进度完成，关闭内推界面");
		finish();
	}

	@Override
	public void onClick(View v) {

		// Buttons are matched by reference against the views found in initView.
		if (closeButton == v) {
			finish();
		} else if (downButton == v) {
			isOnClick = true;
			// On Wi-Fi, an existing file is installed only if its MD5 equals
			// DownloadWifiService.strFileMd5. Otherwise only the progress views are shown, and no
			// download is started from here.
			if (NetworkUtils.isConnectWifi(this)) {
				String name = DownloadUtil.getFileName(apk_url);
				File mFile = DownloadUtil.isFiledExist(name);
				String fileMd5 = "";
				if (mFile != null) {
					fileMd5 = DownloadUtil.getFileMD5(mFile);
				}
				if (mFile != null
						&& fileMd5.equals(DownloadWifiService.strFileMd5)) {
					DownloadUtil.installAPK(this, name);
					setProgressFinish(1);
				} else {
					Log.e("ERROR", "正在下载");
					ToastUtil.showShortToast(this, "正在下载中，请稍候进行安装");

					downButton.setEnabled(false);// 按钮改为不可点击
					downloadPro.setVisibility(View.VISIBLE);
					percentTxt.setVisibility(View.VISIBLE);
					downButton.setVisibility(View.INVISIBLE);
				}
			} else {
				// Off Wi-Fi, an SD card is required. The click is reported with the player id and
				// "1", and DownloadService starts only after the server replies; a failed request
				// closes the screen.
				if (!DownloadUtil.isSDCardExist()) {
					ToastUtil.showLongToast(this, "没有找到可用的SD卡,请插入SD卡再试");
				} else {
					downButton.setEnabled(false);// 按钮改为不可点击
					downloadPro.setVisibility(View.VISIBLE);
					percentTxt.setVisibility(View.VISIBLE);
					downButton.setVisibility(View.INVISIBLE);
					LogUtil.showLog_d("去告诉服务点击了下载-----④");
					NetTool.requestDown(SharedUtil.getPlayerId(this), "1",
							this, new NetTool.OnRequestDownConnectListener() {
								@Override
								public void onConnectSucceed(
										RequestDown mRequestDown) {
									LogUtil.showLog_d("转条服务下载，告知服务器点击了下载，服务器的回复isDown:------④"
											+ mRequestDown.getIsDown());
									mIntent.setClass(PromotionActivity.this,
											DownloadService.class);
									// These extra keys pass the APK URL, its MD5 and its name to
									// DownloadService.
									mIntent.putExtra("urlStr", apk_url);
									mIntent.putExtra("MD5Str", apk_sign);
									mIntent.putExtra("apk_name", apk_name);
									startService(mIntent);
								}

								@Override
								public void onConnectFailed(String failReason) {
									ToastUtil.showLongToast(
											PromotionActivity.this,
											"告诉服务器 点击了下载时 连接失败----④");
									finish();
								}
							});

				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before destruction so its window is not left attached to a
		// finished activity.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
		super.onDestroy();
	}
}
