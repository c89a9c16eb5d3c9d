package com.ralrelio.epicdefense;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.bullet.Animation;
import com.ralrelio.epicdefense.bullet.BaseBullet;
import com.ralrelio.epicdefense.bullet.ClearBullet;
import com.ralrelio.epicdefense.bullet.CloudBullet;
import com.ralrelio.epicdefense.bullet.GemMagic;
import com.ralrelio.epicdefense.bullet.GemMagicCloud;
import com.ralrelio.epicdefense.bullet.GemMagicIce;
import com.ralrelio.epicdefense.bullet.GemMagicTyphoon;
import com.ralrelio.epicdefense.bullet.Ice;
import com.ralrelio.epicdefense.bullet.IceSwordBullet;
import com.ralrelio.epicdefense.bullet.LightBullet;
import com.ralrelio.epicdefense.bullet.ParabolaBullet;
import com.ralrelio.epicdefense.bullet.Pickable;
import com.ralrelio.epicdefense.bullet.PickableHUD;
import com.ralrelio.epicdefense.bullet.StoneBullet;
import com.ralrelio.epicdefense.bullet.TyphoonBullet;
import com.ralrelio.epicdefense.def.Enemys;
import com.ralrelio.epicdefense.def.Level;
import com.ralrelio.epicdefense.def.LevelWaveBean;
import com.ralrelio.epicdefense.def.TurretDef;
import com.ralrelio.epicdefense.enemy.BaseEnemy;
import com.ralrelio.epicdefense.lan.Lan;
import com.ralrelio.epicdefense.tower.BaseTurret;
import com.ralrelio.epicdefense.tower.FTW_Holy_Tower;
import com.ralrelio.epicdefense.tower.NDDD_Typhoon_Tower;
import com.ralrelio.epicdefense.tower.NDDT_ClearBall_Tower;
import com.ralrelio.epicdefense.tower.NDDW_IceSword_Tower;
import com.ralrelio.epicdefense.tower.NTTD_Cloud_Tower;
import com.ralrelio.epicdefense.tower.NTTT_Thunder_Tower;
import com.ralrelio.epicdefense.tower.NTTW_Light_Tower;
import com.ralrelio.epicdefense.tower.NWWD_Snow_Tower;
import com.ralrelio.epicdefense.tower.NWWT_Frost_Tower;
import com.ralrelio.epicdefense.tower.NWWW_Nova_Tower;
import com.ralrelio.epicdefense.tower.Stone_Tower;
import com.ralrelio.tutorial.Tutorial;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * The play screen: one level of a mode and difficulty. Towers are dragged from the HUD onto land
 * tiles and paid with money; stones from the stock are dragged onto a stone tower (the third makes
 * a combined tower) or onto the road, where they burst as a spell. Waves come through the
 * EnemyHandler; the next one may be called early. The running game is saved at every wave.
 */
public class EpicDefenseMapManager extends MapManager {
	public static EpicDefenseMapManager instance;
	/** Shots and effects, in world coordinates. */
	public static Vector<BaseBullet> anims = new Vector<BaseBullet>();
	/** Pick-ups lying on the map. */
	public static Vector<Pickable> pickable = new Vector<Pickable>();
	/** Picked items flying to the HUD, in HUD coordinates. */
	public static Vector<PickableHUD> pickableHUD = new Vector<PickableHUD>();

	public static final int TOWER_COST = 60;
	public static final int START_MONEY = 180;
	/** Lives at the start, by difficulty; LevelData.starLife rates what is left. */
	public static final int[] START_LIFE = { 100, 100, 5 };
	/** Ticks before the next wave comes by itself once its flags show. */
	public static final int NEXT_WAVE_TICKS = 300;

	public EpicDefenseGame game;
	public EnemyHandler handler;
	public BaseEnemy[] enemyData = new BaseEnemy[0];
	/** Previews of the combined towers, in Stone_Tower.getFinishTowerKind's order; 9 is holy. */
	public Playerr[] towerAnis = new Playerr[10];
	/** HUD places: 0 wind, 1 water, 2 thunder stones (stoneSum 2, 1, 0), 3 the money. */
	public CollisionArea[] towerArea = new CollisionArea[4];
	/** The stone stock by Stone_Tower code - 1: thunder, water, wind. */
	public int[] stoneSum = new int[3];
	public Playerr[] control = new Playerr[1];
	public Playerr fw;
	/** Coins shown, coins still counting in, and the ticks left to count them. */
	public int coin, addCoin, addCoinStep;
	public boolean showControls = true;
	public int selectedTowerIndex = -1;
	public int selectedStoneIndex = -1;
	public int level, diff, mode;
	public int life, score, money;
	/** Time the selected tower's range stays shown, 1 down to 0. */
	public float rangeAlpha;
	public BaseTurret selectedTower;

	private BaseTurret[][] towers = new BaseTurret[0][0];
	private int pendingLevel = -1;
	private String pendingRecord;
	private int loadStep;
	private boolean loading;
	private boolean finished, won;
	private boolean paused, menuShown, bookShown;
	private int bookPage;
	private Playerr[] bookAnis = new Playerr[Enemys.datas.length];
	private int nextWaveTime = -1;
	private boolean calledEarly;
	private int earlyCalls, composed, composedTypes, demolished;
	private int[][] flags = new int[5][];
	private Vector<LevelWaveBean> nextWave = new Vector<LevelWaveBean>();
	private float dragX, dragY;
	private boolean hudTook, tapped;
	private float tapX, tapY;
	private Stone_Tower litTower;
	private final ArrayList<float[]> buttons = new ArrayList<float[]>();
	private final CollisionArea skipArea = new CollisionArea();

