/*
 * A map turret that finds the nearest enemy it can hit, turns toward it in fixed angle steps,
 * paces its shots with frame counters and picks animation actions from its angle, level and attack
 * state. The calls depend on shared state: inSight sets target and, through getAngle, degree;
 * rotate turns angle toward degree; canAtt advances the shot timers until a shot is ready; att
 * takes the shot and starts the attack action; extraMove keeps the action in step each tick.
 * HolyBuf counters raised by nearby holy towers increase attack, shorten the delay, add crit
 * chance and draw glow frames. save and load persist position, level, angle and timer state.
 */
package com.ralrelio.epicdefense.tower;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.def.TurretDef;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BaseTurret extends Role {
	/**
	 * Compared with an enemy's bean.walkType in inSight; BULLET_BOTH accepts every walk type.
	 */
	public static final int BULLET_GROUND = 0;
	public static final int BULLET_SKY = 1;
	public static final int BULLET_BOTH = 2;
	public int towerId;
	public BaseEnemy target;
	/**
	 * angleRotateStep is how far rotate turns per call, and angleStep is the width of one
	 * direction frame; rotate stops once the gap to degree is below angleStep.
	 */
	public int angleRotateStep = 15;
	public int angleStep = 15;
	/**
	 * Direction frames in one full turn, 360 / 15 = 24; idle actions use 0..23, and each level's
	 * attack actions start at (level + 1) * 24.
	 */
	public int aniSum = 360 / angleStep;
	public int multi = 1;

	public int level;
	public int attSum = 1;
	public int singleDelay = 5;
	public int singleDelayStep;
	public int attSumStep;
	public int attDelayStep;
	public boolean needRoate = false;
	public boolean canAtt = false;
	public boolean attking = false;
	public ArrayList<BaseEnemy> inSight = new ArrayList<BaseEnemy>();
	public int angle = 0;
	protected int degree = 0;
	public boolean light = false;
	public TurretDef.TowerBean bean;
	public int rangeAdd;
	public int powerAdd;

	/**
	 * Counters per buff kind, indexed as DrawHLight draws them: 0 thunder (crit chance), 1 water
	 * (attack), 2 wind (delay); any value above 0 means that buff is active.
	 */
	public int HolyBuf[] = new int[3];
	private int ANIM_WATER = 13;
	private int ANIM_THUNDER = 14;
	private int ANIM_WIND = 15;

	public void initUpgrade() {

	}

	public static final int MAX_LEVEL = 3;

	/**
	 * Calls init, so id must be a valid index into TurretDef.datas; setBaseLoc receives x and y as
	 * they stand before any setLocation call.
	 */
	public BaseTurret(int id, Entity e, PMap map) {
		entity = e;
		this.map = map;
		this.id = -1;
		towerId = id;
		setBaseLoc(x, y);
		setCollidable(true);
		init();
	}

	/**
	 * Leaves towerId, bean and anim unset; towerId must be set and init run before drawing, moving
	 * or reading any bean-based stat.
	 */
	public BaseTurret(Entity e, PMap map) {
		entity = e;
		this.map = map;
		this.id = -1;
	}

	public void init() {
		bean = TurretDef.datas[towerId];
		name = bean.name;
		anim = new Playerr(Sys.spriteRoot + bean.anim, true, true);
		anim.setAction(0, -1);
	}

	public void setLevel(int l) {
		level = l;
	}

	/**
	 * Shifts by half a tile so a tile corner places the turret at the tile centre, e.g. tileWH 32
	 * and (64, 96) give (80, 112).
	 */
	public void setLocation(float x, float y) {
		super.setLocation(PMap.tileWH / 2 + x, PMap.tileWH / 2 + y);
	}
	/**
	 * Takes already centred coordinates; load uses it so saved positions are not shifted a second
	 * time.
	 */
	public void setTrueLocation(float x, float y) {
		super.setLocation(x, y);
	}

	public void drawBody(Graphics g, float offx, float offy) {
		boolean havebuf=false;
		for (int i=0;i<HolyBuf.length;i++)
		{
			if (HolyBuf[i]!=0)
				havebuf=true;
		}
		// The glow goes under the body and shows whenever any buff counter is non-zero.
		if (havebuf)
			DrawHLight(g,x + offx,y + offy);
		anim.paint(g, x + offx, y + offy);
		// The body is painted a second time with additive blending to brighten it, then normal
		// alpha blending is restored so later draws are not brightened too.
		if (light) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			anim.paint(g, x + offx, y + offy);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	public void drawArea(Graphics g, float offx, float offy) {
		// Radius is the current sight including rangeAdd, drawn as a filled translucent green
		// circle.
		int r = (getMaxSight(level));
		g.setColor2D(0x8800FF00);
		g.fillArc(x + offx - r, y + offy - r, r * 2, r * 2, 0, 360);
	}

	public void setNeedRotate(boolean n) {
		needRoate = n;
	}

	/**
	 * Recomputes the action each tick: with rotation, idle is angle / angleStep and attack adds
	 * (level + 1) * aniSum, e.g. level 1 at angle 90 gives 48 + 6 = 54; without rotation attack is
	 * action 1 and idle action 0.
	 */
	protected boolean extraMove(PMap map) {
		anim.playAction();
		anim.currActionId = needRoate ? (attking ? (level + 1) * aniSum : 0)
				+ (angle / angleStep) : (attking ? 1 : 0);
		// Resets the frame to 0 when the newly chosen action has fewer frames than the one just
		// played.
		if (anim.currentFrameID > anim.getAction(anim.currActionId).frames.length - 1) {
			anim.currentFrameID = 0;
		}
		// When the attack action ends, attking clears and the idle action for the current angle
		// takes over.
		if (anim.isEnd()) {
			attking = false;
			anim.setAction(needRoate ? angle / angleStep : 0, -1);
			anim.playAction();
		}
		return true;
	}

	/**
	 * Takes the ready shot, so canAtt() must count down again, and starts the attack action for
	 * the current angle and level; extraMove clears attking when it ends.
	 */
	public void att() {
		canAtt = false;
		attking = true;
		anim.setAction(needRoate ? angle / angleStep + aniSum * (level + 1) : 1,
				1);
	}

	/**
	 * While no shot is pending, each call advances the timers once; a pending shot keeps returning
	 * true until att() takes it. Within a burst, shots come singleDelay calls apart up to attSum,
	 * then attDelayStep counts through getDelay() calls. E.g. attSum 1, getDelay() 10: the first
	 * call fires and sets attDelayStep to 1, the next 9 calls step it back to 0, and the call
	 * after fires again. A delay of 0 keeps its step at 0 and avoids a modulo by zero.
	 */
	public boolean canAtt() {
		if (!canAtt) {
			// Snapshot taken before the timers move, so restoreState undoes exactly this one step.
			saveState();
			if (attDelayStep == 0) {
				if (attSumStep < attSum) {
					if (singleDelayStep == 0) {
						attSumStep++;
						canAtt = true;
					}
					singleDelayStep = singleDelay == 0 ? 0 : (singleDelayStep + 1)
							% singleDelay;
				}
				if (attSumStep >= attSum) {
					attSumStep = 0;
					singleDelayStep = 0;
					attDelayStep = getDelay() == 0 ? 0 : (attDelayStep + 1)
							% getDelay();
				}
			} else {
				attDelayStep = getDelay() == 0 ? 0 : (attDelayStep + 1) % getDelay();
			}
		}
		return canAtt;
	}

	/**
	 * Copy of the attack timers written by saveState and read back by restoreState.
	 */
	private boolean st_canAtt;
	private int st_attDelayStep, st_attSumStep, st_singleDelayStep;

	public void saveState() {
		st_canAtt = canAtt;
		st_attDelayStep = attDelayStep;
		st_attSumStep = attSumStep;
		st_singleDelayStep = singleDelayStep;
	}

	public void restoreState() {
		canAtt = st_canAtt;
		attDelayStep = st_attDelayStep;
		attSumStep = st_attSumStep;
		singleDelayStep = st_singleDelayStep;
	}

	/**
	 * Rebuilds inSight from the map's enemy array and targets its first, nearest entry. An enemy
	 * qualifies when inHurrican() is false, hp is above 0, it is closer than getMaxSight and its
	 * walkType matches bulletType, or the turret uses BULLET_BOTH. Every enemy's tempDistance is
	 * overwritten on each call, so it holds the distance to the turret that scanned it last.
	 * Returns false with target null when none qualify.
	 */
	public boolean inSight() {
		inSight.clear();
		target = null;
		BaseEnemy e;
		Role enemies[] = EpicDefenseMapManager.instance.enemyData;
		for (int z = 0; z < enemies.length; z++) {
			e = (BaseEnemy) enemies[z];
			e.tempDistance = (int) e.getDistance(this);
			if (!(e.inHurrican() ) && e.hp > 0
					&& e.tempDistance < getMaxSight(level)&&(e.bean.walkType==this.bean.bulletType||bean.bulletType == BULLET_BOTH)) {
				boolean added = false;
				// keep the list sorted by distance, nearest first
				for (int i = 0; i < inSight.size(); i++) {
					BaseEnemy ba = inSight.get(i);
					// Strict > puts a new enemy after others at the same distance, so ties keep
					// array order and the earlier one becomes the target.
					if (ba.tempDistance > e.tempDistance) {
						inSight.add(i, e);
						added = true;
						break;
					}
				}
				if (!added)
					inSight.add(e);
			}

		}
		if (inSight.size() > 0) {
			target = inSight.get(0);
		}
		if (target != null) {
			// degree is refreshed only when a target exists; otherwise it keeps its last value.
			getAngle();
			return true;
		}
		return false;
	}

	public int getMaxSight(int level) {
		// Sight is the bean's base plus rangeAdd, e.g. 120 + 20 = 140.
		return bean.sight+rangeAdd;
	}

	public float getSlowEff(int level) {
		// A slow effect of exactly 1 comes back as 0.9999999f; other values pass through
		// unchanged.
		return bean.slowEff==1?0.9999999f:bean.slowEff;
	}

	public float getSlowPercent(int level) {
		return bean.slowPercent;
	}

	public int getSlowTime(int level) {
		return bean.slowTime;
	}

	// finds the degree towards the target by looking up the tangent in tanTable
	protected void getAngle() {
		// calcSpeed normalises by |dx|+|dy|, but only the ratio s[1]/s[0] is used, so the scale
		// drops out. When dx is 0 the ratio is infinite, which takes the first entry, or NaN.
		float[] s = calcSpeed(x, y, target.x, target.y, 10);
		float tan = s[1] / s[0];
		for (int i = 0; i < tanTable.length; i++) {
			if (tan < tanTable[i] || Float.isInfinite(tan)) {
				degree = i;
				// The tangent alone cannot tell opposite directions apart, so a target with
				// smaller x, or the same x and larger y, gets 180 added.
				if (target.x - x < 0
						|| (target.x == x && target.y > y)) {
					degree += 180;
				}
				return;
			}
		}
	}

	/**
	 * Turns angle one angleRotateStep toward degree by the shorter way round and returns false
	 * while turning; returns true once within angleStep or when the turret does not rotate. E.g.
	 * angle 350, degree 10: the gap 340 is at least 180, so angle becomes 365, wrapped to 5.
	 */
	public boolean rotate() {
		if (needRoate) {
			if (Math.abs(degree - angle) >= angleStep) {
				if (Math.abs(angle - degree) < 180) {
					angle += angle > degree ? -angleRotateStep : angleRotateStep;
				} else {
					angle -= angle > degree ? -angleRotateStep : angleRotateStep;
				}
				// Adding 360 before the modulo keeps angle in 0..359 after a step below zero, e.g.
				// -15 becomes 345.
				angle = (angle + 360) % 360;
				return false;
			}
		}
		return true;
	}

	/**
	 * Thickens a line by drawing pairs shifted left and right by 0..width-1 pixels; width 0 draws
	 * nothing.
	 */
	public void drawLine(Graphics g, int x, int y, int tox, int toy, int width) {
		for (int i = 0; i < width; i++) {
			g.drawLine(x - i, y, tox - i, toy);
			g.drawLine(x + i, y, tox + i, toy);
		}
	}

	/**
	 * Splits linerSpeed between x and y in proportion to the distances, normalised by |dx| + |dy|
	 * rather than the straight-line distance; e.g. dx 3, dy 4, speed 10 gives (30/7, 40/7). Equal
	 * points give 0/0, which is NaN.
	 */
	public float[] calcSpeed(float x, float y, float tox, float toy,
			int linerSpeed) {
		float speed[] = new float[2];
		float xdis = tox - x;
		float ydis = toy - y;
		float tdis = Math.abs(xdis) + Math.abs(ydis);
		speed[0] = xdis / tdis * linerSpeed;
		speed[1] = ydis / tdis * linerSpeed;
		return speed;
	}

	protected void playAniState(PMap map) {

	}
	
	public void AddHolyBuf(int BUFFLAG)
	{
		// Counts overlapping buffs of one kind, so removing one keeps the others active.
		HolyBuf[BUFFLAG]++;
	}
	public void RemHolyBuf(int BUFFLAG)
	{
		// Floors at 0 so an extra remove cannot leave the counter negative.
		HolyBuf[BUFFLAG]--;
		if (HolyBuf[BUFFLAG]<0)
			HolyBuf[BUFFLAG]=0;
	}
	public void RemHolyAllBuf()
	{
		for (int i=0;i<HolyBuf.length;i++)
		{
			HolyBuf[i]=0;
		}
	}
	
	/**
	 * Extra buff fraction from the holy power shop upgrade: shop level 0 gives 0, and level n
	 * reads entry n-1 as a percentage, e.g. 10 gives 0.1.
	 */
	public float getHolyPower()
	{
		float attMulti=0;
		int level=EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.HOLY_ATT_POWER];
		if (level>0)
			attMulti=EpicDefenseCover.instance.shopItemData[EpicDefenseCover.HOLY_ATT_POWER][level-1]/100f;
		return attMulti;
	}
	
	public void DrawHLight(Graphics g,float x,float y)
	{
		if (HolyBuf[1]>0)
			EpicDefenseMapManager.instance.control[0].getFrame(ANIM_WATER).paintFrame(g, x, y);
		if (HolyBuf[2]>0)
			EpicDefenseMapManager.instance.control[0].getFrame(ANIM_WIND).paintFrame(g, x, y);
		if (HolyBuf[0]>0)
			EpicDefenseMapManager.instance.control[0].getFrame(ANIM_THUNDER).paintFrame(g, x, y);
	}
	
	/**
	 * The water buff scales attack including powerAdd by 0.2 plus holy power, truncated to int;
	 * e.g. att 100, powerAdd 20 and holy power 0.1 give 120 + 36 = 156.
	 */
	public int getAtt(int level)
	{
		int baseAtt=bean.att+powerAdd;
		float BufValue=0f;
		//Water Buff Attack Up
		if (HolyBuf[1]>0)
		{
			BufValue=0.2f;
			BufValue+=getHolyPower();
		}
		
		return (int) (baseAtt+baseAtt*BufValue);
	}
	
	/**
	 * Same scaling as getAtt, but on bean.att alone, without powerAdd.
	 */
	public int getAttBase(int level)
	{
		int baseAtt=bean.att;
		float BufValue=0f;
		//Water Buff Attack base Up
		if (HolyBuf[1]>0)
		{
			BufValue=0.2f;
			BufValue+=getHolyPower();
		}
		
		return (int) (baseAtt+baseAtt*BufValue);
	}
	
	public int getDelay()
	{
		float BufValue=0f;
		if (HolyBuf[2]>0)
		{
			BufValue=0.2f;
			BufValue+=getHolyPower();
		}
		// Wind buff shortens the delay; delay 10 with 0.2 gives 10 - 2 = 8. A buff of 1 or more
		// drives it to 0 or below.
		//WindBuff Speed UP
		return bean.delay-(int) (bean.delay*BufValue);
	}
	
	/**
	 * Crit chance comes only from the thunder buff: 0 without it, otherwise 0.2 plus holy power.
	 */
	public float getCritPro()
	{
		float BufValue=0f;
		if (HolyBuf[0]>0)
		{
			BufValue=0.2f;
			BufValue+=getHolyPower();
		}
		return BufValue;
	}

	/**
	 * Field order must match load. towerId is written first but load starts at x, so the caller
	 * must read towerId before calling load, and anim must already exist. Values written with
	 * putShort must fit in a short.
	 */
	public void save(DataBase db) {
		db.putShort(towerId);
		db.putFloat(x);
		db.putFloat(y);
		db.putShort(level);
		db.putShort(angle);
		db.putShort(attDelayStep);
		db.putShort(attSumStep);
		db.putShort(singleDelayStep);
		anim.save(db);
	}

	public void load(DataInputStream dis) throws IOException {
		x = dis.readFloat();
		y = dis.readFloat();
		level = dis.readShort();
		setLevel(level);
		angle = dis.readShort();
		attDelayStep = dis.readShort();
		attSumStep = dis.readShort();
		singleDelayStep = dis.readShort();
		setTrueLocation(x, y);
		setCollidable(true);
		anim.load(dis);
	}
	public static final double[] tanTable = new double[] { -57.28996163075955, -28.636253282915796, -19.081136687728208,
		-14.30066625671192, -11.430052302761336, -9.514364454222598, -8.144346427974602, -7.115369722384225,
		-6.313751514675037, -5.671281819617711, -5.144554015970311, -4.704630109478459, -4.331475874284159,
		-4.010780933535847, -3.7320508075688763, -3.48741444384091, -3.270852618484142, -3.077683537175254,
		-2.9042108776758253, -2.7474774194546225, -2.6050890646938014, -2.4750868534162955, -2.355852365823754,
		-2.246036773904217, -2.1445069205095595, -2.0503038415792956, -1.962610505505151, -1.8807264653463334,
		-1.804047755271424, -1.7320508075688783, -1.6642794823505178, -1.6003345290410511, -1.5398649638145827,
		-1.4825609685127408, -1.4281480067421155, -1.3763819204711738, -1.3270448216204096, -1.279941632193079,
		-1.234897156535052, -1.19175359259421, -1.15036840722101, -1.1106125148291937, -1.0723687100246828,
		-1.0355303137905694, -1.0000000000000002, -0.9656887748070746, -0.9325150861376618, -0.9004040442978396,
		-0.8692867378162267, -0.8390996311772804, -0.809784033195007, -0.7812856265067176, -0.7535540501027946,
		-0.726542528005361, -0.7002075382097095, -0.6745085168424267, -0.649407593197511, -0.6248693519093275,
		-0.6008606190275607, -0.5773502691896257, -0.5543090514527691, -0.5317094316614787, -0.5095254494944289,
		-0.48773258856586177, -0.46630765815499864, -0.44522868530853593, -0.42447481620960476,
		-0.40402622583515707, -0.3838640350354163, -0.36397023426620256, -0.34432761328966516, -0.32491969623290645,
		-0.30573068145866067, -0.286745385758808, -0.267949192431123, -0.2493280028431807, -0.23086819112556334,
		-0.2125565616700221, -0.19438030913771864, -0.17632698070846534, -0.1583844403245364, -0.14054083470239132,
		-0.12278456090290465, -0.10510423526567673, -0.08748866352592402, -0.06992681194351064,
		-0.05240777928304162, -0.034920769491747904, -0.01745506492821751, -1.2246467991473532e-16,
		0.017455064928217266, 0.034920769491747654, 0.05240777928304093, 0.06992681194350994, 0.08748866352592378,
		0.10510423526567649, 0.12278456090290486, 0.1405408347023915, 0.15838444032453616, 0.1763269807084651,
		0.1943803091377184, 0.21255656167002185, 0.2308681911255631, 0.24932800284318044, 0.26794919243112225,
		0.28674538575880726, 0.30573068145866045, 0.3249196962329067, 0.3443276132896654, 0.3639702342662023,
		0.383864035035416, 0.4040262258351568, 0.4244748162096045, 0.44522868530853565, 0.46630765815499836,
		0.48773258856586094, 0.5095254494944281, 0.5317094316614783, 0.5543090514527694, 0.577350269189626,
		0.6008606190275604, 0.6248693519093271, 0.6494075931975105, 0.6745085168424263, 0.7002075382097092,
		0.7265425280053607, 0.7535540501027936, 0.7812856265067165, 0.8097840331950067, 0.8390996311772799,
		0.869286737816227, 0.9004040442978399, 0.9325150861376613, 0.9656887748070742, 0.9999999999999997,
		1.0355303137905687, 1.0723687100246824, 1.110612514829192, 1.1503684072210083, 1.1917535925942093,
		1.2348971565350526, 1.2799416321930794, 1.32704482162041, 1.3763819204711731, 1.4281480067421135,
		1.4825609685127386, 1.5398649638145834, 1.6003345290410502, 1.664279482350517, 1.7320508075688754,
		1.8040477552714211, 1.8807264653463323, 1.9626105055051497, 2.0503038415792942, 2.1445069205095604,
		2.246036773904217, 2.3558523658237522, 2.4750868534162938, 2.605089064693798, 2.7474774194546168,
		2.904210877675823, 3.077683537175252, 3.2708526184841364, 3.4874144438409127, 3.732050807568879,
		4.010780933535844, 4.33147587428415, 4.704630109478443, 5.144554015970316, 5.67128181961771,
		6.313751514675036, 7.115369722384189, 8.144346427974556, 9.514364454222514, 11.430052302761332,
		14.300666256711871, 19.08113668772836, 28.636253282915778, 57.28996163075947, 5.443746451065123E15,
		-57.28996163076068, -28.63625328291608, -19.081136687728495, -14.300666256711946, -11.43005230276138,
		-9.514364454222548, -8.14434642797458, -7.115369722384209, -6.313751514675051, -5.671281819617723,
		-5.144554015970326, -4.704630109478452, -4.331475874284157, -4.01078093353585, -3.7320508075688847,
		-3.4874144438409176, -3.270852618484141, -3.0776835371752553, -2.9042108776758266, -2.74747741945462,
		-2.605089064693801, -2.4750868534162964, -2.355852365823755, -2.246036773904219, -2.1445069205095626,
		-2.050303841579296, -1.9626105055051515, -1.8807264653463338, -1.8040477552714227, -1.732050807568877,
		-1.6642794823505183, -1.6003345290410513, -1.5398649638145845, -1.4825609685127397, -1.4281480067421146,
		-1.3763819204711742, -1.3270448216204112, -1.2799416321930803, -1.2348971565350535, -1.1917535925942102,
		-1.1503684072210103, -1.110612514829192, -1.0723687100246821, -1.0355303137905696, -1.0000000000000004,
		-0.9656887748070748, -0.9325150861376629, -0.9004040442978414, -0.8692867378162269, -0.8390996311772805,
		-0.8097840331950066, -0.7812856265067172, -0.7535540501027942, -0.7265425280053612, -0.7002075382097104,
		-0.6745085168424275, -0.6494075931975105, -0.6248693519093277, -0.6008606190275608, -0.5773502691896264,
		-0.5543090514527699, -0.5317094316614788, -0.5095254494944291, -0.48773258856586194, -0.46630765815499825,
		-0.4452286853085361, -0.4244748162096049, -0.4040262258351572, -0.3838640350354164, -0.3639702342662032,
		-0.34432761328966527, -0.32491969623290656, -0.30573068145866084, -0.28674538575880765,
		-0.26794919243112264, -0.24932800284318082, -0.23086819112556348, -0.21255656167002268, -0.1943803091377183,
		-0.176326980708465, -0.15838444032453655, -0.1405408347023919, -0.12278456090290524, -0.1051042352656773,
		-0.08748866352592415, -0.06992681194351076, -0.052407779283040856, -0.03492076949174758,
		-0.017455064928217634, 0.0, 0.017455064928217585, 0.03492076949174773, 0.052407779283041196,
		0.06992681194351041, 0.08748866352592401, 0.10510423526567646, 0.1227845609029046, 0.14054083470239145,
		0.15838444032453627, 0.17632698070846498, 0.19438030913771848, 0.2125565616700221, 0.2308681911255631,
		0.24932800284318068, 0.2679491924311227, 0.2867453857588079, 0.30573068145866034, 0.3249196962329063,
		0.34432761328966527, 0.36397023426620234, 0.3838640350354158, 0.4040262258351568, 0.4244748162096047,
		0.4452286853085361, 0.4663076581549986, 0.4877325885658614, 0.5095254494944288, 0.5317094316614788,
		0.554309051452769, 0.5773502691896257, 0.6008606190275604, 0.6248693519093275, 0.6494075931975104,
		0.6745085168424265, 0.7002075382097097, 0.7265425280053609, 0.7535540501027942, 0.7812856265067174,
		0.8097840331950072, 0.8390996311772799, 0.8692867378162267, 0.9004040442978399, 0.9325150861376618,
		0.9656887748070739, 0.9999999999999999, 1.0355303137905694, 1.0723687100246826, 1.1106125148291928,
		1.1503684072210092, 1.19175359259421, 1.234897156535051, 1.2799416321930785, 1.3270448216204098,
		1.3763819204711734, 1.4281480067421144, 1.4825609685127403, 1.5398649638145825, 1.6003345290410504,
		1.6642794823505174, 1.7320508075688767, 1.8040477552714236, 1.8807264653463318, 1.9626105055051504,
		2.050303841579296, 2.1445069205095586, 2.246036773904215, 2.355852365823753, 2.4750868534162946,
		2.6050890646938023, 2.7474774194546216, 2.904210877675822, 3.0776835371752527, 3.2708526184841404,
		3.4874144438409087, 3.7320508075688776, 4.0107809335358455, 4.331475874284153, 4.704630109478456,
		5.144554015970307, 5.671281819617707, 6.313751514675041, 7.115369722384207, 8.144346427974593,
		9.514364454222587, 11.43005230276132, 14.300666256711942, 19.08113668772816, 28.636253282915515,
		57.289961630759144, 1.633123935319537E16 };
	/**
	 * Three entries copied by setStones; getRandomStone returns one of them.
	 */
	public int[] stones=new int[3];
	public void setStones(int[]s) {
		for(int i=0;i<s.length;i++)
		{
			stones[i]=s[i];
		}
	}
	public int getRandomStone() {
		// The index comes from Tool.getRandom(stones.length).
		return stones[Tool.getRandom(stones.length)];
	}
}
