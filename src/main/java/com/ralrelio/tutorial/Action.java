/*
 * Records tutorial steps in a fixed table. Each addAction overload flattens one step into a row of
 * nine floats: type, start rectangle x, y, width and height, then goal rectangle x, y, width and
 * height. Tutorial reads the rows by index.
 */
package com.ralrelio.tutorial;

import com.brivavan.engine.animation.normal.CollisionArea;

//编辑教程参数时使用
public class Action {
	public int ActionLength = 0;
	/**
	 * Only rows below ActionLength hold steps; the table has 32 rows, so at most 32 steps may be
	 * added between clears.
	 */
	public float actionData[][];

	public Action() {
		this.actionData = new float[32][9];
	}

//	type = 1（PointerPressed） 4,   4 
//	type = 2 (PointerReleased) 4,   4 
//	type = 3 (PointerDragged ) 4, 	4
	public void addAction(byte type, float x, float y, float width,
			float height, float GoalX, float GoalY, float Goalwidth,
			float Goalheight) {
		// The byte type widens to float, so Tutorial compares column 0 with its PointerPressed,
		// PointerReleased and PointerDragged constants.
		this.actionData[this.ActionLength] = new float[] { type, x, y, width,
				height, GoalX, GoalY, Goalwidth, Goalheight };
		this.ActionLength += 1;
		System.out.println("add a tut");
	}

	public void addAction(byte type, CollisionArea start, float GoalX,
			float GoalY, float Goalwidth, float Goalheight) {
		this.actionData[this.ActionLength] = new float[] { type, start.x,
				start.y, start.width, start.height, GoalX, GoalY, Goalwidth,
				Goalheight };
		this.ActionLength += 1;
		System.out.println("add a tut");
	}

	public void addAction(byte type, float x, float y, float width,
			float height, CollisionArea goal) {
		this.actionData[this.ActionLength] = new float[] { type, x, y, width,
				height, goal.x, goal.y, goal.width, goal.height };
		this.ActionLength += 1;
		System.out.println("add a tut");
	}

	public void addAction(byte type, CollisionArea start, CollisionArea goal) {
		this.actionData[this.ActionLength] = new float[] { type, start.x,
				start.y, start.width, start.height, goal.x, goal.y, goal.width,
				goal.height };
		this.ActionLength += 1;
		System.out.println("add a tut");
	}

	/**
	 * Resets the count and allocates fresh rows, so the next add writes row 0.
	 */
	public void clear() {
		this.ActionLength = 0;
		this.actionData = new float[32][9];
	}
}