	private static final float[] ICON = { 20, 425, 60, 50 };
	private static final float[] CALL = { 690, 425, 100, 50 };
	private static final float[] BOOK = { 650, 5, 70, 34 };
	private static final float[] MENU = { 725, 5, 70, 34 };
	private static final float[] NEXT = { 560, 380, 100, 36 };
	private static final float[] PREV = { 140, 380, 100, 36 };
	private static final float[] CLOSE = { 350, 380, 100, 36 };
	private static final float[] SELL = { 0, 0, 60, 26 };

	public EpicDefenseMapManager(EpicDefenseGame game) {
		super(game);
		this.game = game;
		instance = this;
		for (int i = 0; i < 3; i++) {
			towerArea[i] = new CollisionArea();
			towerArea[i].setBounds(100 + i * 65, 425, 60, 50);
		}
		towerArea[3] = new CollisionArea();
		towerArea[3].setBounds(130, 5, 120, 30);
		skipArea.setBounds(600, 50, 190, 32);
	}

	/** Plays a level from its start, through the loading screen. */
	public void startLevel(int level, int mode, int diff) {
		pendingLevel = level;
		this.mode = mode;
		this.diff = diff;
		pendingRecord = null;
		DataBase.delete(EpicDefenseMain.REC_PATH + Statics.levelRecNameTemp);
		load();
	}

	public boolean hasSavedGame() {
		return DataBase.exists(EpicDefenseMain.REC_PATH + Statics.levelRecName)
				|| DataBase.exists(EpicDefenseMain.REC_PATH + Statics.levelRecNameTemp);
	}

	/** Plays the saved game, or else the game saved at the last wave. */
	public void continueGame() {
		String path = EpicDefenseMain.REC_PATH + Statics.levelRecName;
		if (!DataBase.exists(path)) {
			path = EpicDefenseMain.REC_PATH + Statics.levelRecNameTemp;
			game.cover.showTip(Lan.autoContinue);
		}
		try {
			DataInputStream in = DataBase.open(path);
			pendingLevel = in.readShort();
			mode = in.readShort();
			diff = in.readShort();
			in.close();
		} catch (IOException e) {
			System.err.println("Can't read the saved game: " + e);
			return;
		}
		pendingRecord = path;
		load();
	}

	private void load() {
		loadStep = 0;
		game.setCurrSys(this, -1, true, true, true);
	}

	/**
	 * One step of loading the pending level, run by the loading screen: the map, the sprites, then
	 * the game itself. With nothing pending, loading ends at once.
	 */
	public void loadResource() {
		if (pendingLevel < 0) {
			SimpleGame.loadingStop = 100;
			return;
		}
		switch (loadStep++) {
		case 0:
			level = pendingLevel;
			EpicDefenseMap m = new EpicDefenseMap(this);
			m.loadMap(Sys.defRoot + "map" + level + ".bin");
			map = m;
			entity = new Entity(map);
			towers = new BaseTurret[map.tileYSum][map.tileXSum];
			break;
		case 1:
			control[0] = new Playerr(Sys.spriteRoot + "UI_Control", true, true);
			int[] kinds = { 1, 2, 3, 9, 7, 8, 5, 4, 6, 10 };
			for (int i = 0; i < towerAnis.length; i++)
				towerAnis[i] = new Playerr(Sys.spriteRoot + TurretDef.datas[kinds[i]].anim, true, true);
			SimpleGame.loadingStop = 85;
			break;
		case 2:
			begin();
			pendingLevel = -1;
			SimpleGame.loadingStop = 100;
			break;
		}
	}

	/** Sets the level going, fresh or from the pending record. */
	private void begin() {
		StageApplicationAdapter stage = StageApplicationAdapter.instance;
		stage.camera.position.set(Global.scrWidth / 2f, Global.scrHeight / 2f, stage.camera.position.z);
		stage.targetPinchZoom = 1;
		stage.enableDrag = true;
		finished = paused = menuShown = bookShown = false;
		earlyCalls = composed = composedTypes = demolished = 0;
		nextWaveTime = -1;
		flags = new int[5][];
		selectedTower = null;
		coin = game.cover.gold.getValue();
		addCoin = addCoinStep = 0;
		handler = new EnemyHandler(this, level, mode);
		if (pendingRecord != null) {
			readGame(pendingRecord);
		} else {
			life = START_LIFE[diff] + shopValue(EpicDefenseCover.EXTRA_LIVES);
			money = START_MONEY;
			score = 0;
			for (int i = 0; i < stoneSum.length; i++)
				stoneSum[i] = shopValue(EpicDefenseCover.EXTRA_STONES) + (level == 0 ? 2 : 0);
			handler.firstRequest();
			if (level == 0)
				startTutorial();
		}
		game.cover.playBGM(1);
		umeng().startLevel(String.valueOf(level + 1));
	}

	private UMGameHandler umeng() {
		return (UMGameHandler) EpicDefenseMain.instance.handler;
	}

	private int shopValue(int slot) {
		int l = game.cover.shopItemLevel[slot];
		return l > 0 ? game.cover.shopItemData[slot][l - 1] : 0;
	}

	/** The HUD rectangle {x, y, w, h} of a map tile, as the camera shows it now. */
	private float[] tileOnHUD(int tx, int ty) {
		Vector2 p = StageApplicationAdapter.instance.convertPt2HUD(tx * PMap.tileWH, ty * PMap.tileWH);
		return new float[] { p.x, p.y, PMap.tileWH, PMap.tileWH };
	}

