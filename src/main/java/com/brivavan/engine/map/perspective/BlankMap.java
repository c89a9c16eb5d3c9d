package com.brivavan.engine.map.perspective;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.MapManager;

/**
 * A map drawn from its sprite layers and whatever the game paints itself, made empty or read
 * from a map file by name.
 */
public abstract class BlankMap extends PMap {
	public BlankMap(MapManager mm) {
		super(mm);
	}

	/**
	 * Reads the map file Sys.defRoot + mapName and turns the stage's camera to the map pixel
	 * (posX, posY). respawn, newPlace and pIndex place a player on the map; the roles of this
	 * engine's maps are placed by the game, so they go unused.
	 */
	public BlankMap(MapManager mm, String mapName, int posX, int posY, boolean respawn, boolean newPlace, int pIndex) {
		super(mm);
		loadMap(Sys.defRoot + mapName);
		StageApplicationAdapter stage = StageApplicationAdapter.instance;
		OrthographicCamera camera = stage == null ? null : stage.camera;
		if (camera != null) {
			// The camera is y up, with the map's top at the screen's top.
			camera.position.x = posX;
			camera.position.y = Global.scrHeight - posY;
		}
	}
}
