/*
 * Fires a volley of ice swords. On each attack allowed by canAtt(), inSight() and rotate(), att()
 * is called once and one IceSwordBullet is fired at each of the first attSum enemies in the sorted
 * inSight list. Each bullet carries its own enemy, plus the tower's attack, slow and crit values.
 * The attack and range shop upgrades set powerAdd and rangeAdd at construction.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.IceSwordBullet;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

/**  冰锥塔
 */
public class NDDW_IceSword_Tower extends BaseTurret{
	//冰锥 默认 攻击五个敌人
	private int attSum = 5;

	public NDDW_IceSword_Tower(int towerID, Entity e, PMap m) {
		super(towerID, e, m);
		 this.needRoate = false;
		 initUpgrade();
		 setStones(new int[]{3, 2, 3});
	}

	@Override
	public void initUpgrade() {
		//攻击
		int tempLevel = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.DDWICESWORD_ATT];
		// Level 0 leaves powerAdd untouched; level n reads entry n-1.
		if(tempLevel > 0){
			powerAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.DDWICESWORD_ATT][tempLevel-1];
		}
		
		//范围
		tempLevel = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.DDWICESWORD_RANGE];
		if(tempLevel > 0){
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.DDWICESWORD_RANGE][tempLevel-1];
		}
	}
	
	@Override
	protected boolean extraMove(PMap map) {
		if(canAtt()){

			if(inSight() && rotate()){
				att();
				
				// The loop stops at the smaller of inSight.size() and attSum; with three enemies
				// in sight, three bullets fire.
				for(int i=0; i < inSight.size() && i<attSum; i++){
					fireMissile(inSight.get(i));
				}
			}
		}
		return super.extraMove(map);
	}
	
	
	
	/**
	 * The sound plays once per bullet, so a five-target volley plays it five times.
	 */
	private void fireMissile(BaseEnemy e){
		float startx = x + anim.getFrame(0).getCollisionArea(0).centerX();
		float starty = y + anim.getFrame(0).getCollisionArea(0).centerY();
		//发射子弹
		IceSwordBullet m = IceSwordBullet.newObject(map, level, bean.hurtRange, startx, starty, 24, getAtt(level), getSlowEff(level), getSlowPercent(level), 
				getSlowTime(level), e, getCritPro());
		EpicDefenseMapManager.anims.addElement(m);
		if(Global.enableSound) SoundPlayer.play(Sys.soundRoot + "T03.ogg",0.5f);
	}
}
