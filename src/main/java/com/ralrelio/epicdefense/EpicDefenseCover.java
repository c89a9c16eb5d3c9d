/*
 * Runs the title screen as a state machine over the STATE_ constants and keeps the player's saved
 * progress. Each touch press and release and each paintHUD call first rebuilds the button list for
 * the current state with layout(), so the buttons that are hit and the buttons that are drawn
 * always match the screen shown. A click reaches press(id) only when the release lands on an
 * enabled button with the same id as the press. The constructor resets every field to new-player
 * values, then reads the user, shop and score records over them. Each save method writes its
 * fields in exactly the order readRecords reads them back.
 */
package com.ralrelio.epicdefense;

import com.badlogic.gdx.Input;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.SubSys;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.CatCallback;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.ralrelio.epicdefense.lan.Lan;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The title screen and its menus: the main menu, level select, upgrade shop, coin shop, settings,
 * help, achievements, hi-scores, credits and the daily check-in. It owns the player's records:
 * the user record (open levels, stars, achievements and their counters), the shop record (gold
 * and upgrade levels) and the hi-scores.
 */
public class EpicDefenseCover extends SubSys {
	/**
	 * Set by the constructor, so it points at the most recently built cover.
	 */
	public static EpicDefenseCover instance;

	/**
	 * Upgrade slots, indexes of shopItemLevel and shopItemData, in the order of Lan.shopInfos0:
	 * an attack and a range line per tower in Lan.shopItemName's order, then lives, stones and
	 * auto pick.
	 */
	public static final int DDDTYPHOON_ATT = 0;
	public static final int DDDTYPHOON_RANGE = 1;
	public static final int DDTCLEAR_ATT = 2;
	public static final int DDTCLEAR_RANGE = 3;
	public static final int DDWICESWORD_ATT = 4;
	public static final int DDWICESWORD_RANGE = 5;
	public static final int WWWNOVE_ATT = 6;
	public static final int WWWNOVE_RANGE = 7;
	public static final int WWDSNOW_ATT = 8;
	public static final int WWDSNOW_RANGE = 9;
	public static final int WWTFROST_SLOW = 10;
	public static final int WWTFROST_RANGE = 11;
	public static final int TTTTHUNDER_ATT = 12;
	public static final int TTTTHUNDER_RANGE = 13;
	public static final int TTDCLOUD_ATT = 14;
	public static final int TTDCLOUD_RANGE = 15;
	public static final int TTWLIGHT_SWIM = 16;
	public static final int TTWLIGHT_RANGE = 17;
	public static final int HOLY_ATT_POWER = 18;
	public static final int HOLY_RANGE = 19;
	public static final int EXTRA_LIVES = 20;
	public static final int EXTRA_STONES = 21;
	public static final int AUTO_PICK = 22;

	/**
	 * setState may replace STATE_MENU with STATE_CHECKIN, so the menu can only be reached after
	 * the day's check-in has been made.
	 */
	public static final int STATE_TITLE = 0, STATE_MENU = 1, STATE_LEVELS = 2, STATE_SHOP = 3, STATE_HELP = 4,
			STATE_SET = 5, STATE_ACHIEVE = 6, STATE_SCORES = 7, STATE_CREDITS = 8, STATE_CHECKIN = 9,
			STATE_COINS = 10;

	/**
	 * Record names are appended to EpicDefenseMain.REC_PATH to give the file each DataBase writes
	 * and reads.
	 */
	public static final String USER_REC = "epic_user";
	public static final String SHOP_REC = "epic_shop";
	public static final String SCORE_REC = "epic_score";
	/**
	 * The most entries putScore keeps; anything ranked past this is dropped.
	 */
	public static final int SCORE_SUM = 10;
	public static final int ACHIEVE_SUM = 39;
	/**
	 * Coins offered to postMedal for sharing an achievement; the callback grants them at most once
	 * per achievement.
	 */
	public static final int MEDAL_REWARD = 100;

	/** Data per upgrade level: level n uses row n - 1; a slot's length is its top level. */
	public int[][] shopItemData = { { 1, 2, 3 }, { 10, 20, 30 }, { 2, 3, 4 }, { 10, 20, 30 }, { 5, 9, 15 },
			{ 10, 20, 30 }, { 7, 14, 22 }, { 54, 48, 40 }, { 10, 21, 35 }, { 10, 20, 30 }, { 5, 10, 15 },
			{ 10, 20, 30 }, { 14, 27, 45 }, { 10, 20, 30 }, { 6, 12, 20 }, { 10, 20, 30 }, { 5, 10, 15 },
			{ 10, 20, 30 }, { 5, 10, 15 }, { 10, 20, 30 }, { 2, 4, 6 }, { 1, 2, 3 }, { 1 } };
	/** Gold each upgrade level costs. */
	public int[][] shopItemCost = new int[shopItemData.length][];
	/**
	 * Levels bought per slot, 0 before any purchase; buy never raises one past its slot's length
	 * in shopItemData.
	 */
	public int[] shopItemLevel = new int[shopItemData.length];

