package com.brivavan.engine;

/**
 * Languages and the roots of the run-time files. The roots are plain fields because
 * Global.setRootSuffix rewrites them before anything is loaded.
 */
public class Sys {
	public static int lan;
	private static int[] supported = { 0 };

	public static String spriteRoot = "sprite/";
	public static String imgRoot = "img/";
	public static String soundRoot = "sound/";
	public static String defRoot = "def/";

	/** The small overview map of PMap.drawSmallMap; this game has none. */
	public static final boolean ENABLE_RADAR = false;
	/** Pass grids in map files are booleans (true = walkable), not raw bytes. */
	public static final boolean BYTE_LOGIC_MAP = false;

	/** The order given is kept; the first one is the default. */
	public static void setSupportedLanguage(int... lans) {
		supported = lans;
	}

	public static boolean isSupported(int l) {
		for (int s : supported) {
			if (s == l)
				return true;
		}
		return false;
	}

	public static int getDefaultLanguage() {
		return supported[0];
	}

	public static void setLanguage(int l) {
		lan = l;
	}

	static void setRoots(String suffix) {
		spriteRoot = suffix + "sprite/";
		imgRoot = suffix + "img/";
		soundRoot = suffix + "sound/";
		defRoot = suffix + "def/";
	}
}
