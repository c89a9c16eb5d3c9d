package com.brivavan.engine;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * A screen of a SimpleGame. The game runs the current one each frame: logic, paint (world) and
 * paintHUD (HUD), and hands it the pointer and key input. All hooks do nothing here.
 */
public class SubSys {
	public void logic() {
	}

	/** Draws in world coordinates. */
	public void paint(Graphics g) {
	}

	/** Draws in HUD coordinates. */
	public void paintHUD(Graphics g) {
	}

	public void pointerPressed(float x, float y, int pointer) {
	}

	public void pointerDragged(float x, float y, int pointer) {
	}

	public void pointerReleased(float x, float y, int pointer) {
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
	}

	public boolean keyTyped(char character) {
		return false;
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean keyUp(int keycode) {
		return false;
	}

	/** Enters the given state; SimpleGame.setCurrSys passes one on when it is 0 or more. */
	public void setState(int state) {
	}

	/** Frees the screen's resources when the game leaves it for another. */
	public void clear() {
	}
}
