/*
 * Navigates the hall's room selection: three game types, the second level under the third type, a
 * carousel of four room sites, then back twice, and into a room from the first type. Each level is
 * reached by polling for state the hall sets after a tap: the mid group, isInGroupNext and
 * roomGroup. Each back steps up one level.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.entity.AreaTypeItem;
import com.orange.orangelazilord.entity.SiteSprite;
import com.orange.orangelazilord.layout.RoomGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HallRoomsTest {
	/** Game types, the race types' second level, the room carousel, back out, enter a room. */
	@Test
	public void areasRoomsAndEnteringARoom() throws Exception {
		Play play = Play.toHallRoot();
		HallScene hall = (HallScene) play.top();
		play.until(() -> hall.getMidGroup() != null);
		AreaTypeItem[] types = Play.field(hall.getMidGroup(), "areaTypeItems");
		// Type index 2 opens a second level; index 0 leads straight to rooms, as the end of the
		// test shows.
		assertEquals(3, types.length);
		play.tap(types[2]);
		play.until(hall::isInGroupNext);
		AreaTypeItem[] next = Play.field(hall.getMidGroupNext(), "areaTypeItems");
		play.tap(next[1]);
		play.until(() -> Play.field(hall, "roomGroup") != null);
		RoomGroup rooms = Play.field(hall, "roomGroup");
		SiteSprite[] sites = Play.field(rooms, "siteSprites");
		assertEquals(4, sites.length);
		assertTrue(sites[0].isEnabled());
		// Site 3 is expected to be disabled, while site 0 is enabled.
		assertFalse("the closed room", sites[3].isEnabled());
		// Once the rooms show, the hall no longer reports the second level.
		assertFalse(hall.isInGroupNext());

		// Child 3 is taken as the front slot of the carousel; after a leftward drag from x 500 to
		// x 300 and 2 s of animation, a different child must hold that slot.
		Object front = rooms.getChild(3);
		play.drag(500, 250, 300, 250);
		play.idle(2000);
		assertNotSame(front, rooms.getChild(3));

		play.back();
		assertFalse(rooms.isVisible());
		assertTrue(hall.isInGroupNext());
		play.back();
		assertFalse(hall.isInGroupNext());
		assertTrue(hall.getMidGroup().isVisible());

		play.tap(types[0]);
		play.until(rooms::isVisible);
		// Tapping the child in the front slot enters the game scene.
		play.tap(rooms.getChild(3));
		play.waitFor(GameScene.class);
	}
}
