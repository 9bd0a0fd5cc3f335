/*
 * Package-manager helpers that read an APK archive's package name, check whether a package is
 * installed, and launch a package.
 */
package com.orange.moregame.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.orange.promotion.download.DownUtil;

public class AppInstallUtil {

	// 读取APK文件中的包名，读不出时返回null
	public static String getAppNameByApkFiles(Context context, String apkPath) {
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath,
				PackageManager.GET_ACTIVITIES);
		return info == null ? null : info.packageName;
	}

	public static boolean isInstallApp(Context context, String packageName) {
		return DownUtil.checkApkExist(context, packageName);
	}

	public static void startAppByPackageName(Context context, String packageName) {
		// Starts the activity that the package manager reports as the package's launch entry.
		context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
	}
}
