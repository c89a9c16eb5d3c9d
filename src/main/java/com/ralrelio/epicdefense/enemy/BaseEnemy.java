/*
 * Models one enemy on a tower-defense map: health, shield, speed buffs, loot, movement, damage, a
 * fading death and the pickups it drops. Ground enemies follow a packed tile path and sky enemies
 * fly straight at a target point. init must run after enemyId and map are set, because it reads
 * the enemy table and builds the animations that drawBody, extraMove and die use. Per-frame work
 * is split: extraMove advances the timers, movement and death steps, and drawBody paints from
 * those same timers. save and load use one shared field order.
 */
package com.ralrelio.epicdefense.enemy;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.ai.AIList;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.DecalStage;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Updater;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.Statics;
import com.ralrelio.epicdefense.bullet.Animation;
import com.ralrelio.epicdefense.bullet.Pickable;
import com.ralrelio.epicdefense.def.Enemys;
import com.ralrelio.epicdefense.def.LevelData;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BaseEnemy extends Role {

	public int enemyId;
	public float maxHp;
	public float hp;
	public float shield;
	public float maxShield;
	public int wave;

	public int targetX;
	public int targetY;

	public static final int HALO_NONE = 0;
	public static final int HALO_WIND = 1;
	public static final int HALO_ICE = 2;
	public static final int HALO_THUNDER = 3;
	public static final int HALO_HOLY = 4;

	public static final int WALK_GROUND = 0;
	public static final int WALK_SKY = 1;

	public int hurtColor;
	public int hurtColorDelay;
	public boolean hurtFilterColor;

	/**
	 * Grows by the effective speed on each frame a living enemy moves; sky enemies and those with
	 * special == 1 start at 500.
	 */
	public float moveDistance;
	private int moveStep;
	/**
	 * Multiplier applied in getSpeed; 1 means no buff, and extraMove sets it back to 1 when
	 * buffRemain counts down to zero.
	 */
	public float speedBuffEffect = 1;
	public int tempDistance;

	public int entrance;
	public Playerr hpAni;
	private int hpHeight;

	public int money;
	private int goldSum;
	public Enemys.EnemysBean bean;
	public DecalStage ds;
	public int halo;
	private ArrayList<Decal> decals;
	private EpicDefenseMapManager epicMM;
	private Playerr crit;

	private int flashHp;

	private Playerr hurrican;
	private int hurricanLast;
	public Playerr anim2;

	public Playerr shieldAni;

	public void setEntrance(int entrance) {
		this.entrance = entrance;
	}

	/**
	 * Frames left on the current speed buff, counted down once per extraMove call.
	 */
	public int buffRemain = 0;

	/**
	 * Indexed by the manager's diff in getScore, so diff must be 0, 1 or 2.
	 */
	private float[] scorePerc = { 1, 2, 3 };
	/**
	 * Each nonzero entry drops one pickup of that kind in addFund; save and load write and read
	 * one short per entry of the current array.
	 */
	private int[] stone = new int[5];
	/**
	 * Calls init at once, so map.mm must already be an EpicDefenseMapManager and id must index
	 * Enemys.datas.
	 */
	public BaseEnemy(int id, Entity entity, PMap map) {
		this.entity = entity;
		this.map = map;

		this.id = -1;

		setBaseLoc(x, y);
		enemyId = id;

		init();
		
		crit = new Playerr(Sys.spriteRoot + "crit", true, true);
	}

	/**
	 * Does not call init; set enemyId and call init, or call load (which calls init), before the
	 * enemy is drawn or moved.
	 */
	public BaseEnemy(Entity entity, PMap map) {
		this.entity = entity;
		this.map = map;
		this.depth = 10000;
		this.id = -1;
		
		crit = new Playerr(Sys.spriteRoot + "crit", true, true);
	}

	/**
	 * Pulls the enemy's table row and builds every animation; for ground enemies, load calls it
	 * before any saved field is read.
	 */
	public void init() {

		epicMM = (EpicDefenseMapManager) map.mm;
		bean = Enemys.datas[enemyId];

		if (bean.walkType == WALK_SKY || bean.special == 1)
			moveDistance = 500;
		if (bean.walkType == WALK_SKY)
			depth = 10000;

		setSpeed(bean.speed);
		name = bean.name;

		hpAni = new Playerr(Sys.spriteRoot + "HP");

		hurrican = new Playerr(Sys.spriteRoot + "Tower_Bullet", true, true);
		hurrican.playAction(5, -1);
		anim2 = new Playerr(Sys.spriteRoot + bean.anim);
		anim2.setAction(8, -1);

		anim = new Playerr(Sys.spriteRoot + bean.anim);

		// The shield animation exists only if shield is already positive when init() runs (load
		// makes it once the saved shield is read); drawBody relies on it whenever shield > 0.
		if (shield > 0) {
			shieldAni = new Playerr(Sys.spriteRoot + "SHIELD");
		}

		anim.setAction(0, -1);

		setRect();
		// hpHeight keeps the real rect height for placing the HP bar, before height is overridden
		// to 10 for ids 3, 4 and 6.
		hpHeight = height;

		if (enemyId == 3 || enemyId == 4) {
			height = 10;
		}
		
		if (enemyId == 6) {
			height = 10;
		}
	}

	public void initHp(float hp) {
		maxHp = hp;
		this.hp = hp;
	}

	/**
	 * Returns the pixel center of the tile at pIndex; with tileWH 32 and tile x 5 that is 5*32+16
	 * = 176. After the path ends it returns the current x.
	 */
	public float getNextX() {
		float nextX;
		if (path != null && pIndex < path.length) {
			// path entries pack the tile x in the low 16 bits and the tile y in the high 16 bits
			nextX = (path[pIndex] & 0xffff) * PMap.tileWH + (PMap.tileWH >> 1);
		} else
			nextX = x;
		return nextX;
	}

	public float getNextY() {
		float nextY;
		if (path != null && pIndex < path.length) {
			// The unsigned shift reads the high 16 bits as the tile y with no sign extension.
			nextY = (path[pIndex] >>> 16) * PMap.tileWH + (PMap.tileWH >> 1);
		} else
			nextY = y;
		return nextY;
	}

	public void clear() {
		super.clear();

		if (hpAni != null) {
			hpAni.clear();
			hpAni = null;
		}

		if (hurrican != null) {
			hurrican.clear();
			hurrican = null;
		}

		if (anim2 != null) {
			anim2.clear();
			anim2 = null;
		}
		
		if (shieldAni != null) {
			shieldAni.clear();
			shieldAni = null;
		}
		
		if (ds != null) {
			ds.clear();
		}
		
	}

	/**
	 * Asks the entity for a path to the given point. On success the walk restarts from index 1; on
	 * failure the previous path and index are kept. Returns whether a new path came back.
	 */
	public boolean walkTo(int x, int y) {
		boolean ok = true;
		{

			int lastIndex = pIndex;
			int[] lastPath = path;

			int[] path = entity.request(this, x, y);

			if (path != null) {
				this.path = path;
				pIndex = 1;
			} else {
				this.path = lastPath;
				pIndex = lastIndex;
			}

			ok = path == null ? false : true;
		}
		return ok;
	}

	/**
	 * Linear scan of every path entry for the given tile; path must not be null.
	 */
	public boolean pathInTile(int tileX, int tileY) {
		boolean found = false;
		for (int i = 0; i < path.length; i++) {
			int nextx = path[i] & 0xffff;
			int nexty = path[i] >>> 16;
			if (nextx == tileX && nexty == tileY) {
				found = true;
				break;
			}
		}
		return found;
	}

	public void setHurtColor(int argb, int delay, boolean filterColor) {
		hurtColor = argb;
		hurtColorDelay = delay;
		hurtFilterColor = filterColor;
	}

	/**
	 * While the hurricane timer runs, only the hurricane effect and a copy of the body jittered by
	 * up to 10 pixels each way are drawn; otherwise it draws halo decals, the body, the hurt tint,
	 * the shield, the bars and the crit effect, in that order.
	 */
	public void drawBody(Graphics g, float offx, float offy) {

		if (hurricanLast > 0) {
			hurrican.playAction();
			hurrican.paint(g, x + offx, y + offy);

			anim2.playAction();
			anim2.paint(g, x + 25 + Tool.getRandom(20) - 10 + offx, y - 90 + Tool.getRandom(20) - 10 + offy);

		} else {

			// Halo decals show only while alive; the batch is flushed first and restarted
			// afterwards so the decal stage can render between them.
			if (ds != null && hp > 0) {
				g.flush();

				for (Decal decal : decals) {
					decal.setColor(1, 1, 1, 0.5f);
					// Decal y is flipped against 480 because the stage's y axis runs opposite to
					// the map's.
					decal.setPosition(x + offx, 480 - y - offy, 0);
				}
				ds.update();
				ds.render();

				g.end();
				g.begin();
			}

			if (flashHp > 0) {
				flashHp--;
			}

			if (die) {
				// Fades from 1 to 0 over the death; with dieLimit 100 and dieStep 25 the alpha is
				// 0.75.
				float dieAlpha = (float) (dieLimit - dieStep) / dieLimit;
				g.setColor(1.0f, 1.0f, 1.0f, dieAlpha);
				anim.paint(g, x + offx, y + offy);
				g.setColor(1.0f, 1.0f, 1.0f, 1);
			} else {
				anim.paint(g, x + offx, y + offy);
			}

			// Paints the body a second time with the tint, counting hurtColorDelay down on each
			// draw and clearing the tint when it reaches zero.
			if (hurtColor != 0) {
				hurtColorDelay--;

				// Unpacks ARGB; 0x80FF0000 gives alpha 128/255 ≈ 0.5, red 1, green 0, blue 0.
				float alpha = ((hurtColor >>> 24) & 0xff) / 255.0f;
				float red = ((hurtColor >>> 16) & 0xFF) / 255.0f;
				float green = ((hurtColor >>> 8) & 0xFF) / 255.0f;
				float blue = ((hurtColor) & 0xFF) / 255.0f;

				g.setColor(red, green, blue, alpha);

				if (hurtFilterColor) {
					// additive blending (GL_SRC_ALPHA, GL_ONE)
					g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
				}

				anim.paint(g, x + offx, y + offy);

				if (hurtFilterColor) {
					// normal alpha blending (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA)
					g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				}

				g.setColor(1.0f, 1.0f, 1.0f, 1);

				if (hurtColorDelay <= 0)
					hurtColor = 0;
			}

			// shieldAni must exist whenever shield > 0; after the one-shot hit action ends, it
			// falls back to the looping action 0.
			if (shield > 0) {
				shieldAni.playAction();
				
				if (shieldAni.isEnd()) {
					shieldAni.setAction(0, -1);
				}
				
				shieldAni.paint(g, x + offx, y + offy - height / 2);
			}

			// Frame 0 is the bar background; frame 1 is clipped to 35*hp/maxHp pixels starting 18
			// left of x, so hp 50 of 200 shows 8.75 pixels. The shield bar skips odd flashHp
			// frames, so it blinks after a physical hit.
			if (!die && hp < maxHp) {
				hpAni.getFrame(0).paintFrame(g, x + offx, y + offy - hpHeight);
				g.setClipF(x + offx - 18, 0, 35 * hp / maxHp, map.mapRealHeight);
				hpAni.getFrame(1).paintFrame(g, x + offx, y + offy - hpHeight);
				g.setClip(0, 0, Global.scrWidth, Global.scrHeight);

				if (shield > 0 && flashHp % 2 == 0) {
					g.setClipF(x + offx - 18, 0, 35 * shield / maxShield, map.mapRealHeight);
					hpAni.getFrame(2).paintFrame(g, x + offx, y + offy - hpHeight);
					g.setClip(0, 0, Global.scrWidth, Global.scrHeight);
				}
			}

			if (!this.crit.isEnd()) {
				
				crit.setScale(0.7f);
				crit.paint(g, x, y - 30);
				crit.playAction();
			}
		}

	}

	/**
	 * Has no effect for enemyId above 8 or an enemy already slowed below 0.1, and does not restart
	 * a hurricane that is still running; a new one lasts 120 frames.
	 */
	public void setHurricanState() {

		if (enemyId > 8 || speedBuffEffect < 0.1f) {
			return;
		}

		if (hurricanLast <= 0)
			hurricanLast = 120;
	}

	public boolean inHurrican() {
		return hurricanLast > 0;
	}

	/**
	 * Only ground enemies turn their walk action to face their direction; dead enemies keep their
	 * death action.
	 */
	protected void playAniState(PMap map) {
		if (hp <= 0)
			return;

		if (bean.walkType == WALK_GROUND && anim.currActionId != getDirect())
			anim.setAction(getDirect(), -1);
	}

	/**
	 * Returns false only for a living ground enemy that is not caught in a hurricane; every other
	 * branch returns true.
	 */
	protected boolean extraMove(PMap map) {
		boolean result;

		if (hurricanLast > 0) {
			hurricanLast--;
			if (hurricanLast == 0) {
				// When the hurricane ends, an effect spawns and a near-zero speed multiplier
				// applies for 30 frames. addBuffSpeed ignores it if the enemy's own halo is
				// HALO_WIND.
				EpicDefenseMapManager.addAnimation(Animation.newObject(
						Sys.spriteRoot + "Tower_Bullet", this, 14, x, y, false));

				addBuffSpeed(1.001358e-05f, 30, HALO_WIND);
			}
			result = true;
		} else {

			boolean frozen = false;
			// A speed multiplier of 0.05 or less with frames left counts as frozen: the animation
			// stops, and the death progression also pauses.
			if (buffRemain > 0 && speedBuffEffect <= 0.05f) {
				frozen = true;
			} else {
				anim.playAction();
			}

			if (buffRemain > 0) {
				buffRemain--;
				if (buffRemain == 0)
					speedBuffEffect = 1;
			}

			if (die) {
				if (frozen) {
					result = true;
				} else {
					// Loot drops once, on the first death frame; after dieLimit frames the enemy
					// is hidden and removed from the map's role list.
					if (dieStep == 0) {
						addFund();
					}
					if (dieStep < dieLimit) {
						dieStep++;
					} else {
						setVisible(false);
						map.roleList.remove(this);
					}
					result = true;
				}
			} else {
				moveStep++;
				float orgSpeed = getSpeed();

				if (bean.walkType == WALK_SKY) {
					float[] speed = calcSpeed(x, y, targetX, targetY, orgSpeed);

					x += speed[0];
					y += speed[1];

					// Setting moveX to 0 marks arrival once the enemy is within one speed unit of
					// the target on both axes.
					if (Math.abs(x - targetX) < this.speed && Math.abs(y - targetY) < this.speed) {
						moveX = 0;
					}

					moveDistance += orgSpeed;
					result = true;
				} else {
					moveDistance += orgSpeed;
					result = false;
				}
			}
		}
		return result;
	}

	public float getSpeed() {
		return super.getSpeed() * speedBuffEffect;
	}

	/**
	 * Splits the speed by Manhattan distance so that |vx|+|vy| equals it; for dx 30, dy 10 and
	 * speed 4 this gives 3 and 1.
	 */
	public float[] calcSpeed(float x, float y, float tox, float toy, float linerSpeed) {
		float[] speed = new float[2];
		float xdis = tox - x;
		float ydis = toy - y;
		float tdis = Math.abs(xdis) + Math.abs(ydis);

		speed[0] = xdis / tdis * linerSpeed;
		speed[1] = ydis / tdis * linerSpeed;

		return speed;
	}

	/**
	 * Only a stronger slow (a lower effect) applies, and never one whose halo matches the enemy's
	 * own; it replaces the remaining duration, and a zero effect becomes 0.01.
	 */
	public void addBuffSpeed(float effect, int buffRemain, int halo) {
		if (this.halo != halo && speedBuffEffect > effect) {
			speedBuffEffect = effect;
			this.buffRemain = buffRemain;

			if (speedBuffEffect == 0)
				speedBuffEffect = 0.01f;
		}
	}

	/**
	 * In order: ignored during a hurricane or once dead, then halved if the type matches the halo,
	 * then doubled on a crit (critPro is a 0 to 1 chance). Non-physical damage drains the shield
	 * at half rate, and any overflow returns to hp doubled: shield 10 and power 30 leave shield at
	 * -5 and take 10 hp.
	 */
	public void hurt(float power, boolean phyHurt, int type, float critPro) {

		if (hurricanLast > 0)
			return;

		if (hp <= 0)
			return;

		if (type == halo) {
			power *= 0.5f;
		}

		boolean isCrit = Tool.getProb((int) (100 * critPro), 100);
		if (isCrit) {
			power *= 2;
			
			crit.setAction(0, 1);
		}
		if (phyHurt || shield <= 0) {
			hp -= power;
		} else {
			shield -= power / 2;

			if (shield < 0) {
				hp += shield * 2;
			} else {
				if (shieldAni != null) {
					shieldAni.setAction(1, 1);
				}
			}
		}

		// A physical hit against a standing shield starts a 6-frame blink of the shield bar.
		if (phyHurt && shield > 0) {
			flashHp = 6;
		}
	}
	
	/**
	 * Same damage rules as hurt, then reports the killing blow to the manager for killType 1, 2 or
	 * 3; other values report nothing. Because dead enemies return early, only the hit that drops
	 * hp to zero or below reports.
	 */
	public void hurt2(float power, boolean phyHurt, int type, float critPro,
			int killType) {

		if (hurricanLast > 0)
			return;

		if (hp <= 0)
			return;

		if (type == halo) {
			power *= 0.5f;
		}

		boolean isCrit = Tool.getProb((int) (100 * critPro), 100);
		if (isCrit) {
			power *= 2;
			
			crit.setAction(0, 1);
		}
		if (phyHurt || shield <= 0) {
			hp -= power;
		} else {
			shield -= power / 2;

			if (shield < 0) {
				hp += shield * 2;
			} else {
				if (shieldAni != null) {
					shieldAni.setAction(1, 1);
				}
			}
		}

		if (phyHurt && shield > 0) {
			flashHp = 6;
		}

		if (hp <= 0) {
			if (killType == 1) {
				EpicDefenseMapManager.instance.DDDKillAnEnemy();
			}

			else if (killType == 2) {
				EpicDefenseMapManager.instance.WWWKillAnEnemy();
			}

			else if (killType == 3) {
				EpicDefenseMapManager.instance.TTTKillAnEnemy();

			}
		}
	}

	/**
	 * moveX 1 marks the enemy as in flight until extraMove zeroes it. The action follows the
	 * dominant axis: 1 for a target at smaller y, 0 for larger y, 2 for smaller x, 3 for larger x.
	 */
	public void setFlyTarget(int tx, int ty) {
		targetX = tx;
		targetY = ty;
		moveX = 1;

		if (Math.abs(targetY - y) > Math.abs(targetX - x)) {
			if (targetY < y)
				anim.setAction(1);
			else
				anim.setAction(0);
		} else {
			if (targetX < x)
				anim.setAction(2);
			else
				anim.setAction(3);
		}
	}

	public boolean inPath() {
		return (path != null && pIndex < path.length);
	}

	/**
	 * Spans half the width on each side of x and from y - height up to y vertically.
	 */
	public boolean inScreen(int viewX, int viewY, int scrWidth, int scrHeight) {
		return !(x + (width >> 1) < viewX) && !(x - (width >> 1) > viewX + scrWidth) && !(y < viewY) && !(y - height > viewY + scrHeight);
	}

	/**
	 * load reads these in the same order; the path index, length and entries are written only for
	 * ground enemies.
	 */
	public void save(DataBase dataBase) {
		int i;

		dataBase.putShort(enemyId);
		dataBase.putShort(entrance);
		dataBase.putFloat(x);
		dataBase.putFloat(y);
		dataBase.putShort(targetX);
		dataBase.putShort(targetY);
		dataBase.putFloat(shield);
		dataBase.putFloat(maxHp);
		dataBase.putFloat(hp);
		dataBase.putFloat(moveX);
		dataBase.putFloat(moveY);
		dataBase.putFloat(moveDistance);
		dataBase.putShort(moveStep);
		dataBase.putFloat(speedBuffEffect);
		dataBase.putShort(buffRemain);

		dataBase.putShort(wave);
		dataBase.putShort(money);
		dataBase.putShort(goldSum);

		for (i = 0; i < stone.length; i++) {
			dataBase.putShort(stone[i]);
		}

		dataBase.putShort(halo);

		if (bean.walkType == WALK_GROUND) {
			dataBase.putShort(pIndex);
			dataBase.putShort(path.length);

			for (i = 0; i < path.length; i++) {
				dataBase.putInt(path[i]);
			}
		}
	}

	/**
	 * init runs before shield is read, so the shield animation is made here. The halo decals are
	 * rebuilt afterwards, and then ground enemies get AI 0 and their path while sky enemies re-aim
	 * at their target.
	 */
	public void load(DataInputStream din) throws IOException {
		int i;
		enemyId = din.readShort();
		entrance = din.readShort();
		init();

		x = din.readFloat();
		y = din.readFloat();
		targetX = din.readShort();
		targetY = din.readShort();
		shield = din.readFloat();
		if (shield > 0)
			shieldAni = new Playerr(Sys.spriteRoot + "SHIELD");
		maxHp = din.readFloat();
		hp = din.readFloat();
		moveX = din.readFloat();
		moveY = din.readFloat();
		moveDistance = din.readFloat();
		moveStep = din.readShort();
		speedBuffEffect = din.readFloat();
		buffRemain = din.readShort();

		wave = din.readShort();
		money = din.readShort();
		goldSum = din.readShort();

		for (i = 0; i < stone.length; i++) {
			stone[i] = din.readShort();
		}

		halo = din.readShort();
		setHalo(halo);
		setBaseLoc(x, y);

		if (bean.walkType == WALK_GROUND) {
			ai = AIList.getAI(0, this);

			pIndex = din.readShort();
			int pathLen = 0;
			pathLen = din.readShort();
			path = new int[pathLen];
			for (i = 0; i < pathLen; i++) {
				path[i] = din.readInt();
			}

		} else {
			setFlyTarget(targetX, targetY);
		}
	}

	/**
	 * Score 100 at diff 1 gives 200, halved to 100 when mode is not 0.
	 */
	public int getScore() {
		float perc = scorePerc[((EpicDefenseMapManager) map.mm).diff];
		float baseScore = bean.score * perc;

		return (int) (baseScore * (((EpicDefenseMapManager) map.mm).mode == 0 ? 1 : 0.5f));
	}

	public void addGold(int goldSum) {
		this.goldSum = goldSum;
	}

	public void addStones(int[] stone) {
		this.stone = stone;
	}

	public int dieLimit = 100;
	public int dieStep;
	public boolean die;

	/**
	 * Death actions sit 4 above the matching walk actions; the low depth sorts the body below the
	 * living ones.
	 */
	public void die() {
		die = true;
		dieStep = 0;
		anim.setAction(anim.currActionId + 4, -1);
		depth = -1000;
	}

	/**
	 * Gold is scaled by the level and difficulty percent, halved in mode 1 and raised to at least
	 * 1. The (int) cast truncates before doubling, so 10 × 0.35 = 3.5 becomes 6. Stone pickups fly
	 * to the HUD only if autoPick is set, and the kind-4 pickup worth (diff+1)*money is always
	 * dropped.
	 */
	private void addFund() {
		Vector2 hud;
		Pickable pick;

		if (goldSum > 0) {

			float acutallyGold = (float) (goldSum
					* LevelData.goldPercent[((EpicDefenseMapManager) map.mm).level][((EpicDefenseMapManager) map.mm).diff]);

			if (((EpicDefenseMapManager) map.mm).mode == 1) {
				acutallyGold *= 0.5;
			}

			if (acutallyGold < 1) {
				acutallyGold = 1;
			}

			pick = Pickable.newObject(Sys.spriteRoot + "Pickable", 0, x + Tool.getRandomIn(-10, 10), y + Tool.getRandomIn(-10, 10),
					(int) acutallyGold * 2);
			EpicDefenseMapManager.pickable.add(pick);
			hud = StageApplicationAdapter.instance.convertPt2HUD(x, y);
			pick.autoPick(hud.x, hud.y);

		}

		for (int i = 0; i < stone.length; i++) {
			if (stone[i] != 0) {
				pick = Pickable.newObject(Sys.spriteRoot + "Pickable", stone[i], x + Tool.getRandomIn(-10, 10), y + Tool.getRandomIn(-10, 10), 1);
				EpicDefenseMapManager.pickable.add(pick);
				hud = StageApplicationAdapter.instance.convertPt2HUD(x, y);
				if (Statics.autoPick) {
					pick.autoPick(hud.x, hud.y);
				}
			}
		}

		pick = Pickable.newObject(Sys.spriteRoot + "Pickable", 4, x, y, (((EpicDefenseMapManager) map.mm).diff + 1) * money);
		EpicDefenseMapManager.pickable.add(pick);
		hud = StageApplicationAdapter.instance.convertPt2HUD(x, y);
		pick.autoPick(hud.x, hud.y);
	}

	public boolean isBoss() {
		// Halo values 1 to 4 count as boss.
		if (halo > 0 && halo < 5)
			return true;
		return false;
	}

	/**
	 * Values above 4 become HALO_NONE. The FW animation is shared through the manager and created
	 * once, and halo n uses its frame n-1.
	 */
	public void setHalo(int halo) {

		if (halo > 4)
			halo = 0;

		this.halo = halo;
		if (halo != HALO_NONE) {
			initDecalStage();
			if (epicMM.fw == null) {
				epicMM.fw = new Playerr(Sys.spriteRoot + "FW", true, true);
			}
			decals = setDecalStage(epicMM.fw, halo - 1);
		}
	}

	public void initDecalStage() {
		if (ds == null)
			ds = new DecalStage(1500, 900, StageApplicationAdapter.instance.camera);
	}

	/**
	 * Replaces the stage's contents with the frame's decals, tilted -60 degrees and scaled to 0.6;
	 * the updater turns every even-indexed decal 2 degrees per update.
	 */
	public ArrayList<Decal> setDecalStage(Playerr player, int id) {
		ds.clear();

		ArrayList<Decal> decals = ds.addFrame(player.ag.frames[id], true);

		for (Decal d : decals) {
			d.rotateX(-60);

			d.setScale(0.6f);
		}

		ds.addUpdater(new Updater() {
			public void update() {
				for (int i = 0; i < decals.size(); i++) {
					if (i % 2 == 0) {
						decals.get(i).rotateZ(2f);
					}
				}
			}
		});

		return decals;
	}

	public float centerX() {
		return x;
	}

	/**
	 * The center sits the table height above the base point.
	 */
	public float centerY() {
		return y - bean.height;
	}

	public float[] locNextStep = new float[2];

	// simulates the given number of movement steps along the path, then restores the real state
	public float[] getLocationNextStep(int steps) {
		// Each step moves up to speed on each axis from the remaining move; when both are zero it
		// loads the next tile center and advances pIndex, stopping at the path's end. The returned
		// array is shared and overwritten by the next call.
		int orgIndex = pIndex;
		float orgMoveX = moveX;
		float orgMoveY = moveY;
		float orgX = x;
		float orgY = y;
		int nextx, nexty;
		float speed = getSpeed();
		while (steps > 0) {
			steps--;
			if (moveX != 0 || moveY != 0) {
				if (moveX > 0) {
					if (moveX > speed) {
						moveX -= speed;
						x += speed;
					} else {
						x += moveX;
						moveX = 0;
					}
				} else if (moveX < 0) {
					if (moveX < -speed) {
						moveX += speed;
						x -= speed;
					} else {
						x += moveX;
						moveX = 0;
					}
				}

				if (moveY > 0) {
					if (moveY > speed) {
						moveY -= speed;
						y += speed;
					} else {
						y += moveY;
						moveY = 0;
					}
				} else if (moveY < 0) {
					if (moveY < -speed) {
						moveY += speed;
						y -= speed;
					} else {
						y += moveY;
						moveY = 0;
					}
				}
			} else {

				if (pIndex >= path.length) {
					break;
				}
				nextx = (path[pIndex] & 0xffff) * PMap.tileWH + (PMap.tileWH >> 1);
				nexty = (path[pIndex] >>> 16) * PMap.tileWH + (PMap.tileWH >> 1);

				moveX = nextx - x;
				moveY = nexty - y;

				pIndex++;
			}
		}

		locNextStep[0] = x;
		locNextStep[1] = y;

		pIndex = orgIndex;
		moveX = orgMoveX;
		moveY = orgMoveY;
		x = orgX;
		y = orgY;

		return locNextStep;
	}
}
