package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.graphics.Texture;

/** A loaded picture; made by Tool.getImage. width and height are the picture's own size. */
public class Image {
	public Texture texture;
	public int width;
	public int height;

	public Image(Texture texture, int width, int height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
	}

	/** Frees the texture; the image can't be drawn afterwards. */
	public void recycle() {
		if (texture != null) {
			texture.dispose();
			texture = null;
		}
	}
}
