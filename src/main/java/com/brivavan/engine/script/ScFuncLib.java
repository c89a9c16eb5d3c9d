package com.brivavan.engine.script;

import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.sprite.Role;

/** What map files may ask of the game while they are read. */
public class ScFuncLib {
	/**
	 * Places an enemy that a map file lists: the manager makes role number no of kind type at
	 * (x, y) as the file gives them, and it joins the manager's map, which must be the map being
	 * read.
	 */
	public static void loadEnemy(MapManager mm, int no, int type, int x, int y) {
		Role r = mm.newScriptRole(no, type, x, y);
		mm.map.addRole(r);
	}
}
