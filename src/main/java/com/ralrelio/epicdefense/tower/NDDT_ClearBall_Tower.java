/*
 * Fires clear balls and prefers bosses. inSight() is overridden to keep in-range enemies in a list
 * sorted by distance, with a boss counted as distance 0. The tower then targets the first boss in
 * that list, or the nearest enemy if there is none. A shot at a boss deals getAttBase(level) times
 * (1 + injureTimes), where injureTimes comes from the shop attack upgrade. Any other enemy takes
 * the plain bean.att.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.ClearBullet;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

/**  消灭球塔
 */
public class NDDT_ClearBall_Tower extends BaseTurret{
	//对boss的伤害倍数加成
	private int injureTimes;
	
	
	public NDDT_ClearBall_Tower(int towerID, Entity e, PMap m) {
		super(towerID, e, m);
		this.needRoate = false;
		initUpgrade();
		setStones(new int[]{3, 3, 1});
	}

	@Override 
	public void initUpgrade(){
		//攻击
		int tempLevel = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.DDTCLEAR_ATT];
		if(tempLevel > 0){
			// When the level is 0, injureTimes stays 0 and boss damage is just getAttBase(level).
			injureTimes = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.DDTCLEAR_ATT][tempLevel-1];
		}
		
		//范围
		tempLevel = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.DDTCLEAR_RANGE];
		if(tempLevel > 0){
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.DDTCLEAR_RANGE][tempLevel-1];
		}
	}
	
	@Override
	public boolean inSight(){
		// The list and the target are rebuilt from scratch on every call, so an enemy that died or
		// left range drops out.
		inSight.clear();
		target = null;
		
		for(Role r=this.map.roleList.start; r!=null; r=r.next){
			if(r instanceof BaseEnemy){
				BaseEnemy e = (BaseEnemy)r;
				// A boss gets distance 0, so it sorts ahead of every enemy that is not a boss; the
				// range test takes its real distance.
				e.tempDistance = (int)(e.isBoss() ? 0 : e.getDistance(this));
				//e.att 可能攻击对方,对方的攻击类型 如 空中/地下
				if(e.hp > 0 && e.getDistance(this) < getMaxSight(level)){
					// Only enemies whose walkType equals the tower's bulletType are kept, unless
					// bulletType is BULLET_BOTH, which keeps every enemy.
					if(e.bean.walkType == bean.bulletType || bean.bulletType == BULLET_BOTH){
						//攻击的是对方类型,或者具备空中攻击类型。
						boolean added = false;
						// Insertion sort: each enemy goes in before the first entry with a larger
						// tempDistance, so equal distances keep scan order. For example, scanning
						// distances 40, boss, 25 gives 0, 25, 40.
						for(int j=0; j<inSight.size(); j++){
							if(inSight.get(j).tempDistance > e.tempDistance){
								//将怪物插入仇恨等级列表
								inSight.add(j, e);
								added = true;
								break;
							}
						}
						if(!added) inSight.add(e);
	
					}
				}
			}
		}
		//如果boss 站在 最前排
		if(inSight.size() > 0){
			target = inSight.get(0);
			// A boss is normally already at index 0. However, a non-boss closer than 1 unit also
			// truncates to tempDistance 0 and can sit ahead of a boss scanned later, and this loop
			// still picks the boss.
			for(int i=0; i<inSight.size(); i++){
				if(inSight.get(i).isBoss()){
					target = inSight.get(i);
					break;
				}
			}
		}
		
		// getAngle() runs only when there is a target; returning false makes extraMove skip the
		// shot.
		if(target != null){
			getAngle();
			return true;
		}
		return false;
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
		// The shot starts at the centre of the first collision area of animation frame 0, offset
		// by the tower's position.
		float startx = x + anim.getFrame(0).getCollisionArea(0).centerX();
		float starty = y + anim.getFrame(0).getCollisionArea(0).centerY();
		
		// With getAttBase(level) = 20 and injureTimes = 2, a boss shot carries 20 + 20 * 2 = 60
		// damage.
		if(target.isBoss()){
			//boss 度爆击伤害
			ClearBullet m = ClearBullet.newObject(map, level, bean.hurtRange,startx, starty, 3, getAttBase(level) + getAttBase(level) * injureTimes, getSlowEff(level), getSlowPercent(level), 
					getSlowTime(level), target, getCritPro());
			EpicDefenseMapManager.anims.addElement(m);
		}else{
			// A non-boss shot uses bean.att directly, with no getAttBase or getAtt value.
			ClearBullet m = ClearBullet.newObject(map, level, bean.hurtRange,startx, starty, 3, bean.att, getSlowEff(level), getSlowPercent(level), 
					getSlowTime(level), target, getCritPro());
			EpicDefenseMapManager.anims.addElement(m);
		}
		if(Global.enableSound) SoundPlayer.play(Sys.soundRoot + "T02.ogg",0.5f);
	}

}
