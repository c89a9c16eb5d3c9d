package com.brivavan.engine;

import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Test support: writes small pictures and sprite files in the layout ActionGroup reads. */
public final class SpriteFiles {
	/** An 8 x 8 picture; format is "png" or "jpg". */
	public static void image(File file, String format) throws IOException {
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), format, file);
	}

	/**
	 * dir/name.bin with its picture dir/name.png: frameCount frames, each the whole picture above
	 * the anchor with one collision area, and one action per entry of actions, made of (frame,
	 * ticks) pairs; every action collides.
	 */
	public static void sprite(File dir, String name, int frameCount, int[]... actions) throws IOException {
		image(new File(dir, name + ".png"), "png");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, name + ".bin")))) {
			out.writeInt(1);
			out.writeUTF(name + ".png");
			out.writeInt(frameCount);
			for (int f = 0; f < frameCount; f++) {
				out.writeInt(1);
				for (int v : new int[] { 0, 0, 0, 8, 8, -4, -8 })
					out.writeInt(v);
				out.writeInt(1);
				for (int v : new int[] { -4, -8, 8, 8 })
					out.writeInt(v);
			}
			out.writeInt(actions.length);
			for (int[] steps : actions) {
				out.writeBoolean(true);
				out.writeBoolean(false);
				out.writeInt(steps.length / 2);
				for (int v : steps)
					out.writeInt(v);
			}
		}
	}
}
