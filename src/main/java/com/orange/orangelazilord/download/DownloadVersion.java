/*
 * Downloads a new package version to the card with a progress dialog, checks the file's MD5
 * against the expected value and starts the installer on a match. One instance is kept per
 * activity through getInstance, and onLoading stops a second download from starting while one
 * runs. A mismatch deletes the file and calls downVersion again while downloadNum is below three;
 * failures and exhausted retries leave a message in the dialog and let a touch outside dismiss it.
 */
package com.orange.orangelazilord.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.orange.orangelazilord.download.net.HttpHandler;
import com.orange.orangelazilord.tool.MD5Util;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.activity.ObdeToActivity;

import java.io.File;
import java.io.IOException;

public class DownloadVersion {
	
	private static DownloadVersion download;
	private String md5;
	
	private String name;
	
	private String path;
	
	private String tag = "\u4e0b\u8f7d\u7248\u672c";
	
	private ObdeToActivity activity;
	private  ProgressDialog dialog;
	private boolean onLoading;
	private static String SD_error = "SD\u5361\u4e0d\u5b58\u5728\uff01";
	/**
	 * Failure text shown in the dialog; reset before each attempt because onFailure may append the
	 * server message to it.
	 */
	private String spc = "\u4e0b\u8f7d\u5931\u8d25\uff01";
	private HttpHandler<String> httphandler;
	
	/**
	 * Checksum retries already made for the current download.
	 */
	private int downloadNum;
	
	public DownloadVersion(ObdeToActivity obdeToActivity){
		this.activity = obdeToActivity;
		// Horizontal bar whose max and position are later set from byte counts; it can be
		// cancelled with the back key but not by a touch outside until a failure enables that.
		dialog = new ProgressDialog(activity);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setTitle("\u63d0\u793a");
		dialog.setMessage("\u6b63\u5728\u66f4\u65b0\u6700\u65b0\u7248\u672c\uff01");
		dialog.setIndeterminate(false);
		dialog.setProgress(100);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * The shared instance is rebuilt whenever a different activity asks, so the dialog always
	 * belongs to the caller's activity.
	 */
	public static DownloadVersion getInstance(ObdeToActivity obdeToActivity){
		if(download == null || download.activity != obdeToActivity){
			download = new DownloadVersion(obdeToActivity);
		}
		return download;
	}
	
	public  void downVersion(final String path,final String name,final String md5){
		// The dialog is shown even when a download is already running or the card is missing, so a
		// repeated call just brings it back.
		dialog.show();
		
		if(!onLoading){
			final String filePath = DownloadUtil.getLocalSDCardDir()+name;
			if(!DownloadUtil.isSDCardExist()){
				ShowToast.make(activity, SD_error, true);
			}else{
				onLoading = true;
				// A new attempt after three mismatches gets its retries again; a retry comes here
				// before downloadNum is raised.
				if(downloadNum >= 3){
					downloadNum = 0;
				}
				spc = "\u4e0b\u8f7d\u5931\u8d25\uff01";
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						dialog.setMessage("\u6b63\u5728\u66f4\u65b0\u6700\u65b0\u7248\u672c\uff01");
					}
				});
				FinalHttp fh = new FinalHttp();
				httphandler = fh.download(path ,
						filePath,
						true,
						new AjaxCallBack<String>() {

							@Override
							public void onLoading(long count, long current) {
								// The bar's max and position follow the two byte counts reported
								// during the transfer.
								dialog.setMax((int)count);
								dialog.setProgress((int)current);
							}

							@Override
							public void onSuccess(String t) {
								File file = new File(filePath);
								try {
									String mymd5 = MD5Util.getFileMD5String(file);
									Log.d("xiazaiwancheng", "md5:"+md5+" mymd5:"+mymd5); 
									// Retry the download up to three times on checksum mismatch
									if(mymd5.equals(md5)){
										installAPK(activity,filePath);
										dialog.dismiss();
										onLoading = false;
										downloadNum = 0;
									} else if(downloadNum < 3){
										file.delete();
										onLoading = false;
										downVersion(path,name,md5);
										downloadNum++;
									} else {
										file.delete();
										// Once retries run out the file is already deleted, and
										// the dialog shows the current failure text and becomes
										// dismissible.
										activity.runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												dialog.setMessage(spc);
												dialog.setCanceledOnTouchOutside(true);
											}
										});
										onLoading = false;
									}
								} catch (IOException e) {
									e.printStackTrace();
									onLoading = false;
									downloadNum = 0;
								}
							}

							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								// Chooses the message from text in strMsg: a timeout or ENOSPC (no
								// space left on device) each get a fixed message, and anything
								// else is appended to the default text.
								if(strMsg.contains("timed out")){
									spc = "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6,\u8bf7\u91cd\u8bd5\uff01";
								}else if(strMsg.contains("ENOSPC")){
									spc = "    \u60a8\u7684\u624b\u673a\u5185\u5b58\u4e0d\u8db3, \u8bf7\u817e\u51fa\u8db3\n\u591f\u7a7a\u95f4\u540e\u5728\u66f4\u65b0\uff01";
								}else{
									spc += "\n"+strMsg;
								}
								
								activity.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										dialog.setMessage(spc);
										dialog.setCanceledOnTouchOutside(true);
									}
								});
								// Clearing both fields lets the next downVersion call start afresh
								// with a full set of retries.
								onLoading = false;
								downloadNum = 0;
							}

				});
			}
	   }
	}
	
   /**
    * Same install intent as DownloadUtil.installAPK, but it takes a full path rather than a name
    * inside downloadPath.
    */
   public static void installAPK(Context context, String filePath) {
       File apkFile =  new File(filePath);
       Intent i = new Intent(Intent.ACTION_VIEW);
       i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
       context.startActivity(i);
   }
	
}
