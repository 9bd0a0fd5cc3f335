/*
 * Shared constants and state: message codes for the popup's handler, a design screen size with the
 * scale factor derived from it, and the server endpoints for queries and download reports.
 */
package com.orange.moregame;

public class MoreShare {
	// 设置进度条的数值
	public final static  int MESSAGE_SetMax=1;
	public  final static int MESSAGE_SetPro=2;
	public  final static int MESSAGE_Setfinish=3;
	public  final static int MESSAGE_SetQue=4;
	public final  static int MESSAGE_ALERT=5;
	public final  static int MESSAGE_PROGRESSBAR=6;
	
	//定制渐变框背景的长度
	public static int AIM_Height=800;
	public static int AIM_Width=480;
	/**
	 * Rewritten by each popup from the display height, so it holds the most recent window's
	 * factor.
	 */
	public static float SCREEN_ROTE=1;
	
	//设置窗口参数
	public static int CURRENT_Height=0;
	public static int CURRENT_Width=0;
	
	//网络连接串
	public static String URL_Query="http://games.example:8080/product/query.html";
	public static String URL_Start="http://games.example:8080/product/download.html";
	public static String URL_Finish="http://games.example:8080/product/finish.html";
}
