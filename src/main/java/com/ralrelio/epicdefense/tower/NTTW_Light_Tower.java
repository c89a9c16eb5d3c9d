/*
 * Fires one LightBullet per allowed attack at the target inSight() chose, using getAttBase(level)
 * as damage. The shop's swim upgrade becomes eff, which is added to getSlowPercent(level) in the
 * bullet's slow-percent argument. The range upgrade sets rangeAdd. Unlike the other towers here,
 * it plays no sound.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.LightBullet;

/**  探冥灯塔
 */
public class NTTW_Light_Tower extends BaseTurret{
	//攻击水中怪的概率 
	private float eff;
	
	public NTTW_Light_Tower(int towerID, Entity e, PMap m) {
		super(towerID, e, m);
		 this.needRoate = false;
		 initUpgrade();
		 setStones(new int[]{1, 2, 1});
	}

	@Override
	public void initUpgrade() {
		//攻击
		int tempLevel = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.TTWLIGHT_SWIM];
		if(tempLevel > 0){
			// The shop value is stored as a fraction; a value of 30 gives eff = 0.3, added on top
			// of the slow percent.
			eff = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.TTWLIGHT_SWIM][tempLevel-1]/100f;
		}
		
		//范围
		tempLevel = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.TTWLIGHT_RANGE];
		if(tempLevel > 0){
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.TTWLIGHT_RANGE][tempLevel-1];
		}
	}
	
	@Override
	protected boolean extraMove(PMap map) {
		if(canAtt()){
			if(inSight() && rotate()){
				att();
				fireMissile();
			}
		}
		
		// The base turret's per-frame logic runs on every frame, whether or not a bullet was
		// fired.
		return super.extraMove(map);
	}
	
	
	/**
	 * The bullet starts at the centre of the first collision area of frame 0, offset by the
	 * tower's position.
	 */
	private void fireMissile(){
		float startx = x + anim.getFrame(0).getCollisionArea(0).centerX();
		float starty = y + anim.getFrame(0).getCollisionArea(0).centerY();
		//发射子弹
		LightBullet m = LightBullet.newObject(map, level, bean.hurtRange,startx, starty, 3, getAttBase(level), getSlowEff(level), eff + getSlowPercent(level), 
				getSlowTime(level), target, getCritPro());
		EpicDefenseMapManager.anims.addElement(m);
	}
	
}
