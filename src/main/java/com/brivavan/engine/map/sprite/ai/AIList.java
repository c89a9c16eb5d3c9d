package com.brivavan.engine.map.sprite.ai;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;

/** The AIs by type number. */
public class AIList {
	/** Walks the owner's path. */
	public static final int PATH = 0;

	/** A new AI of the type for owner. */
	public static AI getAI(int type, Role owner) {
		switch (type) {
		case PATH:
			return new PathWalk(owner);
		default:
			throw new IllegalArgumentException("No AI of type " + type);
		}
	}

	/**
	 * Steps along owner.path: while a move is under way, each axis drains its moveX/moveY by at
	 * most getSpeed(); once both are 0 the next tile is taken, moveX/moveY set to the way to its
	 * centre and pIndex advanced, without moving on that tick. At the path's end the owner stops.
	 */
	static class PathWalk extends AI {
		PathWalk(Role owner) {
			super(owner);
		}

		@Override
		public void move(PMap map) {
			Role r = owner;
			if (r.moveX != 0 || r.moveY != 0) {
				float speed = r.getSpeed();
				float dx = Math.max(-speed, Math.min(speed, r.moveX));
				float dy = Math.max(-speed, Math.min(speed, r.moveY));
				// The last part of a move is taken whole, so it ends exactly on the tile's centre.
				if (Math.abs(r.moveX) <= speed)
					dx = r.moveX;
				if (Math.abs(r.moveY) <= speed)
					dy = r.moveY;
				r.x += dx;
				r.y += dy;
				r.moveX -= dx;
				r.moveY -= dy;
			} else if (r.path != null && r.pIndex < r.path.length) {
				int half = PMap.tileWH >> 1;
				r.moveX = (r.path[r.pIndex] & 0xffff) * PMap.tileWH + half - r.x;
				r.moveY = (r.path[r.pIndex] >>> 16) * PMap.tileWH + half - r.y;
				r.pIndex++;
			}
		}
	}
}