	public Gold gold = new Gold();
	/**
	 * Indexed by level number; stars are drawn as that many squares on the level-select grid.
	 */
	public boolean[] levelOpen = new boolean[Statics.LV_SUM];
	public int[] stars = new int[Statics.LV_SUM];
	/** Levels won, per difficulty. */
	public boolean[][] finished = new boolean[3][Statics.LV_SUM];
	public boolean[] achieved = new boolean[ACHIEVE_SUM];
	/** Achievements whose medal post has earned its coins. */
	public boolean[] medalPosted = new boolean[ACHIEVE_SUM];
	/** Counters of the achievements that add up over games. */
	public int killSum, composeSum, bombSum, thunderKills, novaKills, tornadoKills;
	/** Day (days since 1970) of the last check-in, and the day of the run, 0 to 6. */
	public long checkinDay;
	public int checkinRun;

	/**
	 * Parallel to scores: scoreName[i] is the name for scores[i], best first, never longer than
	 * SCORE_SUM.
	 */
	public String[] scoreName = new String[0];
	public int[][] scores = new int[0][];

	/**
	 * Looping sprite; logic() advances it every tick, and its current frame id times the blinking
	 * prompt on the title.
	 */
	public Playerr load;
	public CollisionArea loadrect = new CollisionArea();
	public EpicDefenseGame game;

	private int state = STATE_TITLE;
	/**
	 * False until the first logic() call, which hides the splash and starts the video exactly
	 * once.
	 */
	private boolean loaded;
	private Image bg;
	private int selectedLevel;
	/**
	 * mode and diff are picked on the level screen and handed to startLevel together with
	 * selectedLevel.
	 */
	private int mode;
	private int diff;
	private int selectedItem;
	/**
	 * -1 means nothing is selected; the share button and the description line appear only for a
	 * selected achievement.
	 */
	private int selectedAchieve = -1;
	private String tip;
	/**
	 * Paint calls left for the tip; paintTip counts it down by one per frame drawn.
	 */
	private int tipTime;
	private final ArrayList<Button> buttons = new ArrayList<Button>();
	/**
	 * Kept from press to release, but matched by id, because layout() builds new Button objects on
	 * every call.
	 */
	private Button pressed;

	/** A player's coins. */
	public static class Gold {
		private int value;

