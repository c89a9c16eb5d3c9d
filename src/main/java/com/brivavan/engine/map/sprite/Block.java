package com.brivavan.engine.map.sprite;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * A thing placed on a map and drawn in depth order with the others: a map decoration read from the
 * map file (StillBlock, AnimatedBlock) or a Role. Layers are drawn by ascending getDepthKey(), so
 * a thing lower on the map covers one above it; depth is added to y, e.g. a flyer's 10000 puts
 * it over everything on the ground.
 */
public abstract class Block {
	/** Index of the block in its own list. */
	public int id;
	public float x, y;
	public int width, height;
	public int hurtValue;
	public int depth;

	/** Draws the block moved by (offx, offy). */
	public abstract void paint(Graphics g, float offx, float offy);

	/** Lets go of the pictures; the map's reload() takes them again. */
	public abstract void clear();

	/** The draw-order key: things with a smaller key are drawn first. */
	public float getDepthKey() {
		return y + depth;
	}

	/**
	 * Whether the block's rectangle (x, y, width, height), moved by (offx, offy), meets the view
	 * (0, 0, w, h).
	 */
	public boolean inScreen(float offx, float offy, int w, int h) {
		float left = x + offx, top = y + offy;
		return left + width >= 0 && left <= w && top + height >= 0 && top <= h;
	}
}
