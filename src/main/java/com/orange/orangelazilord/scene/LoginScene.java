/*
 * Drives the login screen: it lays out the buttons, asks ConnThread for a server address through a
 * separate login client, and opens a dialog or scene for a button only after the game client has
 * connected. A click records the chosen action in the isTouch flags. When the LoginListener
 * reports the address, it connects laZiLordClient and replays that action. A player record stores
 * the player in the data manager, starts a 30-second heartbeat on mHandler and opens the hall
 * once. Connectivity broadcasts, server error events and account verification results drop or
 * rebuild the connection, and onDestroy unregisters what onCreate registered.
 */
package com.orange.orangelazilord.scene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.orange.moregame.MoreGamePopupWindow;
import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.data.AudioManager;
import com.orange.orangelazilord.data.SharedUtil;
import com.orange.orangelazilord.dialog.GeneralDialog;
import com.orange.orangelazilord.dialog.LoginDialog;
import com.orange.orangelazilord.dialog.RebackPassWordDialog;
import com.orange.orangelazilord.dialog.RegisterDialog;
import com.orange.orangelazilord.dialog.VersionUpdateDialog;
import com.orange.orangelazilord.download.DownloadUtil;
import com.orange.orangelazilord.download.DownloadVersion;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.event.LaZiLordEventSource;
import com.orange.orangelazilord.event.conn.ConnExceptionLoginReceiver;
import com.orange.orangelazilord.event.login.ConnExcetionLogin;
import com.orange.orangelazilord.event.login.LoginListener;
import com.orange.orangelazilord.event.login.ToastErrorMsgReceiver;
import com.orange.orangelazilord.event.login.UCverifyReceiver;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.thread.ConnThread;
import com.orange.orangelazilord.thread.FastLoginThread;
import com.orange.orangelazilord.tool.CrashHandler;
import com.orange.orangelazilord.tool.Hreatbeat;
import com.orange.orangelazilord.tool.LoginSceneReceicerManager;
import com.orange.orangelazilord.tool.Mypay;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.vo.Vo_ToastErrorMsg;
import com.obdeto.lazilord.vo.Vo_UcInfo;

import java.io.IOException;

import org.anddev.andengine.entity.scene.background.ColorBackground;

/**
 * 登录场景
 */
public class LoginScene extends BaseLaZiLordScene implements ToastErrorMsgReceiver.ErrorListener {
	/**
	 * Set when a login succeeds; while it is non-null, later player updates open no second hall
	 * and resend none of the hall requests.
	 */
	private HallScene hall;
	private String tag = "登陆界面";
	private LoginDialog loginDialog;
	private ScaleButton bt_more, bt_help, bt_loginGame, bt_loginAccount;
	private BaseButton bt_loginfast;
	private ScaleButton bt_loginFindPass;
	private ToastErrorMsgReceiver errorReceiver;
	/**
	 * Prefix of the toast in passwordComeBack; the recovered password is appended directly after
	 * it.
	 */
	private String STR_findPass = "请求成功您的密码已发到您的邮箱";
	private final int STATE_no = 0;
	/**
	 * A click sets at most one of these flags, and connResult replays that action once the socket
	 * connects; isTouch stands for fast login.
	 */
	private boolean isTouch = false, isTouchLogin = false,
			isTouchRegister = false, isTouchPass = false;;
	private ConnExcetionLogin connExcetion;
	private ConnExceptionLoginReceiver connExceptionLoginReceiver;
	GeneralDialog general;
	RegisterDialog register;
	RebackPassWordDialog rebackPassWord;
	/**
	 * Set true by connResult and false when the network drops; while it is false, the
	 * dialog-opening methods call connAgain instead of opening anything.
	 */
	private boolean isFirstConn = false;
	/**
	 * Filled by checkVersionResult and read by downVersion, so a download needs a version result
	 * first.
	 */
	private String path, md5, name;
	private UCverifyReceiver ucReceiver;
	private LoginSceneReceicerManager loginSceneReceicerManager;
	private ConnectionChangeReceiver connectionChangeReceiver;
	private GameLoadingLayout loadingLayout;

