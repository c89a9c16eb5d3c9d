/*
 * Implements a pooled homing projectile that chases one enemy and speeds up each tick. On arrival
 * it damages the enemy, may slow it and spawns a hit animation. newObject hands out instances and
 * reuses any that execute has marked idle; releasePool frees every pooled animation.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class StoneBullet extends BaseBullet {

	public Playerr ani;
	public float slowEffect;
	public float slowProb;
	public int slowTime = 30;
	public BaseEnemy target;
	public int AniId = 0;
	public StoneBullet(PMap map, int level,int r, float x, float y, float speed, int power, float slowEffect,
			float slowProb, int slowTime, BaseEnemy target,int AniPId) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot + "T00", true, true);
		set(level,r, x, y, speed, power, slowEffect, slowProb, slowTime, target,AniPId);
	}

	public StoneBullet set(int level,int r, float x, float y, float speed, int power, float slowEffect,
			float slowProb, int slowTime, BaseEnemy target, int AniPId) {
		// Clearing dead and marking the bullet in use lets a recycled instance run logic again.
		setInUse(true);
		dead = false;

		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = speed;
		this.target = target;
		
		this.slowEffect = slowEffect;
		this.slowProb = slowProb;
		this.slowTime = slowTime;
		
		this.AniId = AniPId;
		ani.setAction(AniId,-1);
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
		
		// Speed compounds by 10% per tick: 4 becomes 4.4, then 4.84.
		lineSpeed = lineSpeed*(1f + 0.1f);
		
		// The squared distance is truncated to int before Tool.sqrt. Offsets of 3 and 4 give a
		// distance of 5, so a step of 5.5 snaps the bullet to the target centre and it hits.
		if (Tool.sqrt((int)((x - target.centerX())*(x - target.centerX())+(y - target.centerY())*(y - target.centerY()))) < lineSpeed) {
			x = target.centerX();
			y = target.centerY();
			execute();
		} else {
			// The step is recomputed each tick toward the target's current centre, so the bullet
			// follows a moving enemy.
			float speeds[] = calcSpeed(x, y, target.centerX(), target.centerY(), lineSpeed);
			x = x + speeds[0];
			y = y + speeds[1];
			ani.playAction();
		}
	}

	@Override
	public void clear() {

	}

	@Override
	public void execute() {
		dead = true;
		setInUse(false);
		
		// A chance of exactly 1 skips the roll; any other chance goes to Tool.getProb as a whole
		// percent (0.25 becomes 25). A slowEffect of 0.3 gives a speed factor of 0.7.
		if(slowProb!=0f && (slowProb==1f || Tool.getProb((int) (slowProb*100f)))
		   && slowTime>0 && slowEffect>0f){
				target.setHurtColor(0x440000FF, slowTime,false);
				target.addBuffSpeed(1f-slowEffect, slowTime, BaseEnemy.HALO_ICE);
		}
		
		target.hurt(power, false, BaseEnemy.HALO_NONE, 0f);
		EpicDefenseMapManager.addAnimation(Animation.newObject(Sys.spriteRoot +"Tower_Bullet", 1, x, y));
	}
	private static StoneBullet[] nodes = new StoneBullet[32];

	/**
	 * When every slot is busy, the array doubles (32 to 64) and the repeated call fills the first
	 * new slot.
	 */
	public static StoneBullet newObject(PMap map, int level,int r, float x, float y, float speed, int power,
			float slowEffect, float slowProb, int slowTime, BaseEnemy target, int AniPId) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new StoneBullet(map,level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target,AniPId);
				return nodes[i];
			}
			if (!nodes[i].isInUse()) {
				return nodes[i].set(level,r, x, y, speed, power,slowEffect, slowProb, slowTime, target,AniPId);
			}
		}
		StoneBullet[] nodes2 = new StoneBullet[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			nodes2[i] = nodes[i];
		}
		nodes = nodes2;
		return newObject(map,level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target,AniPId);
	}

	private boolean inUse;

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
	 * The array keeps its grown length, and later newObject calls build fresh instances.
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
}
