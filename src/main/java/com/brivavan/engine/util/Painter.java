package com.brivavan.engine.util;

import com.brivavan.j2me.lcdui.Graphics;

/** Text helpers over Graphics. */
public class Painter {
	/** Draws text outlined: the border colour one pixel around, the font colour on top. */
	public static void drawString(Graphics g, String text, float x, float y, int anchor, int borderColor,
			int fontColor) {
		g.setColor2D(borderColor);
		g.drawString(text, x - 1, y, anchor);
		g.drawString(text, x + 1, y, anchor);
		g.drawString(text, x, y - 1, anchor);
		g.drawString(text, x, y + 1, anchor);
		g.setColor2D(fontColor);
		g.drawString(text, x, y, anchor);
		g.setColor(1, 1, 1, 1);
	}
}
