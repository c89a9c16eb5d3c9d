/*
 * Pooled homing projectile that chases one enemy and speeds up every tick until it reaches the
 * enemy's centre. On arrival it damages the enemy, may slow it, and spawns hit animations. Callers
 * get instances through newObject, which either resets an idle pooled bullet with set or grows the
 * pool. execute clears inUse, so the same slot can be handed out by a later newObject call.
 * releasePool releases every pooled animation and empties the slots.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class LightBullet extends BaseBullet {
	private static int      currIndex;
	/**
	 * Shared pool that starts at 32 slots and is doubled by newObject whenever no slot is free;
	 * its length never shrinks.
	 */
	private static LightBullet[] nodes = new LightBullet[32];

	private boolean         inUse;

	public float            slowEffect;
	public float            slowProb;
	public int              slowTime              = 30;

	public BaseEnemy        target;

	private float           critPro               = 0.0f;

	public Playerr          ani;

	public LightBullet(PMap pMap, int level, int r, float x, float y, float speed, int power, float slowEffect, float slowProb, int slowTime, BaseEnemy target, float critPro) {
		this.map = pMap;
		ani = new Playerr(Sys.spriteRoot + "Tower_Bullet", true, true);
		set(level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
	}

	/**
	 * Reinitialises a new or pooled bullet for one shot, marks it in use and alive, and restarts
	 * action 15 of its animation.
	 */
	public LightBullet set(int level, int r, float x, float y, float speed, int power, float slowEffect, float slowProb, int slowTime, BaseEnemy target, float critPro) {
		setInUse(true);
		dead = false;
		this.x = x;
		this.y = y;
		this.critPro = critPro;
		this.power = power;
		this.lineSpeed = speed;
		this.target = target;
		this.slowEffect = slowEffect;
		this.slowProb = slowProb;
		this.slowTime = slowTime;

		ani.setAction(15, -1);

		return this;
	}

	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
	}

	public void logic() {
		if (dead) {
			return;
		}
		// Speed grows 10% per tick before moving, e.g. 10, 11, 12.1, so the bullet keeps closing
		// on a moving target.
		this.lineSpeed = this.lineSpeed * 1.1f;
		// The squared distance is truncated to int before the root. When the remaining distance is
		// under this tick's speed, the bullet snaps to the target centre and hits instead of
		// overshooting.
		if (Tool.sqrt((int) ((x - target.centerX()) * (x - target.centerX()) + (y - target.centerY()) * (y - target.centerY()))) < lineSpeed) {
			x = target.centerX();
			y = target.centerY();
			execute();
		} else {
			// Otherwise it steps lineSpeed along the line toward the target's current centre, so
			// the path re-aims every tick.
			float[] speed = calcSpeed(x, y, target.centerX(), target.centerY(), lineSpeed);
			x += speed[0];
			y += speed[1];

			getAngle();
			ani.playAction();
		}

	}

	public void clear() {

	}

	/**
	 * Frees the pool slot first, then applies effects. Damage and the hit animation (action 16)
	 * happen on every call; the slow is conditional.
	 */
	public void execute() {
		dead = true;
		setInUse(false);

		if (Global.enableSound) {
			SoundPlayer.play(Sys.soundRoot + "T09.ogg", 0.5f);
		}

		if (slowProb != 0) {
			// A slowProb of exactly 1 always slows; any other value rolls (int)(slowProb * 100)
			// out of 100, e.g. 0.35 gives 35 in 100.
			if (slowProb == 1 || Tool.getProb((int) (slowProb * 100), 100)) {
				if (slowTime > 0) {
					if (slowEffect > 0) {
						if (!target.isBoss()) {
							// The speed factor is 1 - slowEffect, e.g. slowEffect 0.3 leaves the
							// enemy at 0.7 speed for slowTime. Bosses are skipped, and action 14
							// marks the slow.
							target.addBuffSpeed(1 - slowEffect, slowTime, BaseEnemy.HALO_THUNDER);
							EpicDefenseMapManager.addAnimation(Animation.newObject(Sys.spriteRoot + "Tower_Bullet", target, 14, x, y, false));
						}
					}
				}
			}
		}

		target.hurt(power, false, BaseEnemy.HALO_THUNDER, critPro);

		EpicDefenseMapManager.addAnimation(Animation.newObject(Sys.spriteRoot + "Tower_Bullet", target, 16, x, y, false));

	}

	/**
	 * Takes the first null slot (building a bullet) or the first bullet not in use (resetting it).
	 * When all slots are busy the array doubles, e.g. 32 to 64, keeps the old entries, and the
	 * recursive call fills index 32.
	 */
	public static LightBullet newObject(PMap pMap, int level, int r, float x, float y, float speed, int power, float slowEffect, float slowProb, int slowTime, BaseEnemy target, float critPro) {

		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new LightBullet(pMap, level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
				return nodes[i];
			} else {
				if (!nodes[i].isInUse()) {
					return nodes[i].set(level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
				}
			}
		}

		int newSize = (nodes.length) * 2;
		LightBullet[] newNodes = new LightBullet[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}

		nodes = newNodes;
		return newObject(pMap, level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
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

	/**
	 * After this every slot is null, so the next newObject builds fresh bullets while the array
	 * keeps its grown length.
	 */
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
