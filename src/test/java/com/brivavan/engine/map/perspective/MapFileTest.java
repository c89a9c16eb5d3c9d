/*
 * Writes a small map file byte by byte into a temporary root, together with the sprites and
 * pictures it names, points Global's root there, and checks what EpicDefenseMap.loadMap reads
 * back. The file holds a header (version, background name, place name, tile width and height, a 4
 * x 3 size), a value per tile, the pass flags column by column, and three sprite layers. The test
 * checks the place name, the tile size, the map size in pixels, the pass table in row order, the
 * loading progress, the background texture, and the still block and animated block that were
 * placed. The finally block puts the root back and resets PMap.tileWH to 60, since that static
 * size is set by the file.
 */
package com.brivavan.engine.map.perspective;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.Global;
import com.brivavan.engine.HeadlessGdx;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.SpriteFiles;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.sprite.AnimatedBlock;
import com.brivavan.engine.map.sprite.StillBlock;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMap;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;

public class MapFileTest {
	/** A road across row 1 of a 4 x 3 map, in the file's column-by-column order. */
	private static final byte[][] PASS = { { 1, 1, 1, 1 }, { 0, 0, 0, 0 }, { 1, 1, 1, 0 } };

	private static void writeMap(File file) throws Exception {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeByte(1);
			out.writeUTF("bg");
			out.writeUTF("Test place");
			out.writeInt(60);
			out.writeInt(60);
			out.writeInt(4);
			out.writeInt(3);
			out.writeByte(1);
			// One value per tile, 4 x 3 = 12: an int of 7 each, then a zero byte each.
			for (int i = 0; i < 12; i++)
				out.writeInt(7);
			for (int i = 0; i < 12; i++)
				out.writeByte(0);
			for (int x = 0; x < 4; x++) {
				for (int y = 0; y < 3; y++)
					out.writeBoolean(PASS[y][x] == 0);
			}
			out.writeBoolean(false);
			// Bottom: a still picture; middle: an animation; top: none.
			out.writeInt(1);
			// false marks a still block, which comes back as a StillBlock; the middle layer writes
			// true and comes back as an AnimatedBlock.
			out.writeBoolean(false);
			out.writeByte(StillBlock.TRANS_MIRROR);
			out.writeUTF("rock");
			block(out, 10, 20);
			out.writeInt(1);
			out.writeBoolean(true);
			out.writeInt(0);
			out.writeUTF("Flag");
			block(out, 90, 100);
			out.writeInt(0);
		}
	}

	/**
	 * The rock is written at (10, 20), and the test reads back y 20 and depth 8 for it.
	 */
	private static void block(DataOutputStream out, int x, int y) throws Exception {
		out.writeInt(x);
		out.writeInt(y);
		out.writeInt(8);
		out.writeInt(8);
		out.writeShort(0);
		out.writeShort(8);
	}

	@Test
	public void epicDefenseMapReadsAMapFile() throws Exception {
		HeadlessGdx.start();
		File root = Files.createTempDirectory("epic").toFile();
		File sprite = new File(root, "sprite"), img = new File(root, "img"), def = new File(root, "def");
		SpriteFiles.sprite(sprite, "Line", 2, new int[] { 0, 1 });
		SpriteFiles.sprite(sprite, "Line2", 2, new int[] { 0, 1 });
		SpriteFiles.sprite(sprite, "Flag", 1, new int[] { 0, 1 });
		SpriteFiles.image(new File(img, "tile.png"), "png");
		SpriteFiles.image(new File(img, "rock.png"), "png");
		SpriteFiles.image(new File(img, "bg.jpg"), "jpg");
		def.mkdirs();
		writeMap(new File(def, "map.bin"));

		String oldRoot = Global.rootSuffix;
		// The root ends in a slash so that a relative name put after it lands inside the temporary
		// folder.
		Global.setRootSuffix(root.getPath() + "/");
		try {
			MapManager mm = new MapManager(new SimpleGame() {
				@Override
				public void drawLoading(Graphics g) {
				}
			});
			EpicDefenseMap map = new EpicDefenseMap(mm);
			map.loadMap(root.getPath() + "/def/map.bin");

			assertEquals("Test place", map.mapPlace);
			assertEquals(60, PMap.tileWH);
			// 4 tiles of 60 pixels give 240 wide, and 3 tiles give 180 high.
			assertEquals(240, map.mapRealWidth);
			assertEquals(180, map.mapRealHeight);
			for (int y = 0; y < 3; y++)
				assertArrayEquals(PASS[y], map.pass[y]);
			assertEquals(70, SimpleGame.loadingStop);
			assertNotNull(map.mapImg[0].texture);

			StillBlock rock = (StillBlock) map.mapSprite_bottom[0];
			assertEquals("rock", rock.name);
			assertNotNull(rock.img);
			assertEquals(20, rock.y, 0);
			assertEquals(8, rock.depth);
			AnimatedBlock flag = (AnimatedBlock) map.mapSprite[0];
			assertEquals(90, flag.x, 0);
			assertTrue(map.excitableBlock.contains(flag));
			assertEquals(0, map.mapSprite_top.length);
			assertTrue(map.viewWidth >= map.mapRealWidth);
		} finally {
			Global.setRootSuffix(oldRoot);
			PMap.tileWH = 60;
		}
	}
}
