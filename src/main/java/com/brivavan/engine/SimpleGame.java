package com.brivavan.engine;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * A game made of screens (SubSys), one current at a time. On its first frame it calls
 * onLoadFinish. While showLoading is set, it draws the loading screen in the HUD instead of the
 * current screen and holds back its logic and input; the loading screen runs until
 * loadingProgress reaches loadingStop's final 100.
 */
public abstract class SimpleGame {
	public SubSys currSubSys;
	public boolean showLoading;
	public int loadingProgress;
	/** How far the loading bar may advance; loading steps raise it. */
	public static int loadingStop;

	private boolean started;

	/** Called once, on the first frame, after the game's constructor has run. */
	public void onLoadFinish() {
	}

	/** Draws the loading screen and advances loadingProgress. */
	public abstract void drawLoading(Graphics g);

	/**
	 * Makes s the current screen. The old one frees its resources when clearResource is set, and
	 * the loading screen then runs from 0; state n (when 0 or more) is passed to s.
	 */
	public void setCurrSys(SubSys s, int n, boolean clearMem, boolean clearResource, boolean stopMusic) {
		if (stopMusic)
			MusicPlayer.stop();
		if (clearResource) {
			if (currSubSys != null)
				currSubSys.clear();
			loadingProgress = 0;
			loadingStop = 0;
			showLoading = true;
		}
		currSubSys = s;
		if (n >= 0)
			s.setState(n);
		if (clearMem)
			System.gc();
	}

	/** Asks for the screen to be drawn again soon, e.g. between loading steps. */
	public void forceRepaint() {
		if (Gdx.graphics != null)
			Gdx.graphics.requestRendering();
	}

	public void logic() {
		if (!started) {
			started = true;
			onLoadFinish();
		}
		if (!showLoading && currSubSys != null)
			currSubSys.logic();
	}

	public void render(Graphics g) {
		if (!showLoading && currSubSys != null)
			currSubSys.paint(g);
	}

	public void renderHUD(Graphics g) {
		if (showLoading)
			drawLoading(g);
		else if (currSubSys != null)
			currSubSys.paintHUD(g);
	}

	private boolean accepts() {
		return !showLoading && currSubSys != null;
	}

	public void pointerPressed(float x, float y, int pointer) {
		if (accepts())
			currSubSys.pointerPressed(x, y, pointer);
	}

	public void pointerDragged(float x, float y, int pointer) {
		if (accepts())
			currSubSys.pointerDragged(x, y, pointer);
	}

	public void pointerReleased(float x, float y, int pointer) {
		if (accepts())
			currSubSys.pointerReleased(x, y, pointer);
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
		if (accepts())
			currSubSys.HUDPointerPressed(x, y, pointer);
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
		if (accepts())
			currSubSys.HUDPointerDragged(x, y, pointer);
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
		if (accepts())
			currSubSys.HUDPointerReleased(x, y, pointer);
	}
}
