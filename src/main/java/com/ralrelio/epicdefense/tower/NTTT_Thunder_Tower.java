/*
 * Strikes its target instantly instead of sending a bullet. On each attack that passes canAtt(),
 * inSight() and rotate(), it adds a launch animation at the tower's collision centre, then calls
 * hurt2 on the target with thunder halo, crit chance and no knockback. Next it adds an impact
 * animation at the target and plays a sound. The attack and range shop upgrades fill powerAdd and
 * rangeAdd at construction.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.Animation;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

/**  雷电塔
 */
public class NTTT_Thunder_Tower extends BaseTurret{
	

	public NTTT_Thunder_Tower(int towerID, Entity e, PMap m) {
		super(towerID, e, m);
		this.needRoate = false;
		initUpgrade();
		setStones(new int[]{1, 1, 1});
	}

	@Override 
	public void initUpgrade(){
		//攻击
		int tempLevel = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.TTTTHUNDER_ATT];
		// Level 0 leaves powerAdd as it is; level n reads entry n-1.
		if(tempLevel > 0){
			powerAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.TTTTHUNDER_ATT][tempLevel-1];
		}
		
		//范围
		tempLevel = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.TTTTHUNDER_RANGE];
		if(tempLevel > 0){
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.TTTTHUNDER_RANGE][tempLevel-1];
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
		
		return super.extraMove(map);
	}
	
	
	private void fireMissile(){
		// The launch point is the centre of the first collision area of frame 0, offset by the
		// tower's position.
		float startx = x + anim.getFrame(0).getCollisionArea(0).centerX();
		float starty = y + anim.getFrame(0).getCollisionArea(0).centerY();
		
		//显示攻击动画
		Animation m = Animation.newObject(Sys.spriteRoot + "Tower_Bullet", 10, startx , starty, false);
		// Both animations only draw; all damage comes from the hurt2 call that follows.
		EpicDefenseMapManager.anims.addElement(m);
		
		//造成伤害 无击退 
		target.hurt2(getAtt(level), false, BaseEnemy.HALO_THUNDER, getCritPro(), 3);
		
		//显示伤害动画
		m = Animation.newObject(Sys.spriteRoot + "Tower_Bullet", 11, target.x , target.y, false);
		// The impact animation is placed at the target's x and y as they are after hurt2.
		EpicDefenseMapManager.anims.addElement(m);
		if(Global.enableSound) SoundPlayer.play(Sys.soundRoot + "T06.ogg",0.5f);
	}
	
}
