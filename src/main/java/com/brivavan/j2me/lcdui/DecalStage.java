package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.brivavan.engine.animation.normal.Frame;

import java.util.ArrayList;

/**
 * Sprite frames shown as decals in 3-D through a camera, with updaters that move them. The
 * caller places the decals in the camera's y-up space.
 */
public class DecalStage {
	private final DecalBatch batch;
	private final ArrayList<Decal> decals = new ArrayList<Decal>();
	private final ArrayList<Updater> updaters = new ArrayList<Updater>();

	/** width and height are the size of the world the decals live in. */
	public DecalStage(int width, int height, Camera camera) {
		batch = new DecalBatch(new CameraGroupStrategy(camera));
	}

	/** Adds one decal per part of the frame, each centred on its own position. */
	public ArrayList<Decal> addFrame(Frame frame, boolean transparent) {
		ArrayList<Decal> added = new ArrayList<Decal>();
		for (int i = 0; i < frame.parts.length; i++) {
			added.add(Decal.newDecal(frame.parts[i].getRegionWidth(), frame.parts[i].getRegionHeight(),
					frame.parts[i], transparent));
		}
		decals.addAll(added);
		return added;
	}

	public void addUpdater(Updater updater) {
		updaters.add(updater);
	}

	public void update() {
		for (Updater u : updaters)
			u.update();
	}

	public void render() {
		for (Decal d : decals)
			batch.add(d);
		batch.flush();
	}

	/** Drops every decal and updater; the stage stays usable. */
	public void clear() {
		decals.clear();
		updaters.clear();
	}
}
