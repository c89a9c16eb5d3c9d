package com.ralrelio.epicdefense2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.brivavan.engine.HeadlessGdx;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseGame;
import com.ralrelio.epicdefense.EpicDefenseMain;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Test support: the app under Robolectric. Robolectric has no GL thread, so the test stands in for
 * it: with a do-nothing GL that answers as a working one would (the GL of HeadlessGdx), it makes
 * the game as a device's first frames do.
 */
final class AndroidApp {
	static EpicDefenseActivity start() {
		EpicDefenseActivity.chinaUser = false;
		return Robolectric.buildActivity(EpicDefenseActivity.class).setup().get();
	}

	/** Runs what the activity's handler and runOnUiThread have queued. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The GL thread's first frames: the surface gets its size (which creates the game), then one
	 * frame builds the title screen and the play screen. The title screen is swapped for one that
	 * records the calls made on it.
	 */
	static RecordingCover startGame() {
		Gdx.gl = Gdx.gl20 = HeadlessGdx.doNothingGL();
		((AndroidGraphics) Gdx.graphics).onSurfaceChanged(
				(GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
						(proxy, m, args) -> null),
				800, 480);
		EpicDefenseMain.instance.game.logic();
		RecordingCover cover = new RecordingCover(EpicDefenseMain.instance.game);
		EpicDefenseMain.instance.game.cover = cover;
		EpicDefenseCover.instance = cover;
		return cover;
	}

	/** The game's title screen, noting each call the app makes on it before carrying it out. */
	static class RecordingCover extends EpicDefenseCover {
		/** Null while the cover builds itself: those calls are its own, not the app's. */
		final List<String> calls;

		RecordingCover(EpicDefenseGame game) {
			super(game);
			calls = new ArrayList<String>();
		}

		private void note(String call) {
			if (calls != null)
				calls.add(call);
		}

		@Override
		public void setState(int state) {
			note("setState " + state);
			super.setState(state);
		}

		@Override
		public void playBGM(int index) {
			note("playBGM " + index);
			super.playBGM(index);
		}

		@Override
		public void addGold(int gold) {
			note("addGold " + gold);
			super.addGold(gold);
		}

		@Override
		public void saveShopRMS() {
			note("saveShopRMS");
			super.saveShopRMS();
		}

		@Override
		public void saveUserRMS() {
			note("saveUserRMS");
			super.saveUserRMS();
		}

		@Override
		public void resetDatas() {
			note("resetDatas");
			super.resetDatas();
		}
	}
}
