/*
 * Runs a pooled homing projectile that each tick moves toward its target enemy's centre by
 * lineSpeed and turns its sprite to face the way it moves. When the remaining distance is shorter
 * than one step, it snaps onto the target and execute applies the hit. The hit may slow the
 * target, deals power as damage and spawns a randomly rotated impact animation. The bullet dies
 * and frees its pool slot on that same tick. Pooling reuses a slot not in use or doubles the
 * static nodes array.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class IceSwordBullet extends BaseBullet {
	public BaseEnemy target;

	public Playerr ani;
	public float slowEffect;
	public float slowProb;
	public int slowTime = 30;
	private boolean inUse;
	private float critPro = 0.0f; //暴击

	public IceSwordBullet(PMap map, int level, int range, float x, float y, float speed, int power, float slowEffect, float slowProb, int slowTime, BaseEnemy target, float critPro) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot+"Tower_Bullet",true,true);
		set(level, range, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
	}

	/**
	 * level and range are accepted but never stored; every other argument overwrites the previous
	 * shot's state.
	 */
	public IceSwordBullet set( int level, int range, float x, float y, float speed, int power, float slowEffect, float slowProb, int slowTime, BaseEnemy target, float critPro) {
		setInUse(true);
		this.dead = false;
		this.x = x;
		this.y = y;
		this.critPro = critPro;
		this.power = power;
		lineSpeed = speed;
		this.target = target;
		this.slowEffect = slowEffect;
		this.slowProb = slowProb;
		this.slowTime = slowTime;
		ani.setAction(2, -1);
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {

		ani.paint(g, x + offx, y + offy);
	}

	@Override
	public void logic() {
		if (dead)
			return;
		float moveX = 0, moveY = 0;

		// The squared distance is cut to int before the square root. If the target is nearer than
		// one step, for example 4 units with lineSpeed 6, the bullet snaps onto it instead of
		// overshooting.
		if (Tool.sqrt((int) ((x - target.centerX()) * (x - target.centerX()) + (y - target.centerY())
				* (y - target.centerY()))) < lineSpeed) {
			x = target.centerX();
			y = target.centerY();
			execute();
		} else {
			// calcSpeed supplies the per-tick x and y step toward the target's current centre, so
			// the bullet tracks a moving target.
			float[] speeds = this.calcSpeed(x, y, target.centerX(), target.centerY(), lineSpeed);
			moveX = speeds[0];
			moveY = speeds[1];
 
			x += moveX;
			y += moveY;

			// getAngle refreshes this.angle, and the sprite is rotated by 180-angle.
			this.getAngle();
			ani.setRotate(180-this.angle);
 
			ani.playAction();
		}
	}

	@Override
	public void clear() {

	}

	@Override
	public void execute() {
		// The bullet retires on the same tick it hits, so its slot is free before the effects
		// below run.
		dead = true;
		this.setInUse(false);
		// A slowProb of 0 skips the slow and 1 always applies it. Other values are rolled by
		// Tool.getProb on slowProb*100 cut to int, so 0.25 becomes 25.
		if (slowProb != 0) { 
		if(slowProb == 1 || Tool.getProb((int) (slowProb*100))){
			if (slowTime > 0 && slowEffect > 0) {
				target.setHurtColor(0x880000ff, slowTime, false);// 设置光波变色效果
				// The speed buff factor is 1-slowEffect, so slowEffect 0.3 passes 0.7 for
				// slowTime.
				target.addBuffSpeed(1-slowEffect,slowTime,BaseEnemy.HALO_ICE);
				}
			}

		}
		target.hurt( power ,false,BaseEnemy.HALO_WIND,critPro);
		Animation anim=Animation.newObject(Sys.spriteRoot + "Tower_Bullet", 3, x, y);
		// A random rotation from 0 to 359 varies the look of each impact.
		anim.ani.setRotate(Tool.getRandom(360));
		EpicDefenseMapManager.addAnimation(anim);
	} 

	public static IceSwordBullet newObject(PMap map, int level, int range, float x, float y, float speed, int power, float slowEffect, float slowProb, int slowTime, BaseEnemy target, float critPro) {

		// A null slot gets a new instance, and a slot not in use is reset through set.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new IceSwordBullet(map, level, range, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
				return nodes[i];
			}

			if (!nodes[i].isInUse()) {
				return nodes[i].set(level, range, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
			}
		}
		// When all slots are busy the array doubles and the call repeats, filling the first new
		// null slot.
		int newSize = nodes.length * 2;

		IceSwordBullet[] newNodes = new IceSwordBullet[newSize];

		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;

		return newObject(map, level, range, x, y, speed, power, slowEffect, slowProb, slowTime, target, critPro);
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean isInUse() {
		return inUse;
	}

	// ---------------- for pool ----------------
	private void release() {
		ani.clear();
		ani = null;
	}

	/**
	 * Frees each animation and nulls every slot, so later calls construct fresh bullets.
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

	private static int currIndex;
	private static IceSwordBullet[] nodes = new IceSwordBullet[32];

	// ---------------- for pool ----------------

}
