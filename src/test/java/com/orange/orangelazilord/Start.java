package com.orange.orangelazilord;

import com.obdeto.engine.entity.scene.ObdeToScene;
import com.orange.orangelazilord.scene.LoginScene;
import com.orange.standin.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: MainActivity under Robolectric against the stand-in servers, run for
 * -Dstart.seconds (default 30) of the main looper's clock, printing the scene on top each time it
 * changes. With -Dstart.login=true it presses the start button on LoginScene when the sign-in
 * that follows UC init did not come through.
 * Run: mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		Play play = Play.start();
		boolean login = Boolean.getBoolean("start.login");
		long seconds = Long.getLong("start.seconds", 30);
		ObdeToScene shown = null;
		long connectedAt = -1;
		for (long t = 0; t < seconds * 1000; t += 100) {
			play.idle(100);
			ObdeToScene top = play.top();
			if (top != shown) {
				shown = top;
				System.out.println("scene on top: " + (top == null ? "none" : top.getClass().getSimpleName()));
			}
			// The sign-in that follows UC init is lost when it comes before the game connection;
			// the start button is pressed a second after the connection if none came.
			if (login && top instanceof LoginScene && ((LoginScene) top).getDataManager().isConnSuc()) {
				if (connectedAt < 0) {
					connectedAt = t;
				} else if (t - connectedAt == 1000 && GameServerStandIn.heard(3048) == 0) {
					play.tap(Play.field(top, "bt_loginfast"));
				}
			}
		}
	}
}
