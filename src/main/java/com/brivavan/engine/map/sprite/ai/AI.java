package com.brivavan.engine.map.sprite.ai;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;

/** How a role moves on the ticks its own extraMove leaves to the engine. AIList makes them. */
public abstract class AI {
	public final Role owner;

	protected AI(Role owner) {
		this.owner = owner;
	}

	/** Moves the owner one tick. */
	public abstract void move(PMap map);
}
