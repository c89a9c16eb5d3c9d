/*
 * Fires a typhoon bullet on each attack the base turret allows. Each frame, extraMove checks
 * canAtt(), then inSight() and rotate(), and only when all three pass does it call att() and
 * launch one TyphoonBullet at the chosen target. The attack and range bonuses are read from the
 * shop upgrade levels once, when the tower is built.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.TyphoonBullet;

/**  台风塔
 */
public class NDDD_Typhoon_Tower extends BaseTurret{

	public NDDD_Typhoon_Tower(int towerID, Entity e, PMap m) {
		super(towerID, e, m);
		 this.needRoate = false;
		 initUpgrade();
		 setStones(new int[]{3, 3, 3});
	}

	@Override 
	public void initUpgrade(){
		//攻击
		int level = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.DDDTYPHOON_ATT];
		// Level 0 means the upgrade was not bought, and powerAdd keeps its current value; level n
		// reads entry n-1, so level 1 uses index 0.
		if(level > 0){
			powerAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.DDDTYPHOON_ATT][level-1];
		}
		
		//范围
		level = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.DDDTYPHOON_RANGE];
		if(level > 0){
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.DDDTYPHOON_RANGE][level-1];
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
		// The base turret's per-frame logic runs whether or not a shot was fired, and its result
		// is what this method returns.
		return super.extraMove(map);
	}
	
	
	/**
	 * The bullet starts at the tower's own x, y and is aimed at the target that inSight() just
	 * set.
	 */
	private void fireMissile(){
		//发射子弹
		TyphoonBullet m = TyphoonBullet.newObject(map, level, bean.hurtRange,x, y, 3, getAtt(level), getSlowEff(level), getSlowPercent(level), 
				getSlowTime(level), target, 0);
		EpicDefenseMapManager.anims.addElement(m);
		if(Global.enableSound) SoundPlayer.play(Sys.soundRoot + "T08.ogg",0.5f);
	}
	
	
	
}
