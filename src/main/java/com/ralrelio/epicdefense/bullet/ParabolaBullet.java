/*
 * Pooled lobbed projectile that follows a precomputed arc from its launch point toward a target
 * point. It then explodes and damages matching enemies within radius r of that point. set fills
 * per-step offset tables and logic advances the step index each tick. When the arc ends, execute
 * applies area damage and paint switches from a fixed frame to the explosion animation. The slot
 * is freed once that animation ends, and newObject hands out pooled instances, doubling the pool
 * when it is full.
 */
package com.ralrelio.epicdefense.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class ParabolaBullet extends BaseBullet {

	/**
	 * Number of arc steps. The offset tables hold frames + 1 entries (31 by default), sized when
	 * each bullet is constructed.
	 */
	public static int           frames  = 30;

	private static int          currIndex;
	private static ParabolaBullet[] nodes = new ParabolaBullet[16];

	private boolean             inUse;
	public float[]              xLoc    = new float[frames + 1];
	public float[]              yLoc    = new float[frames + 1];
	public float[]              yShadowLoc = new float[frames + 1];
	private int                 step;
	public int                  r;

	private float               critPro = 0.0f;

	private boolean             isBomb  = false;

	public Playerr              ani     = new Playerr(Sys.spriteRoot + "Tower_Bullet", true, true);

	public ParabolaBullet(int level, PMap pMap, float x, float y, float tox, float toy, int r, int power, int angle, float critPro) {
		this.map = pMap;
		this.set(level, x, y, tox, toy, r, power, angle, critPro);
	}

	public ParabolaBullet set(int level, float x, float y, float tox, float toy, int r, int power, int angle, float critPro) {

		inUse = true;
		dead = false;
		step = 0;
		this.critPro = critPro;

		ani.setAction(4, 1);

		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.r = r;
		this.power = power;
		this.angle = angle;

		int i = 0;
		// Horizontal offset grows linearly, so step 30 would land exactly on tox.
		float vx = (tox - x) / frames;
		for (i = 0; i < xLoc.length; i++) {
			xLoc[i] = i * vx;
		}

		float vy0 = -15;
		float accel = 1;

		for (i = 0; i < yLoc.length; i++) {
			// Vertical offset is a throw with start velocity -15 and gravity 1, tilted by
			// tan(angle) times the horizontal offset. With angle 0 the arc peaks at step 15 (-225
			// + 112.5 = -112.5) and returns to 0 at step 30.
			yLoc[i] = i * vy0 + i * i * accel / 2f - (float) Math.tan(MathUtils.degreesToRadians * angle) * xLoc[i];
		}

		// for yShadowLoc
		float vy = (toy - y) / frames;
		// Straight-line vertical offset toward toy, one entry per step.
		for (i = 0; i < yShadowLoc.length; i++) {
			yShadowLoc[i] = i * vy;
		}

		isBomb = false;

		return this;

	}

	public void paint(Graphics g, float offx, float offy) {

		if (!isBomb) {
			// In flight a single fixed frame (79) is drawn; after the hit the running animation is
			// drawn at the same final step offset.
			ani.getFrame(79).paintFrame(g, x + xLoc[step] + offx, y + yLoc[step] + offy);
		} else {
			ani.paint(g, x + xLoc[step] + offx, y + yLoc[step] + offy);
		}
	}

	public void logic() {

		if (dead) {
			return;
		}

		// step stops at frames - 1, so the last array entry is never drawn; once there, execute
		// runs once and the explosion animation plays out.
		if (step < frames - 1) {
			step++;
		} else if (!isBomb) {
			execute();
		}

		// This runs in the same tick as execute, so the explosion animation starts advancing at
		// once; the slot frees only when the animation reports isEnd.
		if (isBomb) {
			if (ani.isEnd) {
				dead = true;
				inUse = false;
			} else {
				ani.playAction();
			}
		}
	}

	/**
	 * Compares squared distance from the target point against r * r, e.g. r = 40 hits enemies
	 * closer than 40 units. Enemies in hurricane state are skipped. A walkType of 2 hits every
	 * walk type, while other values must match the enemy's own.
	 */
	public void execute() {
		isBomb = true;

		// explode
		// check target walkType first
		BaseEnemy enemy;

		Role[] enemys = EpicDefenseMapManager.instance.enemyData;

		for (int i = 0; i < enemys.length; i++) {
			enemy = (BaseEnemy) enemys[i];

			if (!enemy.inHurrican() && (tox - enemy.x) * (tox - enemy.x) + (toy - enemy.y) * (toy - enemy.y) < r * r && (walkType == enemy.bean.walkType || walkType == 2)) {

				enemy.hurt(power, false, BaseEnemy.HALO_ICE, critPro);
			}
		}
	}

	/**
	 * Frees the slot without marking the bullet dead.
	 */
	public void clear() {
		inUse = false;

	}

	/**
	 * First null slot gets a new bullet and the first idle one is reset. Otherwise the pool (16 at
	 * start) doubles, the growth is printed, and the recursion fills the first added slot.
	 */
	public static ParabolaBullet newObject(int level, PMap pMap, float x, float y, float tox, float toy, int r, int power, int angle, float critPro) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new ParabolaBullet(level, pMap, x, y, tox, toy, r, power, angle, critPro);
				return nodes[i];
			} else {
				if (!nodes[i].inUse) {
					return nodes[i].set(level, x, y, tox, toy, r, power, angle, critPro);
				}
			}
		}

		int newSize = (nodes.length) * 2;
		System.out.println("ParabolaBullet Pool Doble List: " + newSize);
		ParabolaBullet[] newNodes = new ParabolaBullet[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}

		nodes = newNodes;
		return newObject(level, pMap, x, y, tox, toy, r, power, angle, critPro);
	}

	private void release() {
		ani.clear();
		ani = null;
	}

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
