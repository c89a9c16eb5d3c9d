package com.ralrelio.epicdefense.def;

/**
 * Enemy definitions indexed by enemy id, 0 to 10 in the order of Lan.enemyName; the sounds
 * E00.ogg to E10.ogg follow the same ids.
 */
public class Enemys {

	/** BaseEnemy.WALK_GROUND and WALK_SKY. */
	private static final int GROUND = 0;
	private static final int SKY = 1;

	public static EnemysBean[] datas;

	/**
	 * speed is in map pixels per logic tick; height is the distance from the foot up to the body's
	 * centre, where shots aim; life is the number of lives lost when it gets through; hp is
	 * multiplied by the wave's hpPercent and the level's LevelData.diffHpPercent.
	 */
	public static class EnemysBean {
		public int walkType;
		public int special;
		public float speed;
		public String name;
		public String anim;
		public int height;
		public int score;
		public int life;
		public int hp;
	}

	public static void load() {
		// walkType, special, speed, name, anim, height, score, life, hp
		datas = new EnemysBean[] {
				bean(GROUND, 0, 1.2f, "Cave spider", "Enemy0", 9, 10, 1, 100),
				bean(GROUND, 0, 1.0f, "Scarab", "Enemy1", 10, 15, 1, 160),
				bean(GROUND, 0, 0.8f, "Mountain Bear", "Enemy2", 16, 30, 1, 400),
				bean(GROUND, 0, 1.0f, "Skeleton Raider", "Enemy3", 17, 25, 1, 250),
				bean(SKY, 0, 1.6f, "Vampire bats", "Enemy4", 9, 15, 1, 120),
				bean(GROUND, 0, 1.1f, "Fire rhino", "Enemy5", 15, 40, 1, 500),
				bean(GROUND, 0, 1.5f, "Centaur", "Enemy6", 20, 35, 1, 350),
				bean(GROUND, 0, 0.6f, "Mammoths", "Enemy7", 21, 60, 2, 900),
				bean(GROUND, 0, 0.9f, "Chimera", "Enemy8", 22, 80, 2, 1200),
				bean(SKY, 0, 0.8f, "Red Dragon", "Enemy9", 22, 200, 3, 1500),
				bean(SKY, 0, 0.7f, "Bone Dragon", "Enemy10", 24, 300, 5, 2500) };
	}

	private static EnemysBean bean(int walkType, int special, float speed, String name, String anim, int height,
			int score, int life, int hp) {
		EnemysBean b = new EnemysBean();
		b.walkType = walkType;
		b.special = special;
		b.speed = speed;
		b.name = name;
		b.anim = anim;
		b.height = height;
		b.score = score;
		b.life = life;
		b.hp = hp;
		return b;
	}
}
