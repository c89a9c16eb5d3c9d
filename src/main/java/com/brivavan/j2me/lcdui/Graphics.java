package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.brivavan.engine.Global;

/**
 * The 2-D drawing context: a SpriteBatch that takes J2ME-style coordinates (y grows downward from
 * the top of the 480-high logical screen) and turns them into libGDX's y-up space itself, so the
 * camera it draws through may pan and zoom. Colours are packed 0xAARRGGBB; an alpha byte of 0
 * counts as opaque, as J2ME's 0xRRGGBB colours have none.
 */
public class Graphics extends SpriteBatch {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	/** Colour components of the last setColor2D, 0..1. */
	public float r = 1, g = 1, b = 1;

	private Font font = Global.fontFree;
	private Camera camera;
	private final TextureRegion white;
	private final GlyphLayout layout = new GlyphLayout();
	private final Rectangle clip = new Rectangle();
	private final Rectangle scissor = new Rectangle();
	private final float[] quad = new float[20];

	public Graphics() {
		Pixmap p = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		p.setColor(1, 1, 1, 1);
		p.fill();
		white = new TextureRegion(new Texture(p));
		p.dispose();
	}

	/** Draws through this camera from now on; a clip left from the last pass is lifted. */
	public void setCamera(Camera camera) {
		this.camera = camera;
		setProjectionMatrix(camera.combined);
		Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
	}

	private static float up(float y, float h) {
		return Global.scrHeight - y - h;
	}

	/** Draws the texture with its top-left corner at (x, y), stretched to w x h. */
	@Override
	public void draw(Texture texture, float x, float y, float w, float h) {
		super.draw(texture, x, up(y, h), w, h);
	}

	/**
	 * Draws a region with its top-left corner at (x, y); scale and rotation (degrees,
	 * anticlockwise on screen) apply about (originX, originY), measured from that corner.
	 */
	public void drawRegion(TextureRegion region, float x, float y, float w, float h, float originX,
			float originY, float scaleX, float scaleY, float rotation) {
		super.draw(region, x, up(y, h), originX, h - originY, w, h, scaleX, scaleY, rotation);
	}

	public void setColor2D(int argb) {
		int a = argb >>> 24;
		r = ((argb >> 16) & 0xff) / 255f;
		g = ((argb >> 8) & 0xff) / 255f;
		b = (argb & 0xff) / 255f;
		setColor(r, g, b, a == 0 ? 1f : a / 255f);
	}

	/** As setColor2D: the colour applies to the shapes and text drawn next. */
	public void setColor2DWithRender(int argb) {
		setColor2D(argb);
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/** Draws text in the current font and colour; anchor combines the J2ME anchor constants. */
	public void drawString(String text, float x, float y, int anchor) {
		BitmapFont f = font.use();
		f.setColor(getColor());
		layout.setText(f, text);
		float h = font.getHeight();
		if ((anchor & HCENTER) != 0)
			x -= layout.width / 2;
		else if ((anchor & RIGHT) != 0)
			x -= layout.width;
		if ((anchor & VCENTER) != 0)
			y -= f.getCapHeight() / 2;
		else if ((anchor & BOTTOM) != 0)
			y -= h;
		else if ((anchor & BASELINE) != 0)
			y -= f.getCapHeight();
		f.draw(this, text, x + font.getOffsetX(), Global.scrHeight - y - font.getOffsetY());
	}

	public void fillRect(float x, float y, float w, float h) {
		super.draw(white, x, up(y, h), w, h);
	}

	public void drawLine(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1, dy = y1 - y2;
		float len = (float) Math.sqrt(dx * dx + dy * dy);
		super.draw(white, x1, Global.scrHeight - y1 - 0.5f, 0, 0.5f, len, 1, 1, 1,
				MathUtils.atan2(dy, dx) * MathUtils.radiansToDegrees);
	}

	/**
	 * Fills the part of the ellipse inside (x, y, w, h) from startAngle through arcAngle degrees,
	 * J2ME style: 0 is three o'clock and angles run anticlockwise.
	 */
	public void fillArc(float x, float y, float w, float h, int startAngle, int arcAngle) {
		float cx = x + w / 2, cy = Global.scrHeight - (y + h / 2);
		int steps = Math.max(8, Math.abs(arcAngle) / 6);
		float color = getPackedColor();
		float u = (white.getU() + white.getU2()) / 2, v = (white.getV() + white.getV2()) / 2;
		for (int i = 0; i < 20; i += 5) {
			quad[i + 2] = color;
			quad[i + 3] = u;
			quad[i + 4] = v;
		}
		quad[0] = cx;
		quad[1] = cy;
		for (int i = 0; i < steps; i++) {
			float a1 = (startAngle + arcAngle * i / (float) steps) * MathUtils.degreesToRadians;
			float a2 = (startAngle + arcAngle * (i + 1) / (float) steps) * MathUtils.degreesToRadians;
			quad[5] = cx + w / 2 * MathUtils.cos(a1);
			quad[6] = cy + h / 2 * MathUtils.sin(a1);
			quad[10] = quad[15] = cx + w / 2 * MathUtils.cos(a2);
			quad[11] = quad[16] = cy + h / 2 * MathUtils.sin(a2);
			super.draw(white.getTexture(), quad, 0, 20);
		}
	}

	public void setClip(int x, int y, int w, int h) {
		setClipF(x, y, w, h);
	}

	/**
	 * Clips later drawing to the rectangle, in the coordinates of the current camera. The full
	 * screen, (0, 0, scrWidth, scrHeight), lifts the clip.
	 */
	public void setClipF(float x, float y, float w, float h) {
		flush();
		if (x == 0 && y == 0 && w == Global.scrWidth && h == Global.scrHeight) {
			Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
			return;
		}
		clip.set(x, up(y, h), Math.max(w, 0), Math.max(h, 0));
		ScissorStack.calculateScissors(camera, getTransformMatrix(), clip, scissor);
		Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
		Gdx.gl.glScissor((int) scissor.x, (int) scissor.y, (int) scissor.width, (int) scissor.height);
	}

	@Override
	public void dispose() {
		white.getTexture().dispose();
		super.dispose();
	}
}
