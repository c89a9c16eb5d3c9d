package com.brivavan.j2me.lcdui;

/** Work a DecalStage runs on each of its update() calls. */
public interface Updater {
	void update();
}
