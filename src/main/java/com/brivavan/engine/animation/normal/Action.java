package com.brivavan.engine.animation.normal;

/** One action of a sprite: its steps, each a frame shown for a number of logic ticks. */
public class Action {
	public Frame[] frames;
	public int[] ticks;
	public boolean collision;
	public boolean hurt;
}
