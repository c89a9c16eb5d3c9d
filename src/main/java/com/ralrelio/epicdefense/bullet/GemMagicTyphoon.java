/*
 * Runs a pooled typhoon projectile that moves in a straight line at a fixed angle and hurts
 * matching enemies within radius r on every tick it travels. Some of those enemies are also put
 * into a hurricane state. After passing 250+25*level units from its start it switches to TypDISP.
 * It then shrinks and fades through fadeScale, and once the fade ends it dies and frees its pool
 * slot. Pooling follows the same nodes array scheme: reuse a slot that is not in use, or double
 * the array.
 */
package com.ralrelio.epicdefense.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class GemMagicTyphoon extends BaseBullet {
	private float InitX, InitY;
	public int r;
	public float slowEffect;
	public float slowProb;
	public int slowTime = 30;
	private int level;
	private boolean inUse;

	public Playerr ani;
	private byte state = TypFree;
	private static final byte TypFree = 0;
	private static final byte TypDISP = 1;
	private int fadeStep = 0;
	/**
	 * Base travel distance, plus 25 per level, so a level 2 typhoon switches to fading past 300
	 * units.
	 */
	private int TypHoonDistance = 250;
	
	/**
	 * Scale and alpha per fade step. Once in TypDISP, logic() moves one entry per tick, so the
	 * fade lasts fadeScale.length-1 ticks before the bullet dies.
	 */
	private float[] fadeScale = {1.0f,0.95f,0.9f,0.85f,0.8f,0.75f,0.7f,0.65f,0.6f,0.55f,0.45f,0.35f,0.15f,0.10f,0.05f}; 
	private float speeds[];
	
	private float critPro = 0.0f; //暴击
	
	/**
	 * Chances out of 10000 used in execute: 1000 is 10%, 200 is 2% and 30 is 0.3%.
	 */
	private int[] probs = {1000,200,30};
	/**
	 * Marks which of the three chances has already fired during this flight; set() replaces the
	 * array on each launch.
	 */
	private boolean[] set = new boolean[3];
	

	public GemMagicTyphoon(PMap map, int level, int r, float x, float y, float speed,
			int power, int angle) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot+"Tower_Bullet",true,true);
		set(level, r, x, y, speed, power, angle);
	}

	public GemMagicTyphoon set( int level, int r, float x, float y, float speed,
			int power, int angle) {
		setInUse(true);
		this.dead = false;
		state = TypFree;
		fadeStep = 0;
		this.level = level; 
		this.r = r;
		this.x = x;
		this.y = y;
		InitX = x;
		InitY = y;
		this.power = power;
		lineSpeed = speed;
		ani.setAction(5, -1);
		
		set = new boolean[3];

		speeds = new float[2];
        // The angle is in degrees and speed is lineSpeed+5; x uses sin and y uses cos, so angle 0
        // moves along +y, and speed 3 at angle 90 gives about (8, 0) per tick.
        speeds[0] = MathUtils.sin(angle*MathUtils.degreesToRadians)*(lineSpeed+5);
        speeds[1] = MathUtils.cos(angle*MathUtils.degreesToRadians)*(lineSpeed+5);
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		// Scale and alpha both come from the current fade entry, so the sprite shrinks and fades
		// together.
		ani.setScale(fadeScale[fadeStep]);
		g.setColor(1, 1, 1, fadeScale[fadeStep]);
		ani.paint(g, x + offx, y + offy);
		// Restores opaque white so later drawing is not left translucent.
		g.setColor(1, 1, 1, 1);
	}

	@Override
	public void logic() {
		if (dead)
			return;
		if (state == TypFree) {
			// The distance check runs before the move, so the bullet still moves and deals damage
			// on the tick it switches to fading.
			if (Tool.getDistance(x, y, InitX, InitY) > TypHoonDistance+25*level) {
				state = TypDISP;
			}
			ani.playAction();
			x+=speeds[0];
			y+=speeds[1];
			// Damage is applied on every travel tick, so an enemy that stays inside r for several
			// ticks is hit each time.
			execute();
		} else {
			// With 15 entries the fade runs 14 ticks, and the bullet dies on the tick after that.
			if (fadeStep < fadeScale.length-1) {
				++fadeStep;
				ani.playAction();
			} else {
				dead = true;
				this.setInUse(false);
			}
		}
	}

	@Override
	public void clear() {

	}

	@Override
	public void execute() {
		Role[] enemies = EpicDefenseMapManager.instance.enemyData;

		for (int i = 0; i < enemies.length; i++) {
			BaseEnemy enemy = (BaseEnemy) enemies[i];

			if (!enemy.inHurrican()) {
				if ((x - enemy.x) * (x - enemy.x) + (y - enemy.y) * (y - enemy.y) < r * r) {
					if (walkType == enemy.bean.walkType || walkType == 2) { // 判断作用单位
						// For each enemy hit, the three chances are tried in order and the loop
						// stops at the first success. Each chance fires at most once per launch,
						// so at most three enemies are put in the hurricane state by one typhoon.
						for(int j=0; j< set.length;j++){	 
							if(!set[j]&&Tool.getRandom(10000)<probs[j]){
								enemy.setHurricanState();				 	    																																																																		
								set[j] = true;
								break;
							}
						}
						
						// Damage is 30% of max HP for bosses and 40% for others; critPro stays 0
						// in this class.
						if (enemy.isBoss()) {
							enemy.hurt(enemy.maxHp * 0.3f,false,BaseEnemy.HALO_WIND,critPro);
						}else{
							enemy.hurt(enemy.maxHp * 0.4f,false,BaseEnemy.HALO_WIND,critPro);
						}
						
					}
				}

			}
		}
	}

	public static GemMagicTyphoon newObject(PMap map, int level, int r, float x, float y,
			float speed, int power,int angle) {

		// A null slot gets a new instance, and a slot not in use is reset through set.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new GemMagicTyphoon(map, level, r, x, y, speed, power,angle);
				return nodes[i];
			}

			if (!nodes[i].isInUse()) {
				return nodes[i].set(level, r, x, y, speed, power,angle);
			}
		}
		// When every slot is busy the array doubles and the call repeats, landing in the first new
		// null slot.
		int newSize = nodes.length * 2;

		GemMagicTyphoon[] newNodes = new GemMagicTyphoon[newSize];

		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;

		return newObject(map, level, r, x, y, speed, power,angle);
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
	 * Frees each animation and nulls every slot, so later calls construct fresh instances.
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
	private static GemMagicTyphoon[] nodes = new GemMagicTyphoon[32];

	// ---------------- for pool ----------------

}
