// Stand-in for the UC game SDK: feature switches given with the game parameters.
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	private boolean payHistoryEnabled;
	private boolean logoutEnabled;

	public FeatureSwitch(boolean payHistoryEnabled, boolean logoutEnabled) {
		this.payHistoryEnabled = payHistoryEnabled;
		this.logoutEnabled = logoutEnabled;
	}
}
