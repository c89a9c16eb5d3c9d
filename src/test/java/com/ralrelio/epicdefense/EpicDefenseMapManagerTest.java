/*
 * Plays levels end to end through GameHarness. play taps from the title through the level select
 * to start a level at a difficulty, and each test then builds towers, feeds stones, runs frames
 * and checks money, lives, waves, saves and the tutorial. besideTheRoad walks the level's first
 * route in Paths to find land tiles next to it, so towers stand where enemies pass, and towerOn
 * finds the turret on a tile in the map's role list. Waits go through until with a limit, so a
 * check waits for the game to reach a state instead of counting on a fixed number of frames.
 */
package com.ralrelio.epicdefense;

import static com.ralrelio.epicdefense.GameHarness.tap;
import static com.ralrelio.epicdefense.GameHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.ralrelio.epicdefense.bullet.GemMagicCloud;
import com.ralrelio.epicdefense.bullet.GemMagicIce;
import com.ralrelio.epicdefense.bullet.ParabolaBullet;
import com.ralrelio.epicdefense.def.Level;
import com.ralrelio.epicdefense.def.Paths;
import com.ralrelio.epicdefense.enemy.BaseEnemy;
import com.ralrelio.epicdefense.tower.BaseTurret;
import com.ralrelio.epicdefense.tower.NDDD_Typhoon_Tower;
import com.ralrelio.epicdefense.tower.NDDT_ClearBall_Tower;
import com.ralrelio.epicdefense.tower.NTTT_Thunder_Tower;
import com.ralrelio.epicdefense.tower.NWWT_Frost_Tower;
import com.ralrelio.epicdefense.tower.Stone_Tower;
import com.ralrelio.tutorial.Tutorial;

import org.junit.Test;

public class EpicDefenseMapManagerTest {
	private EpicDefenseMapManager mm;

	/** Starts a level from the level select of a new player. */
	private void play(int level, int diff) {
		GameHarness.newPlayer();
		tap(400, 300);
		tap(400, 227);
		// Seven cells a row, 72 apart from (20, 70) and tapped 32 in; level 1 is tapped at (124,
		// 102).
		tap(20 + level % 7 * 72 + 32, 70 + level / 7 * 72 + 32);
		// The difficulty buttons are 80 apart from x 540; difficulty 2 is tapped at 540 + 160 + 37
		// = 737, y 317.
		tap(540 + diff * 80 + 37, 317);
		tap(660, 382);
		mm = GameHarness.main.game.mm;
		assertTrue(until(() -> !GameHarness.main.game.showLoading, 300));
	}

	/** Land tiles beside the first leg of the level's first route, nearest the entrance first. */
	private int[][] besideTheRoad(int n) {
		// A route is a flat list of corner tiles x0, y0, x1, y1, ..., and each pair of corners is
		// one straight leg.
		int[] p = Paths.paths[mm.level][0];
		int[][] found = new int[n][];
		int k = 0;
		// Legs are walked in order until n tiles are found or no leg is left; if the route runs
		// out first, the rest of found stays null.
		for (int i = 0; k < n && i + 3 < p.length; i += 2) {
			// The unit step along the leg; from (3, 5) to (3, 9) it is dx 0, dy 1.
			int dx = Integer.signum(p[i + 2] - p[i]), dy = Integer.signum(p[i + 3] - p[i + 1]);
			// The leg's end corner is not visited here, since it is the first tile of the next
			// leg.
			for (int x = p[i], y = p[i + 1]; k < n && (x != p[i + 2] || y != p[i + 3]); x += dx, y += dy) {
				for (int s = -1; s <= 1 && k < n; s += 2) {
					// The step turned sideways: for dx 0, dy 1, the tiles (x - 1, y) and then (x +
					// 1, y) are tried.
					int tx = x + dy * s, ty = y + dx * s;
					// A tile counts only if it lies in the 25 x 15 map, is land (pass not 0), and
					// has not been found already.
					if (tx >= 0 && ty >= 0 && tx < 25 && ty < 15 && mm.map.pass[ty][tx] != 0
							&& !taken(found, k, tx, ty))
						found[k++] = new int[] { tx, ty };
				}
			}
		}
		return found;
	}

	private static boolean taken(int[][] found, int k, int tx, int ty) {
		for (int i = 0; i < k; i++) {
			if (found[i][0] == tx && found[i][1] == ty)
				return true;
		}
		return false;
	}

