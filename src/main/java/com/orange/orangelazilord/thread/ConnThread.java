/*
 * Opens the game socket on a background thread and hands the result back to the thread that built
 * this object. There, a failure shows a toast, and a success sends a version check built from a
 * device id, a channel meta-data value and the app's version name. The constructor starts the
 * inner thread at once, and its result reaches onConnectListener, which posts to mHandler.
 */
package com.orange.orangelazilord.thread;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.LoginScene;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.activity.ObdeToActivity;
import com.umeng.common.Log;

public class ConnThread extends Thread {
    
    private ObdeToActivity activity;
    private LaZiLordClient lordClient;
    private String tag = "连接服务器界面";
    /**
     * The no-argument Handler binds to the Looper of the thread that builds ConnThread, so
     * callbacks from the socket thread run there.
     */
    private Handler mHandler = new Handler();

    /**
     * 构造方法
     */

    public ConnThread(ObdeToActivity activity, LoginScene scene,
            LaZiLordClient lordClient) {
        this.lordClient = lordClient;
        this.activity = activity;

        // The socket work runs on this separate thread, so the constructor returns before the
        // connection completes.
        new ConnectThread(this.lordClient, onConnectListener).start();
    }

    private class ConnectThread extends Thread {
        private LaZiLordClient lordClient;
        private OnConnectListener onConnectListener;

        public ConnectThread(final LaZiLordClient lordClient,
                final OnConnectListener onConnectListener) {
            this.lordClient = lordClient;
            this.onConnectListener = onConnectListener;
        }

        @Override
        public void run() {
            // connectSocket blocks this thread; its boolean result goes straight to the listener,
            // which re-posts it to mHandler.
            if (lordClient != null && onConnectListener != null) {
                onConnectListener.onConnected(lordClient.connectSocket(
                        "server.example", 44444));
            }
        }
    }

    private interface OnConnectListener {
        /**
         * @param result
         *            连接是否成功
         */
        public void onConnected(final boolean result);
    }

    private OnConnectListener onConnectListener = new OnConnectListener() {

        @Override
        public void onConnected(final boolean result) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (result == false) {
                        /* 连接失败！ */

                        ShowToast.make(activity, "网络连接失败，请检查网络!");
                    }
                    /* 连接服务器后，发送服务器版本号校验 */
                    else {

                        // Runs on the handler's thread, only after the socket reports connected.
                        lordClient.requestCheckVersion(getMachine(activity),
                                FastLoginThread.getAppid(activity, "UMENG_CHANNEL"),
                                getVersionName(activity));
                    }
                }
            });
        }
    };

    // 获取机器码
    private String getMachine(Context context) {
        // Tries three sources in order: the telephony device id, then Settings.Secure.ANDROID_ID,
        // then the current time in milliseconds. The literal "null" and the empty string count as
        // missing, and the time fallback differs on every call.
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String machine;
        machine = tm.getDeviceId();// 获取设备Id，手机或平板设备
        if (machine == null || machine.equals("null") || machine.equals("")) {
            machine = android.provider.Settings.Secure.getString(context
                    .getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            if (machine == null || machine.equals("null")
                    || machine.equals("")) {
                machine = System.currentTimeMillis() + "";
            }
        }
        Log.d(tag, "获取机器码：" + machine);
        return machine;
    }

    // 获取版本号
    private String getVersionName(Context context) {

        // Stays empty if the package lookup fails, so the version check is still sent, with an
        // empty version.
        String versionName = "";
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);

            /*
             * PackageInfo is a class that describes the contents of an
             * APK,which is initialized from the contents of theirAndriodManifest.
             * xml,as well as from tools that appliy to the contents.
             */
            versionName = pInfo.versionName;// 获取包的版本名(在AndriodManifest.xml中的android:versionName)

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d(tag, "获取版本号：" + versionName);

        return versionName;
    }

    // 获取appid
    private String getAppid(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String APP_ID;
        if (appInfo.metaData != null) {
            Object value = appInfo.metaData.get("APP_ID");
            APP_ID = value == null ? null : value.toString();
        } else {
            APP_ID = "noAppid";
        }
        Log.d(tag, "获取appid：" + APP_ID);
        return APP_ID;
    }
}