	/**
	 * The nine steps of Lan.tut: build a tower on tile (5, 6), three stones onto it, open the
	 * spellbook, turn a page, close it, call the next wave and throw a stone on the road.
	 */
	private void startTutorial() {
		Tutorial t = EpicDefenseMain.instance.tutorial;
		float[] tile = tileOnHUD(5, 6), road = tileOnHUD(6, 4);
		float[] stones = { towerArea[0].x, towerArea[0].y, towerArea[2].x + towerArea[2].width - towerArea[0].x,
				towerArea[0].height };
		t.action.clear();
		t.action.addAction(Tutorial.PointerDragged, ICON[0], ICON[1], ICON[2], ICON[3], tile[0], tile[1], tile[2],
				tile[3]);
		for (int i = 0; i < 3; i++)
			t.action.addAction(Tutorial.PointerDragged, stones[0], stones[1], stones[2], stones[3], tile[0], tile[1],
					tile[2], tile[3]);
		for (float[] b : new float[][] { BOOK, NEXT, CLOSE, CALL })
			t.action.addAction(Tutorial.PointerPressed, b[0], b[1], b[2], b[3], b[0], b[1], b[2], b[3]);
		t.action.addAction(Tutorial.PointerDragged, stones[0], stones[1], stones[2], stones[3], road[0], road[1],
				road[2], road[3]);
		t.setSkipCollision(skipArea);
		t.Start(0);
		StageApplicationAdapter.instance.enableDrag = false;
	}

	/** Marks a tutorial step done when it is the current one. */
	private void tutorialDone(int step) {
		Tutorial t = EpicDefenseMain.instance.tutorial;
		if (t.isTutorial() && t.getCurActionId() == step) {
			t.finishActionId(step);
			if (!t.isTutorial())
				StageApplicationAdapter.instance.enableDrag = true;
		}
	}

	private boolean inTutorial() {
		return EpicDefenseMain.instance.tutorial.isTutorial();
	}

	@Override
	public void logic() {
		if (addCoinStep > 0 && --addCoinStep == 0) {
			coin += addCoin;
			addCoin = 0;
		}
		if (rangeAlpha > 0)
			rangeAlpha -= 1 / 60f;
		if (paused || finished)
			return;
		snapshotEnemies();
		handler.logic();
		if (finished)
			return;
		super.logic();
		snapshotEnemies();
		for (int i = anims.size() - 1; i >= 0; i--) {
			BaseBullet b = anims.get(i);
			b.logic();
			if (b.dead)
				anims.remove(i);
		}
		for (int i = pickable.size() - 1; i >= 0; i--) {
			Pickable p = pickable.get(i);
			p.logic();
			if (p.picked)
				pickable.remove(i);
		}
		for (int i = pickableHUD.size() - 1; i >= 0; i--) {
			PickableHUD p = pickableHUD.get(i);
			p.logic();
			if (p.dead)
				pickableHUD.remove(i);
		}
		// While the tutorial runs, the next wave waits for the wave control.
		if (nextWaveTime > 0 && !inTutorial() && --nextWaveTime == 0)
			callNextWave(false);
	}

