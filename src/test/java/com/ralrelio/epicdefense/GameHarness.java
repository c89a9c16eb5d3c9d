package com.ralrelio.epicdefense;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.engine.HeadlessGdx;
import com.brivavan.engine.util.CatCallback;

import java.util.function.BooleanSupplier;

/**
 * Test support: the game as the desktop program starts it (EpicDefenseMain over the desktop
 * handler, create() and then one render() per frame), without a screen, and touches handed to
 * EpicDefenseMain's hooks as the stage hands them on.
 */
public final class GameHarness {
	/** The desktop handler, noting what the game asks of the device. */
	public static class Handler extends EpicDefense2Desktop {
		public int language;
		public String shopDialog;
		public int signIns;

		@Override
		public int getSystemLanguage() {
			return language;
		}

		@Override
		public void showEnterShopDialog(String text) {
			shopDialog = text;
		}

		@Override
		public void signInWithFacebook(CatCallback c) {
			signIns++;
		}
	}

	public static Handler handler;
	public static EpicDefenseMain main;

	/** A new player: the records are gone. */
	public static EpicDefenseMain newPlayer() {
		HeadlessGdx.start();
		Gdx.files.external(EpicDefenseMain.REC_PATH).deleteDirectory();
		return restart();
	}

	/** The program starts again with the records as they are, and shows the title. */
	public static EpicDefenseMain restart() {
		HeadlessGdx.start();
		handler = new Handler();
		main = new EpicDefenseMain(handler, handler);
		main.create();
		main.setFps(100000);
		until(() -> main.game.currSubSys != null && !main.game.showLoading, 300);
		return main;
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++)
			main.render();
	}

	/** Runs frames until the condition holds; false if it still doesn't after limit frames. */
	public static boolean until(BooleanSupplier condition, int limit) {
		for (int i = 0; i < limit; i++) {
			if (condition.getAsBoolean())
				return true;
			main.render();
		}
		return condition.getAsBoolean();
	}

	/** A tap at a HUD point. */
	public static void tap(float x, float y) {
		press(x, y);
		release(x, y);
	}

	/** A finger down at (x1, y1), moved to (x2, y2) and lifted there, in HUD coordinates. */
	public static void drag(float x1, float y1, float x2, float y2) {
		press(x1, y1);
		for (int i = 1; i <= 4; i++) {
			float x = x1 + (x2 - x1) * i / 4, y = y1 + (y2 - y1) * i / 4;
			main.pHUDTouchDragged(x, y, 0);
			Vector2 w = main.convertHUD2Pt(x, y);
			main.pTouchDragged(w.x, w.y, 0);
		}
		release(x2, y2);
	}

	private static void press(float x, float y) {
		main.pHUDToucDown(x, y, 0);
		Vector2 w = main.convertHUD2Pt(x, y);
		main.pTouchDown(w.x, w.y, 0);
	}

	private static void release(float x, float y) {
		main.pHUDTouchUp(x, y, 0);
		Vector2 w = main.convertHUD2Pt(x, y);
		main.pTouchUp(w.x, w.y, 0);
	}
}