	/**
	 * Two clients are kept apart: laZiLoginClient goes to ConnThread for the address lookup, and
	 * laZiLordClient carries the game session. The listener field is already set here because
	 * field initialisers run before the constructor body. The no-argument Handler binds to the
	 * Looper of the thread that builds the scene.
	 */
	public LoginScene() {
		laZiLoginClient = new LaZiLordClient();
		laZiLordClient = new LaZiLordClient();
		mHandler = new Handler();
		connectionChangeReceiver = new ConnectionChangeReceiver();
		loginSceneReceicerManager = new LoginSceneReceicerManager(listener);
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		IntentFilter mFilter = new IntentFilter();
        // Connectivity changes let the scene drop or rebuild the socket; onDestroy unregisters
        // this receiver from the same activity.
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(connectionChangeReceiver, mFilter);
        loginSceneReceicerManager.register();
		initView();
		// The first connection attempt starts with no click flag set, so a successful connResult
		// connects the game client but replays no action.
		connAgain();
		registerEvent();
		registerReceiver();
		AudioManager.getInstance().playMusic("background.mp3");
		AudioManager.getInstance().loadSound(true);
		Mypay.getInstance().ucSdkInit(laZiLordClient);
	}

	private void initView() {
		// 背景
		PackerSprite bg = new PackerSprite(0, 0, "loginAccount_bg");
		setBackground(bg);
		setBackground(new ColorBackground(1, 0, 0));
		bt_more = new ScaleButton(200, 20, "BT_loginMore");
		bt_help = new ScaleButton(200, 20, "BT_loginHelp");
		// bt_help is right-aligned 30 px inside the background's right edge, and bt_more is placed
		// 25 px left of bt_help, so bt_help must be positioned first.
		bt_help.setRightPositionX(bg.getWidth() - 30);
		bt_more.setRightPositionX(bt_help.getX() - 25);
		// Rows are 78 apart, and the lowest row sits 98 above the screen bottom. On an 800-high
		// screen base_y is 702, which puts the login, register and recovery buttons at y 468, 546
		// and 624.
		float base_y = getScreenHeight() - 78 - 20;
		float gap = 78;
		bt_loginfast = new BaseButton(0, base_y - 3 * gap, "BT_startGame_uc");
		bt_loginfast.setCentrePositionX(bg.getWidth() / 2);
		// This overrides the y given to the constructor, placing the fast-login button 30 px above
		// the screen bottom.
		bt_loginfast.setBottomPositionY(getScreenHeight() - 30);
		bt_loginGame = new ScaleButton(0, base_y - 3 * gap, "BT_TloginGame");
		bt_loginAccount = new ScaleButton(0, base_y - 2 * gap, "BT_registerAccount");
		bt_loginFindPass = new ScaleButton(0, base_y - gap, "BT_TfindPass");
		bt_loginGame.setCentrePositionX(bg.getWidth() / 2);
		bt_loginAccount.setCentrePositionX(bg.getWidth() / 2);
		bt_loginFindPass.setCentrePositionX(bg.getWidth() / 2);
		// The three account buttons stand above the fast-login button, which sits at the bottom.
		attachChild(bt_loginfast);
		attachChild(bt_more);
		attachChild(bt_help);
		attachChild(bt_loginGame);
		attachChild(bt_loginAccount);
		attachChild(bt_loginFindPass);
	}

	/**
	 * Creates and attaches the layout on first use. Later calls raise its z-index to 2 and
	 * re-sort, so it is drawn above children attached after it. Every call recentres it and
	 * registers it again.
	 */
	public void loading(){
		if(loadingLayout == null){
			loadingLayout = new GameLoadingLayout(0, 0, this);
			attachChild(loadingLayout);
		}else{
			loadingLayout.setZIndex(2);
			loadingLayout.setVisible(true);
			sortChildren();
		}
		loadingLayout.setCentrePosition(getCentreX(), getCentreY());
		loadingLayout.register();
	}
	public void unLoading(){
		// Does nothing before the first loading call. It keeps the layout for reuse, and onKeyUp
		// checks its visibility to decide what the back key does.
		if(loadingLayout != null){
			loadingLayout.unregister();
			loadingLayout.setVisible(false);
		}
	}
	
	/**
	 * 注册按钮事件
	 */
	private void registerEvent() {
		bt_loginfast.setOnClickListener(clickListener);
		bt_more.setOnClickListener(clickListener);
		bt_help.setOnClickListener(clickListener);
		bt_loginGame.setOnClickListener(clickListener);
		bt_loginAccount.setOnClickListener(clickListener);
		bt_loginFindPass.setOnClickListener(clickListener);
	}

