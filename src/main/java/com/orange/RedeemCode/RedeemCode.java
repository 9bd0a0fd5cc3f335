/*
 * Sends a redeem code to an HTTP service and reports the outcome through ReturnGoldCallback.
 * RedeemCodeTo stores its arguments in the singleton's fields, gathers the app id, device id and
 * channel in initDate, checks connectivity, creates a Handler and then starts a worker thread via
 * getRuturnGold. On that thread, sendGetRequest reads the reply and posts it to the Handler, whose
 * handleMessage maps it to an error code or a success. All request state lives in instance fields
 * of one shared object, so a second call overwrites the first call's fields and callback.
 */
package com.orange.RedeemCode;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.UUID;

public class RedeemCode {
    protected static final String PREFS_DEVICE_ID = "device_id";
    protected static final String PREFS_FILE = "device_id.xml";
    private static RedeemCode instance;
    protected static UUID uuid;
    private String app_id;
    private ReturnGoldCallback calBack;
    private String channel;
    private Activity context;
    private Handler handler;
    private String imei;
    private String strCode;
    private String strExtend;
    private String strUrl;

    /**
     * Runs on the worker thread and reads the whole body, joining lines with no separator, with a
     * 10-second connect timeout. On any exception it calls goldFailed(1001) directly from this
     * thread and posts nothing; otherwise the text goes to the handler under the key strResults.
     */
    private void sendGetRequest(String strUrl) {
        String strResult = "";
        BufferedReader in = null;
        try {
            URL realUrl = new URL(strUrl);
            URLConnection conn = realUrl.openConnection();
            conn.setConnectTimeout(10000);
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer sb = new StringBuffer();
            while (true) {
                String line = in.readLine();
                if (line != null) {
                    sb.append(line);
                } else {
                    // Closing here and again in finally is harmless, because closing an already
                    // closed reader has no effect.
                    in.close();
                    strResult = sb.toString();
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil.showLog_e("\u7f51\u7edc\u51fa\u73b0\u9519\u8bef");
            e.printStackTrace();
            this.calBack.goldFailed(1001);
            return;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Message msg = this.handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("strResults", strResult);
        msg.setData(bundle);
        this.handler.sendMessage(msg);
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false when the connectivity
     * service or its network list is missing.
     */
    private boolean isNetworkAvailable(Context context) {
        NetworkInfo[] info;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        if (cm != null && (info = cm.getAllNetworkInfo()) != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Reads the Wimipay_Channel meta-data (128 is PackageManager.GET_META_DATA) and zero-pads it,
     * so 7 becomes "0007" while "12345" is unchanged. Returns null if the key is absent and an
     * empty string if the package is not found.
     */
    private String getChannel(Context ctx) {
        int length;
        String channel = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), 128);
            if (0 == 0 || channel.length() <= 0) {
                // left-pad the channel with zeros to at least four digits
                if (appInfo.metaData != null && appInfo.metaData.get("Wimipay_Channel") != null && (length = (channel = appInfo.metaData.get("Wimipay_Channel").toString()).length()) < 4) {
                    for (int i = 0; i < 4 - length; i++) {
                        channel = "0" + channel;
                    }
                }
            }
            LogUtil.printLog_d("\u5f97\u5230\u7684\u6e20\u9053\u53f7\u662f:" + channel);
            return channel;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns a device UUID that is cached in the static field and persisted in shared
     * preferences. A stored id wins; otherwise a name-based UUID is made from android_id unless it
     * is null or the excluded literal, then from the telephony device id, and finally a random one
     * is used. If hashing or the telephony lookup throws, a fixed fallback string is returned
     * without caching or saving, so the next call tries again.
     */
    private String DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (this) {
                if (uuid == null) {
                    final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
                    final String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        uuid = UUID.fromString(id);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                        try {
                            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                String deviceId = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
                                uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            return "123456789";
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return "123456789";
                        }
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                    }
                }
            }
        }
        return uuid.toString();
    }

    public static RedeemCode getInstance() {
        if (instance == null) {
            instance = new RedeemCode();
        }
        return instance;
    }

    /**
     * Order matters: initDate needs context to be set, and the Handler must exist before
     * getRuturnGold starts the thread that posts to it. The no-argument Handler binds to the
     * calling thread's Looper, so this must be called from a thread that has one.
     */
    public void RedeemCodeTo(Activity ctx, String url, String extend, String code, ReturnGoldCallback getCalBack) {
        this.context = ctx;
        this.strUrl = url;
        this.strExtend = extend;
        this.calBack = getCalBack;
        this.strCode = code;
        initDate(this.context);
        if (!isNetworkAvailable(this.context)) {
            LogUtil.showLog_e("\u65e0\u7f51\u7edc");
            this.calBack.goldFailed(1001);
            return;
        }
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String results = msg.getData().getString("strResults");
                LogUtil.showLog_e("\u670d\u52a1\u7aef\u8fd4\u56de\u7684\u7ed3\u679c:" + results);
                // Replies are matched exactly: "-1" gives 1003, "-2" gives 1002, "-3" gives 1004,
                // "-4" gives 1005, "-5" gives 1007 and "-6" gives 1006. Any other reply, including
                // an empty body, goes to goldSucess unchanged, so "100" yields goldSucess("100").
                if (results.equals("-1")) {
                    LogUtil.showLog_e("\u5151\u6362\u7801\u4e0d\u5b58\u5728\u6216\u9519\u8bef");
                    RedeemCode.this.calBack.goldFailed(1003);
                } else if (results.equals("-2")) {
                    LogUtil.showLog_e("\u5151\u6362\u7801\u5931\u6548");
                    RedeemCode.this.calBack.goldFailed(1002);
                } else if (results.equals("-3")) {
                    LogUtil.showLog_e("\u5151\u6362\u7801\u5df2\u9886\u53d6");
                    RedeemCode.this.calBack.goldFailed(1004);
                } else if (results.equals("-4")) {
                    LogUtil.showLog_e("\u5151\u6362\u7801\u88ab\u4ed6\u4eba\u9886\u53d6");
                    RedeemCode.this.calBack.goldFailed(1005);
                } else if (results.equals("-5")) {
                    LogUtil.showLog_e("\u7528\u6237\u4e0d\u6ee1\u8db3\u6761\u4ef6\u6216\u65e0\u9886\u53d6\u8d44\u683c");
                    RedeemCode.this.calBack.goldFailed(1007);
                } else if (results.equals("-6")) {
                    LogUtil.showLog_e("\u5df2\u4f7f\u7528\u8fc7\u540c\u7c7b\u578b\u5151\u6362\u7801");
                    RedeemCode.this.calBack.goldFailed(1006);
                } else {
                    RedeemCode.this.calBack.goldSucess(results);
                }
            }
        };
        getRuturnGold(code);
        LogUtil.showLog_e("\u5151\u6362\u7801:" + code);
    }

