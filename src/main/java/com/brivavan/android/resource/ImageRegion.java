package com.brivavan.android.resource;

import java.util.HashMap;

/**
 * Images whose files are padded, e.g. to power-of-two sizes: for each listed path, the picture
 * fills only the top-left width x height of the file, and loading cuts the rest off.
 */
public class ImageRegion {
	private static final HashMap<String, int[]> regions = new HashMap<String, int[]>();

	public static void set(String[] paths, int[] widths, int[] heights) {
		for (int i = 0; i < paths.length; i++)
			regions.put(paths[i], new int[] { widths[i], heights[i] });
	}

	/** The picture's {width, height} in the file, or null when the whole file is the picture. */
	public static int[] get(String path) {
		return regions.get(path);
	}
}
