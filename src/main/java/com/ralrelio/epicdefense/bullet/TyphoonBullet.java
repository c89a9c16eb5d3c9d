/*
 * Implements a pooled whirlwind that flies in a straight line. On every travel tick it hits each
 * enemy within radius r, slows it and may put it into a hurricane state. Past a range that grows
 * with level it stops and fades out, then returns to the pool, where newObject can re-initialise
 * it through set.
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

public class TyphoonBullet extends BaseBullet {

	public Playerr ani;

	public int r;
	public float slowEffect;
	public float slowProb;
	public int slowTime = 30;
	private float speeds[];
	private int TypHoonDistance = 250;
	
	/**
	 * Fade scales, also used times 0.7 as alpha (0.7 down to 0.035); reaching the last index ends
	 * the fade.
	 */
	private float fadeScale[] = {1f,0.95f,0.9f,0.85f,0.8f,0.75f,0.7f,0.65f,0.6f,0.55f,0.45f,0.35f,0.15f,0.1f,0.05f};

	private static final byte TypFree = 0;
	private static final byte TypDISP = 1;
	private byte state = TypFree;
	private int fadeStep = 0;
	
	private float InitX,InitY;

	private int level;
	
	private float critPro = 0f;
	
	public TyphoonBullet(PMap map, int level,int r, float x, float y, float speed, int power, float slowEffect,
			float slowProb, int slowTime, BaseEnemy target, float critPro) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot + "Tower_Bullet", true, true);
		set(level,r, x, y, speed, power, slowEffect, slowProb, slowTime, target,critPro);
	}

	public TyphoonBullet set(int level,int r, float x, float y, float speed, int power, float slowEffect,
			float slowProb, int slowTime, BaseEnemy target, float critPro) {
		setInUse(true);
		dead = false;
		state = TypFree;
		fadeStep = 0;
		
		this.level = level;
		
		this.critPro = critPro;
		
		this.r = r;

		this.x = x;
		this.y = y;
		InitX = this.x;
		InitY = this.y;
		this.power = power;
		this.lineSpeed = speed;
		
		this.slowEffect = slowEffect;
		this.slowProb = slowProb;
		this.slowTime = slowTime;

		ani.setAction(5,-1);
		set = new boolean[probs.length];
		// Direction is fixed at launch toward the target's x and y, at lineSpeed plus 5. The
		// target is not kept, so the whirlwind does not home.
		speeds = calcSpeed(x, y, target.x, target.y, lineSpeed+5f);
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		
		ani.setScale(fadeScale[fadeStep]);
		g.setColor(1f,1f,1f,fadeScale[fadeStep]*0.7f);
		ani.paint(g, x + offx, y + offy);
		g.setColor(1f,1f,1f,1f);
	}

	@Override
	public void logic() {
		if (dead)
			return;
		
		if (state==TypFree){
			
			// The range is 250 plus 25 per level, so 300 at level 2. The state flips before this
			// tick's move and hit, so one more hit still follows.
			if (Tool.getDistance(x, y, InitX, InitY) > TypHoonDistance+level*25){
				state = TypDISP;
			}
			
			ani.playAction();
			x = x + speeds[0];
			y = y + speeds[1];
			
			execute();
		}else{
			// After the last scale, the instance turns dead and idle so it can be reused.
			if (fadeStep<fadeScale.length-1){
				fadeStep ++;
				ani.playAction();
			}else{
				dead = true;
				setInUse(false);
			}
		}
	}

	@Override
	public void clear() {

	}

	
	/**
	 * Per-slot thresholds compared with Tool.getRandom(10000) in order; each slot succeeds at most
	 * once per shot.
	 */
	private int[] probs = {500,100,30};
	private boolean set[] = new boolean[3];
	@Override
	public void execute() {
		Role roles[] = EpicDefenseMapManager.instance.enemyData;
		for(int i=0;i<roles.length;i++){
			BaseEnemy e = (BaseEnemy) roles[i];
			// Enemies already in the hurricane state are skipped. The squared distance is compared
			// with r squared, so r of 50 gives 2500, and a walkType of 2 matches any enemy walk
			// type.
			if (!e.inHurrican() &&
				(x - e.x)*(x - e.x)+(y - e.y)*(y - e.y)<r*r
				&& (walkType==e.bean.walkType || walkType==2)){
				e.hurt2(power, false, BaseEnemy.HALO_WIND, critPro, 1);
				
				// The break allows one slot per enemy per tick, and set resets the flags for each
				// shot, so one shot grants the state to at most three enemies.
				for(int j=0;j<set.length;j++){
					if(!set[j] && Tool.getRandom(10000) < probs[j]){
						e.setHurricanState();
						set[j] = true;
						break;
					}
				}
				
				// The slow has no probability roll and reapplies every tick with a speed factor of
				// 1 minus slowEffect.
				if(slowTime>0 && slowEffect>0f){
					e.setHurtColor(0x440000FF, slowTime,false);
					e.addBuffSpeed(1f-slowEffect, slowTime, BaseEnemy.HALO_WIND);
				}
					 
			}
		}
	}

	private static TyphoonBullet[] nodes = new TyphoonBullet[32];

	public static TyphoonBullet newObject(PMap map, int level,int r, float x, float y, float speed, int power,
			float slowEffect, float slowProb, int slowTime, BaseEnemy target,float critPro) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new TyphoonBullet(map,level,r, x, y, speed, power, slowEffect,
						slowProb, slowTime, target,critPro);
				return nodes[i];
			}
			if (!nodes[i].isInUse()) {
				return nodes[i].set(level,r, x, y, speed, power,
					slowEffect, slowProb, slowTime, target,critPro);
			}
		}
		TyphoonBullet[] nodes2 = new TyphoonBullet[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			nodes2[i] = nodes[i];
		}
		nodes = nodes2;
		return newObject(map,level,r, x, y, speed,power, slowEffect, slowProb, slowTime, target,critPro);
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
