package com.brivavan.engine.entity;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;

import java.util.Arrays;

/**
 * Finds routes over a map's pass grid. A tile can be walked when its pass value is 0 (road) and
 * no collidable role other than the walker stands on it; routes go from tile to tile across
 * edges, never corner to corner.
 */
public class Entity {
	private static final int[] DX = { 1, -1, 0, 0 };
	private static final int[] DY = { 0, 0, 1, -1 };

	public PMap map;

	public Entity(PMap map) {
		this.map = map;
	}

	/**
	 * A shortest route, with as few turns as such a route allows, from who's tile to the tile
	 * holding the map pixel (targetPx, targetPy): every tile in walking order, each packed as the
	 * tile x in the low 16 bits and the tile y in the high 16 bits, index 0 being who's own tile.
	 * Null when no route exists. who's tile is its position divided by PMap.tileWH; it may
	 * stand on a blocked tile and still leave it.
	 */
	public int[] request(Role who, int targetPx, int targetPy) {
		byte[][] pass = map.pass;
		int rows = pass.length;
		int cols = rows == 0 ? 0 : pass[0].length;
		int tw = PMap.tileWH;
		int sx = (int) Math.floor(who.x / tw), sy = (int) Math.floor(who.y / tw);
		int tx = Math.floorDiv(targetPx, tw), ty = Math.floorDiv(targetPy, tw);
		if (sx < 0 || sy < 0 || sx >= cols || sy >= rows || tx < 0 || ty < 0 || tx >= cols || ty >= rows)
			return null;

		boolean[][] open = new boolean[rows][cols];
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < cols; x++)
				open[y][x] = pass[y][x] == 0;
		}
		for (Role r = map.roleList.start; r != null; r = r.next) {
			if (r != who && r.isCollidable()) {
				int rx = (int) Math.floor(r.x / tw), ry = (int) Math.floor(r.y / tw);
				if (rx >= 0 && ry >= 0 && rx < cols && ry < rows)
					open[ry][rx] = false;
			}
		}
		open[sy][sx] = true;
		if (!open[ty][tx])
			return null;

		// Steps to the target from every tile that reaches it, breadth first from the target.
		int[][] dist = new int[rows][cols];
		for (int[] row : dist)
			Arrays.fill(row, -1);
		int[] queue = new int[rows * cols];
		int head = 0, tail = 0;
		dist[ty][tx] = 0;
		queue[tail++] = ty * cols + tx;
		while (head < tail && dist[sy][sx] < 0) {
			int c = queue[head++];
			int cx = c % cols, cy = c / cols;
			for (int d = 0; d < 4; d++) {
				int nx = cx + DX[d], ny = cy + DY[d];
				if (nx >= 0 && ny >= 0 && nx < cols && ny < rows && open[ny][nx] && dist[ny][nx] < 0) {
					dist[ny][nx] = dist[cy][cx] + 1;
					queue[tail++] = ny * cols + nx;
				}
			}
		}
		if (dist[sy][sx] < 0)
			return null;

		// Walks down the distances from the start, keeping its heading while it can.
		int[] route = new int[dist[sy][sx] + 1];
		int x = sx, y = sy, heading = -1;
		route[0] = (y << 16) | x;
		for (int i = 1; i < route.length; i++) {
			int next = -1;
			for (int k = -1; k < 4; k++) {
				int d = k < 0 ? heading : k;
				if (d < 0)
					continue;
				int nx = x + DX[d], ny = y + DY[d];
				if (nx >= 0 && ny >= 0 && nx < cols && ny < rows && dist[ny][nx] == dist[y][x] - 1) {
					next = d;
					break;
				}
			}
			heading = next;
			x += DX[next];
			y += DY[next];
			route[i] = (y << 16) | x;
		}
		return route;
	}
}
