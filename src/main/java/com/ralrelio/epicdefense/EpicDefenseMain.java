/*
 * Application entry point. The constructor stores the two device handlers and publishes the static
 * instance. initGameSettings fixes an 800x480 logical screen and the frame timing. create
 * registers the music and sound files and then builds the game and the tutorial. Each frame runs
 * game logic, then world rendering, then the HUD. Touch input first passes through the tutorial,
 * which decides whether the game receives it, and key input goes to the game's current subsystem.
 */
package com.ralrelio.epicdefense;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.ImageRegion;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.promotion.IPromoSystemDeviceHandler;
import com.ralrelio.tutorial.Tutorial;

public class EpicDefenseMain extends StageApplicationAdapter {
	public static final String REC_PATH = "ralrelio/epicdefense2/";

	public EpicDefenseGame game;
	public static EpicDefenseMain instance;
	protected int lastTouchX;
	protected int lastTouchY;
	public Tutorial tutorial;
	public IEpicDefenseHandler handler;
	public IPromoSystemDeviceHandler promoHandler;
	public FacebookAction facebookAction;

	public EpicDefenseMain(IEpicDefenseHandler handler,
			IPromoSystemDeviceHandler promoHandler) {
		this.handler = handler;
		this.promoHandler = promoHandler;

		// The game handler must also implement FacebookAction, or this cast throws
		// ClassCastException.
		facebookAction = (FacebookAction) handler;
		handler.init();

		// EpicDefenseGame's constructor reads EpicDefenseMain.instance.promoHandler, so instance
		// must be set before create builds the game.
		instance = this;
	}

	@Override
	public void initGameSettings() {
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		Gdx.input.setCatchBackKey(true);
		Global.setScreenResolution(800, 480);
		Global.setHUDResolution(800, 480);
		Global.needItalicFont = true;
		Global.needBoldFont = true;
		super.setFps(30);
		// 1000 / 20 gives a frame duration of 50.
		Global.setFrameDuration(1000 / 20);
		super.setEnablePinchZoom(true);
	}

	@Override
	public void create() {
		super.create();
		System.out.println("Epic2 Music init...");
		ImageRegion.set(Region.paths, Region.widths, Region.heights);
		Global.setDevSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// 添加背景音乐资源
		{
			String title = Sys.soundRoot + "title.ogg";
			String class1 = Sys.soundRoot + "class1.ogg";
			// The flag array runs parallel to the paths, with one flag per track in the same
			// order.
			MusicPlayer.init(new String[] { title, class1 }, new boolean[] {
					false, true });
		}
		{
			// 添加音效资源
			String achievement = Sys.soundRoot + "achievement.ogg";
			String addStone = Sys.soundRoot + "addStone.ogg";
			String button = Sys.soundRoot + "BUTTON.ogg";
			String e00 = Sys.soundRoot + "E00.ogg";
			String e01 = Sys.soundRoot + "E01.ogg";
			String e02 = Sys.soundRoot + "E02.ogg";
			String e03 = Sys.soundRoot + "E03.ogg";
			String e04 = Sys.soundRoot + "E04.ogg";
			String e05 = Sys.soundRoot + "E05.ogg";
			String e06 = Sys.soundRoot + "E06.ogg";
			String e07 = Sys.soundRoot + "E07.ogg";
			String e08 = Sys.soundRoot + "E08.ogg";
			String e09 = Sys.soundRoot + "E09.ogg";
			String e10 = Sys.soundRoot + "E10.ogg";
			String gameover = Sys.soundRoot + "gameover.ogg";
			String pick = Sys.soundRoot + "pick.ogg";
			String prepare = Sys.soundRoot + "prepare.ogg";
			String t00 = Sys.soundRoot + "T00.ogg";
			String t01 = Sys.soundRoot + "T01.ogg";
			String t02 = Sys.soundRoot + "T02.ogg";
			String t03 = Sys.soundRoot + "T03.ogg";
			String t04 = Sys.soundRoot + "T04.ogg";
			String t05 = Sys.soundRoot + "T05.ogg";
			String t06 = Sys.soundRoot + "T06.ogg";
			String t07 = Sys.soundRoot + "T07.ogg";
			String t08 = Sys.soundRoot + "T08.ogg";
			String t09 = Sys.soundRoot + "T09.ogg";
			String t10 = Sys.soundRoot + "T10.ogg";
			String tsj = Sys.soundRoot + "TSJ.ogg";
			String victory = Sys.soundRoot + "victory.ogg";
			String pass = Sys.soundRoot + "pass.ogg";
			String sell = Sys.soundRoot + "sell.ogg";
			String logo = Sys.soundRoot + "logo.ogg";

			SoundPlayer.init(new String[] { achievement, addStone, button, e00,
					e01, e02, e03, e04, e05, e06, e07, e08, e09, e10, gameover,
					pick, prepare, t00, t01, t02, t03, t04, t05, t06, t07, t08,
					t09, t10, tsj, victory, pass, sell, logo });
			// These lengths run parallel to the 33 paths above, in the same order, from
			// achievement (4545) to logo (10370). Adding or removing a sound means editing both
			// arrays at the same position.
			SoundPlayer.sndLength = new long[] { 4545, 835, 313, 1160, 607,
					1927, 812, 607, 2461, 803, 4527, 1346, 3436, 3436, 6919,
					325, 1695, 673, 2902, 2089, 2461, 3523, 1369, 3854, 1973,
					2324, 1973, 2977, 4736, 6112, 326, 1927, 10370 };
		}
		// Every minDivide entry is set to 200, and the sound cap is then set to 8.
		for (int i = 0; i < SoundPlayer.minDivide.length; i++)
			SoundPlayer.minDivide[i] = 200;
		SoundPlayer.setMaxSndSum(8);
		System.out.println("Epic2 Music Finish...");
		// The game is built only after the resources are registered and instance is set, both of
		// which its constructor and static loading depend on.
		game = new EpicDefenseGame();
		tutorial = new Tutorial();
	}

