package com.brivavan.engine;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;

/**
 * Test support: libGDX without a screen. Starts a headless application once, with external
 * storage (the user's home) in a temporary folder, and a do-nothing GL that answers as a working
 * one would (ids above zero, compile and link status true), so textures, shaders and batches can
 * be made. The game's run-time files come from the class path.
 */
public final class HeadlessGdx {
	public static File home;

	public static synchronized void start() {
		if (home != null)
			return;
		try {
			home = Files.createTempDirectory("epic-home").toFile();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("user.home", home.getPath());
		new HeadlessApplication(new ApplicationAdapter() {
		});
		GL20 gl = doNothingGL();
		Gdx.gl = gl;
		Gdx.gl20 = gl;
	}

	/** A GL that draws nothing and answers as a working one would. */
	public static GL20 doNothingGL() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, m, args) -> {
					Class<?> t = m.getReturnType();
					if (m.getName().startsWith("glGet") && args != null && args[args.length - 1] instanceof IntBuffer) {
						// Active attribute and uniform counts are 0; statuses and sizes are 1.
						int pname = (Integer) args[args.length - 2];
						((IntBuffer) args[args.length - 1]).put(0, pname == GL20.GL_ACTIVE_ATTRIBUTES
								|| pname == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
					}
					if (m.getName().equals("glCheckFramebufferStatus"))
						return GL20.GL_FRAMEBUFFER_COMPLETE;
					return t == int.class ? (Object) 1 : t == boolean.class ? (Object) true
							: t == float.class ? (Object) 0f : t == String.class ? "" : null;
				});
	}
}
