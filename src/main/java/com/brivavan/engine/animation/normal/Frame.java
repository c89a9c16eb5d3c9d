package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * One picture of a sprite: parts cut from its images, placed relative to the anchor (y down),
 * and collision areas.
 */
public class Frame {
	public TextureRegion[] parts;
	/** Top-left of each part relative to the anchor. */
	public int[] offX, offY;
	public CollisionArea[] areas;

	/** Draws at the frame's own coordinates: the anchor at (0, 0). */
	public void paintFrame(Graphics g) {
		paintFrame(g, 0, 0);
	}

	public void paint(Graphics g) {
		paintFrame(g, 0, 0);
	}

	public void paintFrame(Graphics g, float x, float y) {
		paintFrame(g, x, y, 0, false, 1, 1);
	}

	/**
	 * Draws with the anchor at (x, y), scaled and rotated (degrees, anticlockwise) about the anchor,
	 * or about the frame's own centre when aroundCentre is set.
	 */
	public void paintFrame(Graphics g, float x, float y, float rotate, boolean aroundCentre, float scaleX,
			float scaleY) {
		float cx = 0, cy = 0;
		if (aroundCentre) {
			int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
			for (int i = 0; i < parts.length; i++) {
				minX = Math.min(minX, offX[i]);
				minY = Math.min(minY, offY[i]);
				maxX = Math.max(maxX, offX[i] + parts[i].getRegionWidth());
				maxY = Math.max(maxY, offY[i] + parts[i].getRegionHeight());
			}
			cx = (minX + maxX) / 2f;
			cy = (minY + maxY) / 2f;
		}
		for (int i = 0; i < parts.length; i++) {
			TextureRegion p = parts[i];
			g.drawRegion(p, x + offX[i], y + offY[i], p.getRegionWidth(), p.getRegionHeight(), cx - offX[i],
					cy - offY[i], scaleX, scaleY, rotate);
		}
	}

	/** With white set, the frame is added on top in the current colour, so the sprite flashes. */
	public void paint(Graphics g, float x, float y, boolean white) {
		if (white)
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		paintFrame(g, x, y);
		if (white)
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public CollisionArea getCollisionArea(int i) {
		return areas[i];
	}

	/** Areas from index a through b, both included. */
	public CollisionArea[] getCollisionAreas(int a, int b) {
		CollisionArea[] r = new CollisionArea[b - a + 1];
		System.arraycopy(areas, a, r, 0, r.length);
		return r;
	}
}
