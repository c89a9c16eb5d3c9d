package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Plays a sprite file (see ActionGroup): one action at a time, one step per logic tick count.
 * currActionId and currentFrameID may be written from outside and are read anew on every call. A
 * new player has no action running: isEnd stays true until setAction.
 */
public class Playerr {
	public ActionGroup ag;
	public int currActionId;
	/** Step of the current action, not an index into the frame table. */
	public int currentFrameID;
	public boolean isEnd = true;

	private final boolean share;
	private final boolean smooth;
	private int loops;
	private int tick;
	private float scaleX = 1, scaleY = 1;
	private float rotate;
	private boolean held;

	/** A player sharing its sprite data with the other players of the same file. */
	public Playerr(String path) {
		this(path, true, false);
	}

	/**
	 * path is the sprite file with or without ".bin"; share lets players of the same file use one
	 * copy of its data and textures; smooth filters its textures linearly.
	 */
	public Playerr(String path, boolean share, boolean smooth) {
		this.share = share;
		this.smooth = smooth;
		load(path);
	}

	private void load(String path) {
		ag = ActionGroup.get(path, share);
		held = true;
		if (smooth)
			setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	/** Plays the action loops times, or forever for -1, from its first step. */
	public void setAction(int actionId, int loops) {
		currActionId = actionId;
		currentFrameID = 0;
		tick = 0;
		this.loops = loops;
		isEnd = false;
	}

	public void setAction(int actionId) {
		setAction(actionId, -1);
	}

	public void playAction(int actionId, int loops) {
		setAction(actionId, loops);
	}

	/** Holds the current action at the given step. */
	public void playAction(int step) {
		currentFrameID = step;
		tick = 0;
	}

	/** Advances one logic tick; an action with loops left ends on its last step. */
	public void playAction() {
		if (isEnd)
			return;
		Action a = ag.actions[currActionId];
		if (++tick < a.ticks[currentFrameID])
			return;
		tick = 0;
		if (++currentFrameID < a.frames.length)
			return;
		if (loops > 0 && --loops == 0) {
			isEnd = true;
			currentFrameID = a.frames.length - 1;
		} else {
			currentFrameID = 0;
		}
	}

	public boolean isEnd() {
		return isEnd;
	}

	public Frame getFrame(int index) {
		return ag.frames[index];
	}

	public Action getAction(int actionId) {
		return ag.actions[actionId];
	}

	public Frame getCurrFrame() {
		return ag.actions[currActionId].frames[currentFrameID];
	}

	/** Draws the current step with the anchor at (x, y), in the player's scale and rotation. */
	public void paint(Graphics g, float x, float y) {
		getCurrFrame().paintFrame(g, x, y, rotate, false, scaleX, scaleY);
	}

	public void paint(Graphics g) {
		paint(g, 0, 0);
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	/** Degrees, anticlockwise on screen, about the anchor. */
	public void setRotate(float degrees) {
		rotate = degrees;
	}

	public void setFilter(Texture.TextureFilter min, Texture.TextureFilter mag) {
		for (Texture t : ag.textures)
			t.setFilter(min, mag);
	}

	/** Lets go of the sprite data; reload() takes it again. */
	public void clear() {
		if (held)
			ag.release();
		held = false;
	}

	public void reload() {
		if (!held)
			load(ag.path);
	}

	public void save(DataBase db) {
		db.putShort(currActionId);
		db.putShort(currentFrameID);
		db.putShort(loops);
		db.putShort(tick);
		db.putBoolean(isEnd);
	}

	public void load(DataInputStream din) throws IOException {
		currActionId = din.readShort();
		currentFrameID = din.readShort();
		loops = din.readShort();
		tick = din.readShort();
		isEnd = din.readBoolean();
	}
}
