package com.brivavan.engine.util;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * A font drawn from sprite frames: frame i of the sprite shows glyphs[i], each in a cell of
 * cellWidth x cellHeight with its anchor at the cell's top-left. Characters it lacks are skipped.
 */
public class AniFont {
	private final Playerr sprite;
	private final char[] glyphs;
	private final int cellWidth;
	private final int cellHeight;

	public AniFont(Playerr sprite, char[] glyphs, int cellWidth, int cellHeight) {
		this.sprite = sprite;
		this.glyphs = glyphs;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
	}

	public int stringWidth(String s) {
		return s.length() * cellWidth;
	}

	/** anchor takes Graphics.LEFT, HCENTER or RIGHT, and TOP, VCENTER or BOTTOM. */
	public void drawString(Graphics g, String s, float x, float y, int anchor) {
		if ((anchor & Graphics.HCENTER) != 0)
			x -= stringWidth(s) / 2f;
		else if ((anchor & Graphics.RIGHT) != 0)
			x -= stringWidth(s);
		if ((anchor & Graphics.VCENTER) != 0)
			y -= cellHeight / 2f;
		else if ((anchor & Graphics.BOTTOM) != 0)
			y -= cellHeight;
		for (int i = 0; i < s.length(); i++) {
			for (int k = 0; k < glyphs.length; k++) {
				if (glyphs[k] == s.charAt(i)) {
					sprite.getFrame(k).paintFrame(g, x + i * cellWidth, y);
					break;
				}
			}
		}
	}
}