		public void addValue(int v) {
			value += v;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Hit box in the y-down screen coordinates that Tool.inside and Graphics take.
	 */
	private static class Button {
		float x, y, w, h;
		String label;
		int id;
		boolean enabled = true, selected;
	}

	public EpicDefenseCover(EpicDefenseGame game) {
		instance = this;
		this.game = game;
		// Every slot costs 300, 800 and 2000 for levels 1 to 3, and auto pick costs 3000 for its
		// single level; each array is as long as the slot's row in shopItemData.
		for (int i = 0; i < shopItemCost.length; i++)
			shopItemCost[i] = i == AUTO_PICK ? new int[] { 3000 } : new int[] { 300, 800, 2000 };
		load = new Playerr(Sys.spriteRoot + "UI_Load", true, true);
		load.setAction(0, -1);
		loadrect.setBounds(200, 380, 400, 24);
		bg = Tool.getImage(Sys.imgRoot + "cover.jpg");
		// The reset must come first: any record that is missing leaves these values in place, and
		// readRecords adds the saved gold to the zero balance set here.
		resetDatas();
		readRecords();
	}

	/** Back to a new player: levels 0 to OPEN_LV - 1 open, no stars, gold or upgrades. */
	public void resetDatas() {
		for (int i = 0; i < levelOpen.length; i++) {
			levelOpen[i] = i < Statics.OPEN_LV;
			stars[i] = 0;
		}
		// New arrays are made rather than old ones cleared, so any reference held from before
		// still sees the old values.
		finished = new boolean[3][Statics.LV_SUM];
		achieved = new boolean[ACHIEVE_SUM];
		medalPosted = new boolean[ACHIEVE_SUM];
		killSum = composeSum = bombSum = thunderKills = novaKills = tornadoKills = 0;
		checkinDay = 0;
		checkinRun = 0;
		gold = new Gold();
		shopItemLevel = new int[shopItemData.length];
		scoreName = new String[0];
		scores = new int[0][];
		// Auto pick follows the upgrade level, which is now 0.
		Statics.autoPick = false;
	}

	/**
	 * Layout per level: open flag, stars as a short, then one finished flag per difficulty; then
	 * two flags per achievement, six int counters, the check-in day as a long and the run as a
	 * short.
	 */
	public void saveUserRMS() {
		DataBase db = new DataBase(EpicDefenseMain.REC_PATH + USER_REC);
		for (int i = 0; i < levelOpen.length; i++) {
			db.putBoolean(levelOpen[i]);
			db.putShort(stars[i]);
			for (int d = 0; d < finished.length; d++)
				db.putBoolean(finished[d][i]);
		}
		for (int i = 0; i < ACHIEVE_SUM; i++) {
			db.putBoolean(achieved[i]);
			db.putBoolean(medalPosted[i]);
		}
		// The counter order is fixed; readRecords reads them back in the same order.
		for (int v : new int[] { killSum, composeSum, bombSum, thunderKills, novaKills, tornadoKills })
			db.putInt(v);
		db.putLong(checkinDay);
		db.putShort(checkinRun);
		db.save();
	}

	/**
	 * Layout: gold as an int, then one short per slot in slot order. Adding a slot changes how
	 * many shorts are read back.
	 */
	public void saveShopRMS() {
		DataBase db = new DataBase(EpicDefenseMain.REC_PATH + SHOP_REC);
		db.putInt(gold.getValue());
		for (int l : shopItemLevel)
			db.putShort(l);
		db.save();
	}

	/**
	 * Layout: entry count as a short, then for each entry the name as UTF followed by its four
	 * ints.
	 */
	private void saveScores() {
		DataBase db = new DataBase(EpicDefenseMain.REC_PATH + SCORE_REC);
		db.putShort(scores.length);
		for (int i = 0; i < scores.length; i++) {
			db.putUTF(scoreName[i]);
			for (int v : scores[i])
				db.putInt(v);
		}
		db.save();
	}

	/** Reads the records back; one that was never saved keeps the new player's values. */
	private void readRecords() {
		try {
			// A null stream means the record was never saved, and the values from resetDatas stay.
			DataInputStream in = DataBase.open(EpicDefenseMain.REC_PATH + USER_REC);
			if (in != null) {
				for (int i = 0; i < levelOpen.length; i++) {
					levelOpen[i] = in.readBoolean();
					stars[i] = in.readShort();
					for (int d = 0; d < finished.length; d++)
						finished[d][i] = in.readBoolean();
				}
				for (int i = 0; i < ACHIEVE_SUM; i++) {
					achieved[i] = in.readBoolean();
					medalPosted[i] = in.readBoolean();
				}
				killSum = in.readInt();
				composeSum = in.readInt();
				bombSum = in.readInt();
				thunderKills = in.readInt();
				novaKills = in.readInt();
				tornadoKills = in.readInt();
				checkinDay = in.readLong();
				checkinRun = in.readShort();
				in.close();
			}
			in = DataBase.open(EpicDefenseMain.REC_PATH + SHOP_REC);
			if (in != null) {
				gold.addValue(in.readInt());
				for (int i = 0; i < shopItemLevel.length; i++)
					shopItemLevel[i] = in.readShort();
				in.close();
			}
			in = DataBase.open(EpicDefenseMain.REC_PATH + SCORE_REC);
			if (in != null) {
				int n = in.readShort();
				scoreName = new String[n];
				// Each row holds the four values putScore stores: score, difficulty, round and
				// level.
				scores = new int[n][4];
				for (int i = 0; i < n; i++) {
					scoreName[i] = in.readUTF();
					for (int k = 0; k < 4; k++)
						scores[i][k] = in.readInt();
				}
				in.close();
			}
		} catch (IOException e) {
			// On a read error the values read so far are kept and the rest keep their new-player
			// values.
			System.err.println("Can't read the records: " + e);
		}
		// Recomputed after loading, because the flag itself is not stored in any record.
		Statics.autoPick = shopItemLevel[AUTO_PICK] > 0;
	}

	public void addGold(int pts) {
		gold.addValue(pts);
	}

	/**
	 * Keeps the SCORE_SUM best scores, best first; each is {score, diff, round, level}. A score
	 * that equals one already listed goes after it.
	 */
	public void putScore(String name, int score, int diff, int round, int level) {
		// Finds the first entry scoring less than score. With scores 500 and 300, a new 300 gets
		// at = 2 and is placed after the existing 300.
		int at = 0;
		while (at < scores.length && scores[at][0] >= score)
			at++;
		// With a full list of ten entries all scoring at least score, at reaches 10 and nothing
		// changes.
		if (at >= SCORE_SUM)
			return;
		int n = Math.min(scores.length + 1, SCORE_SUM);
		String[] names = new String[n];
		int[][] s = new int[n][];
		// j trails i by one once the new entry is placed, so on a full list the last old entry is
		// never copied and drops off.
		for (int i = 0, j = 0; i < n; i++) {
			if (i == at) {
				names[i] = name;
				s[i] = new int[] { score, diff, round, level };
			} else {
				names[i] = scoreName[j];
				s[i] = scores[j++];
			}
		}
		scoreName = names;
		scores = s;
		saveScores();
	}

	/** Unlocks an achievement once: the sound plays, a tip shows and the record is saved. */
	public void getAchieve(int id) {
		// A repeat unlock does nothing: no sound, no tip and no save.
		if (achieved[id])
			return;
		achieved[id] = true;
		if (Global.enableSound)
			SoundPlayer.play(Sys.soundRoot + "achievement.ogg");
		showTip(Lan.finishAchi + ": " + Lan.achieveInfos0[id]);
		saveUserRMS();
	}

	/** Shows a line of text over the current screen for a few seconds. */
	public void showTip(String text) {
		tip = text;
		// 90 counts paint calls, not time, so the tip lasts 90 frames.
		tipTime = 90;
	}

	/** Draws the tip; the play screen calls it too. */
	public void paintTip(Graphics g) {
		if (tipTime <= 0)
			return;
		tipTime--;
		panel(g, 150, 10, 500, 34);
		g.drawString(tip, 400, 27, Graphics.HCENTER | Graphics.VCENTER);
	}

	/** Buys the next level of an upgrade; short of gold, the device offers more. */
	public boolean buy(int slot) {
		// The level count is also the index of the next price: level 0 costs 300, level 2 costs
		// 2000, and at level 3 the slot is full and the method returns false.
		int level = shopItemLevel[slot];
		if (level >= shopItemData[slot].length)
			return false;
		int cost = shopItemCost[slot][level];
		if (gold.getValue() < cost) {
			EpicDefenseMain.instance.handler.showEnterShopDialog(Lan.getMorePoint);
			return false;
		}
		gold.addValue(-cost);
		shopItemLevel[slot]++;
		// Kept in step with the slot so that buying auto pick takes effect at once.
		Statics.autoPick = shopItemLevel[AUTO_PICK] > 0;
		saveShopRMS();
		// Achievements 32 to 34 each require both upgrade lines of their tower to be at the top
		// level.
		if (maxed(DDDTYPHOON_ATT))
			getAchieve(32);
		if (maxed(TTTTHUNDER_ATT))
			getAchieve(33);
		if (maxed(DDWICESWORD_ATT))
			getAchieve(34);
		boolean all = true;
		// Steps through slots 0, 2, …, 18, which are the first lines of the ten tower pairs;
		// achievement 35 needs every pair at the top level.
		for (int s = DDDTYPHOON_ATT; s <= HOLY_RANGE; s += 2)
			all &= maxed(s);
		if (all)
			getAchieve(35);
		return true;
	}

	/** Whether both upgrade lines starting at slot are at their top level. */
	private boolean maxed(int slot) {
		// slot + 1 must exist, so callers only pass the first slot of a tower pair.
		return shopItemLevel[slot] == shopItemData[slot].length
				&& shopItemLevel[slot + 1] == shopItemData[slot + 1].length;
	}

	public void playBGM(int i) {
		if (Global.enableSound)
			MusicPlayer.play(i);
	}

	@Override
	public void setState(int state) {
		this.state = state;
		// Cleared so a press made on the old screen can't complete on the new one.
		pressed = null;
		// A new player's check-in day of 0 is earlier than any real day, so the first visit to the
		// menu while logged in goes to the check-in.
		if (state == STATE_MENU && EpicDefenseMain.instance.facebookAction.isLogined()
				&& checkinDay < today())
			this.state = STATE_CHECKIN;
	}

	public int getState() {
		return state;
	}

	private static long today() {
		// Days since 1970 by integer division of UTC milliseconds, so the day changes at midnight
		// UTC.
		return System.currentTimeMillis() / 86400000L;
	}

	@Override
	public void logic() {
		if (!loaded) {
			// The first frame after the loading screen: the splash goes and the intro video runs;
			// its end (or a touch on the title on the desktop) brings the main menu.
			loaded = true;
			EpicDefenseMain.instance.handler.hideSplash();
			EpicDefenseMain.instance.handler.playVideo();
		}
		load.playAction();
	}

	/** Leaves the title for the main menu, as the end of the intro video does. */
	private void enterMenu() {
		setState(STATE_MENU);
		playBGM(0);
		EpicDefenseMain.instance.handler.laterInit();
	}

	private Button button(float x, float y, float w, float h, String label, int id) {
		Button b = new Button();
		b.x = x;
		b.y = y;
		b.w = w;
		b.h = h;
		b.label = label;
		b.id = id;
		buttons.add(b);
		return b;
	}

	/** Button ids: 0..99 commands, 100 + i level i, 200 + i shop item i, 300 + upgrade slot,
	 * 400 + i coin pack or achievement i. */
	private void layout() {
		// Rebuilt from scratch on every call, so buttons always reflect the current state,
		// selection, levels and login.
		buttons.clear();
		FacebookAction fb = EpicDefenseMain.instance.facebookAction;
		switch (state) {
		case STATE_MENU:
			// Continue is enabled only when the game manager reports a saved game.
			button(300, 150, 200, 44, Lan.mainMenuStrs[0], 1).enabled = game.mm.hasSavedGame();
			button(300, 205, 200, 44, Lan.mainMenuStrs[1], 2);
			button(300, 260, 200, 44, Lan.mainMenuStrs[2], 3);
			String[] small = { Lan.help, Lan.set, Lan.achievement, Lan.hiscore, Lan.credits };
			// Five 136-wide buttons every 146 px, at x = 40, 186, 332, 478 and 624, with ids 4 to
			// 8.
			for (int i = 0; i < small.length; i++)
				button(40 + i * 146, 330, 136, 36, small[i], 4 + i);
			button(20, 420, 150, 36, fb.isLogined() ? "Facebook: log out" : "Facebook: sign in", 9);
			button(180, 420, 100, 36, "invite", 10).enabled = fb.isLogined();
			button(290, 420, 100, 36, "share", 11).enabled = fb.isLogined();
			break;
		case STATE_LEVELS:
			for (int i = 0; i < Statics.LV_SUM; i++) {
				// Seven levels per row in 72 px cells; the ninth level (i = 8) sits at (92, 142).
				Button b = button(20 + (i % 7) * 72, 70 + (i / 7) * 72, 64, 64, String.valueOf(i + 1), 100 + i);
				b.enabled = levelOpen[i];
				b.selected = i == selectedLevel;
			}
			for (int i = 0; i < 2; i++)
				button(540 + i * 120, 230, 110, 34, Lan.modeStr[i].trim(), 20 + i).selected = mode == i;
			for (int i = 0; i < 3; i++)
				button(540 + i * 80, 300, 74, 34, Lan.diffStr[i].trim(), 22 + i).selected = diff == i;
			button(560, 360, 200, 44, Lan.mainMenuStrs[1], 25).enabled = levelOpen[selectedLevel];
			break;
		case STATE_SHOP:
			for (int i = 0; i < Lan.shopItemName.length; i++)
				button(20, 60 + i * 31, 220, 28, Lan.shopItemName[i], 200 + i).selected = i == selectedItem;
			// Each of the item's upgrade lines shows its next price, or Lan.max and a disabled
			// button once full.
			for (int k = 0; k < slots(selectedItem).length; k++) {
				int slot = slots(selectedItem)[k];
				int level = shopItemLevel[slot];
				Button b = button(620, 240 + k * 70, 160, 40, level < shopItemData[slot].length
						? shopItemCost[slot][level] + " " + Lan.coins : Lan.max, 300 + slot);
				b.enabled = level < shopItemData[slot].length;
			}
			button(620, 420, 160, 40, Lan.iap, 12);
			break;
		case STATE_COINS:
			for (int i = 0; i < Lan.iapSum.length; i++)
				button(150 + (i % 3) * 170, 140 + (i / 3) * 130, 160, 110, Lan.iapSum[i].trim(), 400 + i);
			break;
		case STATE_SET:
			// Each toggle label uses index 0 of sndStr when the option is on and index 1 when it
			// is off.
			button(450, 120, 120, 40, Lan.sndStr[Global.enableSound ? 0 : 1], 30);
			button(450, 180, 120, 40, Lan.sndStr[Statics.enableVirate ? 0 : 1], 31);
			button(450, 240, 120, 40, Lan.sndStr[Statics.showTile ? 0 : 1], 32);
			break;
		case STATE_ACHIEVE:
			for (int i = 0; i < ACHIEVE_SUM; i++) {
				// Two columns of 20 rows; achievement 25 lands in column 1, row 5. Locked
				// achievements are disabled, so they can't be selected.
				Button b = button(15 + (i / 20) * 390, 50 + (i % 20) * 18, 380, 17, Lan.achieveInfos0[i], 400 + i);
				b.enabled = achieved[i];
				b.selected = i == selectedAchieve;
			}
			if (selectedAchieve >= 0)
				button(640, 420, 140, 36, "share", 40).enabled = fb.isLogined();
			break;
		case STATE_CHECKIN:
			button(330, 330, 140, 44, "OK", 41);
			break;
		}
		if (state != STATE_MENU && state != STATE_TITLE)
			button(20, 10, 90, 36, "back", 0);
	}

	/** The upgrade slots of a shop item: a tower's two lines, or one for lives, stones, pick. */
	private static int[] slots(int item) {
		// Items 0 to 9 are towers with two slots: item 3 gives slots 6 and 7. Items 10 to 12 give
		// slots 20 to 22.
		return item < 10 ? new int[] { item * 2, item * 2 + 1 } : new int[] { EXTRA_LIVES + item - 10 };
	}

	private void press(int id) {
		IEpicDefenseHandler h = EpicDefenseMain.instance.handler;
		FacebookAction fb = EpicDefenseMain.instance.facebookAction;
		// Range checks come before the command ids, and ids from 400 up mean a coin pack on the
		// coin screen and an achievement everywhere else.
		if (id >= 100 && id < 100 + Statics.LV_SUM) {
			selectedLevel = id - 100;
		} else if (id >= 200 && id < 213) {
			selectedItem = id - 200;
		} else if (id >= 300 && id < 300 + shopItemData.length) {
			buy(id - 300);
		} else if (id >= 400 && state == STATE_COINS) {
			h.buy(id - 400);
		} else if (id >= 400) {
			selectedAchieve = id - 400;
		} else if (id == 0) {
			// Back from the coin shop returns to the upgrade shop; back from every other screen
			// returns to the menu.
			setState(state == STATE_COINS ? STATE_SHOP : STATE_MENU);
		} else if (id == 1) {
			game.mm.continueGame();
		} else if (id >= 2 && id <= 8) {
			// Ids 2 to 8 index this table: 2 opens level select, 3 the shop, and so on through 8
			// for credits.
			setState(new int[] { STATE_LEVELS, STATE_SHOP, STATE_HELP, STATE_SET, STATE_ACHIEVE, STATE_SCORES,
					STATE_CREDITS }[id - 2]);
		} else if (id == 9) {
			if (fb.isLogined())
				fb.logout();
			else
				fb.signInWithFacebook(new CatCallback());
		} else if (id == 10) {
			fb.inviteFriends();
		} else if (id == 11) {
			fb.postShare();
		} else if (id == 12) {
			setState(STATE_COINS);
		} else if (id == 20 || id == 21) {
			mode = id - 20;
		} else if (id >= 22 && id <= 24) {
			diff = id - 22;
		} else if (id == 25) {
			game.mm.startLevel(selectedLevel, mode, diff);
		} else if (id == 30) {
			Global.enableSound = !Global.enableSound;
			if (Global.enableSound)
				playBGM(0);
			else
				MusicPlayer.stop();
		} else if (id == 31) {
			Statics.enableVirate = !Statics.enableVirate;
		} else if (id == 32) {
			Statics.showTile = !Statics.showTile;
		} else if (id == 40) {
			// Copied into a final local so the callback credits the achievement that was selected
			// when share was pressed.
			final int medal = selectedAchieve;
			fb.postMedal(medal, MEDAL_REWARD, new CatCallback() {
				public void callback(int points) {
					// The guard makes the reward a one-time payment even when a post is shared
					// again or the callback runs twice.
					if (!medalPosted[medal]) {
						medalPosted[medal] = true;
						addGold(points);
						saveShopRMS();
						saveUserRMS();
					}
				}
			}, !medalPosted[medal]);
		} else if (id == 41) {
			checkin();
		}
	}

	/** Posts the day's check-in; the coins it earns come back through the callback. */
	private void checkin() {
		// A run continues only from yesterday's check-in and wraps after 7 days. Last day 100,
		// today 101 and run 3 give run 4; today 103 gives run 0.
		checkinRun = checkinDay == today() - 1 ? (checkinRun + 1) % 7 : 0;
		checkinDay = today();
		saveUserRMS();
		// The day is saved before the post, and the coins arrive later through the callback, which
		// saves the shop record itself.
		EpicDefenseMain.instance.facebookAction.postLoginReward(checkinRun, new CatCallback() {
			public void callback(int points) {
				addGold(points);
				saveShopRMS();
			}
		});
		setState(STATE_MENU);
	}

	/**
	 * Returns the first enabled button in list order that contains the point; disabled buttons
	 * never take a touch.
	 */
	private Button hit(float x, float y) {
		for (Button b : buttons) {
			if (b.enabled && Tool.inside(x, y, b.x, b.y, b.w, b.h))
				return b;
		}
		return null;
	}

	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {
		// The press is matched against a fresh layout so it hits what the current state draws.
		layout();
		pressed = hit(x, y);
	}

	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		// On the title any release goes to the menu, as the end of the intro video does.
		if (state == STATE_TITLE) {
			enterMenu();
			return;
		}
		layout();
		Button b = hit(x, y);
		// Sliding off a button, or releasing on a different one, cancels the click.
		if (b != null && pressed != null && b.id == pressed.id) {
			if (Global.enableSound)
				SoundPlayer.play(Sys.soundRoot + "BUTTON.ogg");
			press(b.id);
		}
		pressed = null;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Only back and escape are consumed; other keys return false and are passed on.
		if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE)
			return false;
		// Back on the main menu exits the game; on any other screen it acts like the back button.
		if (state == STATE_MENU)
			EpicDefenseMain.instance.handler.exitGame();
		else
			press(0);
		return true;
	}

