package com.brivavan.engine.map.sprite;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

/**
 * A map decoration showing one picture, fitted into its rectangle in one of the eight J2ME
 * transforms. img comes from the map's image cache (PMap.getImage(name)), which owns it.
 */
public class StillBlock extends Block {
	public static final byte TRANS_NONE = 0;
	public static final byte TRANS_MIRROR_ROT180 = 1;
	public static final byte TRANS_MIRROR = 2;
	public static final byte TRANS_ROT180 = 3;
	public static final byte TRANS_MIRROR_ROT270 = 4;
	public static final byte TRANS_ROT90 = 5;
	public static final byte TRANS_ROT270 = 6;
	public static final byte TRANS_MIRROR_ROT90 = 7;

	/** Picture name, without folder and ".png". */
	public String name;
	public Image img;
	private byte transform;
	private TextureRegion region;

	/** One of the TRANS_ constants: mirror first, then turn clockwise. */
	public void setRotate(byte transform) {
		this.transform = transform;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (img == null || img.texture == null)
			return;
		if (region == null || region.getTexture() != img.texture)
			region = new TextureRegion(img.texture, 0, 0, img.width, img.height);
		boolean mirror = transform == TRANS_MIRROR || transform == TRANS_MIRROR_ROT90
				|| transform == TRANS_MIRROR_ROT180 || transform == TRANS_MIRROR_ROT270;
		int turn;
		if (transform == TRANS_ROT90 || transform == TRANS_MIRROR_ROT90)
			turn = 90;
		else if (transform == TRANS_ROT180 || transform == TRANS_MIRROR_ROT180)
			turn = 180;
		else if (transform == TRANS_ROT270 || transform == TRANS_MIRROR_ROT270)
			turn = 270;
		else
			turn = 0;
		// The rectangle holds the turned picture; without a size the picture keeps its own.
		boolean sideways = turn == 90 || turn == 270;
		float w = width > 0 ? width : sideways ? img.height : img.width;
		float h = height > 0 ? height : sideways ? img.width : img.height;
		float pw = sideways ? h : w, ph = sideways ? w : h;
		float cx = x + offx + w / 2, cy = y + offy + h / 2;
		g.drawRegion(region, cx - pw / 2, cy - ph / 2, pw, ph, pw / 2, ph / 2, mirror ? -1 : 1, 1, -turn);
	}

	@Override
	public void clear() {
		img = null;
		region = null;
	}
}
