/*
 * A holy tower whose extraMove only advances its animation, with no rotation or attack frames.
 * setHolyBufId picks its buff kind and adds one count of it to each nearby turret other than stone
 * and holy towers. The holy range shop upgrade widens its reach.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.RoleList;
import com.brivavan.engine.util.Tool;
import com.ralrelio.epicdefense.EpicDefenseCover;

public class FTW_Holy_Tower extends BaseTurret {
	public byte HolyBufId=0;
	public FTW_Holy_Tower(int id, Entity e, PMap map) {
		super(id, e, map);
		needRoate = false;
		initUpgrade();
		setStones(new int[]{3,2,1});
		}
	/**
	 * Action id equals the buff id, and HolyBufId - 1 selects the HolyBuf index, so 1 gives
	 * thunder, 2 water, 3 wind; each call adds another count.
	 */
	public void setHolyBufId(byte BufId) {
		HolyBufId=BufId;
		anim.setAction(HolyBufId, -1);
		TakeHolyBuff();
	}
	
	/**
	 * Runs after init, so rangeAdd is set before TakeHolyBuff reads getMaxSight.
	 */
	public void initUpgrade() {
		int level=EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.HOLY_RANGE];
		if (level>0)
			rangeAdd=EpicDefenseCover.instance.shopItemData[EpicDefenseCover.HOLY_RANGE][level-1];
	}
	
	private void TakeHolyBuff() {
		int HolyBufKind=HolyBufId-1;
		int distance=getMaxSight(level);
		RoleList roleList = map.roleList;
		Role link;
		// Only turrets already in roleList get the buff.
		for (link=roleList.start;link!=null;link=link.next) {
		if (link instanceof BaseTurret  && !(link instanceof Stone_Tower) && !(link instanceof FTW_Holy_Tower)) {//found tower not stone or holy
			float dis=link.getDistance(this);
			if (dis<=distance) {
				((BaseTurret)link).AddHolyBuf(HolyBufKind);
			}
		}
		}
		
	}

	protected boolean extraMove(PMap map) {
		anim.playAction();
		return true;
	}
	
	/**
	 * True when any non-stone, non-holy turret lies within this tower's range of the given point.
	 */
	public boolean isLightUptower(int posx,int posy) {
	int distance=getMaxSight(level);
	RoleList roleList = map.roleList;
	Role link;
	for (link=roleList.start;link!=null;link=link.next) {
	if (link instanceof BaseTurret  && !(link instanceof Stone_Tower)  && !(link instanceof FTW_Holy_Tower)) {//found tower not stone or holy
		float dis=Tool.getDistanceF(posx, posy, link.x, link.y);
		if (dis<=distance) {
			return true;
		}
	}
	}
	return false;
	}
	
}