	private BaseTurret towerOn(int tx, int ty) {
		for (Role r = mm.map.roleList.start; r != null; r = r.next) {
			// A role's tile comes from its pixel position by integer division; x 330 with 60-pixel
			// tiles is column 5.
			if (r instanceof BaseTurret && (int) r.x / PMap.tileWH == tx && (int) r.y / PMap.tileWH == ty)
				return (BaseTurret) r;
		}
		return null;
	}

	@Test
	public void builtTowersKillTheFirstWave() {
		play(1, 0);
		// Money for ten towers, so all six builds can pass.
		mm.money = 10 * EpicDefenseMapManager.TOWER_COST;
		for (int[] t : besideTheRoad(6))
			assertTrue(mm.buildTower(t[0], t[1]));
		int life = mm.life;
		// Waiting first for enemies to appear keeps the next wait from passing before the wave has
		// come.
		assertTrue(until(() -> mm.handler.alive > 0, 400));
		assertTrue(until(() -> mm.handler.alive == 0 && mm.score > 0, 20000));
		// The life count is unchanged, so no enemy got through.
		assertEquals(life, mm.life);
	}

	@Test
	public void escapedEnemiesCostLivesAndTheLastLifeLosesTheLevel() {
		// Difficulty 2 with no towers built, so enemies reach the exit.
		play(1, 2);
		int life = mm.life;
		assertTrue(until(() -> mm.life < life, 20000));
		assertTrue(until(() -> mm.life == 0, 60000));
		GameHarness.frames(5);
		assertEquals(0, EpicDefenseCover.instance.stars[1]);
		// The tap that leads from the lost level back to the cover.
		tap(220 + 190 + 85, 322);
		assertSame(EpicDefenseCover.instance, GameHarness.main.game.currSubSys);
	}

	@Test
	public void aTowerIsRefusedOnTheRoadAndWithoutMoney() {
		play(1, 0);
		int[] p = Paths.paths[1][0];
		int money = mm.money;
		// p[2], p[3] is the end of the first leg, a road tile, so the build fails and no money is
		// taken.
		assertFalse(mm.buildTower(p[2], p[3]));
		assertEquals(money, mm.money);
		int[] land = besideTheRoad(1)[0];
		mm.money = EpicDefenseMapManager.TOWER_COST - 1;
		assertFalse(mm.buildTower(land[0], land[1]));
		mm.money = EpicDefenseMapManager.TOWER_COST;
		assertTrue(mm.buildTower(land[0], land[1]));
		assertFalse("one tower a tile", mm.buildTower(land[0], land[1]));
		// Exactly one tower's cost was taken, and the refused second build on the same tile took
		// nothing.
		assertEquals(0, mm.money);
	}

	@Test
	public void threeStonesMakeTheCombinedTower() {
		play(1, 0);
		int[] t = besideTheRoad(1)[0];
		assertTrue(mm.buildTower(t[0], t[1]));
		// Stone codes start at 1, while stoneSum and useStone take the code less one.
		int wind = Stone_Tower.STONE_WIND - 1;
		// Three stones in stock; each useStone on the tower takes one, so the count ends at 0.
		mm.stoneSum[wind] = 3;
		for (int i = 0; i < 3; i++)
			assertTrue(mm.useStone(wind, t[0], t[1]));
		assertEquals(0, mm.stoneSum[wind]);
		assertTrue(towerOn(t[0], t[1]) instanceof NDDD_Typhoon_Tower);
		assertTrue("first Tornado Tower", EpicDefenseCover.instance.achieved[27]);
	}

