package com.brivavan.engine;

import com.brivavan.j2me.lcdui.Font;

/**
 * Screen, HUD and device sizes, frame timing, sound switch and the three text fonts. Everything
 * here may be set before libGDX runs: nothing touches Gdx until loadBin().
 */
public class Global {
	public static int scrWidth = 800;
	public static int scrHeight = 480;
	public static int halfScrW = 400;
	public static int halfScrH = 240;
	public static int hudWidth = 800;
	public static int hudHeight = 480;
	public static int devWidth;
	public static int devHeight;
	/** Milliseconds an animation frame lasts. */
	public static int frameDuration = 50;
	public static String rootSuffix = "";

	public static boolean needItalicFont;
	public static boolean needBoldFont;
	public static boolean enableSound = true;

	public static Font fontFree = new Font();
	public static Font fontBoldFree = new Font();
	public static Font fontItalicFree = new Font();

	public static void setScreenResolution(int w, int h) {
		scrWidth = w;
		scrHeight = h;
		halfScrW = w >> 1;
		halfScrH = h >> 1;
	}

	public static void setHUDResolution(int w, int h) {
		hudWidth = w;
		hudHeight = h;
	}

	public static void setDevSize(int w, int h) {
		devWidth = w;
		devHeight = h;
	}

	public static void setFrameDuration(int ms) {
		frameDuration = ms;
	}

	/** Puts every file root of Sys under the given folder, e.g. "epic/" gives "epic/sprite/". */
	public static void setRootSuffix(String suffix) {
		rootSuffix = suffix;
		Sys.setRoots(suffix);
	}

	/**
	 * Loads the font data. The bold and italic fonts get glyphs of their own only when the game
	 * asked for them; otherwise they draw with the plain font's.
	 */
	public static void loadBin() {
		fontFree.load(null);
		fontBoldFree.load(needBoldFont ? null : fontFree);
		fontItalicFree.load(needItalicFont ? null : fontFree);
	}
}
