/*
 * Lobs a ParabolaBullet at where the target will be rather than where it is. When canAtt(),
 * inSight() and rotate() all pass, it asks the target for its location 30 steps ahead. It then
 * computes the launch angle from the tower's collision centre to that point and hands both the
 * point and the angle to the bullet. The sound is played by extraMove after the shot. The attack
 * and range shop upgrades set powerAdd and rangeAdd.
 */
package com.ralrelio.epicdefense.tower;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.ParabolaBullet;

/**  大雪塔
 */
public class NWWD_Snow_Tower extends BaseTurret{
	/**
	 * Angle of the latest shot, in whole degrees, recomputed before each bullet.
	 */
	int shotAngle;
	public NWWD_Snow_Tower(int towerID, Entity e, PMap m) {
		super(towerID, e, m);
		 this.needRoate = false;
		 initUpgrade();
		 setStones(new int[]{3, 2, 2});
	}

	@Override 
	public void initUpgrade(){
		//攻击
		int tempLevel = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.WWDSNOW_ATT];
		if(tempLevel > 0){
			// Level 0 leaves powerAdd unchanged; level n reads entry n-1.
			powerAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.WWDSNOW_ATT][tempLevel-1];
		}
		
		//范围
		tempLevel = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.WWDSNOW_RANGE];
		if(tempLevel > 0){
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.WWDSNOW_RANGE][tempLevel-1];
		}
	}
	
	@Override
	protected boolean extraMove(PMap map) {
		if(canAtt()){
			if(inSight() && rotate()){
				att();
				fireMissile();
				// The sound is played here rather than in fireMissile, with false as its second
				// argument.
				if(Global.enableSound) SoundPlayer.play(Sys.soundRoot + "T05.ogg",false);
			}
		}
		return super.extraMove(map);
	}
	
	
	private void fireMissile(){
		float startx = x + anim.getFrame(0).getCollisionArea(0).centerX();
		float starty = y + anim.getFrame(0).getCollisionArea(0).centerY();
		
		// loca holds the predicted x and y. The angle flips y (starty - loca[1]), so a point above
		// the tower gives a positive angle: from (100, 200) to (200, 100), atan2(100, 100) gives
		// 45 degrees, truncated to an int.
		float[] loca = target.getLocationNextStep(30);
		//弧度转角度
		shotAngle = (int)(Math.atan2(starty-loca[1], loca[0]-startx) * MathUtils.radiansToDegrees);
		
		// The bullet gets the start point, the predicted point, the hurt range, the attack, the
		// angle and the crit chance.
		ParabolaBullet pb = ParabolaBullet.newObject(level, map, startx, starty, loca[0], loca[1],  bean.hurtRange, getAtt(level), shotAngle, getCritPro());
		EpicDefenseMapManager.anims.addElement(pb);
	}
	
}