	private static void panel(Graphics g, float x, float y, float w, float h) {
		// The alpha byte 0xCC makes the dark panel partly transparent.
		g.setColor2D(0xCC101828);
		g.fillRect(x, y, w, h);
		// Resets the tint to white so later textures and text are not coloured by the panel.
		g.setColor(1, 1, 1, 1);
	}

	private void title(Graphics g, String text) {
		EpicDefenseGame.drawString(g, text, 400, 28, Graphics.HCENTER | Graphics.VCENTER, 0x000000, 0xFFD040);
	}

	@Override
	public void paintHUD(Graphics g) {
		// The cover image is stretched over the whole logical screen every frame before anything
		// else is drawn.
		g.draw(bg.texture, 0, 0, Global.scrWidth, Global.scrHeight);
		layout();
		g.setFont(Global.fontFree);
		switch (state) {
		case STATE_TITLE:
			load.getFrame(5).paintFrame(g, Global.scrWidth >> 1, 100);
			EpicDefenseGame.drawString(g, "Epic Defense 2", 400, 200, Graphics.HCENTER | Graphics.VCENTER, 0x000000,
					0xFFD040);
			// A touch starts: the word blinks with the loading sprite's pulse.
			if (load.currentFrameID == 0)
				g.drawString(Lan.mainMenuStrs[1], 400, 330, Graphics.HCENTER | Graphics.VCENTER);
			break;
		case STATE_MENU:
			EpicDefenseGame.drawString(g, "Epic Defense 2", 400, 80, Graphics.HCENTER | Graphics.VCENTER, 0x000000,
					0xFFD040);
			EpicDefenseGame.drawString(g, Lan.version + EpicDefenseMain.instance.handler.getVersionName(), 790, 470,
					Graphics.RIGHT | Graphics.BOTTOM, 0x000000, 0xFFFFFF);
			break;
		case STATE_LEVELS:
			paintLevels(g);
			break;
		case STATE_SHOP:
			paintShop(g);
			break;
		case STATE_COINS:
			title(g, Lan.iap);
			for (int i = 0; i < Lan.iapPrice.length; i++)
				g.drawString(Lan.iapPrice[i], 230 + (i % 3) * 170, 235 + (i / 3) * 130, Graphics.HCENTER | Graphics.BOTTOM);
			break;
		case STATE_HELP:
			title(g, Lan.help);
			panel(g, 40, 60, 720, 400);
			// Empty tutorial lines are skipped without using up a number, and y moves down by the
			// height that lines() reports.
			for (int i = 0, n = 1, y = 70; i < Lan.tut.length; i++) {
				if (Lan.tut[i].length() > 0)
					y += lines(g, n++ + ". " + Lan.tut[i], 60, y, 680);
			}
			break;
		case STATE_SET:
			title(g, Lan.set);
			String[] names = { Lan.sound, Lan.vibrate, Lan.grid };
			for (int i = 0; i < names.length; i++)
				g.drawString(names[i], 330, 140 + i * 60, Graphics.LEFT | Graphics.VCENTER);
			break;
		case STATE_ACHIEVE:
			title(g, Lan.achiStr[0]);
			if (selectedAchieve >= 0)
				g.drawString(Lan.achieveInfos1[selectedAchieve], 20, 438, Graphics.LEFT | Graphics.VCENTER);
			break;
		case STATE_SCORES:
			paintScores(g);
			break;
		case STATE_CREDITS:
			title(g, Lan.credits);
			for (int i = 0; i < Lan.aboutInfos.length; i++)
				g.drawString(Lan.aboutInfos[i], 400, 80 + i * 24, Graphics.HCENTER | Graphics.TOP);
			g.drawString(Lan.version + EpicDefenseMain.instance.handler.getVersionName(), 400, 420,
					Graphics.HCENTER | Graphics.TOP);
			break;
		case STATE_CHECKIN:
			panel(g, 150, 100, 500, 290);
			title(g, Lan.rewardTitle1);
			// Shows day 1 unless the last check-in was yesterday.
			g.drawString(Lan.rewardTitle2 + " " + (checkinDay == today() - 1 ? checkinRun % 7 + 2 : 1), 400, 150,
					Graphics.HCENTER | Graphics.TOP);
			lines(g, Lan.rewardTip, 170, 200, 460);
			break;
		}
		// The coin counter appears on every screen except the title, the menu and the check-in.
		if (state != STATE_TITLE && state != STATE_MENU && state != STATE_CHECKIN) {
			EpicDefenseGame.drawString(g, Lan.coins + ": " + gold.getValue(), 790, 28,
					Graphics.RIGHT | Graphics.VCENTER, 0x000000, 0xFFD040);
		}
		for (Button b : buttons)
			paintButton(g, b);
		paintTip(g);
	}