    /**
     * app_id comes from the APP_ID meta-data and is null when that key is missing; if there is no
     * meta-data at all, the value from an earlier call is kept. The imei field receives android_id
     * when it has at least four characters, and otherwise the UUID from DeviceUuidFactory.
     */
    private void initDate(Context ctx) {
        LogUtil.showLog_e("\u521d\u59cb\u5316\u5151\u6362\u6570\u636e");
        ApplicationInfo appInfo = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            appInfo = packageManager.getApplicationInfo(ctx.getPackageName(), 128);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            this.app_id = "this game no the app_id";
        }
        if (appInfo.metaData != null) {
            Object value = appInfo.metaData.get("APP_ID");
            this.app_id = value == null ? null : value.toString();
        }
        LogUtil.showLog_e("appid is:" + this.app_id);
        String strAndroid_id = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
        if (strAndroid_id == null || strAndroid_id.length() < 4) {
            strAndroid_id = DeviceUuidFactory(this.context);
        }
        this.imei = strAndroid_id;
        this.channel = getChannel(ctx);
        LogUtil.showLog_e("imei id is:" + this.imei);
        LogUtil.showLog_e("channel id is:" + this.channel);
    }

    private void getRuturnGold(final String code) {
        String content = "scode=" + code;
        // Every query value goes through encodeParam, so the app id, code, device id, extend,
        // callback url and channel are sent UTF-8 URL-encoded, and a null field becomes the text
        // null.
        final String requestUrl = "http://redeem.example:8088/service/getCode.jsp?appid=" + encodeParam(this.app_id) + "&scode=" + encodeParam(this.strCode) + "&imei=" + encodeParam(this.imei) + "&extend=" + encodeParam(this.strExtend) + "&url=" + encodeParam(this.strUrl) + "&channel=" + encodeParam(this.channel);
        LogUtil.showLog_e("\u8bbf\u95ee\u7684URL:" + requestUrl);
        // The request runs off the calling thread, and its result reaches the Handler created in
        // RedeemCodeTo.
        Thread thr = new Thread() {
            @Override
            public void run() {
                RedeemCode.this.sendGetRequest(requestUrl);
            }
        };
        thr.start();
    }

    /**
     * String.valueOf turns null into "null" before encoding, and "a b&c" encodes to "a+b%26c".
     * Every Java platform must support UTF-8, so the fallback return is not reached in practice.
     */
    private static String encodeParam(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
