package com.ralrelio.epicdefense.def;

import com.ralrelio.epicdefense.Statics;

/**
 * Level definitions indexed by level, 0 to Statics.LV_SUM - 1. Entrance e of a level starts at
 * the first waypoint of Paths.paths[level][e] and ends at its last one, so firmPath routes and
 * path tests agree.
 */
public class Level {

	/** Wave count of each level; every level's wave file holds waves 1 to this number. */
	private static final int[] WAVES = { 10, 10, 11, 11, 12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17, 17, 18, 18,
			19, 19, 20 };

	public static LevelBean[] datas;

	/**
	 * bornX/bornY and targetX/targetY hold one tile coordinate per entrance.
	 */
	public static class LevelBean {
		public int waves;
		public int[] bornX;
		public int[] bornY;
		public int[] targetX;
		public int[] targetY;
	}

	public static void load() {
		datas = new LevelBean[Statics.LV_SUM];
		for (int i = 0; i < datas.length; i++) {
			LevelBean bean = new LevelBean();
			bean.waves = WAVES[i];
			int[][] routes = Paths.paths[i];
			bean.bornX = new int[routes.length];
			bean.bornY = new int[routes.length];
			bean.targetX = new int[routes.length];
			bean.targetY = new int[routes.length];
			for (int e = 0; e < routes.length; e++) {
				// Each route is a flat list x0, y0, x1, y1, ...
				bean.bornX[e] = routes[e][0];
				bean.bornY[e] = routes[e][1];
				bean.targetX[e] = routes[e][routes[e].length - 2];
				bean.targetY[e] = routes[e][routes[e].length - 1];
			}
			datas[i] = bean;
		}
	}
}
