// Stand-in for the UC game SDK: log level passed to initSDK.
package cn.uc.gamesdk;

public enum UCLogLevel {
	DEBUG
}
