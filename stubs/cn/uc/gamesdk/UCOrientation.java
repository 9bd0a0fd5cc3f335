// Stand-in for the UC game SDK: screen orientation of the SDK's own screens.
package cn.uc.gamesdk;

public enum UCOrientation {
	LANDSCAPE
}
