package com.ralrelio.epicdefense.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.map.sprite.Role;

/**
 * A shot, effect or pick-up kept in one of the play screen's lists: each frame the screen calls
 * logic() and paint(), and drops it once dead is set.
 */
public class BaseBullet extends Role {
	public float tox, toy;
	public int power;
	public float lineSpeed;
	/** Direction of the last move, in degrees, clockwise from the x axis (y grows downward). */
	public int angle;
	/** Walk type (BaseEnemy.WALK_*) an area attack hits; 2 hits both. */
	public int walkType;
	public boolean dead;

	private float lastX, lastY;

	public void logic() {
	}

	/** The shot reaches its target. */
	public void execute() {
	}

	/** Sets angle from the move since the last call; no move keeps it. */
	public void getAngle() {
		if (x != lastX || y != lastY)
			angle = Math.round(MathUtils.atan2(y - lastY, x - lastX) * MathUtils.radiansToDegrees);
		lastX = x;
		lastY = y;
	}
}