	@Test
	public void aBoughtUpgradeReachesTheTowerBuiltAfterIt() {
		play(1, 0);
		// The upgrade is bought before any tower exists; the check is that the thunder tower made
		// later still carries its data as powerAdd.
		EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.TTTTHUNDER_ATT] = 1;
		int[] t = besideTheRoad(1)[0];
		assertTrue(mm.buildTower(t[0], t[1]));
		int thunder = Stone_Tower.STONE_THUNDER - 1;
		mm.stoneSum[thunder] = 3;
		for (int i = 0; i < 3; i++)
			mm.useStone(thunder, t[0], t[1]);
		assertTrue(towerOn(t[0], t[1]) instanceof NTTT_Thunder_Tower);
		assertEquals(EpicDefenseCover.instance.shopItemData[EpicDefenseCover.TTTTHUNDER_ATT][0],
				towerOn(t[0], t[1]).powerAdd);
	}

	/** A tower of three stones (Stone_Tower codes) beside the road, built at once. */
	private BaseTurret combined(int... stones) {
		int[] t = besideTheRoad(1)[0];
		assertTrue(mm.buildTower(t[0], t[1]));
		for (int stone : stones) {
			// Each stone is put in stock just before it is used, so the helper works whatever the
			// count was.
			mm.stoneSum[stone - 1]++;
			assertTrue(mm.useStone(stone - 1, t[0], t[1]));
		}
		return towerOn(t[0], t[1]);
	}

	@Test
	public void towersTakeTheEnemiesInTheirReachAsTheyAreNow() {
		play(1, 0);
		// The frost range upgrade is set before the tower is made.
		EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.WWTFROST_RANGE] = 1;
		assertTrue(until(() -> mm.enemyData.length > 0, 400));
		BaseEnemy e = mm.enemyData[0];
		BaseTurret frost = combined(Stone_Tower.STONE_WATER, Stone_Tower.STONE_WATER, Stone_Tower.STONE_THUNDER);
		assertTrue(frost instanceof NWWT_Frost_Tower);
		assertEquals("a bought upgrade is no tower level", 0, frost.level);
		// Moving the enemy onto the tower puts it in reach for the next frame.
		e.x = frost.x;
		e.y = frost.y;
		float hp = e.hp;
		GameHarness.frames(1);
		assertTrue("struck on the tick it comes in sight", e.hp < hp);

		mm.sellTower(frost, false);
		BaseTurret clear = combined(Stone_Tower.STONE_WIND, Stone_Tower.STONE_WIND, Stone_Tower.STONE_THUNDER);
		assertTrue(clear instanceof NDDT_ClearBall_Tower);
		e.setHalo(BaseEnemy.HALO_WIND);
		// One tile beyond the tower's level-0 sight, so out of reach.
		e.x = clear.x + clear.getMaxSight(0) + PMap.tileWH;
		// inSight is called directly, so only the enemy's position has changed since the last
		// choice.
		clear.inSight();
		assertNotSame("a boss out of reach", e, clear.target);
		e.x = clear.x;
		assertTrue(clear.inSight());
		assertSame(e, clear.target);
	}

	@Test
	public void shotsAndSpellPiecesStrikeOnceOnTheirOwnStep() {
		play(1, 0);
		assertTrue(until(() -> mm.enemyData.length > 0, 400));
		BaseEnemy e = mm.enemyData[0];
		float hp = e.hp;
		ParabolaBullet shot = ParabolaBullet.newObject(1, mm.map, e.x - 100, e.y, e.x, e.y, 40, 1, 0, 0);
		while (!shot.dead)
			shot.logic();
		assertEquals("one blast", hp - 1, e.hp, 0.001f);

		hp = e.hp;
		GemMagicIce ice = GemMagicIce.newObject(mm.map, 45, e.x, e.y, 0, 0, 2);
		while (ice.ani.currentFrameID < 5) {
			ice.logic();
			assertEquals("the third piece out waits for step 5", hp, e.hp, 0);
		}
		while (!ice.dead)
			ice.logic();
		assertEquals(hp - e.maxHp * 0.4f, e.hp, 0.001f);

		hp = e.hp;
		GemMagicCloud cloud = GemMagicCloud.newObject(mm.map, 45, e.x, e.y, 0, 0, 1);
		while (cloud.ani.currentFrameID < 12) {
			cloud.logic();
			assertEquals("cloud 1 waits for step 12", hp, e.hp, 0);
		}
		while (!cloud.dead)
			cloud.logic();
		assertEquals("once in each of its two plays", hp - 2 * e.maxHp * 0.025f, e.hp, 0.001f);
	}

	@Test
	public void aSavedGameContinuesAfterARestart() {
		play(1, 1);
		int[] t = besideTheRoad(1)[0];
		assertTrue(mm.buildTower(t[0], t[1]));
		assertTrue(until(() -> mm.handler.alive > 0, 400));
		// These two taps, made while enemies are on the map, save the game that the restart then
		// continues.
		tap(760, 22);
		tap(400, 110 + 46 + 20);
		// Read after the save, so the restored game must give back exactly these values.
		int money = mm.money, wave = mm.handler.wave, enemies = mm.enemyData.length;

		GameHarness.restart();
		tap(400, 300);
		// From the menu of the restarted game, the entry at y 172 continues the saved level.
		tap(400, 172);
		mm = GameHarness.main.game.mm;
		assertTrue(until(() -> !GameHarness.main.game.showLoading, 300));
		assertSame(mm, GameHarness.main.game.currSubSys);
		assertEquals(1, mm.level);
		assertEquals(1, mm.diff);
		assertEquals(money, mm.money);
		assertEquals(wave, mm.handler.wave);
		assertTrue(towerOn(t[0], t[1]) instanceof Stone_Tower);
		GameHarness.frames(1);
		assertEquals(enemies, mm.enemyData.length);
	}

	@Test
	public void clearingTheLastWaveWinsTheLevel() {
		play(1, 0);
		// Waves are numbered from 0, so the last is waves - 1.
		int last = Level.datas[1].waves - 1;
		while (mm.handler.wave < last) {
			int wave = mm.handler.wave;
			// Every enemy falls at once; the next wave is called as soon as its control takes it.
			assertTrue(until(() -> {
				killAll();
				tap(740, 450);
				return mm.handler.wave != wave;
			}, 5000));
		}
		mm.handler.CallRequst();
		assertEquals("no wave past the last", last, mm.handler.wave);
		assertTrue(until(() -> {
			killAll();
			return EpicDefenseCover.instance.finished[0][1];
		}, 5000));
		assertTrue(EpicDefenseCover.instance.stars[1] > 0);
		// Winning level 1 opens level 2.
		assertTrue(EpicDefenseCover.instance.levelOpen[2]);
	}

	private void killAll() {
		for (BaseEnemy e : mm.enemyData)
			e.hp = 0;
	}

	/**
	 * The current tutorial step's gesture: from the centre of its start area to that of its goal;
	 * steps 1 to 3 take two stones of one kind and one of another (three different ones make the
	 * holy tower, which needs another tower in its reach).
	 */
	private void doStep(Tutorial tut) {
		int step = tut.getCurActionId();
		float[] a = tut.action.actionData[step];
		// Each area in actionData is x, y, width, height, so a[1] + a[3] / 2 is the centre x of
		// the start area, and a[5] to a[8] describe the goal. Steps 1 to 3 start from a tower area
		// instead: (step - 1) / 2 gives area 0 for steps 1 and 2 and area 1 for step 3.
		float x1 = step >= 1 && step <= 3 ? mm.towerArea[(step - 1) / 2].centerX() : a[1] + a[3] / 2, y1 = a[2] + a[4] / 2, x2 = a[5] + a[7] / 2, y2 = a[6] + a[8] / 2;
		// A press step is a tap on the start; every other kind is a drag from start to goal.
		if (a[0] == Tutorial.PointerPressed)
			tap(x1, y1);
		else
			GameHarness.drag(x1, y1, x2, y2);
	}

	@Test
	public void levelZeroRunsItsTutorialAtThePlayersPace() {
		play(0, 0);
		Tutorial tut = GameHarness.main.tutorial;
		assertTrue(tut.isTutorial());
		GameHarness.drag(50, 450, 300, 300);
		assertEquals("a drag outside the step's goal is refused", 0, tut.getCurActionId());
		assertEquals(null, towerOn(5, 6));
		for (int step = 0; step < 9; step++) {
			// Two wave delays for each step, long enough for any wave that would start on its own
			// to have started.
			GameHarness.frames(2 * EpicDefenseMapManager.NEXT_WAVE_TICKS);
			assertEquals("the next wave waits for step 7", step <= 7 ? 0 : 1, mm.handler.wave);
			assertEquals(step, tut.getCurActionId());
			doStep(tut);
			if (step == 0)
				assertTrue(towerOn(5, 6) instanceof Stone_Tower);
		}
		// The tile now holds a tower that is no longer a plain Stone_Tower.
		assertFalse(towerOn(5, 6).getClass() == Stone_Tower.class);
		assertFalse(tut.isTutorial());
		int wave = mm.handler.wave;
		assertTrue("waves call themselves again", until(() -> mm.handler.wave > wave, 1000));
	}

	@Test
	public void aLevelThatEndsDuringTheTutorialEndsIt() {
		// Difficulty 2 with no towers loses every life while the tutorial is still running.
		play(0, 2);
		assertTrue(until(() -> mm.life == 0, 60000));
		assertFalse(GameHarness.main.tutorial.isTutorial());
		tap(220 + 190 + 85, 322);
		assertSame(EpicDefenseCover.instance, GameHarness.main.game.currSubSys);
	}

	@Test
	public void theTutorialCanBeSkipped() {
		play(0, 0);
		tap(695, 66);
		assertFalse(GameHarness.main.tutorial.isTutorial());
	}
}
