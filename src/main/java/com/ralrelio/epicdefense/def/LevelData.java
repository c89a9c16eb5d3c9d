/*
 * Holds static per-level tuning tables and loads each level's wave list from a binary file. load
 * must run before levels is read, since levels stays null until then. The other tables are filled
 * when the class initialises. Most tables have 21 rows, one per level index, and three columns
 * where a second dimension exists.
 */
package com.ralrelio.epicdefense.def;

import com.brivavan.engine.Sys;

public class LevelData {

	public static final int HALO_FIRE = 1;
	public static final int HALO_ICE = 2;
	public static final int HALO_THUNDER = 3;
	public static final int HALO_FIRE_SMALL = 4;
	public static final int HALO_ICE_SMALL = 5;
	public static final int HALO_THUNDER_SMALL = 6;

	public static LevelWaveBean levels[][];
	public static void load(){
		// Builds one wave array per entry of Level.datas, read from Lv0.bin, Lv1.bin and so on
		// under Sys.defRoot.
		levels = new LevelWaveBean[Level.datas.length][];
		for(int i=0;i<levels.length;i++){
			levels[i] = Level0Waves.load(Sys.defRoot+"Lv"+(i)+".bin");
		}
	}
	
	public static float[][] diffHpPercent = {
			{22.5f,37.8f,52.5f},
			{31.5f,43.2f,61.6f},
			{36.5f,50.4f,72.1f},
			{44f,60.6f,83.3f},
			{36.5f,46.2f,63.7f},
			{45f,53.4f,74.9f},
			{50f,39.6f,58.8f},
			{74f,111.6f,162.4f},
			{106.5f,180f,265.3f},
			{122.5f,154.2f,222.6f},
			{139f,180f,259.7f},
			{161.5f,208.8f,306.6f},
			{196.5f,244.8f,357.7f},
			{220f,285.6f,420f},
			{251.5f,337.8f,498.4f},
			{286.5f,396f,581f},
			{331.5f,303.6f,438.2f},
			{331.5f,354.6f,513.1f},
			{397.5f,458.4f,672f},
			{487.5f,631.8f,877.8f},
			{659f,885f,1290.1f}
	};

	/**
	 * Three rows of five descending thresholds; each row ends with 1.
	 */
	public static int[][] starLife = { { 99, 99, 10, 5, 1 }, { 99, 10, 5, 4, 1 }, { 5, 4, 3, 2, 1 } };
	
	public static boolean firmPath[] = {true,true,true,true,true,true,true,true,true,true,
		                                true,true,true,true,true,true,true,true,true,true,true};
	
	public static int stoneDropPercent[] = {100,100,100,100,100,100,100,100,100,100,
											100,100,100,100,100,100,100,100,100,100,100};
	
	public static final int stoneSum[][] = {
					{9999,9999,9999},{9999,9999,9999},{9999,9999,9999},{9999,9999,9999},{9999,9999,9999},
					{9999,9999,9999},{9999,9999,9999},{9999,9999,9999},{9999,9999,9999},{9999,9999,9999},
					{9999,9999,9999},{9999,9999,9999},{9999,9999,9999},{9999,9999,9999},{9999,9999,9999},
					{9999,9999,9999},{9999,9999,9999},{9999,9999,9999},{9999,9999,9999},{9999,9999,9999},
					{9999,9999,9999}};

	public static float unlimitAddPercent[] = {1.5f,2f,2.5f};
	
	/**
	 * The first column shrinks by 2% per row (0.80, 0.784, 0.76832) and the second by 1% (0.90,
	 * 0.891, 0.88209), while the third stays at 1.00.
	 */
	public static double goldPercent[][] = {
			{0.80,0.90,1.00},
			{0.784,0.891,1.00},
			{0.76832, 0.88209, 1.00},
			{0.7529536, 0.8732691, 1.00},
			{0.737894528, 0.864536409, 1.00},
			{0.723136637, 0.855891045, 1.00},
			{0.708673905, 0.847332134, 1.00},
			{0.694500427, 0.838858813, 1.00},
			{0.680610418, 0.830470225, 1.00},
			{0.66699821, 0.822165523, 1.00},
			{0.653658246, 0.813943868, 1.00},
			{0.640585081, 0.805804429, 1.00},
			{0.627773379, 0.797746385, 1.00},
			{0.615217911, 0.789768921, 1.00},
			{0.602913553, 0.781871231, 1.00},
			{0.590855282, 0.774052519, 1.00},
			{0.579038176, 0.766311994, 1.00},
			{0.567457413, 0.758648874, 1.00},
			{0.556108265, 0.751062385, 1.00},
			{0.544986099, 0.743551761, 1.00},
			{0.534086377, 0.736116244, 1.00}
		};
	

}
