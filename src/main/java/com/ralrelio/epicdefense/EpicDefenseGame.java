/*
 * Top-level game object. A static initializer loads the turret, enemy, level and global binary
 * data once, when the class is loaded. The constructor wires a promotion overlay whose state
 * changes switch ad requests through the main application's handler, and it builds three sprite
 * fonts. HUD painting and HUD pointer events go to the overlay first, and a pointer event reaches
 * the base game only when the overlay does not consume it. onLoadFinish creates the cover and map
 * manager and shows the cover, and drawLoading relies on both while it advances a progress bar.
 */
package com.ralrelio.epicdefense;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.SubSys;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.AniFont;
import com.brivavan.engine.util.Painter;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Font;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.promotion.IPromotionSystemStateListener;
import com.brivavan.promotion.ui.PromotionSystem;
import com.ralrelio.epicdefense.def.Enemys;
import com.ralrelio.epicdefense.def.Level;
import com.ralrelio.epicdefense.def.LevelData;
import com.ralrelio.epicdefense.def.TurretDef;
import com.ralrelio.epicdefense.lan.Lan;

public class EpicDefenseGame extends SimpleGame {
	public static SimpleGame instance;

	static {
		// This static block runs before any instance exists, so these definitions are already
		// loaded when the constructor and the subsystems it leads to are built.
		TurretDef.load();
		Enemys.load();
		Level.load();
		LevelData.load();

		Global.loadBin();

	}

	public EpicDefenseCover cover;
	public EpicDefenseMapManager mm;

	public static AniFont aniFont4;
	public static AniFont aniFont5;
	public static AniFont aniFont6;

	public PromotionSystem promoSystem;

	public EpicDefenseGame() {
		instance = this;
		promoSystem = new PromotionSystem(
				EpicDefenseMain.instance.promoHandler, true);
		// lastAdEnable records whether ads were on at the moment the overlay left state -1.
		// Example: ads on, state -1→1 sets lastAdEnable true and disables ads; 1→2 does not
		// capture again because oldState is not -1; 2→-1 turns ads back on.
		promoSystem.setStateListener(new IPromotionSystemStateListener() {
			private boolean lastAdEnable = false;

			@Override
			public void stateChanged(int oldState, int newState) {
				// 通知游戏广告
				if (newState == -1) {
					if (lastAdEnable) {
						// 如果之前广告是显示的
						EpicDefenseMain.instance.handler.setEnableAdRequest(true);
					}
				} else if (newState == 1
						|| newState == 0
						|| newState == 2
						|| newState == 3) {
					if (oldState == -1) {
						// 如果之前隐藏，则采集广告显示状态
						lastAdEnable = EpicDefenseMain.instance.handler
								.isAdEnabled();
					}
					// 如果当前条幅接入展示或者等待，都需要隐藏广告
					EpicDefenseMain.instance.handler.setEnableAdRequest(false);
				}
			}
		});
		instance = this;
		aniFont4 = new AniFont(new Playerr(Sys.spriteRoot + "UI_Char4"),
				Lan.chr4, Lan.chr4Width, Lan.chr4Height);
		aniFont5 = new AniFont(new Playerr(Sys.spriteRoot + "UI_Char5"),
				Lan.chr5, Lan.chr5Width, Lan.chr5Height);
		aniFont6 = new AniFont(new Playerr(Sys.spriteRoot + "UI_Char6"),
				Lan.chr6, Lan.chr4Width, Lan.chr4Height);
	}

	/**
	 * These constants select the line breaking in drawStringWithSplit: NONE keeps one line, CHAR
	 * cuts by width with Tool.cutString, and WORD cuts at spaces with Tool.cutToken.
	 */
	public static int SPLIT_NONE = 0;
	public static int SPLIT_CHAR = 1;
	public static int SPLIT_WORD = 2;

	public static final void drawString(Graphics g, String text, float x,
			float y, int anchor, int borderColor, int fontColor) {
		Painter.drawString(g, text, x, y, anchor, borderColor, fontColor);
	}

	public static final void drawStringWithSplit(Graphics g, String text,
			float x, float y, int anchor, int width, int splitType) {
		String[] str = null;
		// splitType must be one of the three SPLIT constants, because any other value leaves str
		// null when the loop reads its length.
		if (splitType == SPLIT_NONE)
			str = new String[] { text };
		else if (splitType == SPLIT_CHAR) {
			str = Tool.cutString(g.getFont(), text, width);
		} else if (splitType == SPLIT_WORD) {
			str = Tool.cutToken(g.getFont(), text, width, " ");
		}
		for (int i = 0; i < str.length; i++) {
			// Each line is placed one font height lower: with a height of 20, line i=2 lands at
			// y+40.
			g.drawString(str[i], x, y + i * g.getFont().getHeight(), anchor);
		}
	}

	public static final void drawStringWithSplit(Graphics g, String text,
			float x, float y, int anchor, int width, int splitType, int color,
			int bgColor, float alpha) {
		String[] str = null;
		if (splitType == SPLIT_NONE)
			str = new String[] { text };
		else if (splitType == SPLIT_CHAR) {
			str = Tool.cutString(g.getFont(), text, width);
		} else if (splitType == SPLIT_WORD) {
			str = Tool.cutToken(g.getFont(), text, width, " ");
		}
		g.setColor2D(color);
		// The first call sets the colour channels from the packed color, and the second resends
		// g.r, g.g and g.b with the requested alpha.
		g.setColor(g.r, g.g, g.b, alpha);
		for (int i = 0; i < str.length; i++) {
			g.drawString(str[i], x, y + i * g.getFont().getHeight(), anchor);
		}
		// The colour is reset to opaque white so that later drawing is neither tinted nor faded.
		g.setColor(1, 1, 1, 1);
	}

