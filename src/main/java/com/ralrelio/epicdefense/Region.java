package com.ralrelio.epicdefense;

/**
 * Images stored padded to power-of-two sizes, for ImageRegion: the file paths[i] holds its
 * picture in the top-left widths[i] x heights[i] pixels. These are the level backgrounds
 * (EpicDefenseMap loads imgRoot + name + ".jpg"), 2048x1024 files with a 1500x900 picture.
 */
public class Region {
	public static String[] paths = new String[Statics.LV_SUM];
	public static int[] widths = new int[Statics.LV_SUM];
	public static int[] heights = new int[Statics.LV_SUM];

	static {
		for (int i = 0; i < paths.length; i++) {
			paths[i] = "epic/img/map" + i + ".jpg";
			widths[i] = 1500;
			heights[i] = 900;
		}
	}
}
