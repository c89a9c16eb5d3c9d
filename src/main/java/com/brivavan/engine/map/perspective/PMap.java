package com.brivavan.engine.map.perspective;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.sprite.AnimatedBlock;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.RoleList;
import com.brivavan.engine.map.sprite.StillBlock;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

/**
 * A tile map: a pass grid, sprite layers and the roles on it. Map pixels are y down from the
 * top-left; the world camera of StageApplicationAdapter scrolls and zooms over them, so the view
 * port is the whole map (at least a screen) and the map is drawn with offsets of 0.
 *
 * The game reads its map files in loadBaseMap; loadMap opens one and fits the view port to it.
 * Layers draw back to front: layer (the ground), mapSprite_bottom, jumpSprite, the roles mixed
 * with mapSprite in depth order, mapSprite_top. Each block layer is kept in depth order by sort.
 */
public abstract class PMap {
	/** Tile size in pixels. */
	public static int tileWH = 60;

	private static final Block[] NONE = new Block[0];
	private static final Comparator<Block> BY_DEPTH = new Comparator<Block>() {
		@Override
		public int compare(Block a, Block b) {
			return Float.compare(a.getDepthKey(), b.getDepthKey());
		}
	};

	public MapManager mm;
	/** Colour under the map, 0xAARRGGBB. */
	public int bgColor;
	/** A shut-down map draws only its roles. */
	public boolean shutDownMap;
	public RoleList roleList = new RoleList();

	/** The view port: the part of the map that may be on screen. */
	public int viewX, viewY;
	public int viewWidth = Global.scrWidth, viewHeight = Global.scrHeight;

	/** The ground, drawn first and in order by drawNormalTile. */
	public Block[] layer = NONE;
	public Block[] mapSprite_bottom = NONE;
	public Block[] jumpSprite = NONE;
	/** Drawn together with the roles, in depth order. */
	public Block[] mapSprite = NONE;
	public Block[] mapSprite_top = NONE;
	/** Raised when a layer's order may have changed; the painter sorts it then. */
	public boolean needSortBottomSpr, needSortTopSpr;
	/** Animated blocks whose action collides with roles, and those whose action hurts them. */
	public Vector<Block> excitableBlock = new Vector<Block>();
	public Vector<Block> hittableBlock = new Vector<Block>();

	public boolean openRadar;
	/** Set by clear(); reload() then takes the pictures again. */
	public boolean cleared;

	public int tileXSum, tileYSum;
	public int tileLayer;
	public int mapRealWidth, mapRealHeight;
	/** pass[tile y][tile x]: 0 is walkable. */
	public byte[][] pass = new byte[0][0];
	/** Names of the map's own pictures. */
	public String[] imgName = new String[0];
	public String mapPlace;

	private final HashMap<String, Image> images = new HashMap<String, Image>();
	private final ArrayList<Block> drawList = new ArrayList<Block>();

	public PMap(MapManager mm) {
		this.mm = mm;
	}

	/** Reads a map file: the layout is the game's. */
	public abstract void loadBaseMap(DataInputStream dis) throws IOException;

	/** Reads the map file at path (Gdx.files.internal) and fits the view port to it. */
	public void loadMap(String path) {
		DataInputStream dis = new DataInputStream(Gdx.files.internal(path).read(8192));
		try {
			loadBaseMap(dis);
		} catch (IOException e) {
			throw new GdxRuntimeException("Bad map file " + path, e);
		} finally {
			StreamUtils.closeQuietly(dis);
		}
		cleared = false;
		adjustViewPort();
	}

	/**
	 * Makes the view port the whole map, or the screen where the map is smaller, and gives the
	 * map's size to the stage, which keeps its camera over the map.
	 */
	public void adjustViewPort() {
		viewX = 0;
		viewY = 0;
		viewWidth = Math.max(mapRealWidth, Global.scrWidth);
		viewHeight = Math.max(mapRealHeight, Global.scrHeight);
		if (StageApplicationAdapter.instance != null && mapRealWidth > 0 && mapRealHeight > 0)
			StageApplicationAdapter.instance.setWorldSize(mapRealWidth, mapRealHeight);
	}

	public void addRole(Role r) {
		r.map = this;
		roleList.add(r);
	}

	/**
	 * One logic tick: animated blocks advance and every role moves. A role may leave roleList
	 * during its move; the walk goes on past it.
	 */
	public void logic() {
		playBlocks(layer);
		playBlocks(mapSprite_bottom);
		playBlocks(jumpSprite);
		playBlocks(mapSprite);
		playBlocks(mapSprite_top);
		for (Role r = roleList.start; r != null; r = r.next)
			r.move(this);
	}

	private static void playBlocks(Block[] list) {
		for (Block b : list) {
			if (b instanceof AnimatedBlock)
				((AnimatedBlock) b).playAction();
		}
	}

	/**
	 * Draws the map moved by (offsetX, offsetY) less the view port's corner. online is handed on
	 * as the cull flag of the role layer.
	 */
	public abstract void paint(Graphics g, float offsetX, float offsetY, boolean online);