	public static final void drawString(Graphics g, String text, float x,
			float y, int anchor, int borderColor, int fontColor, Font font) {
		g.setFont(font);
		Painter.drawString(g, text, x, y, anchor, borderColor, fontColor);
	}

	/**
	 * The outline is made from eight copies in roundColor, each offset one pixel in a different
	 * direction around the text, and then the text itself is drawn on top in onColor, all at the
	 * same alpha.
	 */
	public static final void drawStringRound(Graphics g, String string, float x,
			float y, int anchor, int roundColor, int onColor, float alpha,
			Font font) {
		g.setFont(font);
		g.setColor2D(roundColor);
		g.setColor(g.r, g.g, g.b, alpha);
		g.drawString(string, x - 1, y - 1, anchor);
		g.drawString(string, x, y - 1, anchor);
		g.drawString(string, x + 1, y - 1, anchor);

		g.drawString(string, x - 1, y, anchor);
		g.drawString(string, x + 1, y, anchor);
		g.drawString(string, x - 1, y + 1, anchor);
		g.drawString(string, x, y + 1, anchor);
		g.drawString(string, x + 1, y + 1, anchor);
		g.setColor2D(onColor);
		g.setColor(g.r, g.g, g.b, alpha);
		g.drawString(string, x, y, anchor);
		g.setColor(1, 1, 1, 1);
	}

	/**
	 * A single roundColor copy offset by (+1,+1) is drawn under the text to make the drop shadow.
	 */
	public static final void drawStringShadow(Graphics g, String string,
			float x, float y, int anchor, int roundColor, int onColor, Font font) {
		g.setFont(font);
		g.setColor2D(roundColor);

		g.drawString(string, x + 1, y + 1, anchor);

		g.setColor2D(onColor);
		g.drawString(string, x, y, anchor);
		g.setColor(1, 1, 1, 1);
	}

	public void renderHUD(Graphics g) {
		super.renderHUD(g);

		promoSystem.paintHUD(g);
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
		// promoSystem returns true when it has consumed the event, so the base game never sees a
		// touch that lands on the overlay.
		boolean blocked = promoSystem.HUDPointerPressed(x, y, pointer);
		if (!blocked)
			super.HUDPointerPressed(x, y, pointer);
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
		boolean blocked = promoSystem.HUDPointerDragged(x, y, pointer);
		if (!blocked)
			super.HUDPointerDragged(x, y, pointer);
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
		boolean blocked = promoSystem.HUDPointerReleased(x, y, pointer);
		if (!blocked)
			super.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void onLoadFinish() {
		super.onLoadFinish();
		cover = new EpicDefenseCover(this);
		mm = new EpicDefenseMapManager(this);
		// The cover becomes the first subsystem. It must be created before drawLoading, which
		// reads cover.load and cover.loadrect.
		setCurrSys(cover, -1, true, true, false);

	}

	private float LoadRotate = 0.0F;
	private float loadAlpha = 0.4F;
	private boolean AlphaFlag = false;

	@Override
	public void drawLoading(Graphics g) {
		if ((showLoading)) {
			// Progress climbs by one each frame up to loadingStop. On every fifth value,
			// mm.loadResource runs, which spreads resource loading across frames.
			if (loadingProgress < loadingStop) {
				loadingProgress++;
			}
			if (loadingProgress % 5 == 0) {
				mm.loadResource();
			}
			cover.load.getFrame(0).paintFrame(g);
			// The clip width grows with progress: a 400-wide rect at progress 25 gives an int
			// width of 400*25/100 = 100.
			g.setClip((int) cover.loadrect.x, (int) cover.loadrect.y,
					(int) cover.loadrect.width * loadingProgress / 100,
					(int) cover.loadrect.height);
			cover.load.playAction();
			cover.load.paint(g);
			g.setClip(0, 0, Global.scrWidth, Global.scrHeight);
			// When progress reaches 100, the loading screen ends and loadingStop is reset to 0.
			if (loadingProgress == 100) {
				loadingStop = 0;
				showLoading = false;
			}
			// The rotation wraps to 1 (not 0) once it reaches 360.
			LoadRotate = LoadRotate >= 360.0F ? 1.0F : LoadRotate + 1.0F;
			// The alpha pulses between 0.4 and 1.0 in steps of 0.02, which takes about 30 frames
			// each way.
			if (AlphaFlag) {
				if (loadAlpha < 1.0F) {
					loadAlpha = (float) (loadAlpha + 0.02D);
				} else {
					AlphaFlag = false;
				}
			} else if (loadAlpha > 0.4D) {
				loadAlpha = (float) (loadAlpha - 0.02D);
			} else {
				AlphaFlag = true;
			}
			g.setColor(1.0F, 1.0F, 1.0F, loadAlpha);
			// Additive blending is used for frames 2 and 3, which spin in opposite directions.
			// Normal alpha blending is restored before frame 5 is drawn.
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			cover.load.getFrame(2).paintFrame(g, Global.halfScrW,
					Global.halfScrH, LoadRotate, true, 1.0F, 1.0F);

			cover.load.getFrame(3).paintFrame(g, Global.halfScrW,
					Global.halfScrH, 360.0F - LoadRotate, true, 1.0F, 1.0F);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			g.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			cover.load.getFrame(5).paintFrame(g, Global.scrWidth >> 1, 100.0F);
		}
	}

	@Override
	public void setCurrSys(SubSys s, int n, boolean clearMem,
			boolean clearResource, boolean stopMusic) {
		// The caller's n is discarded, and -1 is always passed to the base class.
		super.setCurrSys(s, -1, clearMem, clearResource, stopMusic);
	}
}
