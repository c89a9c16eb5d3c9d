package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/**
 * A text font: libGDX's bitmap font with a per-language offset and base scale. It can be made and
 * set up before libGDX runs; the glyphs load on first use or through Global.loadBin().
 */
public class Font {
	private BitmapFont font;
	private int offsetX;
	private int offsetY;
	private float baseScale = 1f;
	private final GlyphLayout layout = new GlyphLayout();

	/** Moves every string drawn in this font by (x, y) pixels, y down. */
	public void setOffset(int x, int y) {
		offsetX = x;
		offsetY = y;
	}

	public void setBaseScale(float scale) {
		baseScale = scale;
	}

	/** Loads libGDX's own font, or draws with the glyphs of another font when one is given. */
	public void load(Font shareWith) {
		font = shareWith != null ? shareWith.use() : new BitmapFont();
	}

	/** The glyphs, scaled for this font; fonts that share glyphs may differ in scale. */
	public BitmapFont use() {
		if (font == null)
			load(null);
		font.getData().setScale(baseScale);
		return font;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public int getHeight() {
		return (int) Math.ceil(use().getLineHeight());
	}

	public int stringWidth(String s) {
		layout.setText(use(), s);
		return (int) Math.ceil(layout.width);
	}
}
