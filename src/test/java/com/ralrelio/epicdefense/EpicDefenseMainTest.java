/*
 * Checks parts of EpicDefenseMain's setup under GameHarness. These are the language picked from
 * the device, the conversion between HUD points and camera world points, a DataBase record written
 * and read back, every level's map loading with open entrances and a route, and the text font
 * having a glyph for every character of each language table.
 */
package com.ralrelio.epicdefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.storage.DataBase;
import com.ralrelio.epicdefense.def.Level;
import com.ralrelio.epicdefense.lan.CN;
import com.ralrelio.epicdefense.lan.CN_TW;
import com.ralrelio.epicdefense.lan.EN;
import com.ralrelio.epicdefense.lan.JP;
import com.ralrelio.epicdefense.lan.KO;
import com.ralrelio.epicdefense.lan.Lan;

import org.junit.Test;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class EpicDefenseMainTest {
	@Test
	public void anUnsupportedDeviceLanguageFallsBackToTheDefault() {
		GameHarness.Handler h = new GameHarness.Handler();
		h.language = 5;
		// Language 5 has no table, so Sys.lan becomes 0 and Lan takes the English strings;
		// language 1 then picks the CN table.
		new EpicDefenseMain(h, h);
		assertEquals(0, Sys.lan);
		assertSame(EN.mapNames, Lan.mapNames);
		h.language = 1;
		new EpicDefenseMain(h, h);
		assertEquals(1, Sys.lan);
		assertSame(CN.mapNames, Lan.mapNames);
		// Going back to language 0 leaves the English table in place afterwards.
		h.language = 0;
		new EpicDefenseMain(h, h);
	}

	@Test
	public void hudAndWorldPointsConvertBothWaysUnderPanAndZoom() {
		StageApplicationAdapter stage = GameHarness.newPlayer();
		stage.camera.position.x += 300;
		stage.camera.position.y -= 120;
		stage.camera.zoom = 0.5f;
		// With zoom 0.5, offsets from the camera's point (700, 360) double on the HUD around (400,
		// 240); (750, 380) lies 50 and 20 away, which become 100 and 40, giving HUD (500, 280).
		Vector2 hud = stage.convertPt2HUD(700, 360);
		assertEquals(400 + (700 - 700) / 0.5f, hud.x, 0.01f);
		assertEquals(240 + (360 - 360) / 0.5f, hud.y, 0.01f);
		hud = new Vector2(stage.convertPt2HUD(750, 380));
		assertEquals(500, hud.x, 0.01f);
		assertEquals(280, hud.y, 0.01f);
		Vector2 world = stage.convertHUD2Pt(hud.x, hud.y);
		assertEquals(750, world.x, 0.01f);
		assertEquals(380, world.y, 0.01f);
	}

	@Test
	public void aRecordIsReadBackInTheOrderItWasWritten() throws IOException {
		GameHarness.newPlayer();
		String path = EpicDefenseMain.REC_PATH + "test_rec";
		DataBase db = new DataBase(path);
		// 70000 does not fit in a short, so reading it back gives 70000 cut to 16 bits, that is
		// 70000 - 65536 = 4464.
		db.putShort(70000);
		db.putInt(-5);
		db.putFloat(2.5f);
		db.putUTF("Cat");
		db.save();
		DataInputStream in = DataBase.open(path);
		assertEquals((short) 70000, in.readShort());
		assertEquals(-5, in.readInt());
		assertEquals(2.5f, in.readFloat(), 0);
		assertEquals("Cat", in.readUTF());
		in.close();
		DataBase.delete(path);
		// Once the record is deleted, open returns null.
		assertEquals(null, DataBase.open(path));
	}

	@Test
	public void everyLevelLoadsItsMapWithEveryEntranceRouteOpen() {
		GameHarness.newPlayer();
		EpicDefenseMapManager mm = GameHarness.main.game.mm;
		for (int l = 0; l < Level.datas.length; l++) {
			mm.startLevel(l, 0, 0);
			GameHarness.until(() -> !GameHarness.main.game.showLoading, 300);
			// Every level map is 25 x 15 tiles.
			assertEquals(25 * PMap.tileWH, mm.map.mapRealWidth);
			assertEquals(15 * PMap.tileWH, mm.map.mapRealHeight);
			Level.LevelBean bean = Level.datas[l];
			for (int e = 0; e < bean.bornX.length; e++)
				assertEquals(0, mm.map.pass[bean.bornY[e]][bean.bornX[e]]);
			assertEquals("level " + l, true, mm.handler.testPath(0, 0, false));
		}
	}

	@Test
	public void theTextFontHasAGlyphForEveryCharacterOfEachLanguage() throws Exception {
		GameHarness.newPlayer();
		Runnable[] tables = { CN::init, CN_TW::init, JP::init, KO::init, EN::init };
		for (Runnable table : tables) {
			table.run();
			// Titles are indexed by achievement id up to ACH_FIRSTHEAD, so there is one more title
			// than that id.
			assertEquals("an achievement title for each id", EN.ACH_FIRSTHEAD + 1, Lan.achieveInfos0.length);
			for (Field f : Lan.class.getFields()) {
				Object v = f.get(null);
				// Every public Lan field is read, whether it holds a String or a String array;
				// values that are not strings are skipped.
				for (Object s : v instanceof String[] ? (String[]) v : new Object[] { v }) {
					if (!(s instanceof String))
						continue;
					Global.fontFree.stringWidth((String) s);
					BitmapFontData data = Global.fontFree.use().getData();
					// Control characters such as line breaks are dropped, since they are not
					// drawn.
					for (char c : ((String) s).replaceAll("\\p{Cntrl}", "").toCharArray()) {
						Glyph g = data.getGlyph(c);
						// A glyph counts only if it is present and is not the font's missingGlyph.
						assertTrue(f.getName() + " '" + c + "'", g != null && g != data.missingGlyph);
					}
				}
			}
		}
	}
}
