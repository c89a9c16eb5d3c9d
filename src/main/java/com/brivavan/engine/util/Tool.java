package com.brivavan.engine.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.android.resource.ImageRegion;
import com.brivavan.j2me.lcdui.Font;
import com.brivavan.j2me.lcdui.Image;

import java.util.ArrayList;
import java.util.Random;

/** Random numbers, distances and text wrapping, and image loading. */
public class Tool {
	private static final Random random = new Random();

	/** 0 to n - 1. */
	public static int getRandom(int n) {
		return random.nextInt(n);
	}

	/** a to b, both included. */
	public static int getRandomIn(int a, int b) {
		return a + random.nextInt(b - a + 1);
	}

	public static boolean getRandomBoolean() {
		return random.nextBoolean();
	}

	/** True with probability p out of outOf. */
	public static boolean getProb(int p, int outOf) {
		return random.nextInt(outOf) < p;
	}

	/** True with probability percent out of 100. */
	public static boolean getProb(int percent) {
		return getProb(percent, 100);
	}

	public static float getDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	public static float getDistanceF(float x1, float y1, float x2, float y2) {
		return getDistance(x1, y1, x2, y2);
	}

	public static int sqrt(int n) {
		return (int) Math.sqrt(n);
	}

	/** Whether (px, py) lies in the rectangle (x, y, w, h). */
	public static boolean inside(float px, float py, float x, float y, float w, float h) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	/** Loads an image from the run-time files, cut to its region where ImageRegion lists one. */
	public static Image getImage(String path) {
		Pixmap p = new Pixmap(Gdx.files.internal(path));
		int[] region = ImageRegion.get(path);
		if (region != null) {
			Pixmap cut = new Pixmap(region[0], region[1], p.getFormat());
			cut.drawPixmap(p, 0, 0, 0, 0, region[0], region[1]);
			p.dispose();
			p = cut;
		}
		Image img = new Image(new Texture(p), p.getWidth(), p.getHeight());
		p.dispose();
		return img;
	}

	/** Wraps text into lines no wider than width, breaking between any two characters. */
	public static String[] cutString(Font font, String text, int width) {
		ArrayList<String> lines = new ArrayList<String>();
		int start = 0;
		for (int i = 1; i <= text.length(); i++) {
			if (i == text.length() || text.charAt(i - 1) == '\n') {
				lines.add(text.substring(start, text.charAt(i - 1) == '\n' ? i - 1 : i));
				start = i;
			} else if (font.stringWidth(text.substring(start, i + 1)) > width) {
				lines.add(text.substring(start, i));
				start = i;
			}
		}
		return lines.toArray(new String[lines.size()]);
	}

	/** Wraps text into lines no wider than width, breaking at the delimiter where it can. */
	public static String[] cutToken(Font font, String text, int width, String delim) {
		ArrayList<String> lines = new ArrayList<String>();
		String line = "";
		for (String word : text.split(java.util.regex.Pattern.quote(delim), -1)) {
			String next = line.length() == 0 ? word : line + delim + word;
			if (line.length() > 0 && font.stringWidth(next) > width) {
				lines.add(line);
				next = word;
			}
			line = next;
		}
		lines.add(line);
		return lines.toArray(new String[lines.size()]);
	}
}