	private void registerReceiver() {
		// Each receiver is kept in a field so unregisterReceiver can remove the same instance.
		// Event 8001 is also what ConnectionChangeReceiver broadcasts when both networks are down.
		errorReceiver = new ToastErrorMsgReceiver((short) 998, this);
		EventDispatcher.registerReceiver(errorReceiver);
		connExcetion = new ConnExcetionLogin((short) 8001, this);
		EventDispatcher.registerReceiver(connExcetion);
		connExceptionLoginReceiver = new ConnExceptionLoginReceiver(
				(short) 8007, this);
		EventDispatcher.registerReceiver(connExceptionLoginReceiver);
		ucReceiver = new UCverifyReceiver((short) 4049, ucInfoListener);
		EventDispatcher.registerReceiver(ucReceiver);
	}

	private void unregisterReceiver() {
		EventDispatcher.unregisterReceiver(errorReceiver);
		EventDispatcher.unregisterReceiver(connExcetion);
		EventDispatcher.unregisterReceiver(connExceptionLoginReceiver);
		EventDispatcher.unregisterReceiver(ucReceiver);
	}

	/**
	 * 按钮点击事件
	 */
	private BaseButton.OnClickListener clickListener = new BaseButton.OnClickListener() {
		@Override
		public void onClick(BaseButton arg0, float arg1, float arg2) {
			if (arg0 == bt_more) {
				isTouch = false;
				isTouchRegister = false;
				isTouchLogin = false;
				isTouchPass = false;
				gameMore();
			} else if (arg0 == bt_help) {
				isTouch = false;
				isTouchRegister = false;
				isTouchLogin = false;
				isTouchPass = false;
				gameHelp();
			} else if (arg0 == bt_loginGame) {
				isTouch = false;
				isTouchLogin = true;
				isTouchPass = false;
				isTouchRegister = false;
				loginGame();
			} else if (arg0 == bt_loginfast) {
				isTouch = true;
				isTouchRegister = false;
				isTouchLogin = false;
				isTouchPass = false;
				loginFast();
			} else if (arg0 == bt_loginAccount) {
				isTouch = false;
				isTouchLogin = false;
				isTouchPass = false;
				isTouchRegister = true;
				loginAccount();
			} else if (arg0 == bt_loginFindPass) {
				isTouch = false;
				isTouchPass = true;
				isTouchRegister = false;
				isTouchLogin = false;
				loginFindPass();
			}
		}
	};

	/**
	 * 发送心跳的线程
	 */
	private final Runnable heartbeat = new Runnable() {
		@Override
		public void run() {
			// 发送心跳代码;
			laZiLordClient.requestSendHreat(getDataManager().getPlayer()
					.getPlayerId());
			mHandler.postDelayed(heartbeat, 30 * 1000);
		}
	};

	private Handler mHandler;

	/**
	 * 登录游戏
	 */
	private void loginGame() {
		// When there is no address yet or the socket is down, it reconnects. Because isTouchLogin
		// is set, connResult then calls loginGame again and finds both conditions true.
		if (isFirstConn) {
			if (getDataManager().isConnSuc()) {
				loginDialog = new LoginDialog(laZiLordClient);
				startScene(loginDialog);
			} else {
				connAgain();
			}
		} else {
			connAgain();
		}
	}

	/**
	 * 注册账号
	 */
	private void loginAccount() {
		// Same gate as loginGame; isTouchRegister makes connResult reopen this after connecting.
		if (isFirstConn) {
			if (getDataManager().isConnSuc()) {
				register = new RegisterDialog(laZiLordClient, this);
				startScene(register);
			} else {
				connAgain();
			}
		} else {
			connAgain();
		}
	}

	/**
	 * 快速登录
	 */
	private void loginFast() {
		// Unlike the other actions it skips the isFirstConn check. Both branches show and then
		// hide the loading layout within the same call.
		AudioManager.getInstance().playSound("all_button.ogg");
		loading();
		if (getDataManager().isConnSuc()) {
			Mypay.getInstance().ucSdkLogin();
			unLoading();
		} else {
			connAgain();
			unLoading();
		}
	}

