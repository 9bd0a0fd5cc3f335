// Stand-in for OrangeSocial: whether WeChat is installed, then whether the share went out.
package cn.orange.social;

public interface IOrangeSocialListener {
	void onInstall(boolean installed);

	void onShareResult(boolean ok);
}
