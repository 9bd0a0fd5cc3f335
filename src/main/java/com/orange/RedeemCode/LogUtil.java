/*
 * Wraps System.out and Android Log behind two switches: the show methods log under tag "tag" when
 * showLogEnabled is set, and the print methods log under "net" when showNetLogEnabled is set.
 */
package com.orange.RedeemCode;

import android.util.Log;

public class LogUtil {
    private static final String NET = "net";
    private static final String TAG = "tag";
    /**
     * Both switches are private, start false and are never assigned in this class, so every method
     * here does nothing at runtime.
     */
    private static boolean showLogEnabled = false;
    private static boolean showNetLogEnabled = false;

    public static void showSystemOut(String msg) {
        if (showLogEnabled) {
            System.out.println(msg);
        }
    }

    public static void showLog_d(String msg) {
        if (showLogEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void showLog_i(String msg) {
        if (showLogEnabled) {
            Log.i(TAG, msg);
        }
    }

    public static void showLog_v(String msg) {
        if (showLogEnabled) {
            Log.v(TAG, msg);
        }
    }

    public static void showLog_w(String msg) {
        if (showLogEnabled) {
            Log.w(TAG, msg);
        }
    }

    public static void showLog_e(String msg) {
        if (showLogEnabled) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Uses the same outputs as the show methods but is gated by the network switch and, for Log
     * calls, tagged "net".
     */
    public static void printSystemOut(String msg) {
        if (showNetLogEnabled) {
            System.out.println(msg);
        }
    }

    public static void printLog_d(String msg) {
        if (showNetLogEnabled) {
            Log.d("net", msg);
        }
    }

    public static void printLog_i(String msg) {
        if (showNetLogEnabled) {
            Log.i("net", msg);
        }
    }

    public static void printLog_v(String msg) {
        if (showNetLogEnabled) {
            Log.v("net", msg);
        }
    }

    public static void printLog_w(String msg) {
        if (showNetLogEnabled) {
            Log.w("net", msg);
        }
    }

    public static void printLog_e(String msg) {
        if (showNetLogEnabled) {
            Log.e("net", msg);
        }
    }
}
