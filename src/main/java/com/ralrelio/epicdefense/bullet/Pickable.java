/*
 * Pooled collectible dropped on the map that is picked up by touch or collected automatically;
 * aniNo selects its kind and animation action. Collecting it frees its slot and spawns a
 * PickableHUD that flies from a HUD position toward a tower area or the origin. Uncollected items
 * expire after a time set by the map's difficulty. newObject reuses an idle pooled item only when
 * its animation path matches the requested one.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;

public class Pickable extends BaseBullet {

	private static int        currIndex;
	private static Pickable[] nodes    = new Pickable[32];

	public boolean            picked;
	private boolean           inUsing;

	public int                aniNo;
	public int                goldSum;

	public long               startTime;

	public float              x;
	public float              y;

	/**
	 * Lifetime in milliseconds, indexed by difficulty: 10 minutes at 0, 1 minute at 1, 6 seconds
	 * at 2.
	 */
	public int                pickTime[] = { 600000, 60000, 6000 };

	public Playerr            ani      = new Playerr(Sys.spriteRoot + "Pickable");

	public Pickable(String path, int aniNo, float x, float y, int goldSum) {
		set(aniNo, x, y, goldSum);
	}

	/**
	 * Resets a pooled or new item and restarts its lifetime clock from the current time.
	 */
	public Pickable set(int aniNo, float x, float y, int goldSum) {
		this.aniNo = aniNo;
		this.x = x;
		this.y = y;
		this.goldSum = goldSum;
		picked = dead = false;
		inUsing = true;

		ani.setAction(aniNo, -1);

		startTime = System.currentTimeMillis();

		return this;
	}

	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
	}

	/**
	 * Collects only if the item is not yet picked and the touch point is within 60 units. Kinds 1
	 * to 4 fly to tower area aniNo - 1 with a sound; kind 0 and any other value fly to (0, 0).
	 */
	public void pick(float fromX, float fromY, float hudx, float hudy) {
		if (!picked) {
			if (Tool.getDistance(fromX, fromY, x, y) < 60) {
				float tox = 0f, toy = 0f;
				if (aniNo == 4) {
					tox = EpicDefenseMapManager.instance.towerArea[aniNo - 1].centerX();
					toy = EpicDefenseMapManager.instance.towerArea[aniNo - 1].centerY();
					if(Global.enableSound)SoundPlayer.play(Sys.soundRoot + "pick.ogg");
				} else if (aniNo == 1 || aniNo == 2 || aniNo == 3) {
					tox = EpicDefenseMapManager.instance.towerArea[aniNo - 1].centerX();
					toy = EpicDefenseMapManager.instance.towerArea[aniNo - 1].centerY();
					if(Global.enableSound)SoundPlayer.play(Sys.soundRoot + "pick.ogg");
				} else if (aniNo == 0) {
					tox = 0;
					toy = 0;
				}
				// The slot is freed here; the HUD object created below carries this item's
				// animation path, kind and goldSum.
				picked = true;
				inUsing = false;
				EpicDefenseMapManager.pickableHUD.add(PickableHUD.newObject(ani.ag.path, aniNo, hudx, hudy, tox, toy, goldSum));
			}
		}
	}

	/**
	 * Same routing and slot release as pick, but without the distance or already-picked checks.
	 */
	public void autoPick(float hudx, float hudy) {
		float tox = 0f, toy = 0f;
		if (aniNo == 4) {
			tox = EpicDefenseMapManager.instance.towerArea[aniNo - 1].centerX();
			toy = EpicDefenseMapManager.instance.towerArea[aniNo - 1].centerY();
			if(Global.enableSound)SoundPlayer.play(Sys.soundRoot + "pick.ogg");
		} else if (aniNo == 1 || aniNo == 2 || aniNo == 3) {
			tox = EpicDefenseMapManager.instance.towerArea[aniNo - 1].centerX();
			toy = EpicDefenseMapManager.instance.towerArea[aniNo - 1].centerY();
			if(Global.enableSound)SoundPlayer.play(Sys.soundRoot + "pick.ogg");
		} else if (aniNo == 0) {
			tox = 0;
			toy = 0;
		}
		picked = true;
		inUsing = false;
		EpicDefenseMapManager.pickableHUD.add(PickableHUD.newObject(ani.ag.path, aniNo, hudx, hudy, tox, toy, goldSum));
	}

	/**
	 * Kind 4 adds goldSum as money. Kinds 1 and 3 swap before indexing, so 1 counts in
	 * stoneSum[2], 3 in stoneSum[0] and 2 in stoneSum[1]; the swap also rewrites aniNo.
	 */
	public void execute() {
		if (aniNo == 4) {
			EpicDefenseMapManager.instance.addMoney(goldSum);
		} else if (aniNo == 1 || aniNo == 2 || aniNo == 3) {
			if (aniNo == 3) {
				aniNo = 1;
			} else if (aniNo == 1) {
				aniNo = 3;
			}
			EpicDefenseMapManager.instance.stoneSum[aniNo - 1]++;

			int allStoneSum = 0;
			for (int i = 0; i < EpicDefenseMapManager.instance.stoneSum.length; i++) {
				allStoneSum += EpicDefenseMapManager.instance.stoneSum[i];
			}
		}
	}

	public void logic() {
		ani.playAction();

		// Once the item has been out longer than the difficulty's lifetime it is marked picked and
		// its slot freed; diff must be 0 to 2 to index pickTime.
		if (System.currentTimeMillis() - startTime > pickTime[EpicDefenseMapManager.instance.diff]) {
			picked = true;
			inUsing = false;
		}
	}

	public void clear() {
		inUsing = false;
	}

	/**
	 * Appends .bin so the path matches stored animation paths. An idle slot is reused only if its
	 * animation path equals this one; otherwise the scan goes on. When nothing fits, the pool
	 * doubles from 32 and the recursion builds a new item in the first added slot.
	 */
	public static Pickable newObject(String path, int aniNo, float x, float y, int goldSum) {
		if (!path.endsWith(".bin")) {
			path += (".bin");
		}
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Pickable(path, aniNo, x, y, goldSum);
				return nodes[i];
			} else {
				if (!nodes[i].inUsing) {
					if (nodes[i].ani.ag.path.equals(path)) {
						return nodes[i].set(aniNo, x, y, goldSum);
					}
				}
			}
		}

		int newSize = (nodes.length) * 2;
		Pickable[] newNodes = new Pickable[newSize];
		for (int i = 0; i < nodes.length; i++)
			newNodes[i] = nodes[i];
		nodes = newNodes;

		return newObject(path, aniNo, x, y, goldSum);
	}

	private void release() {
		ani.clear();
		ani = null;
	}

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