	/** Word-wrapped text; returns the height it took. */
	private static int lines(Graphics g, String text, float x, float y, int width) {
		// Wraps at spaces to width; the returned height adds a 6 px gap below the last line.
		String[] l = Tool.cutToken(g.getFont(), text, width, " ");
		for (int i = 0; i < l.length; i++)
			g.drawString(l[i], x, y + i * g.getFont().getHeight(), Graphics.LEFT | Graphics.TOP);
		return l.length * g.getFont().getHeight() + 6;
	}

	/** Enabled buttons are blue, the selected one lighter, disabled ones grey. */
	private void paintButton(Graphics g, Button b) {
		// Compared by id as well, because the pressed object comes from an earlier layout.
		boolean down = b == pressed || (pressed != null && pressed.id == b.id);
		// Disabled buttons are grey, selected or held ones light blue, and the rest dark blue.
		g.setColor2D(!b.enabled ? 0xFF505050 : b.selected || down ? 0xFF3A78C8 : 0xFF1E3C6E);
		g.fillRect(b.x, b.y, b.w, b.h);
		g.setColor(1, 1, 1, 1);
		g.setColor2D(b.enabled ? 0xFFFFFFFF : 0xFFB0B0B0);
		g.drawString(b.label, b.x + b.w / 2, b.y + b.h / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.setColor(1, 1, 1, 1);
	}

	private void paintLevels(Graphics g) {
		title(g, Lan.mainMenuStrs[1]);
		panel(g, 530, 60, 260, 360);
		int l = selectedLevel;
		g.drawString(Lan.mapNames[l], 660, 80, Graphics.HCENTER | Graphics.TOP);
		g.drawString(Lan.modeMenu[0] + ": " + stars[l] + " / 5", 540, 115, Graphics.LEFT | Graphics.TOP);
		// Best hi-score among the entries whose level field (index 3) equals the selected level,
		// or 0 if there are none.
		int best = 0;
		for (int[] s : scores) {
			if (s[3] == l)
				best = Math.max(best, s[0]);
		}
		g.drawString(Lan.modeMenu[1] + ": " + best, 540, 145, Graphics.LEFT | Graphics.TOP);
		g.drawString(Lan.modeMenu[2], 540, 205, Graphics.LEFT | Graphics.TOP);
		g.drawString(Lan.modeMenu[3], 540, 275, Graphics.LEFT | Graphics.TOP);
		for (int i = 0; i < Statics.LV_SUM; i++) {
			for (int s = 0; s < stars[i]; s++) {
				g.setColor2D(0xFFFFD040);
				// Star squares 11 px apart, 50 px below the top of each level button.
				g.fillRect(26 + (i % 7) * 72 + s * 11, 120 + (i / 7) * 72, 8, 8);
			}
		}
		g.setColor(1, 1, 1, 1);
	}

	private void paintShop(Graphics g) {
		title(g, Lan.shop);
		panel(g, 250, 60, 540, 410);
		int item = selectedItem;
		// Towers have a description; lives, stones and auto pick fall back to their item name.
		String text = item < Lan.towerDescription.length ? Lan.towerDescription[item] : Lan.shopItemName[item];
		lines(g, text, 265, 70, 510);
		int[] slots = slots(item);
		for (int k = 0; k < slots.length; k++) {
			int slot = slots[k];
			int level = shopItemLevel[slot];
			g.drawString(Lan.shopInfos0[slot], 265, 245 + k * 70, Graphics.LEFT | Graphics.TOP);
			// Shows level and top level, and from level 1 up also the value from row level - 1:
			// level 2 of a 10/20/30 line shows "2 / 3   (20)".
			g.drawString(level + " / " + shopItemData[slot].length
					+ (level > 0 ? "   (" + shopItemData[slot][level - 1] + ")" : ""), 265, 270 + k * 70,
					Graphics.LEFT | Graphics.TOP);
		}
	}

	private void paintScores(Graphics g) {
		title(g, Lan.achiStr[1]);
		panel(g, 40, 55, 720, 400);
		String[] head = { Lan.achiStr[3], "", Lan.achiStr[1], Lan.modeMenu[3], "", "" };
		// Left edges of the rank, name, score, difficulty, round and map columns; head pairs with
		// them by index.
		int[] col = { 60, 120, 300, 420, 540, 600 };
		for (int c = 0; c < head.length; c++)
			g.drawString(head[c], col[c], 65, Graphics.LEFT | Graphics.TOP);
		for (int i = 0; i < scores.length; i++) {
			String[] row = { String.valueOf(i + 1), scoreName[i], String.valueOf(scores[i][0]),
					Lan.diffStr[scores[i][1]].trim(), String.valueOf(scores[i][2]), Lan.mapNames[scores[i][3]] };
			for (int c = 0; c < row.length; c++)
				g.drawString(row[c], col[c], 100 + i * 34, Graphics.LEFT | Graphics.TOP);
		}
	}
}
