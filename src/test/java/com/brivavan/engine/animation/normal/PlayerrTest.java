/*
 * Writes a two-frame sprite with SpriteFiles, loads it into a Playerr under headless libGDX, and
 * plays its single action once. The test checks that isEnd() and the isEnd field stay false until
 * the last frame's ticks are used up.
 */
package com.brivavan.engine.animation.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.HeadlessGdx;
import com.brivavan.engine.SpriteFiles;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class PlayerrTest {
	@Test
	public void actionPlayedOnceEndsOnItsLastStep() throws Exception {
		HeadlessGdx.start();
		File dir = Files.createTempDirectory("sprite").toFile();
		// Action 0: frame 0 for 2 ticks, then frame 1 for 1 tick.
		SpriteFiles.sprite(dir, "Once", 2, new int[] { 0, 2, 1, 1 });
		Playerr p = new Playerr(new File(dir, "Once").getPath(), true, true);
		assertTrue(p.isEnd());

		p.setAction(0, 1);
		assertFalse(p.isEnd);
		p.playAction();
		p.playAction();
		assertEquals(1, p.currentFrameID);
		assertFalse(p.isEnd());
		// After two calls frame 1 shows; the third call uses up frame 1's single tick, which ends
		// the action but leaves frame 1 current.
		p.playAction();
		assertTrue(p.isEnd());
		assertTrue(p.isEnd);
		assertEquals(1, p.currentFrameID);
		p.clear();
	}
}
