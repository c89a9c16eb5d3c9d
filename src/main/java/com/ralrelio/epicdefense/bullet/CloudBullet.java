/*
 * Pools a strike that hovers over its target and plays through a state machine. It fades in by 0.1
 * alpha each tick, then plays its action and calls execute whenever the action is on frame 11. It
 * fades out once the action ends or the target dies, and then frees itself. paint draws it with
 * the current alpha over the target, not at the bullet's own x and y. execute applies the optional
 * slow and damage but does not end the bullet; only the fade-out does.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class CloudBullet extends BaseBullet {

	public float slowEffect;
	public float slowProb;

	public BaseEnemy target;
	private boolean inUse;
	/**
	 * Phases in order: fade in, attack, fade out.
	 */
	private final int STATEFIND = 0;
	private final int STATEATTACK = 1;
	private final int STATEDISAPPEAR = 2;
	private int state = STATEFIND;
	/**
	 * Draw opacity, moved 0.1 per tick in the fade phases; it starts at 0.1, so a full fade-in
	 * takes about nine or ten ticks.
	 */
	private float Alpha = 0.1f;

	public int slowTime = 30;
	private float critPro = 0;

	public Playerr ani;

	public CloudBullet(PMap map, int level, int r, float x, float y, float speed, int power, float slowEffect, float slowProb, int slowTime, BaseEnemy target, float critPro) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot + "Tower_Bullet", true, true);
		set(level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
	}

	public CloudBullet set(int level, int r, float x, float y, float speed, int power, float slowEffect, float slowProb, int slowTime, BaseEnemy target, float critPro) {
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
		// The phase and alpha are reset as well, so a recycled instance fades in again from nearly
		// transparent.
		ani.setAction(6, 5);
		this.state = STATEFIND;
		Alpha = 0.1f;
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (!dead) {
			// The tint applies only to this draw; the following line restores opaque white so
			// later draws are not faded.
			g.setColor(1, 1, 1, Alpha);
			ani.paint(g, target.x + offx, target.centerY() + offy);
			g.setColor(1, 1, 1, 1);
		}
	}

	@Override
	public void logic() {
		if (!dead) {
			switch (state) {
			case STATEFIND:
				// Attack starts only once alpha reaches 1.
				if (Alpha >= 1) {
					setState(STATEATTACK);
				} else
					Alpha += 0.1;
				break;
			case STATEATTACK:
				// The phase changes, but the rest of this case still runs this tick, including the
				// frame check and one more playAction.
				if (target.die) {
					setState(STATEDISAPPEAR);
				}
				// Damage and sound are tied to frame 11 of the action, not to elapsed time.
				if (ani.currentFrameID == 11) {
					if (Global.enableSound) {
						SoundPlayer.play(Sys.soundRoot + "T10.ogg", false);
					}
					execute();
				}
				if (ani.isEnd) {
					setState(STATEDISAPPEAR);
				} else
					ani.playAction();
				break;
			case STATEDISAPPEAR:
				// At or below 0.1 the bullet frees itself; until then alpha drops by 0.1 per tick.
				if (Alpha <= 0.1) {
					dead = true;
					setInUse(false);
				} else
					Alpha -= 0.1;
				break;
			}

		}
	}

	@Override
	public void clear() {

	}

	@Override
	public void execute() {
		// Same roll as ClearBullet: 0 never slows, 1 always does, and other values become a
		// percent chance.
		if (slowProb != 0 && (slowProb == 1 ? true : Tool.getProb((int) (100 * slowProb), 100)) && slowTime > 0 && slowEffect > 0) {
			target.addBuffSpeed(1 - slowEffect, slowTime, BaseEnemy.HALO_THUNDER);
		}
		target.hurt(power, false, BaseEnemy.HALO_THUNDER, critPro);
	}

	public static CloudBullet newObject(PMap map, int level, int r, float x, float y, float speed, int power, float slowEffect, float slowProb, int slowTime, BaseEnemy target, float critPro) {
		// Reuses the first idle or empty slot, and doubles the pool when none is free.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				System.out.println("i1=====" + i);
				nodes[i] = new CloudBullet(map, level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				System.out.println("i2=====" + i);
				return nodes[i].set(level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
			}
		}
		CloudBullet[] tmp = new CloudBullet[nodes.length * 2];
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

	private static CloudBullet[] nodes = new CloudBullet[32];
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

	private void setState(int state) {
		this.state = state;

	}

}
