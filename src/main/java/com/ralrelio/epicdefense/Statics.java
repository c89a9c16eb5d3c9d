/*
 * Global settings and flags shared across the game, as mutable statics with a few constants.
 */
package com.ralrelio.epicdefense;

public class Statics {
	public static String levelRecName = "epic_rec";
	public static boolean enableVirate = true;
	public static boolean adRemoved = false;
	public static String levelRecNameTemp = "epic_rec_temp";
	public static final int LV_SUM = 21;
	public static final int OPEN_LV = 21;
	public static boolean autoPick = false;
	public static boolean enableGrid = false;
	/**
	 * Read by EpicDefenseMap.drawNormalTile to draw the grid overlay.
	 */
	public static boolean showTile = false;
}
