/*
 * Static spell launchers, each spawning a set of pooled magic objects and adding them to the map
 * manager's animation list. Each one derives power from hurtValue, with a fixed minimum. Wind and
 * ice also play a sound at half volume when sound is enabled.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.ralrelio.epicdefense.EpicDefenseMapManager;

public class GemMagic {

	public static void ReleaseWindMagic(PMap map, float x, float y, int level, int wave, int hurtValue) {
		// power is the larger of hurtValue / 10 and 100: 2000 gives 200, while 500 gives 100.
		int power = hurtValue / 10 > 100 ? hurtValue / 10 : 100;
		for (int dir = 0; dir < 8; dir++) {
			// Eight typhoons leave the same point, one every 45 degrees, covering 0 to 315.
			GemMagicTyphoon m = GemMagicTyphoon.newObject(map, 3, 45, x, y, 3, power, dir * 45);
			EpicDefenseMapManager.anims.addElement(m);
		}
		if (Global.enableSound) {
			SoundPlayer.play(Sys.soundRoot + "T04.ogg", 0.5f);
		}
	}

	public static void ReleaseIceMagic(PMap map, float x, float y, int level, int wave, int hurtValue) {
		// power is the larger of hurtValue / 3 and 600: 3000 gives 1000.
		int power = hurtValue / 3 > 600 ? hurtValue / 3 : 600;
		// Integer division snaps the point to its tile's centre: with a tile size of 40, x = 95
		// becomes 80 + 20 = 100.
		float centerX = (int) x / PMap.tileWH * PMap.tileWH + PMap.tileWH / 2;
		float centerY = (int) y / PMap.tileWH * PMap.tileWH + PMap.tileWH / 2;
		// Layer 0 places nine shards in a vertical column through the centre tile, and layer 1
		// places nine in a horizontal row. The centre tile therefore gets two shards, and the last
		// argument is each shard's tile distance from the centre.
		for (int layer = 0; layer < 2; layer++) {
			for (int offset = -4; offset <= 4; offset++) {
				GemMagicIce m = GemMagicIce.newObject(map, 45, centerX + PMap.tileWH * offset * layer, centerY + (layer == 0 ? 1 : 0) * offset * PMap.tileWH, 0, power, Math.abs(offset));
				EpicDefenseMapManager.anims.addElement(m);
			}
		}
		if (Global.enableSound) {
			SoundPlayer.play(Sys.soundRoot + "T01.ogg", 0.5f);
		}
	}

	/**
	 * Spawn offsets relative to the target point; the second half repeats the first, so each spot
	 * receives two clouds.
	 */
	private static int[][] cloudoffset = { { -117, -164 }, { -171, -142 }, { -160, -109 }, { -88, -134 },
			{ -62, -154 }, { -23, -163 }, { -11, -181 }, { -46, -179 }, { -39, -133 },
			{ 21, -155 }, { -135, -136 }, { -109, -107 }, { 76, -170 }, { 48, -146 },
			{ 46, -158 }, { 13, -124 }, { 50, -127 }, { 63, -112 }, { 87, -116 }, { -53, -119 },
			{ -18, -108 }, { -109, -107 }, { 87, -145 },
			{ -117, -164 }, { -171, -142 }, { -160, -109 }, { -88, -134 },
			{ -62, -154 }, { -23, -163 }, { -11, -181 }, { -46, -179 }, { -39, -133 },
			{ 21, -155 }, { -135, -136 }, { -109, -107 }, { 76, -170 }, { 48, -146 },
			{ 46, -158 }, { 13, -124 }, { 50, -127 }, { 63, -112 }, { 87, -116 }, { -53, -119 },
			{ -18, -108 }, { -109, -107 }, { 87, -145 } };

	public static void ReleaseCloud(PMap map, float x, float y, int level, int wave, int hurtValue) {
		// power is the larger of hurtValue / 6 and 300; this power is passed on, but GemMagicCloud
		// computes its damage from the enemy's max HP instead.
		int power = hurtValue / 6 > 300 ? hurtValue / 6 : 300;
		for (int idx = 0; idx < cloudoffset.length; idx++) {
			// Each cloud's y is shifted down by 135 on top of its offset, and it gets a random
			// animation id.
			GemMagicCloud m = GemMagicCloud.newObject(map, 45, x + cloudoffset[idx][0], 135 + (cloudoffset[idx][1] + y), 0, power, Tool.getRandom(18));
			EpicDefenseMapManager.anims.addElement(m);
		}

	}

}
