/*
 * Pooled reward token that flies in a straight line at 48 units per tick from a HUD position to a
 * destination and grants its reward on arrival. Pickable creates these when an item is collected.
 * logic moves the token, and execute applies gold, stone or money by aniNo and frees the slot.
 * newObject reuses idle tokens whose animation path matches.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;

public class PickableHUD extends BaseBullet {

	private static int        currIndex;
	private static PickableHUD[] nodes = new PickableHUD[32];

	private boolean           inUsing;

	public int                aniNo;
	public int                goldSum;

	public float              x;
	public float              y;

	public Playerr            ani      = new Playerr(Sys.spriteRoot + "Pickable");

	public PickableHUD(String path, int aniNo, float x, float y, float tox, float toy, int goldSum) {
		set(aniNo, x, y, tox, toy, goldSum);
	}

	public PickableHUD set(int aniNo, float x, float y, float tox, float toy, int goldSum) {
		this.aniNo = aniNo;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.goldSum = goldSum;
		// Constant speed; unlike the homing bullet it does not accelerate.
		lineSpeed = 48;
		dead = false;
		inUsing = true;

		ani.setAction(aniNo, -1);

		return this;
	}

	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
	}

	public void logic() {
		ani.playAction();

		// Snaps to the destination and executes once it is within one step, e.g. a token 40 units
		// away arrives this tick rather than overshooting.
		if (Tool.sqrt((int) ((x - tox) * (x - tox) + (y - toy) * (y - toy))) < lineSpeed) {
			x = tox;
			y = toy;
			execute();
		} else {
			float[] speed = calcSpeed(x, y, tox, toy, lineSpeed);
			x += speed[0];
			y += speed[1];
		}
	}

	public void execute() {
		// The dead check keeps the reward from being granted again if logic keeps running on this
		// token after arrival.
		if (!dead) {
			// Kind 0 adds to the saved shop gold. If a previous coin display step is still
			// pending, its addCoin is folded into coin before goldSum replaces it and the step
			// counter restarts at 30.
			if (aniNo == 0) {
				EpicDefenseCover.instance.gold.addValue(goldSum);
				EpicDefenseCover.instance.saveShopRMS();
				if (EpicDefenseMapManager.instance.addCoinStep != 0) {
					EpicDefenseMapManager.instance.coin += EpicDefenseMapManager.instance.addCoin;
					EpicDefenseMapManager.instance.addCoin = 0;
				}
				EpicDefenseMapManager.instance.addCoin = goldSum;
				EpicDefenseMapManager.instance.addCoinStep = 30;
			} else if (aniNo == 1 || aniNo == 2 || aniNo == 3) {
				// Same 1 and 3 swap as Pickable.execute, so kind 1 counts in stoneSum[2] and kind
				// 3 in stoneSum[0].
				if (aniNo == 3) {
					aniNo = 1;
				} else if (aniNo == 1) {
					aniNo = 3;
				}
				EpicDefenseMapManager.instance.stoneSum[aniNo - 1]++;
			} else if (aniNo == 4) {
				EpicDefenseMapManager.instance.addMoney(goldSum);
			}
		}
		dead = true;
		inUsing = false;
	}

	public void clear() {
		inUsing = false;
	}

	/**
	 * Normalises the path to end in .bin. Reuse needs an idle token with the same animation path;
	 * otherwise the pool of 32 doubles and the recursion creates a token in the first added slot.
	 */
	public static PickableHUD newObject(String path, int aniNo, float x, float y, float tox, float toy, int goldSum) {
		if (!path.endsWith(".bin")) {
			path += ".bin";
		}
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new PickableHUD(path, aniNo, x, y, tox, toy, goldSum);
				return nodes[i];
			} else {
				if (!nodes[i].inUsing) {
					if (nodes[i].ani.ag.path.equals(path)) {
						return nodes[i].set(aniNo, x, y, tox, toy, goldSum);
					}
				}
			}
		}

		// 尺寸扩大为2倍
		int newSize = (nodes.length) * 2;
		PickableHUD[] newNodes = new PickableHUD[newSize];
		for (int i = 0; i < nodes.length; i++)
			newNodes[i] = nodes[i];
		nodes = newNodes;

		return newObject(path, aniNo, x, y, tox, toy, goldSum);
	}

	private void release() {
		ani.clear();
	}

	/**
	 * Clears each token's animation and empties every slot; the array keeps its grown size.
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
