/*
 * Pools a cloud that plays animation AniId once and deals area damage on one frame of it. For
 * AniId up to 8, that frame is 10 + 2 × AniId; there it plays a sound and hits every enemy within
 * radius r that is not in a hurricane and matches walkType. Damage is a share of each enemy's max
 * HP, not power. When the action ends, the cloud frees its pool slot.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class GemMagicCloud extends BaseBullet {

	public int r;
	private int currot = 0;
	private float InitX;
	private float InitY;
	public float slowEffect;
	private byte state = TypFree;
	private final static byte TypFree = 0;
	private int AniId = 0;
	public float slowProb;
	public int slowTime = 30;
	private final static byte TypDISP = 1;
	private boolean inUse;

	public Playerr ani;

	public GemMagicCloud(PMap map, int r, float x, float y, float speed, int power, int AniId) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot + "Tower_Cloud", true, true);
		set(r, x, y, speed, power, AniId);
	}

	/**
	 * Resets phase, position, origin and action, so a recycled cloud starts its animation again
	 * from the beginning.
	 */
	public GemMagicCloud set(int r, float x, float y, float speed, int power, int AniId) {
		this.setInUse(true);
		this.dead = false;
		this.state = TypFree;
		this.currot = 0;
		this.r = r;
		this.x = x;
		this.y = y;
		this.InitX = x;
		this.InitY = y;
		this.power = power;
		this.lineSpeed = speed;
		this.AniId = AniId;
		ani.setAction(AniId, 2);
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
	}

	@Override
	public void logic() {
		if (!dead) {
			// Only ids 0 to 8 ever hit. For example, AniId 3 strikes on frame 16, and an id of 9
			// or more only animates.
			if (AniId <= 8 && ani.currentFrameID == 10 + AniId * 2) {
				if (Global.enableSound) {
					SoundPlayer.play(Sys.soundRoot + "T06.ogg", false);
				}
				executehurt();
			}
			// Freeing the slot here makes the cloud available to the next newObject call.
			if (ani.isEnd()) {
				dead = true;
				setInUse(false);
			} else {
				ani.playAction();
			}

		}

	}

	@Override
	public void clear() {

	}

	public void executehurt() {
		// Every entry is cast to BaseEnemy, so the array must hold only non-null BaseEnemy
		// objects.
		Role[] enemies = EpicDefenseMapManager.instance.enemyData;
		for (int i = 0; i < enemies.length; i++) {
			BaseEnemy enemy = (BaseEnemy) enemies[i];

			// Distances are compared squared, so r = 45 means a squared distance under 2025. A
			// walkType of 2 matches enemies of any walk type.
			if (!enemy.inHurrican() && (x - enemy.x) * (x - enemy.x) + (y - enemy.y) * (y - enemy.y) < r * r && (walkType == enemy.bean.walkType || walkType == 2)) {
				// Bosses lose 1.5% of max HP and other enemies 2.5%: an enemy with 1000 max HP
				// takes 15 as a boss, otherwise 25.
				if (enemy.isBoss()) {
					enemy.hurt(enemy.maxHp * 0.015f, false, BaseEnemy.HALO_THUNDER, 0);
				} else {
					enemy.hurt(enemy.maxHp * 0.025f, false, BaseEnemy.HALO_THUNDER, 0);
				}
			}
		}
	}

	/**
	 * Takes the first idle or empty slot; when every slot is busy the pool doubles and the call
	 * retries.
	 */
	public static GemMagicCloud newObject(PMap map, int r, float x, float y, float speed, int power, int AniId) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new GemMagicCloud(map, r, x, y, speed, power, AniId);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(r, x, y, speed, power, AniId);
			}
		}
		GemMagicCloud[] tmp = new GemMagicCloud[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			tmp[i] = nodes[i];
		}
		nodes = tmp;
		return newObject(map, r, x, y, speed, power, AniId);
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean isInUse() {
		return inUse;
	}

	private void release() {
		ani.clear();
		ani = null;
	}

	private static GemMagicCloud[] nodes = new GemMagicCloud[32];
	private static int currIndex = 0;

	public static void releasePool() {
		currIndex = 0;
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] != null) {
				nodes[i].release();
				nodes[i] = null;
			}
		}
	}

}
