package com.ralrelio.epicdefense.def;

/**
 * One group of a level's waves: sum enemies of one kind from one entrance. Read from the level's
 * wave file by Level0Waves.
 */
public class LevelWaveBean {
	/** Wave number, from 1. */
	public int wave;
	public int sum;
	public int enemyId;
	/** Entrance index into Level.LevelBean.bornX and Paths.paths[level]. */
	public int path;
	/** Tick of the first spawn, counted from the wave's start. */
	public int delay;
	/** Distance in map pixels between two enemies of the group as they walk. */
	public float divide;
	/** Multiplies Enemys.EnemysBean.hp. */
	public float hpPercent;
	/** Money each enemy drops, times difficulty + 1. */
	public int money;
	/** 0 none, 1 to 4 a halo (wind, ice, thunder, holy); a haloed enemy counts as a boss. */
	public int halo;
	/** Stones the group drops. */
	public int stone;
	/** The coins one enemy of the group drops are drawn from gold0..gold1. */
	public int gold0;
	public int gold1;
}
