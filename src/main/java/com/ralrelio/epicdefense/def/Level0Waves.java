package com.ralrelio.epicdefense.def;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Reads one level's wave file. The layout (DataInputStream, big-endian):
 *
 * <pre>
 * int groupCount, then per group (one LevelWaveBean):
 *     int wave, int sum, int enemyId, int path, int delay, float divide, float hpPercent,
 *     int money, int halo, int stone, int gold0, int gold1
 * </pre>
 */
public class Level0Waves {

	/**
	 * Returns the groups sorted by wave, as EnemyHandler needs; groups of the same wave keep the
	 * file's order.
	 */
	public static LevelWaveBean[] load(String path) {
		DataInputStream dis = new DataInputStream(Gdx.files.internal(path).read());
		try {
			LevelWaveBean[] beans = new LevelWaveBean[dis.readInt()];
			for (int i = 0; i < beans.length; i++) {
				LevelWaveBean b = new LevelWaveBean();
				b.wave = dis.readInt();
				b.sum = dis.readInt();
				b.enemyId = dis.readInt();
				b.path = dis.readInt();
				b.delay = dis.readInt();
				b.divide = dis.readFloat();
				b.hpPercent = dis.readFloat();
				b.money = dis.readInt();
				b.halo = dis.readInt();
				b.stone = dis.readInt();
				b.gold0 = dis.readInt();
				b.gold1 = dis.readInt();
				beans[i] = b;
			}
			dis.close();
			Arrays.sort(beans, new Comparator<LevelWaveBean>() {
				public int compare(LevelWaveBean a, LevelWaveBean b) {
					return a.wave - b.wave;
				}
			});
			return beans;
		} catch (IOException e) {
			throw new GdxRuntimeException("Bad wave file " + path, e);
		}
	}
}
