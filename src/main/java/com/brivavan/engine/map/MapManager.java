package com.brivavan.engine.map;

import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.SubSys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * A screen playing on a map: each tick it updates the map's roles and it draws the map. entity
 * finds the routes over map; make it with new Entity(map).
 */
public class MapManager extends SubSys {
	public SimpleGame game;
	public PMap map;
	public Entity entity;

	public MapManager(SimpleGame game) {
		this.game = game;
	}

	@Override
	public void logic() {
		if (map != null)
			map.logic();
	}

	/** Draws the map with the world camera: map pixels are world pixels. */
	@Override
	public void paint(Graphics g) {
		if (map != null)
			map.paint(g, 0, 0, false);
	}

	/**
	 * Makes the role that a map file places with ScFuncLib.loadEnemy: number no of kind type at
	 * (x, y), as the file gives them. A manager whose maps place roles makes them here; this one
	 * makes none, so such a file can't be played with it.
	 */
	public Role newScriptRole(int no, int type, int x, int y) {
		throw new IllegalStateException(getClass().getName() + " can't place role " + no + " of kind " + type
				+ " that the map file lists");
	}

	@Override
	public void clear() {
		if (map != null)
			map.clear();
	}
}
