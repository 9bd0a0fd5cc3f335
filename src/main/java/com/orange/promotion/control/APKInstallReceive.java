/*
 * Listens for app-install broadcasts and, when the newly added package matches the promoted
 * package name saved in SharedUtil, asks PromotionTool to report the install and pay out gold.
 */
package com.orange.promotion.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orange.promotion.util.LogUtil;
import com.orange.promotion.util.SharedUtil;

public class APKInstallReceive extends BroadcastReceiver {
	public static boolean isDownloaded = false;// 文件是否下载完成
	public static String toastTip = "参加活动得到相应金币";
	public static int gold = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtil.showLog_w("action:" + action);
		context.getPackageManager();
		
		// For PACKAGE_ADDED the intent data is a package: URI, so its scheme-specific part is the
		// bare package name.
		if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) 
		{ //如果是添加一个程序
			String packageName = intent.getData().getSchemeSpecificPart();
			String apkPackageName = SharedUtil.getPackageName(context);
			LogUtil.showLog_w("安装成功:" + packageName);
			LogUtil.showLog_w("要内推的APK的包名:" + apkPackageName);
			// Only the promoted package earns a reward; true marks the broadcast path, and the
			// package name is passed as the tip that readyGetGold only logs.
			if(packageName.equals(apkPackageName)){
				LogUtil.showLog_d("包名一样,通知可以奖励金币");
				PromotionTool.getInstance().readyGetGold(true,packageName);
			}
		}
	}
}
