package com.brivavan.android;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * The application base: a world drawn through a camera that drags and pinch-zooms, and a HUD on a
 * fixed Global.hudWidth x Global.hudHeight camera over it. Each frame it calls render(Graphics)
 * for the world and renderHUD(Graphics) for the HUD. Each touch goes to the HUD hooks in HUD
 * coordinates and to the world hooks in world coordinates (both y down); a world drag that its
 * hook does not consume scrolls the world.
 */
public abstract class StageApplicationAdapter implements ApplicationListener {
	public static StageApplicationAdapter instance;

	public OrthographicCamera camera;
	public OrthographicCamera hudCamera;
	/** The world magnification asked for; the camera eases toward it. 1 shows 1:1. */
	public float targetPinchZoom = 1f;
	/** Least magnification: the whole world fits the screen. */
	public float minPinchZoom = 1f;
	public float maxPinchZoom = 2f;
	/** Whether a world drag may scroll the world; the game turns it off while it drags things. */
	public boolean enableDrag = true;

	private Graphics graphics;
	private int fps = 60;
	private long frameStart;
	private boolean pinchZoom;
	private float pinchStartZoom;
	private int worldWidth;
	private int worldHeight;
	private float lastX, lastY;
	private final Vector2 point = new Vector2();

	public StageApplicationAdapter() {
		instance = this;
	}

	/** Reads the game's settings (sizes, fps, zoom); called first in create(). */
	public abstract void initGameSettings();

	public abstract void render(Graphics g);

	public abstract void renderHUD(Graphics g);

	public void setFps(int fps) {
		this.fps = fps;
	}

	public void setEnablePinchZoom(boolean enable) {
		pinchZoom = enable;
	}

	/** The world's size in pixels; the view is kept inside it and zooms out at most to fit it. */
	public void setWorldSize(int width, int height) {
		worldWidth = width;
		worldHeight = height;
		minPinchZoom = Math.max((float) Global.scrWidth / width, (float) Global.scrHeight / height);
		targetPinchZoom = MathUtils.clamp(targetPinchZoom, minPinchZoom, maxPinchZoom);
	}

	@Override
	public void create() {
		initGameSettings();
		camera = new OrthographicCamera(Global.scrWidth, Global.scrHeight);
		camera.near = 1;
		camera.far = 1000;
		camera.position.set(Global.scrWidth / 2f, Global.scrHeight / 2f, 500);
		camera.update();
		hudCamera = new OrthographicCamera(Global.hudWidth, Global.hudHeight);
		hudCamera.position.set(Global.hudWidth / 2f, Global.hudHeight / 2f, 0);
		hudCamera.update();
		graphics = new Graphics();
		Gdx.input.setInputProcessor(new InputMultiplexer(new GestureDetector(new GestureDetector.GestureAdapter() {
			@Override
			public boolean touchDown(float x, float y, int pointer, int button) {
				pinchStartZoom = targetPinchZoom;
				return false;
			}

			@Override
			public boolean zoom(float initialDistance, float distance) {
				if (pinchZoom)
					targetPinchZoom = MathUtils.clamp(pinchStartZoom * distance / initialDistance, minPinchZoom,
							maxPinchZoom);
				return false;
			}
		}), new InputAdapter() {
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				touch(0, x, y, pointer);
				return true;
			}

			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				touch(1, x, y, pointer);
				return true;
			}

			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				touch(2, x, y, pointer);
				return true;
			}

			@Override
			public boolean keyTyped(char character) {
				pKeyTyped(character);
				return true;
			}

			@Override
			public boolean keyDown(int keycode) {
				pKeyDown(keycode);
				return true;
			}

			@Override
			public boolean keyUp(int keycode) {
				pKeyUp(keycode);
				return true;
			}
		}));
	}

	/** Hands a touch (kind 0 down, 1 drag, 2 up, at window pixels) to the HUD and world hooks. */
	private void touch(int kind, int sx, int sy, int pointer) {
		float hx = sx * (float) Global.hudWidth / Gdx.graphics.getWidth();
		float hy = sy * (float) Global.hudHeight / Gdx.graphics.getHeight();
		Vector2 w = convertHUD2Pt(hx, hy);
		float wx = w.x, wy = w.y;
		if (kind == 0) {
			pHUDToucDown(hx, hy, pointer);
			pTouchDown(wx, wy, pointer);
		} else if (kind == 1) {
			pHUDTouchDragged(hx, hy, pointer);
			if (!pTouchDragged(wx, wy, pointer) && enableDrag && pointer == 0 && !Gdx.input.isTouched(1))
				scroll(lastX - hx, lastY - hy);
		} else {
			pHUDTouchUp(hx, hy, pointer);
			pTouchUp(wx, wy, pointer);
		}
		if (pointer == 0) {
			lastX = hx;
			lastY = hy;
		}
	}

	/** Moves the view by (dx, dy) HUD pixels, y down. */
	private void scroll(float dx, float dy) {
		camera.position.x += dx * camera.zoom;
		camera.position.y -= dy * camera.zoom;
	}

	/** World point (y down) to HUD point (y down). */
	public Vector2 convertPt2HUD(float x, float y) {
		float upY = Global.scrHeight - y;
		point.x = (x - camera.position.x) / camera.zoom + Global.hudWidth / 2f;
		point.y = Global.hudHeight - ((upY - camera.position.y) / camera.zoom + Global.hudHeight / 2f);
		return point;
	}

	/** HUD point (y down) to world point (y down). */
	public Vector2 convertHUD2Pt(float x, float y) {
		float upY = Global.hudHeight - y;
		point.x = (x - Global.hudWidth / 2f) * camera.zoom + camera.position.x;
		point.y = Global.scrHeight - ((upY - Global.hudHeight / 2f) * camera.zoom + camera.position.y);
		return point;
	}

	/** Eases the zoom toward targetPinchZoom and keeps the view inside the world. */
	private void updateCamera() {
		camera.zoom += (1f / targetPinchZoom - camera.zoom) * 0.3f;
		if (worldWidth > 0) {
			float halfW = Global.scrWidth * camera.zoom / 2, halfH = Global.scrHeight * camera.zoom / 2;
			float top = Global.scrHeight, bottom = Global.scrHeight - worldHeight;
			camera.position.x = MathUtils.clamp(camera.position.x, halfW, Math.max(halfW, worldWidth - halfW));
			camera.position.y = MathUtils.clamp(camera.position.y, Math.min(bottom + halfH, top - halfH),
					top - halfH);
		}
		camera.update();
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		updateCamera();
		graphics.setCamera(camera);
		render(graphics);
		graphics.setCamera(hudCamera);
		renderHUD(graphics);
		// Holds the frame rate at setFps.
		long wait = 1000 / fps - (System.currentTimeMillis() - frameStart);
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		frameStart = System.currentTimeMillis();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		if (graphics != null)
			graphics.dispose();
	}

	/** World touches; return true when consumed, so the view does not scroll. */
	public boolean pTouchDown(float x, float y, int pointer) {
		return false;
	}

	public boolean pTouchDragged(float x, float y, int pointer) {
		return false;
	}

	public boolean pTouchUp(float x, float y, int pointer) {
		return false;
	}

	/** HUD touches. */
	public void pHUDToucDown(float x, float y, int pointer) {
	}

	public void pHUDTouchDragged(float x, float y, int pointer) {
	}

	public void pHUDTouchUp(float x, float y, int pointer) {
	}

	public void pKeyTyped(char character) {
	}

	public void pKeyDown(int keycode) {
	}

	public void pKeyUp(int keycode) {
	}
}
