package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.brivavan.engine.Global;

/**
 * A text font: glyphs made from the game's font file, which covers Latin, Chinese, Japanese and
 * Korean, with a per-language offset and base scale. It can be made and set up before libGDX runs;
 * the font loads on first use or through Global.loadBin(), and each glyph as it is first drawn.
 */
public class Font {
	/** The font file under the asset root; it stays open while glyphs are still being made. */
	private static FreeTypeFontGenerator generator;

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

	/** Loads the game's font, or draws with the glyphs of another font when one is given. */
	public void load(Font shareWith) {
		font = shareWith != null ? shareWith.use() : generate();
	}

	private static BitmapFont generate() {
		if (generator == null)
			generator = new FreeTypeFontGenerator(
					Gdx.files.internal(Global.rootSuffix + "font/wqy-microhei.ttc"));
		FreeTypeFontParameter p = new FreeTypeFontParameter();
		p.size = 15;
		p.incremental = true;
		return generator.generateFont(p);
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