	/** enemyData becomes the enemies on the map that are not dying. */
	private void snapshotEnemies() {
		ArrayList<BaseEnemy> live = new ArrayList<BaseEnemy>();
		for (Role r = map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseEnemy && !((BaseEnemy) r).die)
				live.add((BaseEnemy) r);
		}
		enemyData = live.toArray(new BaseEnemy[live.size()]);
	}

	public static void addAnimation(BaseBullet effect) {
		anims.addElement(effect);
	}

	/** Shows (or with show false hides all) the entrance flags of the next wave; it is coming. */
	public void showNextWaveFlags(boolean show, int tileX, int tileY, int id) {
		if (!show) {
			flags = new int[5][];
			return;
		}
		flags[id] = new int[] { tileX, tileY };
		if (nextWaveTime < 0)
			nextWaveTime = NEXT_WAVE_TICKS;
	}

	/** Calls the next wave, early when the player asks. */
	private void callNextWave(boolean early) {
		calledEarly = early;
		handler.CallRequst();
		calledEarly = false;
	}

	/** A wave begins: one called early pays the time it saved as money. */
	public void checkWaveAward(int wave) {
		if (calledEarly) {
			money += nextWaveTime / 10;
			if (++earlyCalls >= 10)
				getAchieve(1);
		}
		nextWaveTime = -1;
	}

	public void prepare(Vector<LevelWaveBean> next) {
		nextWave = new Vector<LevelWaveBean>(next);
	}

	public void subLife(int cost, int enemyId) {
		life -= cost;
		if (life <= 0) {
			life = 0;
			finishGame(false);
		}
	}

	public void addScore(int s) {
		score += s;
		EpicDefenseCover c = game.cover;
		c.killSum++;
		if (c.killSum >= 1)
			getAchieve(0);
		if (c.killSum >= 1000)
			getAchieve(6);
		if (c.killSum >= 10000)
			getAchieve(7);
		if (c.killSum >= 100000)
			getAchieve(8);
	}

	public void addMoney(int m) {
		money += m;
	}

	public void getAchieve(int id) {
		game.cover.getAchieve(id);
	}

	public void DDDKillAnEnemy() {
		if (++game.cover.tornadoKills >= 2000)
			getAchieve(30);
	}

	public void WWWKillAnEnemy() {
		if (++game.cover.novaKills >= 2000)
			getAchieve(29);
	}

	public void TTTKillAnEnemy() {
		if (++game.cover.thunderKills >= 2000)
			getAchieve(28);
	}

	/**
	 * The level ends: won (stars and the next level are already set by EnemyHandler) or lost
	 * when no life is left. The saved games of the level are dropped.
	 */
	public void finishGame(boolean win) {
		if (finished)
			return;
		finished = true;
		won = win;
		EpicDefenseMain.instance.tutorial.finishAction();
		selectedTowerIndex = selectedStoneIndex = -1;
		EpicDefenseCover c = game.cover;
		if (Global.enableSound)
			SoundPlayer.play(Sys.soundRoot + (win ? "victory.ogg" : "gameover.ogg"));
		DataBase.delete(EpicDefenseMain.REC_PATH + Statics.levelRecName);
		DataBase.delete(EpicDefenseMain.REC_PATH + Statics.levelRecNameTemp);
		if (win) {
			umeng().finishLevel(String.valueOf(level + 1));
			c.finished[diff][level] = true;
			int stars = 0;
			for (int s : c.stars)
				stars += s;
			checkAchieve(stars, new int[] { 10, 50, 100 }, 12);
			if (level == 6 || level == 13 || level == 20)
				getAchieve(15 + level / 7);
			int stones = stoneSum[0] + stoneSum[1] + stoneSum[2];
			checkAchieve(stones, new int[] { 1, 10, 20 }, 22);
			int stoneTowers = 0;
			for (Role r = map.roleList.start; r != null; r = r.next) {
				if (r instanceof Stone_Tower)
					stoneTowers++;
			}
			if (stoneTowers > 20)
				getAchieve(21);
			if (earlyCalls >= Level.datas[level].waves - 1)
				getAchieve(2);
			boolean all = true;
			for (boolean f : c.finished[diff])
				all &= f;
			if (all)
				getAchieve(36 + diff);
		} else {
			umeng().failLevel(String.valueOf(level + 1));
		}
		if (mode == 1)
			EpicDefenseMain.instance.handler.submitScore(score, level);
		c.saveUserRMS();
	}

	/** Unlocks first + i for each threshold i that value reaches. */
	private void checkAchieve(int value, int[] thresholds, int first) {
		for (int i = 0; i < thresholds.length; i++) {
			if (value >= thresholds[i])
				getAchieve(first + i);
		}
	}

	/** Counts a combined tower; i is its kind in Stone_Tower.addStone's order. */
	public void build(int i) {
		EpicDefenseCover c = game.cover;
		checkAchieve(++c.composeSum, new int[] { 30, 70, 150 }, 3);
		if (++composed >= 50)
			getAchieve(20);
		composedTypes |= 1 << i;
		if (composedTypes == (1 << 10) - 1)
			getAchieve(19);
		if (i == 9)
			getAchieve(25);
		else if (i == 6)
			getAchieve(26);
		else if (i == 0)
			getAchieve(27);
	}

	/**
	 * Puts a tower on a tile. pay takes TOWER_COST from the money; checkPath re-routes the walkers
	 * and takes the tower back when it would cut a route.
	 */
	public boolean addTower(BaseTurret tower, int tileX, int tileY, boolean pay, boolean checkPath) {
		tower.setLocation(tileX * PMap.tileWH, tileY * PMap.tileWH);
		map.addRole(tower);
		towers[tileY][tileX] = tower;
		if (pay)
			money -= TOWER_COST;
		if (checkPath && !handler.testPath(tileX, tileY, true)) {
			sellTower(tower, false);
			if (pay)
				money += TOWER_COST;
			return false;
		}
		refreshHoly();
		return true;
	}

	/**
	 * Takes a tower off the map; refund makes it a sale, which pays back half the cost and, for a
	 * combined tower, one of its stones.
	 */
	public void sellTower(BaseTurret tower, boolean refund) {
		map.roleList.remove(tower);
		towers[(int) tower.y / PMap.tileWH][(int) tower.x / PMap.tileWH] = null;
		tower.clear();
		if (selectedTower == tower)
			selectedTower = null;
		if (refund) {
			money += TOWER_COST / 2;
			int stone = tower.getRandomStone();
			if (stone > 0)
				stoneSum[stone - 1]++;
			if (Global.enableSound)
				SoundPlayer.play(Sys.soundRoot + "sell.ogg");
			if (++demolished >= 30)
				getAchieve(18);
			refreshHoly();
		}
	}

	/** Holy towers give their buff anew to the towers now in their reach. */
	private void refreshHoly() {
		for (Role r = map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseTurret)
				((BaseTurret) r).RemHolyAllBuf();
		}
		for (Role r = map.roleList.start; r != null; r = r.next) {
			if (r instanceof FTW_Holy_Tower && ((FTW_Holy_Tower) r).HolyBufId > 0)
				((FTW_Holy_Tower) r).setHolyBufId(((FTW_Holy_Tower) r).HolyBufId);
		}
	}

	private BaseTurret towerAt(int tx, int ty) {
		return tx >= 0 && ty >= 0 && ty < towers.length && tx < towers[ty].length ? towers[ty][tx] : null;
	}

	private boolean onMap(int tx, int ty) {
		return tx >= 0 && ty >= 0 && ty < map.tileYSum && tx < map.tileXSum;
	}

	/** A tower may stand on an empty land tile that cuts no route. */
	private boolean canBuild(int tx, int ty) {
		return onMap(tx, ty) && map.pass[ty][tx] != 0 && towerAt(tx, ty) == null && money >= TOWER_COST
				&& handler.testPath(tx, ty, false);
	}

	/** A new tower of a type id, as Stone_Tower's constants number them (0 the stone tower). */
	private BaseTurret newTower(int id) {
		switch (id) {
		case Stone_Tower.DDDTyphoon:
			return new NDDD_Typhoon_Tower(id, entity, map);
		case Stone_Tower.DDTClear:
			return new NDDT_ClearBall_Tower(id, entity, map);
		case Stone_Tower.DDWIceSword:
			return new NDDW_IceSword_Tower(id, entity, map);
		case Stone_Tower.TTDCloud:
			return new NTTD_Cloud_Tower(id, entity, map);
		case Stone_Tower.TTTThunder:
			return new NTTT_Thunder_Tower(id, entity, map);
		case Stone_Tower.TTWLight:
			return new NTTW_Light_Tower(id, entity, map);
		case Stone_Tower.WWDSnow:
			return new NWWD_Snow_Tower(id, entity, map);
		case Stone_Tower.WWTFrost:
			return new NWWT_Frost_Tower(id, entity, map);
		case Stone_Tower.WWWNove:
			return new NWWW_Nova_Tower(id, entity, map);
		case Stone_Tower.HOLY:
			return new FTW_Holy_Tower(id, entity, map);
		default:
			return new Stone_Tower(id, entity, map);
		}
	}

	/** Builds a stone tower on a tile, if it may stand there and the money is enough. */
	public boolean buildTower(int tx, int ty) {
		if (!canBuild(tx, ty) || !addTower(newTower(0), tx, ty, true, true))
			return false;
		tutorialDone(0);
		return true;
	}

	/**
	 * Uses a stone of the stock (index: Stone_Tower code - 1) on a tile: into a stone tower with a
	 * free socket, or as a spell on the road. A holy tower needs a tower in its reach.
	 */
	public boolean useStone(int index, int tx, int ty) {
		if (stoneSum[index] <= 0 || !onMap(tx, ty))
			return false;
		BaseTurret t = towerAt(tx, ty);
		if (t instanceof Stone_Tower && ((Stone_Tower) t).getStoneSum() < 3) {
			Stone_Tower st = (Stone_Tower) t;
			int kind = st.getFinishTowerKind(index);
			if (kind >= 10 && !new FTW_Holy_Tower(Stone_Tower.HOLY, entity, map).isLightUptower((int) st.x,
					(int) st.y)) {
				game.cover.showTip(Lan.HolyTip);
				return false;
			}
			stoneSum[index]--;
			if (Global.enableSound)
				SoundPlayer.play(Sys.soundRoot + "addStone.ogg");
			st.addStone(index + 1);
			int step = EpicDefenseMain.instance.tutorial.getCurActionId();
			if (step >= 1 && step <= 3)
				tutorialDone(step);
			return true;
		}
		if (t != null || map.pass[ty][tx] != 0)
			return false;
		stoneSum[index]--;
		float x = tx * PMap.tileWH + PMap.tileWH / 2, y = ty * PMap.tileWH + PMap.tileWH / 2;
		if (index == Stone_Tower.STONE_THUNDER - 1)
			GemMagic.ReleaseCloud(map, x, y, level, handler.wave, handler.waveHpAveValue);
		else if (index == Stone_Tower.STONE_WATER - 1)
			GemMagic.ReleaseIceMagic(map, x, y, level, handler.wave, handler.waveHpAveValue);
		else
			GemMagic.ReleaseWindMagic(map, x, y, level, handler.wave, handler.waveHpAveValue);
		checkAchieve(++game.cover.bombSum, new int[] { 10, 50, 100 }, 9);
		tutorialDone(8);
		return true;
	}

	/** Writes the running game to the checkpoint record; called at every wave. */
	public void saveCheckpoint() {
		if (!loading)
			saveGame(Statics.levelRecNameTemp);
	}

	/**
	 * Writes the running game: level, mode, difficulty, life, money, score, stones, the waves,
	 * then every tower and every living enemy.
	 */
	public void saveGame(String name) {
		DataBase db = new DataBase(EpicDefenseMain.REC_PATH + name);
		for (int v : new int[] { level, mode, diff })
			db.putShort(v);
		for (int v : new int[] { life, money, score })
			db.putInt(v);
		for (int s : stoneSum)
			db.putShort(s);
		handler.save(db);
		ArrayList<BaseTurret> ts = new ArrayList<BaseTurret>();
		ArrayList<BaseEnemy> es = new ArrayList<BaseEnemy>();
		for (Role r = map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseTurret)
				ts.add((BaseTurret) r);
			else if (r instanceof BaseEnemy && !((BaseEnemy) r).die && ((BaseEnemy) r).hp > 0)
				es.add((BaseEnemy) r);
		}
		db.putShort(ts.size());
		for (BaseTurret t : ts)
			t.save(db);
		db.putShort(es.size());
		for (BaseEnemy e : es)
			e.save(db);
		db.save();
	}

	private void readGame(String path) {
		loading = true;
		try {
			DataInputStream in = DataBase.open(path);
			in.readShort();
			in.readShort();
			in.readShort();
			life = in.readInt();
			money = in.readInt();
			score = in.readInt();
			for (int i = 0; i < stoneSum.length; i++)
				stoneSum[i] = in.readShort();
			handler.load(in);
			for (int n = in.readShort(); n > 0; n--) {
				BaseTurret t = newTower(in.readShort());
				t.load(in);
				map.addRole(t);
				towers[(int) t.y / PMap.tileWH][(int) t.x / PMap.tileWH] = t;
				if (t instanceof FTW_Holy_Tower)
					((FTW_Holy_Tower) t).HolyBufId = (byte) t.anim.currActionId;
			}
			for (int n = in.readShort(); n > 0; n--) {
				BaseEnemy e = new BaseEnemy(entity, map);
				e.load(in);
				map.addRole(e);
			}
			in.close();
			refreshHoly();
		} catch (IOException e) {
			System.err.println("Can't read the saved game: " + e);
		}
		loading = false;
	}

	@Override
	public void clear() {
		super.clear();
		anims.clear();
		pickable.clear();
		pickableHUD.clear();
		Animation.releasePool();
		ClearBullet.releasePool();
		CloudBullet.releasePool();
		GemMagicCloud.releasePool();
		GemMagicIce.releasePool();
		GemMagicTyphoon.releasePool();
		Ice.releasePool();
		IceSwordBullet.releasePool();
		LightBullet.releasePool();
		ParabolaBullet.releasePool();
		Pickable.releasePool();
		PickableHUD.releasePool();
		StoneBullet.releasePool();
		TyphoonBullet.releasePool();
		for (Playerr p : towerAnis) {
			if (p != null)
				p.clear();
		}
		for (int i = 0; i < bookAnis.length; i++) {
			if (bookAnis[i] != null)
				bookAnis[i].clear();
			bookAnis[i] = null;
		}
		if (control[0] != null)
			control[0].clear();
		if (fw != null)
			fw.clear();
		fw = null;
		map = null;
		EpicDefenseMain.instance.tutorial.finishAction();
		game.cover.saveUserRMS();
	}

	/** Leaves for the title screen, in the given state of it. */
	private void leave(int coverState) {
		game.setCurrSys(game.cover, -1, true, true, true);
		game.cover.setState(coverState);
		game.cover.playBGM(0);
	}

	@Override
	public void paint(Graphics g) {
		if (map == null)
			return;
		super.paint(g);
		for (int[] f : flags) {
			if (f != null)
				control[0].getFrame(5).paintFrame(g, f[0] * PMap.tileWH + PMap.tileWH / 2,
						f[1] * PMap.tileWH + PMap.tileWH / 2);
		}
		if (selectedTower != null && rangeAlpha > 0) {
			selectedTower.drawArea(g, 0, 0);
			g.setColor(1, 1, 1, 1);
		}
		for (int i = 0; i < anims.size(); i++)
			anims.get(i).paint(g, 0, 0);
		for (int i = 0; i < pickable.size(); i++)
			pickable.get(i).paint(g, 0, 0);
	}

	private boolean hit(float[] r, float x, float y) {
		return Tool.inside(x, y, r[0], r[1], r[2], r[3]);
	}

	/** The sell control of the selected tower, above it on the HUD. */
	private float[] sellButton() {
		Vector2 p = StageApplicationAdapter.instance.convertPt2HUD(selectedTower.x, selectedTower.y);
		return new float[] { p.x - SELL[2] / 2, p.y + 4, SELL[2], SELL[3] };
	}

	private static float[] menuButton(int i) {
		return new float[] { 300, 110 + i * 46, 200, 40 };
	}

	private static float[] finishButton(int i) {
		return new float[] { 220 + i * 190, 300, 170, 44 };
	}

	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {
		hudTook = true;
		Tutorial tut = EpicDefenseMain.instance.tutorial;
		if (finished) {
			if (hit(finishButton(0), x, y))
				startLevel(level, mode, diff);
			else if (hit(finishButton(1), x, y))
				leave(EpicDefenseCover.STATE_MENU);
		} else if (menuShown) {
			pressMenu(x, y);
		} else if (bookShown) {
			if (hit(NEXT, x, y) && bookPage < bookPages() - 1) {
				bookPage++;
				tutorialDone(5);
			} else if (hit(PREV, x, y) && bookPage > 0) {
				bookPage--;
			} else if (hit(CLOSE, x, y)) {
				bookShown = paused = false;
				tutorialDone(6);
			}
		} else if (tut.isTutorial() && skipArea.contains(x, y)) {
			tut.finishAction();
			StageApplicationAdapter.instance.enableDrag = true;
		} else if (hit(MENU, x, y)) {
			menuShown = paused = true;
		} else if (hit(BOOK, x, y)) {
			bookShown = paused = true;
			tutorialDone(4);
		} else if (hit(CALL, x, y)) {
			if (nextWaveTime > 0) {
				callNextWave(true);
				tutorialDone(7);
			}
		} else if (selectedTower != null && hit(sellButton(), x, y)) {
			sellTower(selectedTower, true);
		} else if (hit(ICON, x, y)) {
			selectedTowerIndex = 0;
		} else if (stoneSlotAt(x, y) >= 0 && stoneSum[stoneSlotAt(x, y)] > 0) {
			selectedStoneIndex = stoneSlotAt(x, y);
		} else {
			// The bars take a touch that hits no control there; the map under them doesn't.
			hudTook = y < 42 || showControls && y >= 420;
		}
		if (selectedTowerIndex >= 0 || selectedStoneIndex >= 0) {
			showControls = false;
			dragX = x;
			dragY = y;
		}
		if (hudTook)
			StageApplicationAdapter.instance.enableDrag = false;
	}

	/** The stock index of the stone slot at a HUD point, or -1. */
	private int stoneSlotAt(float x, float y) {
		for (int i = 0; i < 3; i++) {
			if (towerArea[2 - i].contains(x, y))
				return i;
		}
		return -1;
	}

	private void pressMenu(float x, float y) {
		for (int i = 0; i < Lan.menuStr.length; i++) {
			if (!hit(menuButton(i), x, y))
				continue;
			if (i == 0) {
				startLevel(level, mode, diff);
			} else if (i == 1) {
				saveGame(Statics.levelRecName);
				game.cover.showTip(Lan.menuStr[1]);
			} else if (i == 2) {
				Global.enableSound = !Global.enableSound;
				if (Global.enableSound)
					game.cover.playBGM(1);
				else
					MusicPlayer.stop();
			} else if (i == 3) {
				menuShown = paused = false;
			} else {
				leave(i == 4 ? EpicDefenseCover.STATE_MENU : EpicDefenseCover.STATE_SHOP);
			}
		}
	}

	/** The map tile under a HUD point. */
	private int[] tileAt(float hx, float hy) {
		Vector2 w = StageApplicationAdapter.instance.convertHUD2Pt(hx, hy);
		return new int[] { (int) Math.floor(w.x / PMap.tileWH), (int) Math.floor(w.y / PMap.tileWH) };
	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
		if (selectedTowerIndex < 0 && selectedStoneIndex < 0)
			return;
		dragX = x;
		dragY = y;
		int[] t = tileAt(x, y);
		EpicDefenseMap m = (EpicDefenseMap) map;
		if (litTower != null)
			litTower.light = false;
		litTower = null;
		if (selectedTowerIndex >= 0) {
			m.setLightLine(t[0], t[1], canBuild(t[0], t[1]) ? EpicDefenseMap.COLOR_GREEN : EpicDefenseMap.COLOR_RED);
		} else if (towerAt(t[0], t[1]) instanceof Stone_Tower && ((Stone_Tower) towerAt(t[0], t[1])).getStoneSum() < 3) {
			litTower = (Stone_Tower) towerAt(t[0], t[1]);
			litTower.light = true;
			litTower.FinishStone = selectedStoneIndex;
			m.setLightLine(t[0], t[1], EpicDefenseMap.COLOR_GREEN);
		} else {
			boolean road = onMap(t[0], t[1]) && map.pass[t[1]][t[0]] == 0 && towerAt(t[0], t[1]) == null;
			m.setLightLine(t[0], t[1], road ? EpicDefenseMap.COLOR_MAGIC : EpicDefenseMap.COLOR_RED);
		}
	}

	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		if (selectedTowerIndex >= 0 || selectedStoneIndex >= 0) {
			int[] t = tileAt(x, y);
			if (selectedTowerIndex >= 0)
				buildTower(t[0], t[1]);
			else
				useStone(selectedStoneIndex, t[0], t[1]);
			endDrag();
		}
		StageApplicationAdapter.instance.enableDrag = !inTutorial();
	}

	private void endDrag() {
		selectedTowerIndex = selectedStoneIndex = -1;
		showControls = true;
		if (litTower != null)
			litTower.light = false;
		litTower = null;
		((EpicDefenseMap) map).setLightLine(-1, -1, 0);
	}

	@Override
	public void pointerPressed(float x, float y, int pointer) {
		tapped = !hudTook && !paused && !finished;
		tapX = x;
		tapY = y;
	}

	@Override
	public void pointerDragged(float x, float y, int pointer) {
		if (Math.abs(x - tapX) + Math.abs(y - tapY) > 12)
			tapped = false;
	}

	/** A tap on the map picks up what lies there, or selects the tower there, or nothing. */
	@Override
	public void pointerReleased(float x, float y, int pointer) {
		hudTook = false;
		if (!tapped)
			return;
		tapped = false;
		for (int i = 0; i < pickable.size(); i++) {
			Pickable p = pickable.get(i);
			Vector2 h = StageApplicationAdapter.instance.convertPt2HUD(p.x, p.y);
			p.pick(x, y, h.x, h.y);
		}
		selectedTower = towerAt((int) Math.floor(x / PMap.tileWH), (int) Math.floor(y / PMap.tileWH));
		rangeAlpha = selectedTower != null ? 1 : 0;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE)
			return false;
		menuShown = paused = !menuShown;
		bookShown = false;
		return true;
	}

	private int bookPages() {
		return Lan.towerDescription2.length + Lan.enemyName.length;
	}

	private static void panel(Graphics g, float x, float y, float w, float h) {
		g.setColor2D(0xCC101828);
		g.fillRect(x, y, w, h);
		g.setColor(1, 1, 1, 1);
	}

	/** A control: a box in its state's colour with a word on it. */
	private void paintButton(Graphics g, float[] r, String label, boolean enabled) {
		g.setColor2D(enabled ? 0xFF1E3C6E : 0xFF505050);
		g.fillRect(r[0], r[1], r[2], r[3]);
		g.setColor2D(enabled ? 0xFFFFFFFF : 0xFFB0B0B0);
		g.drawString(label, r[0] + r[2] / 2, r[1] + r[3] / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.setColor(1, 1, 1, 1);
	}

	private void text(Graphics g, String s, float x, float y, int anchor) {
		EpicDefenseGame.drawString(g, s, x, y, anchor, 0x000000, 0xFFFFFF);
	}

	@Override
	public void paintHUD(Graphics g) {
		if (map == null)
			return;
		g.setFont(Global.fontFree);
		int shownCoin = coin + (addCoinStep > 0 ? addCoin * (30 - addCoinStep) / 30 : addCoin);
		panel(g, 0, 0, 800, 42);
		text(g, Lan.coins + " " + shownCoin, 5, 21, Graphics.LEFT | Graphics.VCENTER);
		control[0].getFrame(4).paintFrame(g, towerArea[3].x + 12, towerArea[3].y + 15);
		// Numbers in the digit fonts: money and score, the wave with its '/', coins coming in with '+'.
		EpicDefenseGame.aniFont5.drawString(g, String.valueOf(money), towerArea[3].x + 28, 21,
				Graphics.LEFT | Graphics.VCENTER);
		text(g, Lan.lifeStr + " " + life, 260, 21, Graphics.LEFT | Graphics.VCENTER);
		EpicDefenseGame.aniFont5.drawString(g, String.valueOf(score), 380, 21, Graphics.LEFT | Graphics.VCENTER);
		EpicDefenseGame.aniFont4.drawString(g, (handler.wave + 1) + (mode == 0 ? "/" + (handler.getCurLevelWave() + 1) : ""),
				500, 21, Graphics.LEFT | Graphics.VCENTER);
		if (addCoinStep > 0)
			EpicDefenseGame.aniFont6.drawString(g, "+" + addCoin, 5, 46, Graphics.LEFT | Graphics.TOP);
		paintButton(g, BOOK, Lan.spell, true);
		paintButton(g, MENU, "menu", true);
		if (!nextWave.isEmpty()) {
			StringBuilder s = new StringBuilder();
			for (LevelWaveBean b : nextWave)
				s.append(s.length() == 0 ? "" : ", ").append(Lan.enemyName[b.enemyId]).append(" x").append(b.sum);
			g.setColor2D(0xFFFFFFFF);
			g.drawString(s.toString(), 400, 48, Graphics.HCENTER | Graphics.TOP);
			g.setColor(1, 1, 1, 1);
		}
		if (showControls) {
			panel(g, 0, 420, 800, 60);
			g.setColor2D(money >= TOWER_COST ? 0xFF1E3C6E : 0xFF505050);
			g.fillRect(ICON[0], ICON[1], ICON[2], ICON[3]);
			g.setColor(1, 1, 1, 1);
			control[0].getFrame(0).paintFrame(g, ICON[0] + ICON[2] / 2, ICON[1] + ICON[3] / 2);
			text(g, String.valueOf(TOWER_COST), ICON[0] + ICON[2] / 2, ICON[1] + ICON[3], Graphics.HCENTER | Graphics.BOTTOM);
			for (int i = 0; i < 3; i++) {
				CollisionArea a = towerArea[2 - i];
				control[0].getFrame(1 + i).paintFrame(g, a.centerX(), a.centerY());
				text(g, String.valueOf(stoneSum[i]), a.x + a.width, a.y + a.height, Graphics.RIGHT | Graphics.BOTTOM);
			}
			paintButton(g, CALL, "wave", nextWaveTime > 0);
			if (selectedTower != null)
				paintButton(g, sellButton(), "sell", true);
		}
		if (selectedTowerIndex >= 0)
			control[0].getFrame(0).paintFrame(g, dragX, dragY);
		else if (selectedStoneIndex >= 0)
			control[0].getFrame(1 + selectedStoneIndex).paintFrame(g, dragX, dragY);
		for (int i = 0; i < pickableHUD.size(); i++)
			pickableHUD.get(i).paint(g, 0, 0);
		Tutorial tut = EpicDefenseMain.instance.tutorial;
		if (tut.isTutorial()) {
			tut.Paint(g);
			String[] l = Tool.cutToken(g.getFont(), Lan.tut[tut.getCurActionId()], 480, " ");
			int h = g.getFont().getHeight();
			for (int i = 0; i < l.length; i++)
				text(g, l[i], 400, 123 + (2 * i - l.length + 1) * h / 2, Graphics.HCENTER | Graphics.VCENTER);
			paintButton(g, new float[] { skipArea.x, skipArea.y, skipArea.width, skipArea.height }, Lan.skipTut, true);
		}
		if (menuShown) {
			panel(g, 270, 90, 260, 300);
			for (int i = 0; i < Lan.menuStr.length; i++)
				paintButton(g, menuButton(i), Lan.menuStr[i] + (i == 2 ? " " + Lan.sndStr[Global.enableSound ? 0 : 1] : ""),
						true);
		}
		if (bookShown)
			paintBook(g);
		if (finished) {
			panel(g, 200, 140, 400, 220);
			text(g, Lan.total + " " + score, 400, 190, Graphics.HCENTER | Graphics.VCENTER);
			if (won)
				text(g, Lan.modeMenu[0] + ": " + game.cover.stars[level] + " / 5", 400, 240,
						Graphics.HCENTER | Graphics.VCENTER);
			paintButton(g, finishButton(0), Lan.menuStr[0], true);
			paintButton(g, finishButton(1), Lan.menuStr[4], true);
		}
		game.cover.paintTip(g);
	}

	/** A page of the spellbook: the nine towers and three holy runes, then the eleven enemies. */
	private void paintBook(Graphics g) {
		panel(g, 100, 60, 600, 370);
		int p = bookPage;
		String name, text;
		Playerr look;
		if (p < Lan.towerDescription2.length) {
			name = Lan.shopItemName[Math.min(p, 9)];
			text = Lan.towerDescription2[p];
			look = towerAnis[Math.min(p, 9)];
			look.setAction(p < 9 ? 0 : p - 8, -1);
		} else {
			int e = p - Lan.towerDescription2.length;
			name = Lan.enemyName[e];
			text = Lan.enemyDescription[e];
			if (bookAnis[e] == null)
				bookAnis[e] = new Playerr(Sys.spriteRoot + Enemys.datas[e].anim, true, true);
			look = bookAnis[e];
			look.setAction(0, -1);
		}
		text(g, name, 400, 85, Graphics.HCENTER | Graphics.VCENTER);
		look.paint(g, 180, 220);
		String[] lines = Tool.cutToken(g.getFont(), text, 440, " ");
		for (int i = 0; i < lines.length; i++)
			g.drawString(lines[i], 240, 120 + i * g.getFont().getHeight(), Graphics.LEFT | Graphics.TOP);
		paintButton(g, PREV, "prev", p > 0);
		paintButton(g, NEXT, "next", p < bookPages() - 1);
		paintButton(g, CLOSE, "close", true);
	}
}
