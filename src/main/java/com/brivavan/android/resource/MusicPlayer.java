package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

/**
 * Background music: one track plays at a time, looping where its flag says so. Where the machine
 * has no audio, nothing plays.
 */
public class MusicPlayer {
	private static String[] paths = new String[0];
	private static boolean[] looping = new boolean[0];
	private static Music current;
	private static int currentIndex = -1;

	public static void init(String[] trackPaths, boolean[] loop) {
		paths = trackPaths;
		looping = loop;
	}

	/** Starts track i, stopping the one that played; the same track is not restarted. */
	public static void play(int i) {
		if (i == currentIndex && current != null && current.isPlaying())
			return;
		stop();
		if (Gdx.audio == null)
			return;
		try {
			current = Gdx.audio.newMusic(Gdx.files.internal(paths[i]));
		} catch (RuntimeException e) {
			Gdx.app.error("MusicPlayer", "can't load " + paths[i], e);
			return;
		}
		currentIndex = i;
		current.setLooping(looping[i]);
		current.play();
	}

	public static void stop() {
		if (current != null) {
			current.stop();
			current.dispose();
			current = null;
		}
		currentIndex = -1;
	}
}
