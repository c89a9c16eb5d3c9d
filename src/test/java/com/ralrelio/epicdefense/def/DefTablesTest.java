package com.ralrelio.epicdefense.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.Global;
import com.brivavan.engine.HeadlessGdx;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The definition tables load in EpicDefenseGame's order, and every level's wave file reads back
 * as EnemyHandler needs it.
 */
public class DefTablesTest {

	@BeforeClass
	public static void load() {
		HeadlessGdx.start();
		Global.setRootSuffix("epic/");
		TurretDef.load();
		Enemys.load();
		Level.load();
		LevelData.load();
	}

	@Test
	public void tablesHaveEveryIdAndLevel() {
		assertEquals(11, TurretDef.datas.length);
		assertEquals(11, Enemys.datas.length);
		assertEquals(21, Level.datas.length);
		assertEquals(21, LevelData.levels.length);
	}

	@Test
	public void entrancesAreTheEndsOfTheirRoutes() {
		for (int l = 0; l < Level.datas.length; l++) {
			Level.LevelBean bean = Level.datas[l];
			int[][] routes = Paths.paths[l];
			assertEquals(routes.length, bean.bornX.length);
			for (int e = 0; e < routes.length; e++) {
				int n = routes[e].length;
				assertEquals(routes[e][0], bean.bornX[e]);
				assertEquals(routes[e][1], bean.bornY[e]);
				assertEquals(routes[e][n - 2], bean.targetX[e]);
				assertEquals(routes[e][n - 1], bean.targetY[e]);
			}
		}
	}

	@Test
	public void everyLevelHasEachOfItsWavesInOrder() {
		for (int l = 0; l < LevelData.levels.length; l++) {
			LevelWaveBean[] waves = LevelData.levels[l];
			// getNextEnemySum reads entries 0 .. Level.datas.length - 1 of every level.
			assertTrue(waves.length >= Level.datas.length);
			int last = 0;
			for (LevelWaveBean b : waves) {
				// Sorted, 1-based, no wave left empty (request divides by the wave's enemy count).
				assertTrue("level " + l, b.wave == last || b.wave == last + 1);
				last = b.wave;
				assertTrue(b.sum > 0 && b.hpPercent > 0);
				assertTrue(b.enemyId >= 0 && b.enemyId < Enemys.datas.length);
				assertTrue(b.path >= 0 && b.path < Level.datas[l].bornX.length);
			}
			assertEquals(Level.datas[l].waves, last);
		}
	}
}