	/**
	 * 忘记密码
	 */
	private void loginFindPass() {
		// Same gate as loginGame; isTouchPass makes connResult replay this after connecting.
		if (isFirstConn) {
			if (getDataManager().isConnSuc()) {
				rebackPassWord = new RebackPassWordDialog(laZiLordClient, this);
				startScene(rebackPassWord);
			} else {
				connAgain();
			}
		} else {
			connAgain();
		}
	}

	/**
	 * 更多游戏
	 */
	private void gameMore() {
		// Needs no server connection, so it ignores the connection state.
		new MoreGamePopupWindow(getActivity(), false);
	}

	/**
	 * 游戏帮助
	 */
	private void gameHelp() {
		// Same gate as loginGame, but help clears all click flags, so a reconnect started here
		// opens no scene by itself.
		if (isFirstConn) {
			if (getDataManager().isConnSuc()) {
				HelpScene help = new HelpScene(laZiLordClient);
				startScene(help);
			} else {
				connAgain();
			}
		} else {
			connAgain();
		}
	}

	/**
	 * 重新连接服务器
	 */
	public void connAgain() {
		// Without an available network it only shows a toast. Otherwise each call starts a new
		// ConnThread, which reports back through the listener passed to LoginSceneReceicerManager.
		if (isNetworkConnected(getActivity())) {
			new ConnThread(getActivity(), this, laZiLoginClient).start();
		} else {
			ShowToast.make(getActivity(), "网络连接失败，请检测网络", false);
		}
	}

