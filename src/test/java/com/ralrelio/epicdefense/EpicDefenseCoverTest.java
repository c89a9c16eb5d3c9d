/*
 * Drives the cover screen of a new player with GameHarness taps at fixed screen points, and each
 * test starts by tapping the title into the menu. The tests cover the settings toggles and
 * sign-in, starting a chosen level, mode and difficulty, the shop with and without gold, the coin
 * screen, the score table and achievements. Several tests restart the game with
 * GameHarness.restart and check what is kept in the new EpicDefenseCover.instance.
 */
package com.ralrelio.epicdefense;

import static com.ralrelio.epicdefense.GameHarness.tap;
import static com.ralrelio.epicdefense.GameHarness.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.Global;
import com.ralrelio.epicdefense.lan.Lan;

import org.junit.Before;
import org.junit.Test;

public class EpicDefenseCoverTest {
	private EpicDefenseCover cover;

	@Before
	public void titleToMenu() {
		GameHarness.newPlayer();
		cover = EpicDefenseCover.instance;
		assertEquals(EpicDefenseCover.STATE_TITLE, cover.getState());
		tap(400, 300);
		assertEquals(EpicDefenseCover.STATE_MENU, cover.getState());
	}

	@Test
	public void settingsChangeTheFlags() {
		boolean sound = Global.enableSound, vibrate = Statics.enableVirate, grid = Statics.showTile;
		tap(254, 348);
		assertEquals(EpicDefenseCover.STATE_SET, cover.getState());
		tap(510, 140);
		tap(510, 200);
		tap(510, 260);
		assertEquals(!sound, Global.enableSound);
		assertEquals(!vibrate, Statics.enableVirate);
		assertEquals(!grid, Statics.showTile);
		// Tapping each toggle a second time puts the flags back as they were found.
		tap(510, 140);
		tap(510, 200);
		tap(510, 260);
		tap(65, 28);
		assertEquals(EpicDefenseCover.STATE_MENU, cover.getState());
		tap(95, 438);
		assertEquals("the sign-in control asks the device", 1, GameHarness.handler.signIns);
	}

	@Test
	public void chosenLevelModeAndDifficultyStartThePlayScreen() {
		tap(400, 227);
		assertEquals(EpicDefenseCover.STATE_LEVELS, cover.getState());
		// The level grid starts at x 20 with cells 72 apart; 20 + 2 * 72 + 32 taps inside the
		// third cell, level 2.
		tap(20 + 2 * 72 + 32, 102);
		tap(715, 247);
		tap(740, 317);
		tap(660, 382);
		EpicDefenseMapManager mm = GameHarness.main.game.mm;
		assertTrue(until(() -> !GameHarness.main.game.showLoading, 300));
		assertSame(mm, GameHarness.main.game.currSubSys);
		assertEquals(2, mm.level);
		assertEquals(1, mm.mode);
		assertEquals(2, mm.diff);
	}

	@Test
	public void upgradeWithoutGoldIsRefusedAndTheDeviceOffersCoins() {
		tap(400, 282);
		assertEquals(EpicDefenseCover.STATE_SHOP, cover.getState());
		tap(700, 260);
		// The upgrade level stays 0 and the device is asked to show the dialog offering more
		// coins.
		assertEquals(0, cover.shopItemLevel[EpicDefenseCover.DDDTYPHOON_ATT]);
		assertEquals(Lan.getMorePoint, GameHarness.handler.shopDialog);
	}

	@Test
	public void coinPackAddsGoldAndABoughtUpgradeLastsAfterARestart() {
		tap(400, 282);
		tap(700, 440);
		assertEquals(EpicDefenseCover.STATE_COINS, cover.getState());
		tap(230, 195);
		// The tapped pack brings a new player to 3000 gold and unlocks achievement 31.
		assertEquals(3000, cover.gold.getValue());
		assertTrue(cover.achieved[31]);
		tap(65, 28);
		tap(130, 60 + 3 * 31 + 14);
		tap(700, 330);
		assertEquals(1, cover.shopItemLevel[EpicDefenseCover.WWWNOVE_RANGE]);
		// What is left is 3000 less the first-level cost of the range upgrade.
		int left = 3000 - cover.shopItemCost[EpicDefenseCover.WWWNOVE_RANGE][0];
		assertEquals(left, cover.gold.getValue());

		GameHarness.restart();
		cover = EpicDefenseCover.instance;
		assertEquals(1, cover.shopItemLevel[EpicDefenseCover.WWWNOVE_RANGE]);
		assertEquals(left, cover.gold.getValue());
		assertTrue(cover.achieved[31]);
	}

	@Test
	public void scoresKeepTheBestTenInOrderAndAreReadBack() {
		// Scores are s * 100 % 700, so s from 1 to 12 gives 100 to 600, then 0, then 100 to 500;
		// the only 600 comes at s 6, so p6 ranks first.
		for (int s = 1; s <= 12; s++)
			cover.putScore("p" + s, s * 100 % 700, 1, s, 3);
		assertEquals(EpicDefenseCover.SCORE_SUM, cover.scores.length);
		for (int i = 1; i < cover.scores.length; i++)
			assertTrue(cover.scores[i - 1][0] >= cover.scores[i][0]);
		assertEquals("p6", cover.scoreName[0]);

		GameHarness.restart();
		assertArrayEquals(cover.scoreName, EpicDefenseCover.instance.scoreName);
		assertArrayEquals(cover.scores, EpicDefenseCover.instance.scores);
	}

	@Test
	public void anAchievementUnlocksOnce() {
		cover.getAchieve(12);
		// Clears the flag in memory only; after the restart the flag must still be set, read from
		// what was saved when getAchieve ran.
		cover.achieved[12] = false;
		GameHarness.restart();
		assertTrue("saved when unlocked", EpicDefenseCover.instance.achieved[12]);
		assertFalse(EpicDefenseCover.instance.achieved[13]);
	}
}
