/*
 * Rescales the app's display density so that a layout designed for the given width and height fits
 * the real screen. The screen is treated as landscape: its longer side counts as the width.
 */
package com.orange.promotion.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenTool {

	// 调整分辨率和密度
	public static void adjustDensity(Context context, int height, int width) {

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float density = dm.density;
		LogUtil.showLog_d("density1-->" + density);
		int screenWidth = dm.widthPixels;// 获取当前屏幕的宽
		int screenHeight = dm.heightPixels;// 获取当前屏幕的高

		// 按横屏处理，宽取长边
		if (screenWidth < screenHeight) {
			int longSide = dm.heightPixels;
			int shortSide = dm.widthPixels;
			screenWidth = longSide;
			screenHeight = shortSide;
		}

		float scale = 1.0f;

		float scaleHeight = ((float) screenHeight) / height;
		float scaleWidth = ((float) screenWidth) / width;

		// When the screen is relatively narrower than the design, scaleWidth is the smaller factor
		// and gets picked; otherwise height sets the scale. With an 800x480 design, a 1280x720
		// screen gives scale 1.5, and 1024x768 gives 1.28.
		if ((((float) screenWidth) / screenHeight) < (((float) width) / height)) {
			if (scaleHeight < scaleWidth) {
				scale = scaleHeight;
			} else {
				scale = scaleWidth;
			}
		} else {
			scale = scaleHeight;
		}
		// Density and dpi keep the platform's 160-dpi ratio: at scale 1.28 they become 1.92 and
		// 307 (the dpi is cut down from 307.2).
		dm.density = 1.5f * scale;
		dm.scaledDensity = 1.5f * scale;
		dm.densityDpi = (int) (240 * scale);
		LogUtil.showLog_v("densityDpi-->" + dm.densityDpi);
		LogUtil.showLog_v("scaledDensity-->" + dm.scaledDensity);
		LogUtil.showLog_v("density2-->" + density);
		LogUtil.showLog_v("screenWidth-->" + screenWidth);
		LogUtil.showLog_v("screenHeight-->" + screenHeight);
	}

}
