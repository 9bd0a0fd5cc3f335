/*
 * Prepares fast-login credentials and sends a login request on a background thread. The
 * constructor first resolves the account through init2, then starts an inner thread. That thread
 * reports the scene's stored connection state to onConnectListener, sends the account, password,
 * device-model nickname and a channel meta-data value, and records whether this was a fast login.
 * Failures are shown through mHandler on the constructing thread, which also ends the scene's
 * loading state.
 */
package com.orange.orangelazilord.thread;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.orange.orangelazilord.data.SharedUtil;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.LoginScene;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.activity.ObdeToActivity;

/**
 * 快速登录线程-直接检测网络，连接服务器
 */
public class FastLoginThread extends Thread {

    private LoginScene scene;
    private ObdeToActivity activity;
    private SQLiteDatabase sqlDB;
    private String playerNickName, // 快速登录时的昵称
            account; // 快速登录时的账户
    /**
     * Default password, written to shared storage when none is saved; see getPassWord.
     */
    private String STR_initPassWord = "123456";
    /**
     * Bound to the Looper of the thread that constructs this object, so posted Runnables run there
     * rather than on the connect thread.
     */
    private Handler mHandler = new Handler();

    /**
     * 构造方法
     */

    public FastLoginThread(ObdeToActivity activity, LaZiLordClient lordClient, LoginScene scene) {
        this.scene = scene;
        this.activity = activity;
        // init2 must finish before the connect thread starts, because run reads account and
        // playerNickName.
        init2();
        new ConnectThread(lordClient, onConnectListener).start();
    }

    /** 初始化 */
    private void init() {
        playerNickName = android.os.Build.MODEL;

        sqlDB = activity.openOrCreateDatabase("lord.db", Context.MODE_PRIVATE,
                null);

        sqlDB.execSQL("create table if not exists  person (_id INTEGER PRIMARY KEY AUTOINCREMENT, account VARCHAR, nickname VARCHAR)");

        Cursor c = sqlDB.rawQuery("SELECT * FROM person ", null);
        if (c.moveToNext()) {
            account = c.getString(c.getColumnIndex("account"));

            playerNickName = c.getString(c.getColumnIndex("nickname"));
            System.out.println("该用户的帐号为： " + account + " 密码为：" + account
                    + "昵称为：" + playerNickName);
            c.close();
            sqlDB.close();
        } else {
            TelephonyManager tm = (TelephonyManager) activity
                    .getSystemService(Context.TELEPHONY_SERVICE);
            account = tm.getDeviceId();// 获取设备Id，手机或平板设备

            if (account == null || account.equals("null") || account.equals("")) {
                account = android.provider.Settings.Secure.getString(
                        activity.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
                if (account == null || account.equals("null")
                        || account.equals("")) {
                    account = System.currentTimeMillis() + "";
                }
            }

            ContentValues values = new ContentValues();
            values.put("account", account);
            values.put("nickname", playerNickName);
            sqlDB.insert("person", null, values);

            Cursor c2 = sqlDB.rawQuery("SELECT * FROM person ", null);
            if (c2.moveToNext()) {
                account = c2.getString(c.getColumnIndex("account"));

                playerNickName = c2.getString(c.getColumnIndex("nickname"));
            }
            c2.close();
            c.close();
            sqlDB.close();
        }
    }
    private void init2() {
        // The nickname is always the device model here; only the account comes from storage.
        playerNickName = android.os.Build.MODEL;
        // With auto-login on, the saved login account is used; otherwise the separate fast-login
        // account.
        if(SharedUtil.getAutoLogin(activity)){
            account = SharedUtil.getAccount(activity);
        }else{
            account = SharedUtil.getFastAccount(activity);
        }
        System.out.println("该用户的帐号为： " + account + " 密码为：" + account
                + "昵称为：" + playerNickName);
        // An empty stored account is replaced by a device-derived one: the telephony device id,
        // then ANDROID_ID, then the current time in milliseconds, with "null" and "" treated as
        // missing. Saving it as the fast account lets later runs reuse it instead of a new
        // timestamp.
        if(account.length() < 1 ){
            TelephonyManager tm = (TelephonyManager) activity
                    .getSystemService(Context.TELEPHONY_SERVICE);
            account = tm.getDeviceId();// 获取设备Id，手机或平板设备

            if (account == null || account.equals("null") || account.equals("")) {
                account = android.provider.Settings.Secure.getString(
                        activity.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
                if (account == null || account.equals("null")
                        || account.equals("")) {
                    account = System.currentTimeMillis() + "";
                }
            }
            SharedUtil.setFastAccount(activity, account);
        }
    }

    /** 获取密码 */
    private String getPassWord() {
        String password;
        // Uses the same store choice as init2, so the account and password come from one place. An
        // empty password becomes the default, which is saved as the fast password whichever store
        // was chosen.
        if(SharedUtil.getAutoLogin(activity)){
            password = SharedUtil.getPassWord(activity);
        }else{
            password= SharedUtil.getFastPassWord(activity);
        }
        
        if (password.equals("")) {
            password = STR_initPassWord;
            SharedUtil.setFastPassWord(activity, password);
        }

        return password;
    }

    /**
     * Reads one application meta-data entry by key. It returns the value's toString, null when the
     * key is absent, and "notextid" when the application has no meta-data bundle.
     */
    public static String getAppid(Context context, String text) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String textContext;
        if (appInfo.metaData != null) {
            Object value = appInfo.metaData.get(text);
            textContext = value == null ? null : value.toString();
        } else {
            textContext = "notextid";
        }
        return textContext;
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
            // Opens no socket itself: it passes the data manager's existing connection flag to the
            // listener, then sends the login request whatever that flag was.
            if (lordClient != null && onConnectListener != null) {
                System.out.println("ip: "+scene.getDataManager().getIp());
                onConnectListener.onConnected(scene.getDataManager().isConnSuc());
                // getPassWord runs here on the connect thread and may write the default password
                // to storage.
                lordClient.requestLoginServer(account, getPassWord(),
                        playerNickName, getAppid(activity, "UMENG_CHANNEL"), 1);
                // IsFastLogin is a static flag set to the opposite of the auto-login setting,
                // after the request has gone out.
                if(SharedUtil.getAutoLogin(activity)){
                    SharedUtil.IsFastLogin = false;
                }else{
                    SharedUtil.IsFastLogin = true;
                }
            }
        }
    }

    private interface OnConnectListener {

        public void onConnected(final boolean result);
    }

    private OnConnectListener onConnectListener = new OnConnectListener() {

        @Override
        public void onConnected(final boolean result) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    // On failure, the toast and scene.unLoading run on mHandler's thread; success
                    // needs no action here.
                    if (result == false) {
                        ShowToast.make(activity, "连接失败，请检查网络!");
                        scene.unLoading();
                    }
                }
            });
        }
    };
}
