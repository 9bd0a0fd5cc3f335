/*
 * Installs itself as the process's default uncaught-exception handler through the singleton's
 * init. On a crash it builds a report of app version, device model, SDK level and stack trace,
 * then logs it. It hands the report to the client's requestSendError and sleeps SEND_WAIT so the
 * send can go out. Finally it passes the crash to the handler that was installed before. init must
 * have run first, because uncaughtException uses the context and client it stores.
 */
package com.orange.orangelazilord.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.orange.orangelazilord.net.LaZiLordClient;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 捕获未处理的异常, 把设备信息和堆栈发给服务器(997), 然后交给系统原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";
	// 等待发送线程把错误信息发出去
	private static final long SEND_WAIT = 2000;
	private static CrashHandler INSTANCE;
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;
	private LaZiLordClient laZiLordClient;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CrashHandler();
		}
		return INSTANCE;
	}

	// Called at every login; the system handler is kept from the first call only.
	public void init(Context context, LaZiLordClient laZiLordClient) {
		this.mContext = context;
		this.laZiLordClient = laZiLordClient;
		// Checking for this keeps a repeat init from saving the handler as its own predecessor,
		// which would make the hand-off at the end call itself again.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String error = getDeviceInfo() + getStackTrace(ex);
		Log.e(TAG, error);
		try {
			// If sending or the wait throws, the failure is only logged and the crash still goes
			// on to the previous handler.
			laZiLordClient.requestSendError(error);
			Thread.sleep(SEND_WAIT);
		} catch (Exception e) {
			Log.e(TAG, "send error failed", e);
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}

	private String getDeviceInfo() {
		String version = "";
		// When the package lookup fails, version stays empty and the report is still built.
		try {
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			version = pi.versionName + "(" + pi.versionCode + ")";
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "version:" + version + " model:" + Build.MODEL + " sdk:" + Build.VERSION.SDK_INT + "\n";
	}

	private String getStackTrace(Throwable ex) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		// printStackTrace writes the whole trace, including any chained causes, into the string
		// writer instead of a stream.
		ex.printStackTrace(printWriter);
		printWriter.close();
		return writer.toString();
	}
}
