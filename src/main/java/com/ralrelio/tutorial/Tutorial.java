/*
 * Runs a step-by-step tutorial over the rows in action. Start picks a step, calePointPos
 * precomputes where the hint marker goes, and Paint draws the step's frame plus a blinking tap
 * marker or a marker sliding along a drag path. While active on level 0, the pointer methods
 * return true to let an event through and false to block it, with PointerDraggedFlag carrying a
 * drag step from press to drag to release.
 */
package com.ralrelio.tutorial;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMap;
import com.ralrelio.epicdefense.EpicDefenseMapManager;

public class Tutorial {
	private CollisionArea skipArea;
	public int CurTutoId = -1;
	/**
	 * 0 means no accepted press, 1 means a press landed in a drag step's start area, and 2 means a
	 * drag followed it.
	 */
	private byte PointerDraggedFlag = 0;

	public static final byte PointerPressed = 1;
	public static final byte PointerReleased = 2;
	public static final byte PointerDragged = 3;

	private byte state = -1;
	private boolean isTutorial = false;

	private int dragFrame = 0;
	private int tapBlinkFrame = 0;

	/**
	 * Thirty marker positions for a drag step, one per painted frame.
	 */
	private float[][] pos = new float[30][2];
	private float[] tapPos = new float[2];
	private Playerr tutorial;
	public Action action;

