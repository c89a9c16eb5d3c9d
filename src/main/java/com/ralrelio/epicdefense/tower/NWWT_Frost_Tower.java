/*
 * Deals beam damage instead of firing bullets. On each attack allowed by canAtt() and inSight()
 * (no rotate() check), it hurts, slows and tints up to three enemies from the inSight list. Every
 * frame it also advances three beam animations and copies up to three inSight entries into mons.
 * drawBody reads mons to paint a beam with additive blending from a point above the tower to each
 * enemy. The slow and range shop upgrades set slowEffAdd and rangeAdd.
 */
package com.ralrelio.epicdefense.tower;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

import java.util.Vector;

/**  寒冰塔
 */
public class NWWT_Frost_Tower extends BaseTurret{
	/**
	 * Extra slow from the shop as a fraction, added to getSlowEff(level) when the slow is applied.
	 */
	private float slowEffAdd;
	/**
	 * Beam targets for drawBody, refilled at the end of every extraMove.
	 */
	private Vector<BaseEnemy> mons = new Vector<BaseEnemy>();
	//冰霜光束动画
	private Playerr ani, sendani, revani;
	

	public NWWT_Frost_Tower(int towerID, Entity e, PMap m) {
		super(towerID, e, m);
		this.setNeedRotate(false);
		
		// The three players share one sprite file. drawBody paints action 0 as the stretched beam,
		// action 1 at the tower end and action 2 at the enemy end.
		this.ani = new Playerr(Sys.spriteRoot + "Tower_BulletFrost", true, true);
		this.ani.setAction(0, -1);
		
		this.sendani = new Playerr(Sys.spriteRoot + "Tower_BulletFrost", true, true);
		this.sendani.setAction(1, -1);
		
		this.revani = new Playerr(Sys.spriteRoot + "Tower_BulletFrost", true, true);
		this.revani.setAction(2, -1);
		
		
		initUpgrade();
		
		setStones(new int[]{2, 2, 1});
	}

	@Override 
	public void initUpgrade(){
		//减速
		int level = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.WWTFROST_SLOW];
		if(level > 0){
			// The shop value is stored as a fraction: 20 gives 0.2.
			slowEffAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.WWTFROST_SLOW][level-1]/100f;
		}
		
		//范围
		level = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.WWTFROST_RANGE];
		if(level > 0){
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.WWTFROST_RANGE][level-1];
		}
	}
	
	@Override
	protected boolean extraMove(PMap map) {
		if(canAtt()){
			// Without a rotate() check, damage lands as soon as any enemy is in sight.
			if(inSight()){
				att();
				BaseEnemy e;
				// Hits the first three of the enemies inSight() just found, nearest first.
				for(int i=0; i<inSight.size() && i<3; i++){					
					// Each enemy gets base damage with no knockback. The speed buff value is 1
					// minus the combined slow: getSlowEff 0.3 plus slowEffAdd 0.2 gives 0.5.
					e = inSight.get(i);
					//造成伤害 无击退 
					e.hurt(getAttBase(level), false, BaseEnemy.HALO_ICE, 0);
					//减速 范围怪物
					e.addBuffSpeed(1.0f-(getSlowEff(level) + slowEffAdd), getSlowTime(level), BaseEnemy.HALO_ICE);
					
					//受击变色
					e.setHurtColor(0x4400FF00, 2, true);
				}
			}
		}
		
		//动画
		ani.playAction();
		// The animations advance every frame, even on frames when nothing is hit.
		sendani.playAction();
		revani.playAction();
		
		
		//记录最多三个目标
		mons.clear();
		// Copies at most indexes 0 to 2, breaking after i = 2. This also runs when canAtt() fails,
		// so the beams follow whatever inSight held after its last rebuild.
		for(int i=0; i<inSight.size(); i++){
			mons.add(inSight.get(i));
			if(i>=2) break;
		}
		return super.extraMove(map);
	}
	
	/**
	 * 画出冰霜光束
	 */
	@Override
	public void drawBody(Graphics g, float offx, float offy) {
		super.drawBody(g, offx, offy);
		
		//画光束
		if(mons.size()>0){
			// The beam starts 80 units above the tower's y and ends a quarter of the enemy's
			// height above the enemy's y.
			int extraY = 80;
			g.setColor(1.0f, 1.0f, 1.0f, 0.5f);
			//叠加混合 (GL_SRC_ALPHA, GL_ONE)
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			for(int i=0; i<mons.size(); i++){
				BaseEnemy e = mons.elementAt(i);
				// w is the beam length, and the beam art's x-scale is w/256; a gap of 512 gives a
				// scale of 2.
				float w = (float) Math.sqrt((e.x - this.x) * (e.x - this.x) + ((this.y - extraY) - (e.y - e.height/4)) * ((this.y  - extraY)-(e.y - e.height/4)));
				// Both offsets are origin minus enemy, so the angle points from the enemy back to
				// the tower; setRotate then gets 180 minus that angle.
				float degrees = MathUtils.atan2((this.y - extraY) - (e.y - e.height/4), this.x - e.x) * MathUtils.radiansToDegrees;
				ani.setScale(w/256f, 0.5f);
				ani.setRotate(180-degrees);
				ani.paint(g, this.x, this.y-extraY);
				
				sendani.setScale(0.5f);
				sendani.paint(g, this.x, this.y-extraY);

				revani.setScale(0.4f);
				revani.paint(g, e.x, e.y-e.height/4);
			}
			//恢复普通混合 (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA)
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}
	
	
	
}
