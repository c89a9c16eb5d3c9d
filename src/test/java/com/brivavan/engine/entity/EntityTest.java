/*
 * Checks Entity's route search on a 5 x 3 BlankMap whose loading and painting do nothing, where
 * pass holds 0 for an open tile. A route is an int array of tiles, each packed with x in the low
 * 16 bits and y in the high 16. The first test routes from tile (0, 0) to pixel (0, two tiles) and
 * expects the way through the gap at x 4, each tile open and one step from the one before. The
 * second test closes the gap first with a collidable role and then by marking the tile as land,
 * and expects no route either time.
 */
package com.brivavan.engine.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.map.perspective.BlankMap;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.DataInputStream;
import java.util.Arrays;

import org.junit.Test;

public class EntityTest {
	/** Rows 0 and 2 are road; row 1 is land but for a gap at x 4. */
	private static PMap map() {
		PMap m = new BlankMap(null) {
			@Override
			public void loadBaseMap(DataInputStream dis) {
			}

			@Override
			public void paint(Graphics g, float offsetX, float offsetY, boolean online) {
			}
		};
		m.pass = new byte[][] { { 0, 0, 0, 0, 0 }, { 1, 1, 1, 1, 0 }, { 0, 0, 0, 0, 0 } };
		return m;
	}

	private static Role walkerAt(int tx, int ty, Entity e) {
		Role r = new Role();
		r.entity = e;
		// Puts the role at the pixel centre of tile (tx, ty).
		r.setLocation(tx * PMap.tileWH + PMap.tileWH / 2, ty * PMap.tileWH + PMap.tileWH / 2);
		return r;
	}

	@Test
	public void routeGoesRoundBlockedTiles() {
		PMap m = map();
		Entity e = new Entity(m);
		int[] route = e.request(walkerAt(0, 0, e), 0, 2 * PMap.tileWH);
		assertNotNull(route);
		// Eleven tiles: (0,0) to (4,0) is five, then (4,1), then (4,2) back to (0,2) is five more.
		assertEquals(11, route.length);
		assertEquals(0, route[0]);
		assertEquals(2 << 16, route[route.length - 1]);
		for (int i = 0; i < route.length; i++) {
			int x = route[i] & 0xffff, y = route[i] >>> 16;
			assertEquals(0, m.pass[y][x]);
			if (i > 0) {
				int px = route[i - 1] & 0xffff, py = route[i - 1] >>> 16;
				assertEquals(1, Math.abs(x - px) + Math.abs(y - py));
			}
		}
		assertTrue(Arrays.stream(route).anyMatch(p -> p == (1 << 16 | 4)));
	}

	@Test
	public void noRouteWhenEveryWayIsBlocked() {
		PMap m = map();
		Entity e = new Entity(m);
		Role walker = walkerAt(0, 0, e);
		// A tower on the gap closes the only way.
		Role tower = walkerAt(4, 1, e);
		tower.setCollidable(true);
		m.addRole(tower);
		assertNull(e.request(walker, 0, 2 * PMap.tileWH));
		assertFalse(walker.canWalkTo(0, 2 * PMap.tileWH));

		m.roleList.remove(tower);
		m.pass[1][4] = 1;
		assertNull(e.request(walker, 0, 2 * PMap.tileWH));
	}
}
