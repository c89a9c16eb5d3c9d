/*
 * Drops a cloud onto its target instead of shooting from the tower. When canAtt(), inSight() and
 * rotate() all pass, it starts the sound and creates a CloudBullet at the target's horizontal
 * centre and y, bound to that target. The attack and range shop upgrades set powerAdd and rangeAdd
 * once in the constructor.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.CloudBullet;

/**  云塔
 */
public class NTTD_Cloud_Tower extends BaseTurret{
	

	public NTTD_Cloud_Tower(int towerID, Entity e, PMap m) {
		super(towerID, e, m);
		this.needRoate = false;
		initUpgrade();
		setStones(new int[]{3, 1, 1});
	}

	@Override 
	public void initUpgrade(){
		//攻击
		int tempLevel = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.TTDCLOUD_ATT];
		// Level 0 leaves powerAdd as it is; level n reads entry n-1.
		if(tempLevel > 0){
			powerAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.TTDCLOUD_ATT][tempLevel-1];
		}
		
		//范围
		tempLevel = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.TTDCLOUD_RANGE];
		if(tempLevel > 0){
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.TTDCLOUD_RANGE][tempLevel-1];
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
		// The base turret's per-frame logic runs on every frame, whether or not the tower fired.
		return super.extraMove(map);
	}
	
	
	private void fireMissile(){
		// The sound is started before the bullet exists, with false as its second argument. The
		// bullet spawns at target.centerX(), target.y, so it appears over the enemy.
		if(Global.enableSound) SoundPlayer.play(Sys.soundRoot + "T07.ogg",false);
		CloudBullet m = CloudBullet.newObject(map, level, bean.hurtRange, target.centerX(), target.y, 3, getAtt(level), getSlowEff(level), getSlowPercent(level), 
				getSlowTime(level), target, getCritPro());
		EpicDefenseMapManager.anims.addElement(m);
	}
	
}
