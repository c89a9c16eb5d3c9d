package com.brivavan.engine.map.sprite;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.ActionGroup;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * A map decoration playing one action of a sprite without end, with the sprite's anchor at
 * (x, y). The map advances it each logic tick.
 */
public class AnimatedBlock extends Block {
	/** The sprite's data: its actions say whether the block collides or hurts. */
	public ActionGroup ag;
	public Playerr ani;

	/** Loads the sprite Sys.spriteRoot + name and plays its action code in a loop. */
	public void setAni(String name, int code) {
		if (ani != null)
			ani.clear();
		ani = new Playerr(Sys.spriteRoot + name);
		ani.setAction(code, -1);
		ag = ani.ag;
	}

	/** One logic tick of the animation. */
	public void playAction() {
		if (ani != null)
			ani.playAction();
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (ani != null)
			ani.paint(g, x + offx, y + offy);
	}

	@Override
	public void clear() {
		if (ani != null)
			ani.clear();
	}

	/** Takes the sprite again after clear(), on the same action and step. */
	public void reload() {
		if (ani != null) {
			ani.reload();
			ag = ani.ag;
		}
	}
}
