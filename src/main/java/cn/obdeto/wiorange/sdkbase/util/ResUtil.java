package cn.obdeto.wiorange.sdkbase.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 *管理资源的工具类，方便使用<br>
 *
 */
public class ResUtil {

	 
	 private static int getResId(Context pContext, String name, String defType) {
		 // getIdentifier returns 0 when no resource of that name and type exists.
		 return pContext.getResources().getIdentifier(name, defType,  pContext.getPackageName());
	 }
	 
	 /**
	  * 得到Drawable资源id 
	  * @param pContext Context 
	  * @param name  资源名称
	  * @return 返回资源id
	  */
	 public static int getDrawableId(Context pContext, String name) {  
	     return getResId(pContext, name, "drawable");
	 }

	/**
	 * 得到Drawable 
	 * @param pContext Context 
	 * @param name  资源名称
	 * @return
	 */
	 public static Drawable getDrawable(Context pContext, String name) {  
	     // An id of 0 makes getDrawable throw Resources.NotFoundException.
	     return pContext.getResources().getDrawable(getDrawableId(pContext, name));  
	 }
	 
}
