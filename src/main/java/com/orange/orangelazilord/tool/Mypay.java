/*
 * Wraps the UC game SDK for the game's login, payment and exit flows, around one shared instance
 * that holds the activity and the game network client. Call init first, because every SDK call and
 * dialog uses the stored activity. ucSdkInit stores the client, checks the network, registers a
 * logout listener and starts SDK initialization. A successful init leads to ucSdkLogin, whose
 * success sends the session id to the game server and creates and shows the float button. payItem
 * records the buyer and opens SDK payment, and payResultListener receives the outcome.
 */
package com.orange.orangelazilord.tool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.provider.Settings;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.orange.orangelazilord.event.LaZiLordEventSource;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.obdeto.engine.activity.ObdeToActivity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Recharge;
import com.obdeto.lazilord.treaty.ReceiverConstant;
import com.obdeto.lazilord.vo.Vo_JoinRaceResult;

import org.apache.http.HttpHost;
import org.json.JSONObject;

public class Mypay {
	private ObdeToActivity mContext;
	private LaZiLordClient laZiLordClient;
	public static final int SHOP_Scene = 1;
	public static final int PLATE_Scene = 2;
	public static final int GAME_Scene = 3;
	public static final int HALL_Scene = 4;
	/**
	 * Set only here; getPhoneType returns it unchanged.
	 */
	private int phoneType = 7;
	/**
	 * Created on the first getInstance call and then reused for the life of the process.
	 */
	private static Mypay ucClient;
	/**
	 * Set by payItem and read by ucSdkPay when it builds the custom info string.
	 */
	private int playerID;
	private int payPosition;
	private Recharge info;
	public static final int SERVER_UNICOM = 1; // 联通
	public static final int SERVER_MOBILE = 2; // 移动
	public static Mypay getInstance() {
		if (ucClient == null) {
			ucClient = new Mypay();
		}
		return ucClient;
	}
	/**
	 * Must run before any other instance method, or mContext is null when the SDK calls,
	 * runOnUiThread or the dialogs use it.
	 */
	public void init(ObdeToActivity mContext) {
		this.mContext = mContext;
	}
	public void ucSdkLogin() {
		// Posted to the UI thread, so this method can be called from SDK callbacks or network
		// threads.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCCallbackListener<String> ucCallbackListener = new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String data) {
							Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:code=" + statuscode + ",msg=" + data);
							// Status 0 means login succeeded. requestUClogin needs laZiLordClient,
							// which only ucSdkInit sets, so login must not be started before init.
							if (statuscode == 0) {
								String usId = UCGameSDK.defaultSDK().getSid();
								Log.d("UC客户端", "getSid:"+usId);
								laZiLordClient.requestUClogin(usId);
								ucSdkCreateFloatButton();// 创建悬浮按钮
								ucSdkShowFloatButton();// 显示悬浮按钮
							}
							// Status -10 runs initialization again, and a successful init then
							// calls ucSdkLogin again.
							if (statuscode == -10) {
								ucSdkInit(laZiLordClient);
							}
						}
					};
					
					UCGameSDK.defaultSDK().login(mContext, ucCallbackListener);
					Log.d("UC", "msg:UC登陆开始");
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 初始化SDK
	 * 
	 * @param laZiLordClient
	 * 
	 */
	public void ucSdkInit(LaZiLordClient laZiLordClient) {
		// Kept so that later login and logout callbacks can reach the server client and re-run
		// init with the same client.
		this.laZiLordClient = laZiLordClient;
		// Not cancelable; the initSDK callback dismisses it, or this method when init cannot start.
		final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "正在初始化", true);
		progressDialog.setCancelable(false);
		// 网络检测
		if (checkNetwork()) {
			// 设置用户注销、切换账号通知
			try {
				// Status -10 runs init again, -11 starts login, and 0 (logout done) removes the
				// float button before logging in again so that login can create it anew.
				UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
					@Override
					public void callback(int statuscode, String data) {
						String msg = "游戏接收到用户退出通知。" + data + statuscode;
						Log.e("UCGameSDK", msg);
						if (statuscode == -10) {
							Mypay.this.ucSdkInit(Mypay.this.laZiLordClient);
						}
						// 调用登陆
						if (statuscode == -11) {
							ucSdkLogin();
						}
						// 游戏状态逻辑处理
						if (statuscode == 0) {
							// 注销成功
							ucSdkDestoryFloatButton();
							// 调用登陆
							ucSdkLogin();
						}
					}
				});
			} catch (UCCallbackListenerNullException e1) {
			}
			try {
				GameParamInfo gameParamInfo = new GameParamInfo();
				gameParamInfo.setCpId(UCSdkConfig.cpId);
				gameParamInfo.setGameId(UCSdkConfig.gameId);
				gameParamInfo.setServerId(UCSdkConfig.serverId);
				gameParamInfo.setFeatureSwitch(new FeatureSwitch(true, false));
				UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);// 设置横竖屏
				// 设置登录界面风格，使用控件
				UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
				// The callback closes the progress dialog first, because a -100 retry calls
				// ucSdkInit, which shows a new dialog. Status 0 continues to login. Any other code
				// stops the chain and leaves the user not logged in.
				UCGameSDK.defaultSDK().initSDK(mContext, UCLogLevel.DEBUG, ReceiverConstant.debugMode, gameParamInfo, new UCCallbackListener<String>() {
					@Override
					public void callback(int statuscode, String data) {
						progressDialog.dismiss();
						Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + data + ",code:" + statuscode + ",debug:" + ReceiverConstant.debugMode + "\n");
						switch (statuscode) {

						case -100:
							// 重新初始化
							ucSdkInit(Mypay.this.laZiLordClient);
							break;
						case 0:
							// SDK初始化成功
							ucSdkLogin();
							break;
						default:
							break;
						}
					}
				});
			} catch (UCCallbackListenerNullException e) {
				// Both catch paths close the dialog, because a failed initSDK call means its
				// callback never runs to close it.
				progressDialog.dismiss();
				e.printStackTrace();
			} catch (Exception e) {
				progressDialog.dismiss();
				e.printStackTrace();
			}
		} else {
			progressDialog.dismiss();
		}
	}
	// 创建悬浮按钮
	private void ucSdkCreateFloatButton() {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// ucSdkLogin posts this runnable before the show runnable, and the UI thread
					// runs them in posting order, so the button exists when it is shown.
					UCGameSDK.defaultSDK().createFloatButton(mContext, new UCCallbackListener<String>() {
						@Override
						public void callback(int statusCode, String s) {
							Log.d("SelectServerActivity`floatButton Callback", "statusCode == " + statusCode + "  data == " + s);
						}
					});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void ucSdkShowFloatButton() {
		// 显示悬浮按钮,x:y悬浮按钮在屏幕上的位置
		// isCreateCenterView, 显示悬浮按钮时是否创建中心View
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Places the button at x 100, y 50, and true asks the SDK to create the centre
					// view.
					UCGameSDK.defaultSDK().showFloatButton(mContext, 100, 50, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void ucSdkDestoryFloatButton() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(mContext);
			}
		});
	}
	public int getPhoneType() {
		return phoneType;
	}
	/**
	 * Changes only payPosition and starts no payment.
	 */
	public void setPlayPosition(int payPosition) {
		this.payPosition = payPosition;
	}
	/**
	 * The fields are set before ucSdkPay because it reads playerID to build the custom info.
	 */
	public void payItem(int playerID, int payPosition, Recharge info) {
		this.payPosition = payPosition;
		this.playerID = playerID;
		this.info = info;
		ucSdkPay(info);
	}
	public void ucSdkPay(Recharge rechargeInfo) {
		PaymentInfo payInfo = new PaymentInfo();
		// For example, playerID 42, request type 3 and lock type 1 give "42_3_1", which is sent to
		// the payment notify address with the order.
		String customInfo = playerID + "_" + rechargeInfo.getRequesType() + "_" + rechargeInfo.getLockType();
		payInfo.setCustomInfo(customInfo);
		payInfo.setServerId(UCSdkConfig.serverId);
		// 支付结果通知地址
		String callbackUrl = "http://pay.example:55555/uc/pay";
		payInfo.setNotifyUrl(callbackUrl);
		// The amount is passed through from getPrice with no conversion.
		payInfo.setAmount(rechargeInfo.getPrice());
		try {
			// A listener exception is dropped, so the payment screen does not open and nothing is
			// reported.
			UCGameSDK.defaultSDK().pay(mContext, payInfo, payResultListener);
		} catch (UCCallbackListenerNullException e) {
		}
	}

	// 支付结果回调
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		@Override
		public void callback(int statuscode, OrderInfo orderInfo) {
			Log.d("UC充值", "充值回调："+statuscode);
			// On success the order is only logged, and no server call is made from here.
			if (statuscode == 0 && orderInfo != null) {
				String orderId = orderInfo.getOrderId();
				float amount = orderInfo.getOrderAmount();
				int payway = orderInfo.getPayWay();
				String payWayName = orderInfo.getPayWayName();

				System.out.print(orderId + "," + amount + "," + payway + "," + payWayName);
				Log.d("UC充值", "充值成功");
			}
			// Status -500 broadcasts event 8100 carrying a Vo_JoinRaceResult built with byte 0.
			if (statuscode == -500) {
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 8100, new Vo_JoinRaceResult((byte) 0)));
			}
		}
	};

	/**
	 * 提交玩家游戏扩展数据接口
	 */
	public void ucSdkSubmitExtendData() {
		try {
			// The role data is fixed in code and is not taken from the logged-in player.
			JSONObject gameRole = new JSONObject();
			gameRole.put("roleId", "R0010"); // 角色ID
			gameRole.put("roleName", "令狐一冲"); // 角色名
			gameRole.put("roleLevel", "99"); // 角色等级
			gameRole.put("zoneId", 192825); // 所在游戏区ID
			gameRole.put("zoneName", "游戏一区-逍遥谷"); // 所在游戏区名称
			// Any exception here is caught and dropped, so a failed submit is not reported.
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", gameRole);
			Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
		} catch (Exception e) {
		}
	}

	public void ucSdkExit() {
		// Only status -702 removes the float button and ends the process with System.exit(0).
		// Other codes return without action.
		UCGameSDK.defaultSDK().exitSDK(mContext, new UCCallbackListener<String>() {
			@Override
			public void callback(int statuscode, String data) {
				if (statuscode == -702) {
					Log.e("UCGameSDK", "退出SDK");
					ucSdkDestoryFloatButton();
					System.exit(0);
				}
			}
		});
	}
	/**
	 * Returns false at once while the dialog is still open. The dialog offers system settings,
	 * started with request code 0, or exit, which ends the process.
	 */
	public boolean checkNetwork() {
		if (!isNetworkAvailable(mContext)) {
			// 网络未连接,提示设置
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage("网络未连接,请设置网络");
			builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					mContext.startActivityForResult(intent, 0);
				}
			});
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			builder.show();
			return false;
		} else
			return true;

	}
	/**
	 * Returns the system default proxy host and port only when the active network is available, of
	 * mobile type, and has a proxy host set. In every other case it returns null.
	 */
	public static HttpHost getHttpProxy(Context ctx) {
		ConnectivityManager conn = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netWork = conn.getActiveNetworkInfo();
		if ((netWork != null) && (netWork.isAvailable()) && (netWork.getType() == ConnectivityManager.TYPE_MOBILE)) {
			String proxyHost = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();
			if (proxyHost != null) {
				HttpHost localHttpHost = new HttpHost(proxyHost, proxyPort);
				return localHttpHost;
			}
		}
		return null;
	}
	/**
	 * Treats only the CONNECTED state as available, so connecting or no active network counts as
	 * offline.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return (info != null && info.getState() == NetworkInfo.State.CONNECTED);
	}

}
