/*
 * Runs a pooled area ice strike: each instance plays one animation and, on a single frame of it,
 * damages and may slow or freeze enemies within radius r. Instances live in the static nodes
 * array. newObject hands out an unused slot, or doubles the array when every slot is taken. logic
 * clears inUse once the animation ends, which frees the slot for the next newObject call.
 * releasePool frees every animation and empties all slots.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class GemMagicIce extends BaseBullet {
	private float InitX, InitY;
	public int r;
	public float slowEffect = 0.6f;
	public float slowProb = 1f;
	public int slowTime = 30;
	private boolean inUse;
	
	public Playerr ani;
	private byte state = TypFree;
	private static final byte TypFree = 0;
	private static final byte TypDISP = 1;
	private int currot = 0;
	private int AniId = 0;

	/**
	 * The Playerr is built once per pooled instance; reuse goes through set alone, which resets
	 * the per-strike state.
	 */
	public GemMagicIce(PMap map, int r, float x, float y, float speed,int power, int AniId) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot+"T01",true,true);
		set(r, x, y, speed, power, AniId);
	}

	public GemMagicIce set(int r, float x, float y, float speed,
			int power, int AniId) {
		setInUse(true);
		this.dead = false;
		state = TypFree;
		currot = 0;
		this.r = r;
		this.x = x;
		this.y = y;
		InitX = x;
		InitY = y;
		this.power = power;
		lineSpeed = speed;
		this.AniId = AniId;
		// logic waits for ani.isEnd on this action to retire the instance.
		ani.setAction(AniId+3, 1);
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (dead)
			return;
		ani.paint(g,  x + offx, y + offy);
	}

	@Override
	public void logic() {
		if (dead)
			return;
		// Strikes on step AniId+3 of its action, so pieces farther from the centre strike later.
		if (ani.currentFrameID == AniId+3) {
			executehurt();
		}
		// Advances after the hurt check, so the strike lands while the frame is still AniId+3.
		ani.playAction();
		if (ani.isEnd) {
			// Clearing inUse lets newObject hand this slot out again.
			dead = true;
			this.setInUse(false);
		}
	}

	@Override
	public void clear() {

	}

	public void executehurt() {
		Role[] enemies = EpicDefenseMapManager.instance.enemyData;

		for (int i = 0; i < enemies.length; i++) {
			BaseEnemy enemy = (BaseEnemy) enemies[i];

			// Enemies for which inHurrican() is true are left out of the strike entirely.
			if (!enemy.inHurrican()) {
				// r is the radius. The check compares squared
				// distances, so no square root is needed, e.g. r=100 hits enemies closer than 100
				// units.
				if ((x - enemy.x) * (x - enemy.x) + (y - enemy.y) * (y - enemy.y) < r * r) {
					// A walkType of 2 hits enemies of either walk type.
					if (walkType == enemy.bean.walkType || walkType == 2) { // 判断作用单位
            			// Damage is a share of the enemy's max HP and ignores power: bosses lose
            			// 20%, others 40%, so a non-boss with maxHp 500 takes 200.
            			if (enemy.isBoss()) {
            				enemy.hurt(enemy.maxHp * 0.2f,false,BaseEnemy.HALO_ICE,0);
            			}else{
            				enemy.hurt(enemy.maxHp * 0.4f,false,BaseEnemy.HALO_ICE,0);
            			}
						// A non-boss has a 20-in-100 chance of an ice effect (action 0 or 2 at
						// random) and a speed buff of 0. The other branch passes 1-slowEffect,
						// which is 0.4 with the default slowEffect of 0.6.
						if (Tool.getProb(20,100) && !((BaseEnemy) enemies[i]).isBoss()) {
							EpicDefenseMapManager.addAnimation(Ice.newObject(Sys.spriteRoot+"ice", Tool.getRandomBoolean()?0:2, enemy.x, enemy.y));
							enemy.setHurtColor(0x440000ff, slowTime, false);// 设置光波变色效果
				            enemy.addBuffSpeed(0,slowTime,BaseEnemy.HALO_ICE);
						} else if (slowTime > 0 && slowEffect > 0) {
							enemy.setHurtColor(0x440000ff, slowTime, false);// 设置光波变色效果
				            enemy.addBuffSpeed(1-slowEffect,slowTime,BaseEnemy.HALO_ICE);
						}
					}
            	}
			}
		}
	}
	
	public static GemMagicIce newObject(PMap map, int r, float x, float y, float speed,
			int power,int AniId) {

		// Slots fill from index 0. The first null slot gets a new instance, and the first slot not
		// in use is reset through set.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new GemMagicIce(map, r, x, y, speed, power,AniId);
				return nodes[i];
			}

			if (!nodes[i].isInUse()) {
				return nodes[i].set( r, x, y, speed, power,AniId);
			}
		}
		// With no free slot the array doubles and the call repeats, so a full pool of 32 grows to
		// 64 and the new bullet lands in slot 32.
		int newSize = nodes.length * 2;

		GemMagicIce[] newNodes = new GemMagicIce[newSize];

		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;

		return newObject( map, r, x, y, speed, power,AniId);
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
	 * Frees each instance's animation and nulls every slot, so later newObject calls build fresh
	 * instances.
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
	private static GemMagicIce[] nodes = new GemMagicIce[32];

	// ---------------- for pool ----------------

}
