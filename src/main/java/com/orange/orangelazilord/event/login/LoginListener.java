/*
 * Callback interface shared by several login receivers, each calling one method with values it
 * unpacked from its own payload.
 */
package com.orange.orangelazilord.event.login;

import com.obdeto.lazilord.bean.Player;

/**
 * 登录的接口
 * 
 * 
 */
public interface LoginListener {

	/**
	 * Called by LoginPlayerInfoReceiver with the player and isShowBox flag from its payload.
	 */
	public void updatePlayerInfo(Player player, int isShowBox);

	/**
	 * 检查版本更新
	 * 
	 * @param md5
	 * @param url
	 * @param appName
	 */
	public void checkVersionResult(String md5, String url, String appName);

	public void passwordComeBack(String comBackPass);

	public void connResult(String ip, int port);
}
