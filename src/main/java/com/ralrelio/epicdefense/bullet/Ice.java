/*
 * Plays a pooled one-shot effect animation, either at a fixed point or following a bound enemy's
 * centre, optionally with additive blending. When the action ends, it marks itself dead, frees its
 * slot and queues an Animation with action aniNo+1 from the "ice" sprite at its stored x and y.
 * The newObject overloads share one nodes array and differ only in which of aniNo, bindRole and
 * filterDraw they pass. A slot is reused only when its animation was loaded from the same path.
 */
package com.ralrelio.epicdefense.bullet;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class Ice extends BaseBullet {

	public float x, y;
	public BaseEnemy bindRole;
	public int aniNo;
	private boolean inUsing;
	private boolean filterDraw;
	public Playerr ani;

	public Ice(String path,  int aniNo, float x, float y, boolean filterDraw) {	
		ani = new Playerr(path,true,true);
		set(aniNo, null, x, y,filterDraw);
	}
	
	public Ice(String path, BaseEnemy role, int aniNo, float x, float y, boolean filterDraw) {	
		ani = new Playerr(path,true,true);
		set(aniNo, role, x, y,filterDraw);
	}

	public Ice set(int aniNo, BaseEnemy role, float x, float y, boolean filterDraw) {
		
		this.aniNo = aniNo;
		this.x = x;
		this.y = y;
		bindRole = role;
		this.dead = false;
		this.inUsing = true;
		this.filterDraw = filterDraw;
		// Clears any rotation left on a reused animation.
		ani.setRotate(0);
		int action = aniNo, loop = 1;
		ani.setAction(action, loop);
		return this;
	}
	
	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (this.dead)
			return;
		float dx = x, dy = y;
		// With a bound enemy, the drawn position follows its centre each frame and the stored x
		// and y are ignored.
		if (bindRole != null) {
			dx = bindRole.centerX();
			dy = bindRole.centerY();
		}
		// Blending is switched only around this draw and then restored, so other sprites keep
		// normal alpha blending.
		if (filterDraw) {
			// additive blending (src alpha, one)
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		}
		ani.paint(g, dx + offx, dy + offy);
		if (filterDraw) {
			// back to normal alpha blending
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	@Override
	public void logic() {
		if (dead)return;
		ani.playAction();
		if (ani.isEnd()) {
			dead = true;
			inUsing = false;
			// The follow-up animation uses the stored x and y, not the bound enemy's centre, and
			// always loads the "ice" sprite whatever path this instance used.
			EpicDefenseMapManager.addAnimation(Animation.newObject(Sys.spriteRoot + "ice", aniNo+1, x, y));
		}
	}
	
	@Override
	public void clear() {
		// Drops the enemy reference and frees the slot, but leaves dead as it is.
		bindRole = null;
		inUsing = false;
	}
	
	public static Ice newObject(String path, float x, float y) {
		// Appending ".bin" keeps the path in the same form as ani.ag.path for the reuse match
		// below, so "x/ice" becomes "x/ice.bin".
		if (!path.endsWith(".bin"))

			path += ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Ice(path, 0, x, y, false);
				return nodes[i];
			}
			// The path must match because each instance keeps the animation file it was built
			// with.
			if (!nodes[i].inUsing && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(0,null, x, y, false);
			}
		}
		// No reusable slot: the array doubles, and the repeated call fills the first new null
		// slot.
		int newSize = nodes.length * 2;
		Ice[] newNodes = new Ice[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(path, x, y);
	}
	
	public static Ice newObject(String path, int aniNo, float x, float y) {

		if (!path.endsWith(".bin")) path += ".bin";

		for (int i = 0; i < nodes.length; i++) {

			if (nodes[i] == null) {
				nodes[i] = new Ice(path, aniNo, x, y, false);
				return nodes[i];
			}

			if (!nodes[i].inUsing && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo,null, x, y, false);
			}
		}

		int newSize = nodes.length * 2;

		Ice[] newNodes = new Ice[newSize];

		for (int i = 0; i < nodes.length; i++)
			newNodes[i] = nodes[i];

		nodes = newNodes;
		return newObject(path, aniNo, x, y);
	}
	
	public static Ice newObject(String path, int aniNo, float x, float y, boolean filterDraw) {

		if (!path.endsWith(".bin")) path += ".bin";

		for (int i = 0; i < nodes.length; i++) {

			if (nodes[i] == null) {
				nodes[i] = new Ice(path, aniNo, x, y, filterDraw);
				return nodes[i];
			}
			if (!nodes[i].inUsing && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo,null, x, y, filterDraw);
			}
		}
		int newSize = nodes.length * 2;
		Ice[] newNodes = new Ice[newSize];
		for (int i = 0; i < nodes.length; i++)
			newNodes[i] = nodes[i];
		nodes = newNodes;
		return newObject(path, aniNo, x, y, filterDraw);
	}
	
	/**
	 * Only this overload binds an enemy. The enemy affects drawing alone; logic still spawns the
	 * follow-up at x and y.
	 */
	public static Ice newObject(String path, BaseEnemy bindRole, int aniNo, float x, float y, boolean filterDraw) {

		if (!path.endsWith(".bin"))
	
			path += ".bin";

		for (int i = 0; i < nodes.length; i++) {

			if (nodes[i] == null) {
				nodes[i] = new Ice(path, bindRole, aniNo, x, y, filterDraw);
				return nodes[i];
			}

			if (!nodes[i].inUsing && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo, bindRole, x, y, filterDraw);
			}
		}

		int newSize = nodes.length * 2;

		Ice[] newNodes = new Ice[newSize];

		for (int i = 0; i < nodes.length; i++)
			newNodes[i] = nodes[i];

		nodes = newNodes;
		return newObject(path, bindRole, aniNo, x, y, filterDraw);
	}
	
//-----------------------------------
	private void release() {
		ani.clear();
		ani = null;
	}

	/**
	 * Frees each animation and nulls every slot; afterwards newObject builds new instances.
	 */
	public static void releasePool() {
		currIndex = 0;

		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] != null) {
				nodes[i].release();
				nodes[i] = null;
			}
		}
	}

	private static int currIndex;
	private static Ice[] nodes = new Ice[32];
}
