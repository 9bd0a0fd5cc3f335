// Stand-in for OrangeSocial: shares text and picture to WeChat through Android's ACTION_SEND.
// Without WeChat installed it reports onInstall(false) then onShareResult(false), on the UI thread.
package cn.orange.social;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class OrangeSocial {
	private static final String WECHAT = "com.tencent.mm";

	public static void share(final Activity activity, final String text, final Bitmap bitmap,
			final IOrangeSocialListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				boolean installed = isInstalled(activity);
				listener.onInstall(installed);
				listener.onShareResult(installed && send(activity, text, bitmap));
			}
		});
	}

	private static boolean isInstalled(Activity activity) {
		try {
			activity.getPackageManager().getPackageInfo(WECHAT, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private static boolean send(Activity activity, String text, Bitmap bitmap) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setPackage(WECHAT);
			intent.putExtra(Intent.EXTRA_TEXT, text);
			intent.setType("text/plain");
			if (bitmap != null) {
				String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "share", text);
				if (uri != null) {
					intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
					intent.setType("image/*");
				}
			}
			activity.startActivity(intent);
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}
}
