package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * The data of one sprite file: its images, the frame table and the actions. The file layout
 * (DataInputStream, big-endian):
 *
 * <pre>
 * int imageCount, then per image: UTF file name, in the sprite file's folder
 * int frameCount, then per frame:
 *     int partCount, then per part: int image, srcX, srcY, srcW, srcH, offX, offY
 *     int areaCount, then per area: int x, y, w, h
 * int actionCount, then per action:
 *     boolean collision, boolean hurt, int stepCount, then per step: int frame, int ticks
 * </pre>
 *
 * Offsets and areas are relative to the sprite's anchor, y down. Players of the same file share
 * one group; its textures are freed when the last of them is cleared.
 */
public class ActionGroup {
	private static final HashMap<String, ActionGroup> shared = new HashMap<String, ActionGroup>();

	/** The file's path, always ending in ".bin". */
	public String path;
	public Frame[] frames;
	public Action[] actions;
	public Texture[] textures;
	private int users;

	public static synchronized ActionGroup get(String path, boolean share) {
		if (!path.endsWith(".bin"))
			path += ".bin";
		ActionGroup ag = share ? shared.get(path) : null;
		if (ag == null) {
			ag = new ActionGroup(path);
			if (share)
				shared.put(path, ag);
		}
		ag.users++;
		return ag;
	}

	private ActionGroup(String path) {
		this.path = path;
		String folder = path.substring(0, path.lastIndexOf('/') + 1);
		DataInputStream in = new DataInputStream(Gdx.files.internal(path).read());
		try {
			textures = new Texture[in.readInt()];
			for (int i = 0; i < textures.length; i++)
				textures[i] = Tool.getImage(folder + in.readUTF()).texture;
			frames = new Frame[in.readInt()];
			for (int i = 0; i < frames.length; i++) {
				Frame f = frames[i] = new Frame();
				int n = in.readInt();
				f.parts = new TextureRegion[n];
				f.offX = new int[n];
				f.offY = new int[n];
				for (int j = 0; j < n; j++) {
					Texture t = textures[in.readInt()];
					f.parts[j] = new TextureRegion(t, in.readInt(), in.readInt(), in.readInt(), in.readInt());
					f.offX[j] = in.readInt();
					f.offY[j] = in.readInt();
				}
				f.areas = new CollisionArea[in.readInt()];
				for (int j = 0; j < f.areas.length; j++) {
					f.areas[j] = new CollisionArea();
					f.areas[j].setBounds(in.readInt(), in.readInt(), in.readInt(), in.readInt());
				}
			}
			actions = new Action[in.readInt()];
			for (int i = 0; i < actions.length; i++) {
				Action a = actions[i] = new Action();
				a.collision = in.readBoolean();
				a.hurt = in.readBoolean();
				int n = in.readInt();
				a.frames = new Frame[n];
				a.ticks = new int[n];
				for (int j = 0; j < n; j++) {
					a.frames[j] = frames[in.readInt()];
					a.ticks[j] = in.readInt();
				}
			}
			in.close();
		} catch (IOException e) {
			throw new RuntimeException("Bad sprite file " + path, e);
		}
	}

	/** Drops one user; the last one frees the textures. */
	public synchronized void release() {
		if (--users > 0)
			return;
		synchronized (ActionGroup.class) {
			if (shared.get(path) == this)
				shared.remove(path);
		}
		for (Texture t : textures)
			t.dispose();
	}

	/** Whether the action with this code collides with roles. */
	public boolean withCollisionBlock(int code) {
		return code >= 0 && code < actions.length && actions[code].collision;
	}

	/** Whether the action with this code hurts roles. */
	public boolean withHurtBlock(int code) {
		return code >= 0 && code < actions.length && actions[code].hurt;
	}
}