	/**
	 * 网络配置判断
	 */
	public boolean isNetworkConnected(Context context) {
		// Returns false for a null context or when no network is active; otherwise it returns the
		// active network's availability.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& (MainActivity.pHasWindowFocus == true)) {
			Log.d(tag, "pHasWindowFocus:" + MainActivity.pHasWindowFocus);
			if(loadingLayout != null && loadingLayout.isVisible()){
				unLoading();
			}else{
				Mypay.getInstance().ucSdkExit();
			}
		}
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The heartbeat is cancelled first so no reposted heartbeat runs against a destroyed
		// scene.
		mHandler.removeCallbacks(heartbeat);
		unregisterReceiver();
		loginSceneReceicerManager.unRegister();
		getActivity().unregisterReceiver(connectionChangeReceiver);
	}

	/**
	 * Wi-Fi is checked first, and mobile data only when Wi-Fi reports DISCONNECTED. A missing
	 * NetworkInfo counts as DISCONNECTED.
	 */
	public class ConnectionChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			// 获得网络连接服务
			NetworkInfo wifiInfo = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo.State state = wifiInfo == null ? NetworkInfo.State.DISCONNECTED
					: wifiInfo.getState();
			if (state == NetworkInfo.State.DISCONNECTED) {
				ConnectivityManager connManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connManager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				// 获取网络状态
				state = networkInfo == null ? NetworkInfo.State.DISCONNECTED
						: networkInfo.getState();
				// When both networks are down, the socket is stopped, isFirstConn and connSuc are
				// reset, and event 8001 is broadcast to the ConnExcetionLogin receiver registered
				// by this scene.
				if (state.equals(NetworkInfo.State.DISCONNECTED)) {
					ShowToast.make(getActivity(), "网络连接已断开,请重新连接");
					if (laZiLordClient != null) {
						try {
							laZiLordClient.stopConn();
							isFirstConn = false;
							getDataManager().setConnSuc(false);
						} catch (IOException e) {
							e.printStackTrace();
						}
						EventDispatcher
								.sendBroadcast(new LaZiLordEventSource(
										(short) 8001));
					} else {
						if (state.equals(NetworkInfo.State.CONNECTED)) {
							ShowToast.make(getActivity(), "网络重连成功");
							laZiLordClient.reConnectSocket();
							mHandler.removeCallbacks(heartbeat);
							mHandler.postDelayed(heartbeat, 3 * 1000);
						}
					}
				}else if(state == NetworkInfo.State.CONNECTED){
					ShowToast.make(getActivity(), "系统wifi重连成功");
					laZiLordClient.reConnectSocket();
					mHandler.removeCallbacks(heartbeat);
					mHandler.postDelayed(heartbeat, 3 * 1000);
				}
			}
		}
	}

	/** 下载最新版本 */
	public void downVersion() {
		// Passes the URL, the file name and the MD5 that checkVersionResult stored.
		DownloadVersion down = DownloadVersion.getInstance(getActivity());
		down.downVersion(path, name, md5);
	}

	/** 服务器返回状态结果 信息提示 触发此协议代表发生了错误 */
	@Override
	public void toastErrorMsg(final Vo_ToastErrorMsg vo_ToastErrorMsg) {
		// Any server error first calls closeProcess on each dialog that was created and hides the
		// loading layout. Id 2 also finishes the register dialog before the toast. Id 2000 shows
		// the lock dialog after 200 ms, ids 70 and 71 show nothing, and every other id is toasted.
		Log.d(tag, "接受错误协议：" + vo_ToastErrorMsg);
		closeDialog();
		unLoading();
		if (vo_ToastErrorMsg.getMessageId() == 2) {
			if (register != null) {
				register.finish();
			}
			ShowToast.make(getActivity(), vo_ToastErrorMsg.getMessage());
		} else if (vo_ToastErrorMsg.getMessageId() == 2000) {
			// A new Handler bound to the calling thread delays the lock dialog by 200 ms.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					lockAccount(vo_ToastErrorMsg.getMessage());
				}
			}, 200);
		} else if (vo_ToastErrorMsg.getMessageId() == 70
				|| vo_ToastErrorMsg.getMessageId() == 71) {

		} else {
			ShowToast.make(getActivity(), vo_ToastErrorMsg.getMessage());
		}
	}

	private void closeDialog() {
		if (register != null) {
			register.closeProcess();
		}
		if (rebackPassWord != null) {
			rebackPassWord.closeProcess();
		}
		if (loginDialog != null) {
			loginDialog.closeProcess();
		}
	}

	/**
	 * Shows at most one lock dialog. general stays non-null until its submit button finishes it,
	 * so further 2000 errors are ignored while it is open.
	 */
	private void lockAccount(String explain) {
		if (general == null) {
			general = new GeneralDialog(laZiLordClient, this);
			startScene(general);
			general.setButtonSingle(explain, true,
					new BaseButton.OnClickListener() {
						@Override
						public void onClick(BaseButton pButtonSprite,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							if (pButtonSprite == general.getSubmitBt()) {
								general.finish();
								general = null;
							} else if (pButtonSprite == general.getCancleBt()) {
							}
						}
					});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing hall lets the next updatePlayerInfo start a fresh HallScene and send the info
		// and hall-type requests again.
		if (hall != null) {
			hall = null;
		}

	}

	public void connExcetionLogin() {
		// The heartbeat counter is reset before the connection is dropped.
		Hreatbeat.count = 0;
		removeCallBack();
	}

	public void removeCallBack() {
		// The heartbeat stops before the socket closes. If stopConn throws, the flags and connSuc
		// keep their values because they follow it in the try block.
		mHandler.removeCallbacks(heartbeat);
		try {
			laZiLordClient.stopConn();
			isTouch = false;
			isTouchLogin = false;
			getDataManager().setConnSuc(false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private LoginListener listener = new LoginListener() {
		@Override
		public void connResult(String ip, int port) {// 连接服务器返回结果 ip,端口
			Log.v(tag, ip + " " + port);
			// 连接服务器成功
			isFirstConn = true;
			getDataManager().setIp(ip);
			getDataManager().setPort(port);
			if (!getDataManager().isConnSuc()) {
				try {
					// 先关闭已有的连接
					laZiLoginClient.stopConn();
					// 根据返回连接服务器的ip和端口,进行连接服务器
					if (laZiLordClient.connectSocket(ip, port)) {
						getDataManager().setConnSuc(true);
						// 连接成功后做了什么
						// 快速登录的情况
						if (isTouch) {
							loginFast();
						} else if (isTouchLogin) { // 登录游戏
							loginGame();
						} else if (isTouchPass) {
							loginFindPass();
						} else if (isTouchRegister) {
							loginAccount();
						} else {

						}
					} else {
						ShowToast.make(getActivity(), "网络连接失败，请检查网络!", false);
					}
				} catch (IOException e) {
					e.printStackTrace();
					ShowToast.make(getActivity(), "网络连接失败，请检查网络!", false);
				}
			}
			unLoading();
		}

		@Override
		public void checkVersionResult(String md5, String appUrl, String appName) {// 返回版本检测结果
																					// 下载的版本MD5,下载版本URL,下载版本的内容
			Log.d(tag, "版本检测结果:" + LoginScene.this.md5);
			LoginScene.this.md5 = md5;
			LoginScene.this.path = appUrl;
			LoginScene.this.name = DownloadUtil.getFileName(appUrl);
			unLoading();
			VersionUpdateDialog dialog = new VersionUpdateDialog(
					LoginScene.this, laZiLordClient);
			startScene(dialog);
			Log.d(tag, "开始下载:" + LoginScene.this.md5 + " appUrl:" + appUrl
					+ " appName:" + appName);
		}

		@Override
		public void passwordComeBack(String password) {// 返回密码 密码
			Log.d(tag, "密码找回");
			if (rebackPassWord != null) {
				rebackPassWord.finish();
			}
			ShowToast.make(getActivity(), STR_findPass + password, true);
		}

		@Override
		public void updatePlayerInfo(Player player, int isShowBox) { // 返回登录个人信息
																		// 玩家信息
			Log.d(tag, "返回登录个人信息 宝石数:" + player.getStone());
			isTouch = false;
			isTouchLogin = false;
			getDataManager().setPlayer(player);
			getDataManager().setLoginSuc(true);
			getDataManager().setShowBox(isShowBox);
			Hreatbeat.count = 0;
			// 默认房间图片和默认桌面图片
			String image = player.getImagePath();
			String scene = player.getScenePath();
			if (image.length() < 3) {
				image = "pay1";
			}
			if (scene.length() < 3) {
				scene = "hallBg1";
			}
			// 默认桌面图片
			getDataManager().setImagePath(image);
			getDataManager().setScenePath(scene);
			if (loginDialog != null) {
				// A successful login through the login dialog lets it run autoLogin and close, and
				// it clears SharedUtil.IsFastLogin.
				loginDialog.autoLogin();
				loginDialog.finish();
				SharedUtil.IsFastLogin = false;
			}
			if (register != null) {
				register.finish();
			}
			// 启动发送心跳
			mHandler.removeCallbacks(heartbeat);
			mHandler.postDelayed(heartbeat, 3 * 1000);
			if (hall == null) {
				// 登陆成功后 更新玩家信息和列表信息
				laZiLordClient.requestInfo(player.getPlayerId(),
						getVersionName(getActivity()));
				// 同时进入大厅界面
				hall = new HallScene(LoginScene.this, laZiLordClient);
				startScene(hall);
				// Rewards are requested only when the player's getIsAlreceiver value is 0.
				if (player.getIsAlreceiver() == 0) {
					laZiLordClient.requestRewardList(hall.getDataManager()
							.getPlayer().getPlayerId());
				}
				// 请求获取比赛的种类
				laZiLordClient.requestHallType(getDataManager().getPlayer()
						.getPlayerId());
				// 启动捕获错误机制
				CrashHandler crashHandler = CrashHandler.getInstance();
				// 注册crashHandler
				crashHandler.init(getActivity(), laZiLordClient);
			}
			Log.d(tag, "领取奖励状态:" + player.getIsAlreceiver() + "图像：" + player.getImagePath() + "Scene:" + player.getScenePath());
			unLoading();
		}
	};

	private LaZiLordClient laZiLoginClient, laZiLordClient;

	/**
	 * Returns an empty string if the package lookup throws NameNotFoundException.
	 */
	private String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		// 获取当前应用的版本名
		PackageInfo packInfo = null;
		String version = "";
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Log.d(tag, "获取版本号：" + version);
		return version;
	}

	/** 接受用户存在或不存在的结果 */
	private UCverifyReceiver.UCinfoListener ucInfoListener = new UCverifyReceiver.UCinfoListener() {
		@Override
		public void verify(Vo_UcInfo vo_UcInfo) {
			Log.d(tag, "msg:" + vo_UcInfo);
			if (vo_UcInfo.isSucces()) {
				loading();
				laZiLordClient.requestLoginServer(vo_UcInfo.getEmail(),
						vo_UcInfo.getPassword(), vo_UcInfo.getNickName(),
						FastLoginThread.getAppid(getActivity(), "UMENG_CHANNEL"), 1);
			} else {
				ShowToast.make(getActivity(), "您的账号存在异常，请联系客服！");
			}
		}
	};
}
