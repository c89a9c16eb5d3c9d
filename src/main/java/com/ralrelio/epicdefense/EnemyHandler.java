/*
 * Turns the level tables into per-wave spawn schedules and runs them each frame. getSum lists the
 * distinct enemy and path groups of a coming wave for mm.prepare. request expands a wave's groups
 * into parallel per-enemy arrays: type, spawn tick, entrance, hp, money, gold, stones and halo.
 * logic counts down a start delay and spawns each enemy on its tick, then settles kills and
 * enemies that got through, and ends the level once the last wave is cleared. testPath and
 * requestNewPath check and redo ground routes when the map changes, and save and load write and
 * rebuild the wave state.
 */
package com.ralrelio.epicdefense;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Tool;
import com.ralrelio.epicdefense.def.Enemys;
import com.ralrelio.epicdefense.def.Level;
import com.ralrelio.epicdefense.def.LevelData;
import com.ralrelio.epicdefense.def.LevelWaveBean;
import com.ralrelio.epicdefense.def.Paths;
import com.ralrelio.epicdefense.enemy.BaseEnemy;
import com.ralrelio.epicdefense.enemy.TestPathEnemy;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class EnemyHandler {

	public EpicDefenseMapManager mm;

	/**
	 * The wave is 0-based while LevelWaveBean.wave is 1-based, hence the bean.wave - 1 == wave
	 * tests below.
	 */
	public int level;
	public int wave;
	/**
	 * Counts enemies scheduled or on the map that are neither killed nor through; request adds
	 * each wave's total on top of any survivors, and logic ends the level only when it reaches 0.
	 */
	public int alive;
	private int counterLimit = 45;
	private int counter;
	/**
	 * ids, delays, entrance, hp, money, gold, halo and stone are parallel arrays with one slot per
	 * enemy of the current wave, in schedule order, rebuilt by each request.
	 */
	public int[] ids;
	/**
	 * Spawn tick of each enemy, compared with freshStep; logic sets an entry to -1 once that enemy
	 * has spawned.
	 */
	public int[] delays;
	/**
	 * Ticks since the wave's countdown ended; it is 1 on the first spawning tick.
	 */
	private int freshStep;
	private int mode;
	public int[] entrance;
	public float[] hp; // life of enemies
	public int[] money;
	public int[] gold; // how many gold can be show
	public int[] halo; // halo id
	/**
	 * Five slots per enemy, 0 meaning empty; stones beyond five for one enemy are not stored.
	 */
	public int[][] stone; // stone types carried by each enemy
	/**
	 * start counts up to startDelay before a wave's spawning begins.
	 */
	private int startDelay = 90;
	private int start;
	/**
	 * Stones of types 1 to 3 still left to hand out over the whole level, indexed by type - 1;
	 * refilled only by the constructor, restart and load.
	 */
	private int[] stoneRemain = new int[3];
	/**
	 * Current level's LevelBean with born and target tiles per entrance; set by request and load,
	 * read by logic, ShowFlag and the path methods.
	 */
	private Level.LevelBean bean;
	public int waveHpAveValue = 0;
	/**
	 * Largest spawn tick of the current wave and the index of the first enemy with it; when that
	 * enemy spawns, the next wave's flags are shown.
	 */
	private int MaxDelay = 0;
	private int MaxDelayIndex = 0;
	/**
	 * Distinct (enemyId, path) groups of the wave last passed to getSum.
	 */
	private Vector<LevelWaveBean> nextEnemiesInfo = new Vector<LevelWaveBean>();
	public int reportWave;
	public int reportMoney;
	public boolean nextTypeWalk;
	public boolean nextTypeFly;
	public EnemyHandler(EpicDefenseMapManager mm, int level, int mode) {
		this.mm = mm;
		this.level = level;
		this.mode = mode;
		this.wave = 0;
		this.start = 0;
		// stoneRemain has three slots, so stoneSum[level] may have at most three entries.
		for (int i = 0; i < LevelData.stoneSum[level].length; i++) {
			stoneRemain[i] = LevelData.stoneSum[level][i];
		}
		init();
	}

	/**
	 * Returns counters and stone stock to the constructor's state; the spawn arrays from the last
	 * request are left as they are.
	 */
	public void restart() {
		this.wave = 0;
		this.start = 0;
		for (int i = 0; i < LevelData.stoneSum[level].length; i++) {
			stoneRemain[i] = LevelData.stoneSum[level][i];
		}

		waveHpAveValue = 0;
		
		alive = 0;
		freshStep = 0;
		counter = 0;
		counterLimit = 45;
		start = 0;
		startDelay = 90;
		MaxDelay = 0;
		MaxDelayIndex = 0;

		nextTypeWalk = false;
		nextTypeFly = false;
		reportWave = 0;
		reportMoney = 0;
		nextEnemiesInfo.clear();
	}

	/**
	 * Schedules the current wave, which is 0 right after construction; getSum runs first so
	 * mm.prepare sees the wave before its enemies are built.
	 */
	public void firstRequest() {
		getSum(level, wave);
		request(level, wave);
	}

	/**
	 * In mode 1 waves never run out; otherwise the wave advances only while it is below the last,
	 * Level.datas[level].waves - 1. getSum runs before wave++, so it is passed wave + 1 explicitly.
	 */
	public void CallRequst() {
		if (mm.mode == 1) {
			getSum(level, wave + 1);
			wave++;
			request(level, wave);
			mm.showNextWaveFlags(false, 0, 0, 0);
			// Set after request, which zeroes start, so a called wave skips the countdown and
			// spawning begins on the next logic call.
			start = startDelay;
		} else {
			if (wave < Level.datas[level].waves - 1) {
				getSum(level, wave + 1);
				wave++;
				request(level, wave);
				mm.showNextWaveFlags(false, 0, 0, 0);
				start = startDelay;
			} else {
				System.out.println("The Finish Wave....");
			}
		}
	}

	public int getNextEnemySum() {
		int EnemyNum = 0;
		// wave + 2 is the 1-based number of the wave after the current one: at wave 3 it sums the
		// groups tagged 5, that is 0-based wave 4, and it returns 0 once wave + 2 reaches
		// Level.datas[level].waves - 1.
		int nextwave = wave + 2;

		for (int i = 0; i < LevelData.levels[level].length; i++) {
			if (nextwave < Level.datas[level].waves - 1
					&& LevelData.levels[level][i].wave == nextwave) {
				EnemyNum += LevelData.levels[level][i].sum;
			}
		}

		return EnemyNum;
	}

	public int getCurLevelWave() {
		// 0-based index of the last wave.
		return Level.datas[level].waves - 1;
	}

	
	/**
	 * Shows up to five path-entrance flags for the following wave, once the last enemy of the
	 * current wave has spawned. Mode 1 folds the following wave back into range the same way
	 * request does.
	 */
	private void ShowFlag()
	{
		 // Local copy, so the endless-mode fold below leaves this.wave alone.
		 int wave =this.wave;
		 Level.LevelBean lbean = Level.datas[level];
		 if(mm.mode == 1)
		 {
		 	// Advances to the next wave before folding; with 10 waves, wave 12 becomes 7.
		 	wave++;
		 
	    	while (wave >= lbean.waves) {
				wave -= lbean.waves / 2;
		    }

		

	    if(wave<=Level.datas[level].waves-1)
	   {
			 int Id = 0;
		     LevelWaveBean[] waveBean = LevelData.levels[level];
		     for (int i = 0; i < waveBean.length; i++) {
			
			 // Groups tagged wave + 1 are the next wave here because wave was already advanced;
			 // each match adds a flag at its path's born tile, so two groups on one path give two
			 // flags on one spot.
			 if (wave < waveBean.length - 1
					&& LevelData.levels[level][i].wave == wave + 1) {

				int pathId = LevelData.levels[level][i].path;
				int geziX = bean.bornX[pathId];
				int geziY = bean.bornY[pathId];
				
			  

			  mm.showNextWaveFlags(true, geziX, geziY, Id);
				Id++;
			  if(Id>=5)
			  {
				  System.err.println("路径数目大于4")
				  ;return;
			  }
			  }
		     }
		 }
		 }
		 else
		 {
		     if(wave<Level.datas[level].waves-1)
		     {
				 int Id = 0;
			     LevelWaveBean[] waveBean = LevelData.levels[level];
			     for (int i = 0; i < waveBean.length; i++) {
				
				 // wave + 2 picks the next wave because this branch has not advanced wave.
				 if (wave < waveBean.length - 1
						&& LevelData.levels[level][i].wave == wave + 2) {

					int pathId = LevelData.levels[level][i].path;
					int geziX = bean.bornX[pathId];
					int geziY = bean.bornY[pathId];
					
				

				  mm.showNextWaveFlags(true, geziX, geziY, Id);
					Id++;
				  if(Id>=5)
				  {
					  System.err.println("路径数目大于4")
					  ;return;
				  }
				  }
			  }
		     }
		 }
		 
	
	}
	public void request(int level, int wave) {
			
		// Cleared before the scan below finds the new wave's last spawn.
		MaxDelay=0;
		MaxDelayIndex=0;

	    
		this.wave = wave;

		mm.checkWaveAward(this.wave);

		// The field is assigned before the local LevelWaveBean bean below shadows it for the rest
		// of the method.
		bean = Level.datas[level];
		start = 0;

		float hpExtPercent = 1;
		// Endless mode: each fold back by half the wave count multiplies hp by
		// unlimitAddPercent[mm.diff]; with 10 waves, wave 17 goes to 12 and then to 7, two
		// multiplications.
		if (mm.mode == 1) {
			while (wave >= bean.waves) {
				wave -= bean.waves / 2;
				hpExtPercent *= LevelData.unlimitAddPercent[mm.diff];
			}
		}

		int enemySum = 0;
		Vector<LevelWaveBean> currWaveEnemies = new Vector<LevelWaveBean>();
		LevelWaveBean bean;
		LevelWaveBean[] waveBean = LevelData.levels[level];
		// The scan stops at the first group of a later wave, so the table must be sorted by wave.
		for (int i = 0; i < waveBean.length; i++) {
			bean = waveBean[i];
			if (bean.wave - 1 == wave) { // indicate current wave
				currWaveEnemies.add(bean);
				enemySum += bean.sum;
			} else if (bean.wave > wave) {
				break;
			}
		}

		ids = new int[enemySum];
		delays = new int[enemySum];
		entrance = new int[enemySum];
		hp = new float[enemySum];
		money = new int[enemySum];
		stone = new int[enemySum][5];
		gold = new int[enemySum]; // how many gold will come out
		halo = new int[enemySum]; // halo id , maybe there is no halo

		int enemyIndex = 0;
		for (int i = 0; i < currWaveEnemies.size(); i++) {
			bean = currWaveEnemies.get(i);
			int stoneSum;
			// Stones are decided per group: the group gets either bean.stone stones or none.
			if (Tool.getRandom(100) > LevelData.stoneDropPercent[level]) { // this group drops no stones
				stoneSum = 0;
			} else {
				stoneSum = bean.stone;
			}
			int[] stoneType = new int[stoneSum];
			int[] stoneEnemyId = new int[stoneSum];
			int olderRandom = -1;
			// Stones stop when all three counters are spent; the rest of stoneType stays 0, no
			// stone.
			for (int j = 0; j < stoneType.length && stoneRemain[0] + stoneRemain[1] + stoneRemain[2] > 0; j++) {
				stoneType[j] = Tool.getRandom(3) + 1;
				// Steps through types 1 -> 2 -> 3 -> 1 until one has stock left.
				while (stoneRemain[stoneType[j] - 1] <= 0) {
					stoneType[j] = stoneType[j] % 3 + 1;
				}
				stoneRemain[stoneType[j] - 1]--;
				stoneEnemyId[j] = Tool.getRandom(bean.sum);
				int ranTime = 20;
				// Up to 20 steps forward keep a stone off the enemy that received the previous
				// stone.
				while (olderRandom == stoneEnemyId[j]) {
					stoneEnemyId[j] = (stoneEnemyId[j] + 1) % bean.sum;
					ranTime--;
					if (ranTime <= 0) {
						break;
					}
				}
				olderRandom = stoneEnemyId[j];
			}

			// Any gold goes entirely to one random enemy of the group.
			int goldSum = Tool.getRandomIn(bean.gold0, bean.gold1);
			int goldEnemyId = -1;
			if (goldSum > 0) {
				goldEnemyId = Tool.getRandom(bean.sum);
			}

			for (int j = 0; j < bean.sum; j++) {
				ids[enemyIndex] = bean.enemyId;
				// Group delay plus spacing scaled by enemy speed, plus 1 so the earliest tick is
				// 1, the first freshStep logic reaches; delay 10, divide 30 and speed 2 put the
				// fourth enemy (j = 3) at 10 + 45 + 1 = 56.
				delays[enemyIndex] = bean.delay + (int) (bean.divide * j
						/ Enemys.datas[bean.enemyId].speed) + 1;

				entrance[enemyIndex] = bean.path;

				// Base hp only; logic applies the difficulty percent diffHpPercent at spawn.
				hp[enemyIndex] = bean.hpPercent * hpExtPercent * Enemys.datas[bean.enemyId].hp;

				money[enemyIndex] = bean.money;

				halo[enemyIndex] = bean.halo;

				if (j == goldEnemyId) {
					gold[enemyIndex] = goldSum;
				}
				// Each stone assigned to enemy j goes into its first empty slot.
				for (int m = 0; m < stoneEnemyId.length; m++) {
					if (j == stoneEnemyId[m]) {
						for (int k = 0; k < stone[enemyIndex].length; k++) {
							if (stone[enemyIndex][k] == 0) {
								stone[enemyIndex][k] = stoneType[m];
								break;
							}
						}
					}
				}

				enemyIndex++;
			}
		}
		
	
		
	    int totleHp=0;
		for(int i=0;i<enemyIndex;i++)
		{


			
			
			// Tracks the latest spawn, whose appearance triggers the next-wave flags; totleHp sums
			// every enemy's hp.
			totleHp +=(hp[i]*LevelData.diffHpPercent[level][mm.diff])/100f;
			if(MaxDelay<delays[i])
			{
				 MaxDelay=delays[i];
				 MaxDelayIndex=i;
				 

			}
		}
		
		// totleHp is an int, so each += truncates and the average is an integer; enemyIndex is the
		// divisor, so every requested wave needs at least one enemy.
		waveHpAveValue = totleHp/enemyIndex;
		System.out.println("totleHp======"+totleHp+"    enemyIndex===="+enemyIndex+"    waveHpAveValue===="+waveHpAveValue);
		  
	

		// Added rather than assigned, since enemies left from the previous wave still count.
		alive += enemySum;


		// wave here is the folded index, so wave 0 saves no checkpoint.
		if (wave >= 1) {
			mm.saveCheckpoint();
		}
	}

	public void init() {

	}

	public void clear() {
	}

	public void logic() {
		// With startDelay 90, calls 1 to 90 only count; call 91 plays the prepare sound, moves
		// start past startDelay so this branch runs once, and zeroes freshStep.
		if (start < startDelay) {
			start++;
			return;
		} else if (start == startDelay) {
			if (Global.enableSound) {
				SoundPlayer.play(Sys.soundRoot + "prepare.ogg");
			}
			start++;
			freshStep = 0;
		}

		freshStep++;
			for (int i = 0; i < delays.length; i++) {
				// An exact match is required, so an enemy whose tick freshStep has already passed,
				// as after load, is never spawned.
				if (delays[i] == freshStep) {
					delays[i] = -1; // indicate this enemy appears!
					int e = entrance[i];

					int bornX = bean.bornX[e];
					int bornY = bean.bornY[e];
					int targetX = bean.targetX[e];
					int targetY = bean.targetY[e];

					BaseEnemy enemy = new BaseEnemy(ids[i], mm.entity, mm.map);
					enemy.setEntrance(e);

					enemy.wave = this.wave;

					enemy.money = money[i];
					enemy.initHp((hp[i]*LevelData.diffHpPercent[level][mm.diff])/100f);
					// Enemies spawn at the centre of the born tile.
					enemy.setLocation(PMap.tileWH * bornX + PMap.tileWH / 2,
							PMap.tileWH * bornY + PMap.tileWH / 2);
					enemy.setMoveStyle(0);
					enemy.addGold(gold[i]);
					enemy.addStones(stone[i]);
					enemy.setHalo(halo[i]);
					// Ground enemies follow the level's fixed path when LevelData.firmPath is set,
					// otherwise a route found to the target tile.
					if (enemy.bean.walkType == BaseEnemy.WALK_GROUND) {
						if (LevelData.firmPath[level]) {
							enemy.setPath(Paths.getPaths(level, e));
						} else {
							enemy.walkTo(PMap.tileWH * targetX, PMap.tileWH
									* targetY);
						}
						enemy.move(mm.map);
						enemy.move(mm.map);
					} else {
						enemy.setFlyTarget(PMap.tileWH * targetX + PMap.tileWH / 2, PMap.tileWH * targetY + PMap.tileWH / 2);
					}
					mm.map.addRole(enemy);
					
					
					
					// Once the wave's last-scheduled enemy is out, flags for the next wave are
					// shown.
					if(delays[MaxDelayIndex]==-1)
					{
						ShowFlag(); 
					}
				}
			}
			Vector<BaseEnemy> toRemove = new Vector<BaseEnemy>();
			BaseEnemy[] enemies = EpicDefenseMapManager.instance.enemyData;
			for (int i = 0; i < enemies.length; i++) {
				BaseEnemy enemy = enemies[i];
				// Killed enemies not yet marked die are gathered and settled after the scan.
				if (!enemy.die && enemy.hp <= 0) {
					toRemove.addElement(enemies[i]);
					// Ids under 10 get a leading zero: id 7 plays E07.ogg, id 12 plays E12.ogg.
					if (enemy.enemyId < 10) {
						if (Global.enableSound) {
							SoundPlayer.play(Sys.soundRoot + "E0"
									+ enemy.enemyId + ".ogg", 0.5f);
						}
					} else {
						if (Global.enableSound) {
							SoundPlayer.play(Sys.soundRoot + "E"
									+ enemy.enemyId + ".ogg", 0.5f);
						}
					}
				} else if (enemy.isStand() && !enemy.inPath()) {
					// Standing off its path means the enemy reached the end: it leaves the map and
					// costs mm.subLife its bean's life value.
					enemy.setVisible(false);
					mm.map.roleList.remove(enemy);
					alive--;
					mm.subLife(enemy.bean.life, enemy.enemyId);
					if (Global.enableSound) {
						SoundPlayer.play(Sys.soundRoot + "pass.ogg");
					}

					if (Statics.enableVirate) {
						Gdx.input.vibrate(100);
					}

					// Stops scanning once lives run out; kills gathered so far are still settled
					// below.
					if (mm.life <= 0) {
						break;
					}
				}
			}
			for (int i = 0; i < toRemove.size(); i++) {
				BaseEnemy enemy = toRemove.elementAt(i);
				enemy.die();

				mm.addScore(enemy.getScore());
				alive--;

			}

			// Level won: no enemies left, lives remain, not endless mode, and the current wave is
			// the last.
			if (alive <= 0 && mm.life > 0
					&& !(mm.mode == 1)
					&& !(wave < Level.datas[level].waves - 1)) {
				System.out.println("\\\\");
				// Unlocks the next level for indexes below 20; the toast shows its 1-based number,
				// so clearing level 0 reports Level 2.
				if (level < 20
						&& !mm.game.cover.levelOpen[level + 1]) {
					mm.game.cover.levelOpen[level + 1] = true;
					mm.game.cover.saveUserRMS();
					EpicDefenseMain.instance.handler.showToast( "Level "
							+ (level + 1 + 1) + " unlock!" ,0);
				}

				// Checked from the 5-star threshold down, first match wins, and stored stars only
				// rise; thresholds 20, 15, 10, 5, 1 with 12 lives give 3 stars.
				if (mm.life >= LevelData.starLife[mm.diff][0]) {
					if(mm.game.cover.stars[level]<5)mm.game.cover.stars[level] = 5;
				} else if (mm.life >= LevelData.starLife[mm.diff][1]) {
					if(mm.game.cover.stars[level]<4)mm.game.cover.stars[level] = 4;
				} else if (mm.life >= LevelData.starLife[mm.diff][2]) {
					if(mm.game.cover.stars[level]<3)mm.game.cover.stars[level] = 3;
				} else if (mm.life >= LevelData.starLife[mm.diff][3]) {
					if(mm.game.cover.stars[level]<2)mm.game.cover.stars[level] = 2;
				} else if (mm.life >= LevelData.starLife[mm.diff][4]) {
					if(mm.game.cover.stars[level]<1)mm.game.cover.stars[level] = 1;
				}

				mm.game.cover.saveUserRMS();

				mm.finishGame(true);
			}

	}

	public void getSum(int level, int wave) {
		nextEnemiesInfo.clear();
		// Keeps the wave as passed, before any endless-mode fold; reportMoney and the next-type
		// flags are only reset here.
		this.reportWave = wave;
		this.reportMoney = 0;
		nextTypeWalk = false;
		nextTypeFly = false;
		Level.LevelBean bean = Level.datas[level];

		float hpExtPercent = 1;
		if (mm.mode == 1) {
			while (wave >= bean.waves) {
				wave -= bean.waves / 2;
				hpExtPercent *= LevelData.unlimitAddPercent[mm.diff];
			}
		}

		int enemySum = 0;
		Vector<LevelWaveBean> currWaveEnemies = new Vector<LevelWaveBean>();
		LevelWaveBean[] waveBean = LevelData.levels[level];
		boolean contains = false;
		for (int i = 0; i < waveBean.length; i++) {
			LevelWaveBean bean1 = waveBean[i];

			if (bean1.wave - 1 == wave) { // indicate current wave

				currWaveEnemies.add(bean1);
				enemySum += bean1.sum;
				contains = false;
				// Groups of one wave are merged by (enemyId, path), so mm.prepare gets each kind
				// once per entrance.
				for (int j = 0; j < nextEnemiesInfo.size(); j++) {
					if (nextEnemiesInfo.get(j).enemyId == bean1.enemyId
							&& nextEnemiesInfo.get(j).path == bean1.path) {
						contains = true;
						break;
					}
				}
				if (!contains) {
					nextEnemiesInfo.add(bean1);
				}

			} else if (bean1.wave > wave) {
				break;
			}
		}
		
		mm.prepare(nextEnemiesInfo);
		 

		
	}
	
	

	/**
	 * Returns false at the first failed route: living ground enemies whose path crosses the tile
	 * are re-routed when updatePath is set or only probed, then a TestPathEnemy checks each
	 * entrance's born-to-target route; enemies re-routed before a failure keep their new routes.
	 */
	public boolean testPath(int addTileX, int addTileY, boolean updatePath) {
		boolean result = false;

		Role[] enemies = EpicDefenseMapManager.instance.enemyData;
		for (int i = 0; i < enemies.length; i++) {
			BaseEnemy enemy = (BaseEnemy) enemies[i];
			if (enemy.hp > 0 && enemy.bean.walkType == BaseEnemy.WALK_GROUND && enemy.pathInTile(addTileX, addTileY)) {
				int targetX = bean.targetX[enemy.entrance];
				int targetY = bean.targetY[enemy.entrance];
				if (updatePath) {
					if (!enemy.walkTo(PMap.tileWH * targetX, PMap.tileWH
							* targetY)) {
						return result;
					}
				} else {
					if (!enemy.canWalkTo(PMap.tileWH * targetX, PMap.tileWH
							* targetY)) {
						return result;
					}
				}
			}
		}

		for (int i = 0; i < bean.bornX.length; i++) {
			TestPathEnemy tst = new TestPathEnemy();
			tst.entity = mm.entity;
			tst.setLocation(bean.bornX[i] * PMap.tileWH, bean.bornY[i]
					* PMap.tileWH);
			if (!tst.walkTo(bean.targetX[i] * PMap.tileWH, bean.targetY[i]
					* PMap.tileWH)) {
				return result;
			}
		}

		result = true;

		return result;
	}

	public void requestNewPath() {
		Role[] enemies = EpicDefenseMapManager.instance.enemyData;
		for (int i = 0; i < enemies.length; i++) {
			BaseEnemy enemy = (BaseEnemy) enemies[i];
			if (enemy.hp > 0 && enemy.bean.walkType == BaseEnemy.WALK_GROUND) {
				int targetX = bean.targetX[enemy.entrance];
				int targetY = bean.targetY[enemy.entrance];
				enemy.walkTo(PMap.tileWH * targetX, PMap.tileWH * targetY);
			}
		}
	}

	/**
	 * Writes six counters then three stone counts as shorts, the order load reads them in; each
	 * value must fit in a short.
	 */
	public void save(DataBase dataBase) {
		dataBase.putShort(level);
		dataBase.putShort(wave);
		dataBase.putShort(alive);
		dataBase.putShort(freshStep);
		dataBase.putShort(counter);
		dataBase.putShort(start);
		for (int i = 0; i < stoneRemain.length; i++) {
			dataBase.putShort(stoneRemain[i]);
		}
	}

	public void load(DataInputStream din) throws IOException {
		level = din.readShort();
		wave = din.readShort();
		// Rebuilds the wave's arrays first, then the reads below overwrite what request changed
		// (alive, start, the stone stock) with the saved values.
		getSum(level, wave);
		request(level, wave);
		alive = din.readShort();
		freshStep = din.readShort();
		counter = din.readShort();
		start = din.readShort();
		bean = Level.datas[level];
		for (int i = 0; i < stoneRemain.length; i++) {
			stoneRemain[i] = din.readShort();
		}
		
		System.out.println(freshStep+"  =========================================  "+delays[MaxDelayIndex]);
		// Rebuilt delays carry no -1 spawn marks, so ticks are compared instead: if the last
		// enemy's tick has passed, logic will never show the flags, so they are shown here.
		if(freshStep >= delays[MaxDelayIndex])
		{
			ShowFlag();
		}
	}
}