	/** Draws the ground layers in order. */
	public void drawNormalTile(Graphics g, float offsetX, float offsetY) {
		drawSprites(layer, g, offsetX - viewX, offsetY - viewY, false);
	}

	/**
	 * The back pass fills the map in bgColor; the front pass covers, in bgColor, what lies in the
	 * view port past the map's right and bottom edges.
	 */
	public void drawBg(Graphics g, boolean back) {
		g.setColor2D(bgColor);
		if (back) {
			g.fillRect(-viewX, -viewY, mapRealWidth, mapRealHeight);
		} else {
			if (viewWidth > mapRealWidth)
				g.fillRect(mapRealWidth - viewX, -viewY, viewWidth - mapRealWidth, viewHeight);
			if (viewHeight > mapRealHeight)
				g.fillRect(-viewX, mapRealHeight - viewY, viewWidth, viewHeight - mapRealHeight);
		}
		g.setColor(1f, 1f, 1f, 1f);
	}

	/** Draws the blocks in their order; with cull, only those in the view port. */
	public void drawSprites(Block[] list, Graphics g, float offx, float offy, boolean cull) {
		for (Block b : list) {
			if (!cull || b.inScreen(offx, offy, viewWidth, viewHeight))
				b.paint(g, offx, offy);
		}
	}

	/**
	 * Draws the roles in the view port and the blocks together, by depth; with cull, only the
	 * blocks in the view port. At equal depth a block is drawn before a role.
	 */
	public void drawSprites(RoleList roles, Block[] list, Graphics g, float offx, float offy, boolean cull) {
		drawList.clear();
		for (Block b : list) {
			if (!cull || b.inScreen(offx, offy, viewWidth, viewHeight))
				drawList.add(b);
		}
		for (Role r = roles.start; r != null; r = r.next) {
			if (r.inScreen(offx, offy, viewWidth, viewHeight))
				drawList.add(r);
		}
		drawList.sort(BY_DEPTH);
		for (int i = 0; i < drawList.size(); i++)
			drawList.get(i).paint(g, offx, offy);
		drawList.clear();
	}

	/** Puts the blocks in depth order; blocks of equal depth keep theirs. */
	public void sort(Block[] list) {
		Arrays.sort(list, BY_DEPTH);
	}

	/**
	 * The radar: the pass grid at 4 pixels a tile over the map's top-left corner, roads grey,
	 * collidable roles blue and the others red.
	 */
	public void drawSmallMap(Graphics g) {
		final int cell = 4;
		g.setColor2D(0xAA000000);
		g.fillRect(0, 0, tileXSum * cell, tileYSum * cell);
		g.setColor2D(0xAA888888);
		for (int y = 0; y < pass.length; y++) {
			for (int x = 0; x < pass[y].length; x++) {
				if (pass[y][x] == 0)
					g.fillRect(x * cell, y * cell, cell, cell);
			}
		}
		for (Role r = roleList.start; r != null; r = r.next) {
			g.setColor2D(r.isCollidable() ? 0xFF0000FF : 0xFFFF0000);
			g.fillRect((int) (r.x / tileWH) * cell, (int) (r.y / tileWH) * cell, cell, cell);
		}
		g.setColor(1f, 1f, 1f, 1f);
	}

	/** The picture Sys.imgRoot + name + ".png", loaded once and kept until clearHash(). */
	public Image getImage(String name) {
		Image img = images.get(name);
		if (img == null || img.texture == null) {
			img = Tool.getImage(Sys.imgRoot + name + ".png");
			images.put(name, img);
		}
		return img;
	}

	/** Frees the pictures getImage loaded. */
	public void clearHash() {
		for (Image img : images.values())
			img.recycle();
		images.clear();
	}

	/** Lets go of every picture and sprite, the roles' too; reload() takes them again. */
	public void clear() {
		clearBlocks(layer);
		clearBlocks(mapSprite_bottom);
		clearBlocks(jumpSprite);
		clearBlocks(mapSprite);
		clearBlocks(mapSprite_top);
		for (Role r = roleList.start; r != null; r = r.next)
			r.clear();
		clearHash();
		cleared = true;
	}

	private static void clearBlocks(Block[] list) {
		for (Block b : list)
			b.clear();
	}

	/** Takes again what clear() let go of, after it was called. */
	public void reload() {
		if (!cleared)
			return;
		reloadBlocks(layer);
		reloadBlocks(mapSprite_bottom);
		reloadBlocks(jumpSprite);
		reloadBlocks(mapSprite);
		reloadBlocks(mapSprite_top);
		for (Role r = roleList.start; r != null; r = r.next)
			r.reload();
		adjustViewPort();
		cleared = false;
	}

	private void reloadBlocks(Block[] list) {
		for (Block b : list) {
			if (b instanceof StillBlock)
				((StillBlock) b).img = getImage(((StillBlock) b).name);
			else if (b instanceof AnimatedBlock)
				((AnimatedBlock) b).reload();
		}
	}
}
