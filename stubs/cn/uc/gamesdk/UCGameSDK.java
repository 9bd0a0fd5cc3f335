// Stand-in for the UC game SDK: init and login succeed, pay answers unpaid (-500), exit answers
// -702; callbacks arrive on the main thread, as from the SDK. Each login opens a fresh session id of
// the device's UC user: the user's id, a dot and the session (the game server's stand-in reads the
// user from it). The user is made at the first login and kept in the app's preferences.
// Setting standin.ucLogin=closed (read at use): the player closes the login window, answered -1.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static final int SUCCESS = 0;
	private static final int NO_INIT = -10;
	private static final int PAY_USER_EXIT = -500;
	private static final int SDK_EXIT = -702;
	private static final int LOGIN_CLOSED = -1;
	private static UCGameSDK sdk;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean inited;
	private String sid;
	private boolean floatButtonCreated;
	private boolean floatButtonShown;
	private UCCallbackListener<String> logoutListener;
	private UCOrientation orientation;
	private UCLoginFaceType loginFaceType;
	private GameParamInfo gameParamInfo;

	public static synchronized UCGameSDK defaultSDK() {
		if (sdk == null) {
			sdk = new UCGameSDK();
		}
		return sdk;
	}

	public String getSid() {
		return sid;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
		this.loginFaceType = loginFaceType;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		logoutListener = listener;
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		gameParamInfo = info;
		inited = true;
		answer(listener, SUCCESS, "初始化成功");
	}

	public void login(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (!inited) {
			answer(listener, NO_INIT, "未初始化");
			return;
		}
		if ("closed".equals(System.getProperty("standin.ucLogin"))) {
			answer(listener, LOGIN_CLOSED, "登录界面已关闭");
			return;
		}
		SharedPreferences prefs = context.getSharedPreferences("uc_standin", Context.MODE_PRIVATE);
		String user = prefs.getString("user", null);
		if (user == null) {
			user = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("user", user).apply();
		}
		sid = user + "." + UUID.randomUUID().toString().replace("-", "");
		answer(listener, SUCCESS, "登录成功");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.d(TAG, "pay " + info + ": unpaid");
		answer(listener, PAY_USER_EXIT, null);
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		if (listener != null) {
			answer(listener, SDK_EXIT, "退出");
		}
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		if (sid == null) {
			throw new UCFloatButtonCreateException("not logged in");
		}
		floatButtonCreated = true;
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		floatButtonShown = floatButtonCreated && visible;
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		floatButtonShown = false;
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.d(TAG, "submitExtendData " + type + ": " + data);
	}

	private static void check(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	private <T> void answer(final UCCallbackListener<T> listener, final int code, final T data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.callback(code, data);
			}
		});
	}
}
