package com.ralrelio.epicdefense.def;

/**
 * Tower definitions indexed by tower type: 0 is the plain Stone_Tower and 1 to 10 are the
 * combined towers, numbered as Stone_Tower's type codes (DDDTyphoon = 1 ... HOLY = 10).
 */
public class TurretDef {

	/** BaseTurret.BULLET_GROUND and BULLET_BOTH. */
	private static final int BULLET_GROUND = 0;
	private static final int BULLET_BOTH = 2;

	public static TowerBean[] datas;

	/**
	 * Ranges (sight, hurtRange) are in map pixels, a tile being 60; delay and slowTime are logic
	 * ticks, 30 to a second; slowEff is the share of speed taken away (1 stops the enemy) and
	 * slowPercent the chance of the slow.
	 */
	public static class TowerBean {
		public String name;
		public String anim;
		public int sight;
		public float slowEff;
		public float slowPercent;
		public int slowTime;
		public int att;
		public int delay;
		public int bulletType;
		public int hurtRange;
	}

	public static void load() {
		// name, anim, sight, slowEff, slowPercent, slowTime, att, delay, bulletType, hurtRange.
		// Typhoon hurts every tick an enemy stays inside its hurtRange, Frost every delay ticks on
		// up to three enemies, Cloud five times per cast, so their att is per hit.
		datas = new TowerBean[] {
				bean("Stone Tower", "Tower0", 150, 0f, 0f, 30, 26, 24, BULLET_BOTH, 0),
				bean("Tornado Tower", "Tower1", 200, 1f, 1f, 15, 6, 60, BULLET_GROUND, 40),
				bean("Purify Tower", "Tower2", 170, 0f, 0f, 0, 60, 36, BULLET_BOTH, 0),
				bean("IceSword Tower", "Tower3", 170, 0.3f, 0.5f, 30, 30, 40, BULLET_BOTH, 0),
				bean("Cloud Tower", "Tower4", 190, 0f, 0f, 0, 40, 60, BULLET_BOTH, 0),
				bean("Thunder Tower", "Tower5", 180, 0f, 0f, 0, 90, 45, BULLET_BOTH, 0),
				bean("Ball Lightning Tower", "Tower6", 170, 1f, 0.2f, 20, 50, 30, BULLET_BOTH, 0),
				bean("Ice Volcano", "Tower7", 200, 0f, 0f, 0, 70, 50, BULLET_GROUND, 60),
				bean("Frost-ray Tower", "Tower8", 160, 0.5f, 1f, 20, 8, 6, BULLET_BOTH, 0),
				bean("Nova Tower", "Tower9", 130, 0.4f, 1f, 45, 45, 60, BULLET_BOTH, 0),
				bean("Holy Light Tower", "Tower10", 150, 0f, 0f, 0, 0, 0, BULLET_BOTH, 0) };
	}

	private static TowerBean bean(String name, String anim, int sight, float slowEff, float slowPercent,
			int slowTime, int att, int delay, int bulletType, int hurtRange) {
		TowerBean b = new TowerBean();
		b.name = name;
		b.anim = anim;
		b.sight = sight;
		b.slowEff = slowEff;
		b.slowPercent = slowPercent;
		b.slowTime = slowTime;
		b.att = att;
		b.delay = delay;
		b.bulletType = bulletType;
		b.hurtRange = hurtRange;
		return b;
	}
}
