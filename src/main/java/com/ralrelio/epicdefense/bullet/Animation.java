/*
 * Pools one-shot sprite effects that play a single action and then retire, drawn at a fixed point
 * or at the centre of an enemy they follow. Each newObject overload first scans the shared pool
 * for an idle instance that loaded the same ".bin" path and restarts it through set. If none is
 * found it creates one in the first empty slot, and if the pool is full it doubles the array and
 * retries. Each tick logic advances the action and frees the instance when it ends. releasePool
 * frees every pooled player and empties all slots.
 */
package com.ralrelio.epicdefense.bullet;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class Animation extends BaseBullet {

	/**
	 * Draw position, used only while bindRole is null.
	 */
	public float x, y;
	/**
	 * Set by set and cleared when the action ends or clear runs; newObject reuses an instance only
	 * while this is false.
	 */
	private boolean inUsing;
	/**
	 * When non-null, paint reads this enemy's centre every frame, so the effect moves with it and
	 * x and y are ignored.
	 */
	public BaseEnemy bindRole;
	public Playerr ani;
	private boolean filterDraw;

	public Animation(String path, int aniNo, float x, float y, boolean filterDraw) {
		ani = new Playerr(path, true, true);
		set(aniNo, null, x, y, filterDraw);
	}

	public Animation(String path, BaseEnemy role, int aniNo, float x, float y, boolean filterDraw) {
		ani = new Playerr(path, true, true);
		set(aniNo, role, x, y, filterDraw);
	}

	/**
	 * Revives a pooled instance and restarts action aniNo, so a recycled object behaves like a
	 * freshly built one. It returns this, so newObject can hand it straight back.
	 */
	public Animation set(int aniNo, BaseEnemy role, float x, float y, boolean filterDraw) {
		this.x = x;
		this.y = y;
		this.bindRole = role;
		dead = false;
		inUsing = true;
		this.filterDraw = filterDraw;
		ani.setRotate(0);
		ani.setAction(aniNo, 1);
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (!dead) {
			float dx = x;
			float dy = y;
			if (bindRole != null) {
				dx = bindRole.centerX();
				dy = bindRole.centerY();
			}
			// additive blending (src alpha, one) while drawing, then back to normal alpha blending
			if (filterDraw) g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			ani.paint(g, dx + offx, dy + offy);
			if (filterDraw) g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	@Override
	public void logic() {
		if (!dead) {
			ani.playAction();
			// Once the action has finished, the instance stops drawing and becomes reusable by the
			// next request for the same path.
			if (ani.isEnd()) {
				dead = true;
				inUsing = false;
			}
		}
	}

	@Override
	public void clear() {
		// Frees the slot for newObject and drops the enemy reference; dead is left unchanged.
		bindRole = null;
		inUsing = false;
	}

	/**
	 * Pool shared by all four newObject overloads; it starts at 32 slots and only grows.
	 */
	private static Animation[] nodes = new Animation[32];

	public static Animation newObject(String path, float x, float y) {
		// Appending the suffix here keeps the later path comparison consistent whether or not
		// callers include ".bin".
		if (!path.endsWith(".bin")) path += ".bin";
		// Slots fill front to back, and only releasePool empties them. So every occupied slot is
		// checked for reuse before an empty one is taken.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Animation(path, 0, x, y, false);
				return nodes[i];
			} else if (!nodes[i].inUsing && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(0, null, x, y, false);
			}
		}
		// Every slot is busy or holds another path. The array doubles and the call retries, and
		// the retry takes the first new slot: with 32 busy slots the pool becomes 64 and the
		// effect lands at index 32.
		Animation[] tmp = new Animation[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			tmp[i] = nodes[i];
		}
		nodes = tmp;
		return newObject(path, x, y);
	}

	public static Animation newObject(String path, int aniNo, float x, float y) {
		if (!path.endsWith(".bin")) path += ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Animation(path, aniNo, x, y, false);
				return nodes[i];
			} else if (!nodes[i].inUsing && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo, null, x, y, false);
			}
		}
		Animation[] tmp = new Animation[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			tmp[i] = nodes[i];
		}
		nodes = tmp;
		return newObject(path, aniNo, x, y);
	}

	public static Animation newObject(String path, int aniNo, float x, float y, boolean filterDraw) {
		if (!path.endsWith(".bin")) path += ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Animation(path, aniNo, x, y, filterDraw);
				return nodes[i];
			} else if (!nodes[i].inUsing && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo, null, x, y, filterDraw);
			}
		}
		Animation[] tmp = new Animation[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			tmp[i] = nodes[i];
		}
		nodes = tmp;
		return newObject(path, aniNo, x, y, filterDraw);
	}

	/**
	 * Only this overload binds an enemy; ClearBullet uses it for its impact effect.
	 */
	public static Animation newObject(String path, BaseEnemy bindRole, int aniNo, float x, float y, boolean filterDraw) {
		if (!path.endsWith(".bin")) path += ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Animation(path, bindRole, aniNo, x, y, filterDraw);
				return nodes[i];
			} else if (!nodes[i].inUsing && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo, bindRole, x, y, filterDraw);
			}
		}
		Animation[] tmp = new Animation[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			tmp[i] = nodes[i];
		}
		nodes = tmp;
		return newObject(path, bindRole, aniNo, x, y, filterDraw);
	}

	/**
	 * Leaves ani null, so this is called only where the slot is discarded right after.
	 */
	private void release() {
		ani.clear();
		ani = null;
	}

	private static int currIndex = 0;

	/**
	 * Every pooled instance becomes unusable; later newObject calls refill the pool with new
	 * players.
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
}