	@Override
	public void render(Graphics g) {
		// Logic runs before drawing, so each frame shows the state after the update.
		game.logic();
		g.begin();
		g.enableBlending();
		game.render(g);
		g.end();
	}

	@Override
	public void renderHUD(Graphics g) {
		g.begin();
		g.enableBlending();
		game.renderHUD(g);
		g.end();
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public boolean pTouchDown(float x, float y, int pointer) {
		// The tutorial returns true to let a touch through to the game. These world-touch
		// callbacks always return false.
		if (tutorial.pointerPressed(x, y, pointer, false))
			game.pointerPressed(x, y, pointer);
		return false;
	}

	@Override
	public boolean pTouchDragged(float x, float y, int pointer) {
		if (tutorial.pointerDragged(x, y, pointer, false))
			game.pointerDragged(x, y, pointer);
		return false;
	}

	@Override
	public boolean pTouchUp(float x, float y, int pointer) {
		if (tutorial.pointerReleased(x, y, pointer, false))
			game.pointerReleased(x, y, pointer);
		return false;
	}

	@Override
	public void pHUDToucDown(float x, float y, int pointer) {
		// The HUD variants pass true to the tutorial and route to the game's HUD handlers, where
		// the promotion overlay gets the first look.
		if (tutorial.pointerPressed(x, y, pointer, true))
			game.HUDPointerPressed(x, y, pointer);
	}

	@Override
	public void pHUDTouchDragged(float x, float y, int pointer) {
		if (tutorial.pointerDragged(x, y, pointer, true))
			game.HUDPointerDragged(x, y, pointer);
	}

	@Override
	public void pHUDTouchUp(float x, float y, int pointer) {
		if (tutorial.pointerReleased(x, y, pointer, true))
			game.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void pKeyTyped(char character) {
		// The subsystem sees the key before the base adapter does. 'w' lowers targetPinchZoom by
		// 0.1, clamped at minPinchZoom, while 's' raises it with no upper clamp.
		game.currSubSys.keyTyped(character);
		super.pKeyTyped(character);
		if (character == 'w') {
			StageApplicationAdapter.instance.targetPinchZoom -= 0.1f;
			if (StageApplicationAdapter.instance.targetPinchZoom < StageApplicationAdapter.instance.minPinchZoom)
				StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.minPinchZoom;
		}
		if (character == 's') {
			StageApplicationAdapter.instance.targetPinchZoom += 0.1f;
		}
	}

	@Override
	public void pKeyDown(int keycode) {
		// Key down and key up go straight to the current subsystem, without passing through the
		// tutorial.
		game.currSubSys.keyDown(keycode);
	}

	@Override
	public void pKeyUp(int keycode) {
		game.currSubSys.keyUp(keycode);

	}
}