	public Tutorial() {
		tutorial = new Playerr(Sys.spriteRoot + "UI_Tut", true, true);
		tutorial.setFilter(
				Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		action = new Action();
	}

	public void Start(int ID) {
		isTutorial = true;
		// Valid ids run from 0 to ActionLength - 1; with no steps recorded, every id fails and the
		// tutorial ends at once.
		if (ID >= 0 && ID <= (action.ActionLength - 1)) {
			CurTutoId = ID;
		} else {
			finishAction();
			System.err.println("教程编号错误  不能开始");
			return;
		}
		calePointPos();
	}

	public void nextActionId() {
		if (CurTutoId == action.ActionLength - 1) {
			finishAction();
		} else {
			CurTutoId++;
			calePointPos();
		}
	}

	/**
	 * Unlike nextActionId, the end test uses the caller's id, while the advance still increments
	 * CurTutoId.
	 */
	public void finishActionId(int CurrentID) {
		if (CurrentID == action.ActionLength - 1) {
			finishAction();
		} else {
			CurTutoId++;
			calePointPos();
		}
	}

	public void finishAction() {
		isTutorial = false;
		PointerDraggedFlag = 0;
		CurTutoId = -1;
		System.out.println("结束教程");
	}

	public int getCurActionId() {
		return CurTutoId;
	}

	public boolean isTutorial() {
		// Only level 0 counts, so on other levels the pointer methods pass every event through.
		return (isTutorial && EpicDefenseMapManager.instance.level == 0);
	}

	public void setTutorial(boolean isT) {
		this.isTutorial = isT;
	}

	public void setSkipCollision(CollisionArea select) {
		skipArea = select;
	}

	private void calePointPos() {
		if (this.action.actionData[CurTutoId][0] == PointerDragged) {
			CollisionArea s = new CollisionArea();
			s.setBounds(this.action.actionData[CurTutoId][1],
					this.action.actionData[CurTutoId][2],
					this.action.actionData[CurTutoId][3],
					this.action.actionData[CurTutoId][4]);
			CollisionArea e = new CollisionArea();
			e.setBounds(this.action.actionData[CurTutoId][5],
					this.action.actionData[CurTutoId][6],
					this.action.actionData[CurTutoId][7],
					this.action.actionData[CurTutoId][8]);
			// The path splits into 20 steps between centres: start centre (0,0) and goal centre
			// (100,0) give 5 per step, pos[0..4] = 0, pos[5] = 0, pos[24] = 95 and pos[25..29] =
			// 100. The marker therefore pauses at each end.
			float Gx = e.centerX() - s.centerX();
			float Gy = e.centerY() - s.centerY();
			int i;
			for (i = 0; i < 5; i++) {
				pos[i][0] = s.centerX();
				pos[i][1] = s.centerY();
			}
			for (i = 5; i < 25; i++) {
				pos[i][0] = s.centerX() + (Gx / (30 - 5 - 5)) * (i - 5);
				pos[i][1] = s.centerY() + (Gy / (30 - 5 - 5)) * (i - 5);

			}
			for (i = 25; i < 30; i++) {
				pos[i][0] = e.centerX();
				pos[i][1] = e.centerY();
			}
		} else if (this.action.actionData[CurTutoId][0] == PointerPressed) {
			CollisionArea s = new CollisionArea();
			s.setBounds(this.action.actionData[CurTutoId][1],
					this.action.actionData[CurTutoId][2],
					this.action.actionData[CurTutoId][3],
					this.action.actionData[CurTutoId][4]);
			tapPos[0] = s.centerX();
			tapPos[1] = s.centerY();
		} else if (this.action.actionData[CurTutoId][0] == PointerReleased) {
			CollisionArea e = new CollisionArea();
			e.setBounds(this.action.actionData[CurTutoId][5],
					this.action.actionData[CurTutoId][6],
					this.action.actionData[CurTutoId][7],
					this.action.actionData[CurTutoId][8]);
			tapPos[0] = e.centerX();
			tapPos[1] = e.centerY();

		}

		// Restarts the drag animation from the start point on each new step.
		dragFrame = 0;
	}

	public void Paint(Graphics g) {
		if (isTutorial()) {// 新手教程
			// The step's frame is looked up at CurTutoId plus 56, and frame 55 below is the
			// marker.
			tutorial.getFrame(CurTutoId + 56).paint(g);
			tutorial.getFrame(CurTutoId + 56).paint(g);
			tutorial.getFrame(CurTutoId + 56).paint(g);
			if (this.action.actionData[CurTutoId][0] == PointerDragged) {
				tutorial.getFrame(55).paintFrame(g, pos[dragFrame][0], pos[dragFrame][1]);
				dragFrame = dragFrame < 30 - 1 ? dragFrame + 1 : 0;
			} else {
				if (tapBlinkFrame < 05)
					tutorial.getFrame(55).paintFrame(g, tapPos[0], tapPos[1]);
				// The counter runs from 0 to 11 and wraps, so the marker shows on 5 of every 12
				// paints.
				tapBlinkFrame = tapBlinkFrame <= (5 + 5) ? tapBlinkFrame + 1 : 0;
			}
		}
	}

	public boolean pointerPressed(float x, float y, int pointer, boolean hudpos) {
		if (!this.isTutorial())
			return true;
		PointerDraggedFlag = 0;
		if (!hudpos) {
			// Screen coordinates are converted to HUD space so they match the stored rectangles.
			Vector2 vt = StageApplicationAdapter.instance.convertPt2HUD(x, y);
			x = vt.x;
			y = vt.y;
		}
		// The skip area is tested before the step, so it lets the event through on any step.
		if (skipArea != null && skipArea.contains(x, y)) {
			return true;
		}
		// Every step type accepts a press inside the start rectangle in columns 1 to 4; only a
		// drag step also arms the flag.
		if (Tool.inside(x, y, this.action.actionData[CurTutoId][1],
				this.action.actionData[CurTutoId][2],
				this.action.actionData[CurTutoId][3],
				this.action.actionData[CurTutoId][4])) {
			if (this.action.actionData[CurTutoId][0] == PointerPressed)
				return true;
			if (this.action.actionData[CurTutoId][0] == PointerDragged) {
				PointerDraggedFlag = 1;
				return true;
			}
			if (this.action.actionData[CurTutoId][0] == PointerReleased)
				return true;
		}
		PointerDraggedFlag = 0;
		return false;
	}

	public boolean pointerDragged(float x, float y, int pointer, boolean hudpos) {
		if (!this.isTutorial())
			return true;
		// 每次滑动刷新拖动步序
		if (!hudpos) {
			Vector2 vt = StageApplicationAdapter.instance.convertPt2HUD(x, y);
			x = vt.x;
			y = vt.y;
		}
		if (this.action.actionData[CurTutoId][0] == PointerDragged && PointerDraggedFlag != 0) {
			// Marks that a drag moved after an accepted press; the release check needs this value
			// 2 to accept the drag.
			PointerDraggedFlag = 2;
			return true;
		}
		// A drag on a non-drag step, or without an accepted press, disarms the flag and is
		// blocked.
		PointerDraggedFlag = 0;
		return false;
	}

	public boolean pointerReleased(float x, float y, int pointer, boolean hudpos) {
		if (!this.isTutorial())
			return true;
		if (!hudpos) {
			Vector2 vt = StageApplicationAdapter.instance.convertPt2HUD(x, y);
			x = vt.x;
			y = vt.y;
		}
		if (skipArea != null && skipArea.contains(x, y)) {
			return true;
		}
		if (Tool.inside(x, y, this.action.actionData[CurTutoId][5],
				this.action.actionData[CurTutoId][6],
				this.action.actionData[CurTutoId][7],
				this.action.actionData[CurTutoId][8])) {
			if (this.action.actionData[CurTutoId][0] == PointerReleased)
				return true;
			if (this.action.actionData[CurTutoId][0] == PointerDragged) {
				// 判断是否拖动到最后
				if (PointerDraggedFlag == 2)
					return true;
			}
		} else {
			// A release outside the goal clears tower and stone selection and the light line, then
			// is blocked; a release inside the goal that fails its check is blocked without this
			// reset.
			EpicDefenseMapManager.instance.selectedTowerIndex = -1;
			EpicDefenseMapManager.instance.selectedStoneIndex = -1;
			EpicDefenseMapManager.instance.showControls = true;
			((EpicDefenseMap) EpicDefenseMapManager.instance.map)
					.setLightLine(-1, -1, 0);
		}
		return false;
	}
}
