/*
 * Moves a Role at speed 7 along a three-tile path from the centre of tile (0, 0) and checks the
 * order in which move advances it. The first call takes the start tile as reached, the second aims
 * at tile (2, 0) facing direction 3, and later calls step 7 pixels at a time until the role stands
 * at the centre of tile (2, 1) facing 0.
 */
package com.brivavan.engine.map.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.map.perspective.PMap;

import org.junit.Test;

public class RoleTest {
	@Test
	public void roleStepsAlongItsPathToTheEnd() {
		int t = PMap.tileWH, half = t / 2;
		// The engine reads the speed through getSpeed(), which subclasses change.
		Role r = new Role() {
			@Override
			public float getSpeed() {
				return 7;
			}
		};
		r.setLocation(half, half);
		r.setPath(new int[] { 0, 2, 2 | 1 << 16 });
		assertEquals(0, r.pIndex);

		r.move(null);
		assertEquals(1, r.pIndex);
		assertTrue(r.isStand());
		r.move(null);
		assertEquals(2, r.pIndex);
		assertEquals(2 * t, r.moveX, 0);
		assertEquals(3, r.getDirect());
		r.move(null);
		assertEquals(half + 7, r.x, 0);
		assertFalse(r.isStand());

		int ticks = 0;
		while (!(r.isStand() && r.pIndex == 3) && ticks++ < 1000)
			r.move(null);
		assertEquals(0, r.getDirect());
		// Twenty more moves after the end must change nothing.
		for (int i = 0; i < 20; i++)
			r.move(null);
		assertTrue(r.isStand());
		assertEquals(3, r.pIndex);
		assertEquals(2 * t + half, r.x, 0);
		assertEquals(t + half, r.y, 0);
	}
}
