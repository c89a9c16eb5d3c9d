package com.brivavan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Device helpers for the maker's Android games. */
public class AndroidTools {
	/** True when the SIM card is from a Chinese operator (mobile country code 460). */
	public static boolean getSPInChina(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm == null ? null : tm.getSimOperator();
		return operator != null && operator.startsWith("460");
	}

	/**
	 * Saves what the game's GL view shows to a PNG file at path and returns the file. A path under
	 * /sdcard/ is taken in the device's external storage, wherever it is mounted. Call it on the GL
	 * thread, where the frame can be read.
	 */
	public static File makeCapture(String path) throws IOException {
		if (path.startsWith("/sdcard/"))
			path = Environment.getExternalStorageDirectory().getPath() + path.substring("/sdcard".length());
		int w = Gdx.graphics.getBackBufferWidth();
		int h = Gdx.graphics.getBackBufferHeight();
		ByteBuffer rgba = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
		Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
		Gdx.gl.glReadPixels(0, 0, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, rgba);
		// GL rows run bottom up; a bitmap's top down.
		int[] argb = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int i = ((h - 1 - y) * w + x) * 4;
				argb[y * w + x] = 0xff000000 | (rgba.get(i) & 0xff) << 16 | (rgba.get(i + 1) & 0xff) << 8
						| rgba.get(i + 2) & 0xff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
		File file = new File(path);
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
			bitmap.recycle();
		}
		return file;
	}
}
