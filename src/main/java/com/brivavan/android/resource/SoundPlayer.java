package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

/**
 * Sound effects by path. A sound does not start again within minDivide[i] ms of its last start,
 * and at most maxSndSum sounds play at once, each counted for its sndLength[i] ms. A path that was
 * not given to init loads when first played. Where the machine has no audio, nothing plays.
 */
public class SoundPlayer {
	/** Length of each sound in ms, in the order of init. */
	public static long[] sndLength = new long[0];
	/** Least time in ms between two starts of each sound, in the order of init. */
	public static int[] minDivide = new int[0];

	private static String[] paths = new String[0];
	private static final HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	private static long[] lastStart = new long[0];
	private static long[] playingUntil = new long[0];
	private static int maxSndSum = 8;

	public static void init(String[] soundPaths) {
		paths = soundPaths;
		minDivide = new int[paths.length];
		lastStart = new long[paths.length];
		playingUntil = new long[paths.length];
	}

	public static void setMaxSndSum(int sum) {
		maxSndSum = sum;
	}

	public static void play(String path) {
		play(path, 1f, false);
	}

	public static void play(String path, float volume) {
		play(path, volume, false);
	}

	/** loop plays the sound until the program ends. */
	public static void play(String path, boolean loop) {
		play(path, 1f, loop);
	}

	private static void play(String path, float volume, boolean loop) {
		if (!allowed(path, System.currentTimeMillis()) || Gdx.audio == null)
			return;
		Sound s = sounds.get(path);
		try {
			if (s == null) {
				s = Gdx.audio.newSound(Gdx.files.internal(path));
				sounds.put(path, s);
			}
		} catch (RuntimeException e) {
			Gdx.app.error("SoundPlayer", "can't load " + path, e);
			return;
		}
		if (loop)
			s.loop(volume);
		else
			s.play(volume);
	}

	/** Applies the limits at time now and counts the start when they allow it. */
	static boolean allowed(String path, long now) {
		int i = indexOf(path);
		if (i < 0)
			return true;
		if (now - lastStart[i] < minDivide[i] && lastStart[i] != 0)
			return false;
		int playing = 0;
		for (long until : playingUntil) {
			if (until > now)
				playing++;
		}
		if (playing >= maxSndSum)
			return false;
		lastStart[i] = now;
		playingUntil[i] = now + (i < sndLength.length ? sndLength[i] : 0);
		return true;
	}

	private static int indexOf(String path) {
		for (int i = 0; i < paths.length; i++) {
			if (paths[i].equals(path))
				return i;
		}
		return -1;
	}
}
