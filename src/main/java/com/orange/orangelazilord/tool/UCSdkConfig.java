package com.orange.orangelazilord.tool;

/**
 * UC游戏SDK的游戏参数 (placeholders: the channel's real ids are not in the tree)
 */
public class UCSdkConfig {
	public static int cpId = 10000;
	public static int gameId = 100000;
	public static int serverId = 1000;
}
