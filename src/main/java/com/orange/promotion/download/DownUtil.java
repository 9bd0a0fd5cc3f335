/*
 * Holds the two message codes the download services send to the activity handler. It also reports
 * whether a package name is known to the package manager.
 */
package com.orange.promotion.download;

import android.content.Context;
import android.content.pm.PackageManager;

public class DownUtil {
	public static final int MESSAGE_SetPro = 0x01;
	public static final int MESSAGE_SetMax = 0x02;

	/**
	 * 判断APK是否已安装
	 */
	public static boolean checkApkExist(Context pContext, String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			// An unknown package throws NameNotFoundException, which becomes false.
			// GET_UNINSTALLED_PACKAGES also counts packages that were uninstalled but kept their
			// data.
			pContext.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
