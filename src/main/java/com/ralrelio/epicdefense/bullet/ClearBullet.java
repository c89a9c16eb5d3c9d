/*
 * Pools a homing projectile that speeds up by 10% each tick and chases the current centre of its
 * target. When the remaining distance drops below the current speed, it snaps onto the target and
 * calls execute. execute frees the bullet, may slow the enemy, deals power as damage and spawns a
 * pooled impact Animation bound to the enemy. newObject reuses any idle instance, whatever its
 * earlier settings.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class ClearBullet extends BaseBullet {

	public float slowEffect;
	public float slowProb;

	public BaseEnemy target;
	private boolean inUse;

	public int slowTime = 30;
	private float critPro = 0;

	public Playerr ani;

	public ClearBullet(PMap map, int level, int r, float x, float y, float speed, int power, float slowEffect, float slowProb, int slowTime, BaseEnemy target, float critPro) {
		this.map = map;
		// The sprite is loaded once per instance and kept when the pool recycles it.
		ani = new Playerr(Sys.spriteRoot + "Tower_Bullet", true, true);
		set(level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
	}

	/**
	 * Overwrites every per-shot field and restarts the flight action, so nothing from an earlier
	 * shot carries over.
	 */
	public ClearBullet set(int level, int r, float x, float y, float speed, int power, float slowEffect, float slowProb, int slowTime, BaseEnemy target, float critPro) {
		this.setInUse(true);
		this.dead = false;
		this.x = x;
		this.y = y;
		this.critPro = critPro;
		this.power = power;
		this.lineSpeed = speed;
		this.target = target;
		this.slowEffect = slowEffect;
		this.slowProb = slowProb;
		this.slowTime = slowTime;
		ani.setAction(12, -1);
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
	}

	@Override
	public void logic() {
		if (!dead) {
			// Growth compounds each tick: a speed of 5 becomes 5.5, then 6.05.
			lineSpeed *= 1.1f;
			// The squared distance is cut to int before the root is taken. If lineSpeed has just
			// grown to 11 and the target is 6 across and 8 down, the distance of 10 counts as a
			// hit.
			if (Tool.sqrt((int) ((x - target.centerX()) * (x - target.centerX()) + (y - target.centerY()) * (y - target.centerY()))) < lineSpeed) {
				x = target.centerX();
				y = target.centerY();
				execute();
			} else {
				// The target centre is read again every tick, so the bullet follows a moving
				// enemy.
				float[] speeds = calcSpeed(x, y, target.centerX(), target.centerY(), lineSpeed);
				x += speeds[0];
				y += speeds[1];
				getAngle();
				ani.playAction();
			}
		}
	}

	@Override
	public void clear() {

	}

	@Override
	public void execute() {
		// The bullet is marked dead and idle before damage is dealt, so its slot is free once this
		// call returns.
		dead = true;
		setInUse(false);
		// A slowProb of 0 never slows, 1 always does, and 0.25 becomes a 25-in-100 roll. The speed
		// factor is 1 - slowEffect, so an effect of 0.3 leaves the enemy at 0.7 speed.
		if (slowProb != 0 && (slowProb == 1 ? true : Tool.getProb((int) (100 * slowProb), 100)) && slowTime > 0 && slowEffect > 0) {
			target.addBuffSpeed(1 - slowEffect, slowTime, BaseEnemy.HALO_THUNDER);
		}
		target.hurt(power, false, BaseEnemy.HALO_WIND, critPro);
		// The impact plays action 13 of the same sprite and is bound to the target, so it follows
		// the enemy.
		EpicDefenseMapManager.addAnimation(Animation.newObject(Sys.spriteRoot + "Tower_Bullet", target, 13, x, y, false));
	}

	/**
	 * The first idle or empty slot wins. When all slots are busy the pool doubles and the call
	 * retries.
	 */
	public static ClearBullet newObject(PMap map, int level, int r, float x, float y, float speed, int power, float slowEffect, float slowProb, int slowTime, BaseEnemy target, float critPro) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new ClearBullet(map, level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
			}
		}
		ClearBullet[] tmp = new ClearBullet[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			tmp[i] = nodes[i];
		}
		nodes = tmp;
		return newObject(map, level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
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

	private static ClearBullet[] nodes = new ClearBullet[32];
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
