package com.brivavan.engine.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A record: values put in order, as DataOutputStream writes them, then saved to a file in
 * external storage (the user's home on the desktop, the SD card on Android). DataBase.open reads
 * a record back with a DataInputStream, in the same order.
 */
public class DataBase {
	private final String path;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	/** path is relative to external storage, e.g. "ralrelio/epicdefense2/epic_rec". */
	public DataBase(String path) {
		this.path = path;
	}

	/** Only the low 16 bits are kept. */
	public void putShort(int v) {
		put(() -> out.writeShort(v));
	}

	public void putInt(int v) {
		put(() -> out.writeInt(v));
	}

	public void putLong(long v) {
		put(() -> out.writeLong(v));
	}

	public void putFloat(float v) {
		put(() -> out.writeFloat(v));
	}

	public void putBoolean(boolean v) {
		put(() -> out.writeBoolean(v));
	}

	public void putUTF(String v) {
		put(() -> out.writeUTF(v));
	}

	private interface Write {
		void run() throws IOException;
	}

	private void put(Write w) {
		try {
			w.run();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Writes everything put so far to the record's file, replacing what it held. */
	public void save() {
		Gdx.files.external(path).writeBytes(bytes.toByteArray(), false);
	}

	/** The record's values, or null when it was never saved. */
	public static DataInputStream open(String path) {
		FileHandle f = Gdx.files.external(path);
		return f.exists() ? new DataInputStream(f.read()) : null;
	}

	public static boolean exists(String path) {
		return Gdx.files.external(path).exists();
	}

	public static void delete(String path) {
		Gdx.files.external(path).delete();
	}
}
