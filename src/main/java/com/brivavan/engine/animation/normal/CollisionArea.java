package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.math.Rectangle;

/** A rectangle of a sprite frame, relative to the sprite's anchor, or of the screen. */
public class CollisionArea extends Rectangle {
	public void setBounds(float x, float y, float width, float height) {
		set(x, y, width, height);
	}

	public float centerX() {
		return x + width / 2;
	}

	public float centerY() {
		return y + height / 2;
	}
}
