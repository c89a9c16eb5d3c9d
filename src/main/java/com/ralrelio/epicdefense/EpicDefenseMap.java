/*
 * Draws and loads one map whose ground is a set of whole background images rather than a tile
 * grid. loadBaseMap reads a binary stream in a fixed order: images, tile sizes, a walkability
 * grid, optional enemies, then three sprite sections. paint draws background, ground image, the
 * animated light lines, then the three sprite layers around the roles. clear releases images and
 * sprite resources and sets cleared; reload only acts while cleared is set, rebuilding the images
 * and then resetting it. The light-line position and color live in fields that setLightLine writes
 * and drawLayer0 reads each frame.
 */
package com.ralrelio.epicdefense;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.BlankMap;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.AnimatedBlock;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.StillBlock;
import com.brivavan.engine.script.ScFuncLib;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.io.IOException;

public class EpicDefenseMap extends BlankMap {

	/**
	 * Grid overlay image, drawn over the ground only while Statics.showTile is set.
	 */
	private Image tile;
	/**
	 * Sprite whose frames 0 and 1 are the horizontal and vertical light lines; line2 holds the
	 * alternate set used for red and magic.
	 */
	private Playerr line;
	private Playerr line2;
	/**
	 * Tile coordinates of the light-line cross; a negative value in either one makes drawLayer0
	 * draw nothing.
	 */
	private int llX = -1;
	private int llY = -1;
	final public static int COLOR_GREEN = 0x8800FF00;
	final public static int COLOR_RED = 0x88FF0000;
	final public static int COLOR_MAGIC = 0x88FFFFFF;
	/**
	 * Scroll distance of the light lines, cycling through 0..179 and advanced once per drawLayer0
	 * call that gets past the coordinate check.
	 */
	private int offset;
	private int color;
	/**
	 * Ground images loaded from the names in the stream; only index 0 is drawn, and the array is
	 * null between clear and reload.
	 */
	public Image[] mapImg;

	/**
	 * Loads the grid overlay and both line sprites; the other constructor leaves them unset.
	 */
	public EpicDefenseMap(MapManager mm) {
		super(mm);
		if (tile == null) {
			tile = Tool.getImage(Sys.imgRoot + "tile.png");
		}
		if (line == null) {
			line = new Playerr(Sys.spriteRoot + "Line");
			line2 = new Playerr(Sys.spriteRoot + "Line2");
		}
	}

	public EpicDefenseMap(MapManager mm, String mapName, int posX, int posY, boolean respawn, boolean newPlace, int pIndex) {
		super(mm, mapName, posX, posY, respawn, newPlace, pIndex);
	}

	@Override
	public void paint(Graphics g, float offsetX, float offsetY, boolean online) {
		// Fills the whole screen with the map's background color first, so uncovered areas show
		// bgColor.
		g.setColor2DWithRender(bgColor);
		g.fillRect(0f, 0f, Global.scrWidth, Global.scrHeight);
		g.setColor(1f, 1f, 1f, 1f);

		// While the map is shut down, only the roles that are on screen are drawn, and all layers
		// and the radar are skipped.
		if (shutDownMap) {
			Role l = roleList.start;
			while (l != null) {
				if (l.inScreen(offsetX - viewX, offsetY - viewY, viewWidth, viewHeight)) {
					l.paint(g, offsetX - viewX, offsetY - viewY);
				}
				l = l.next;
			}
			return;
		}

		drawBg(g, true);
		
		// The ground image and the light lines take the raw offsets, while the sprite layers below
		// subtract the view origin.
		drawNormalTile(g, offsetX, offsetY);
		

		drawLayer0(g, offsetX, offsetY);

		// Sorting is lazy: each layer is re-sorted only after something has flagged it, and the
		// flag is cleared so the next frame skips the sort.
		if (needSortBottomSpr) {
			sort(mapSprite_bottom);
			needSortBottomSpr = false;
		}

		if (needSortTopSpr) {
			sort(mapSprite_top);
			needSortTopSpr = false;
		}

		drawSprites(mapSprite_bottom, g, offsetX - viewX, offsetY - viewY, false);
		drawSprites(jumpSprite, g, offsetX - viewX, offsetY - viewY, false);

		// Roles are drawn together with the middle sprite layer, so they appear between the bottom
		// and top layers.
		drawSprites(roleList, mapSprite, g, offsetX - viewX, offsetY - viewY, online);
		drawSprites(mapSprite_top, g, offsetX - viewX, offsetY - viewY, true);

		drawBg(g, false);

		if (Sys.ENABLE_RADAR && openRadar) {
			drawSmallMap(g);
		}
	}
	
	@Override
	public void drawNormalTile(Graphics g, float offsetX, float offsetY) {
		// Draws only the first ground image, stretched to a fixed 1500 by 900 area at the given
		// offset.
		g.draw(mapImg[0].texture, offsetX, offsetY, 1500, 900);
		// The overlay covers 30 by 15 cells of 64 pixels, that is 1920 by 960.
		if(Statics.showTile) g.draw(tile.texture, offsetX, offsetY, 64 * 30, 64 * 15);
	}
	
	

	public void drawLayer0(Graphics g, float offsetX, float offsetY) {
		if(llX<0 || llY<0)return;
		// For example, offset 179 becomes (179+1)%180 = 0, so the lines jump back to the tile
		// centre every 180 frames.
		offset = (offset + 1) % 180;
		if (color == 0x4400FF00) {
			// Both lines start at the centre of tile (llX, llY); with tileWH 64 and llX 3 the x is
			// 192+32 = 224 plus offsetX. Frame 0 slides right by offset, and frame 1 slides down.
			line.getFrame(0).paintFrame(g, llX * tileWH + offsetX + tileWH / 2 + offset, llY * tileWH + offsetY + tileWH / 2);
			line.getFrame(1).paintFrame(g, llX * tileWH + offsetX + tileWH / 2, llY * tileWH + offsetY + tileWH / 2 + offset);
		} else if (color == COLOR_GREEN) {
			// Each pass paints the same frames at identical positions; this branch makes two
			// passes, where the 0x4400FF00 branch makes one.
			for (int i = 0; i < 2; i++) {
				line.getFrame(0).paintFrame(g, llX * tileWH + offsetX + tileWH / 2 + offset, llY * tileWH + offsetY + tileWH / 2);
				line.getFrame(1).paintFrame(g, llX * tileWH + offsetX + tileWH / 2, llY * tileWH + offsetY + tileWH / 2 + offset);
			}
		} else if (color == COLOR_RED) {
			for (int i = 0; i < 2; i++) {
				line2.getFrame(0).paintFrame(g, llX * tileWH + offsetX + tileWH / 2 + offset, llY * tileWH + offsetY + tileWH / 2);
				line2.getFrame(1).paintFrame(g, llX * tileWH + offsetX + tileWH / 2, llY * tileWH + offsetY + tileWH / 2 + offset);
			}
		}else if (color == COLOR_MAGIC) {
			for (int i = 0; i < 2; i++) {
				line.getFrame(0).paintFrame(g, llX * tileWH + offsetX + tileWH / 2 + offset, llY * tileWH + offsetY + tileWH / 2);
				line.getFrame(1).paintFrame(g, llX * tileWH + offsetX + tileWH / 2, llY * tileWH + offsetY + tileWH / 2 + offset);
				line2.getFrame(0).paintFrame(g, llX * tileWH + offsetX + tileWH / 2 + offset, llY * tileWH + offsetY + tileWH / 2);
				line2.getFrame(1).paintFrame(g, llX * tileWH + offsetX + tileWH / 2, llY * tileWH + offsetY + tileWH / 2 + offset);
			}
		}

	}

	/**
	 * Pass a negative coordinate to hide the lines; the color picks the drawLayer0 branch by exact
	 * value, so it must equal one of the constants.
	 */
	public void setLightLine(int llX, int llY, int color) {
		this.llX = llX;
		this.llY = llY;
		this.color = color;
	}

	@Override
	public void loadBaseMap(DataInputStream dis) throws IOException {
		// Counts read with readByte are signed, so only 0..127 image names can be given.
		imgName = new String[dis.readByte()];
		for (int i = 0; i < imgName.length; i++) {
			imgName[i] = dis.readUTF();
		}
		mapPlace = dis.readUTF();
		int tw = dis.readInt();
		int th = dis.readInt();
		PMap.tileWH = tw;
		PMap.tileWH = th;
		mapImg = new Image[imgName.length];
		for (int i = 0; i < mapImg.length; i++) {
			// Each image name gets the ".jpg" suffix and linear filtering so the stretched ground
			// looks smooth.
			mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i] + ".jpg");
			mapImg[i].texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		// Loading progress is set to 30, 50 and 70 at fixed stages, with a forced repaint after
		// each one.
		SimpleGame.loadingStop = 30;
		mm.game.forceRepaint();

		tileXSum = dis.readInt();
		tileYSum = dis.readInt();
		tileLayer = dis.readByte();

		// Real size in pixels comes from the tile size just stored, for example 64 times 40 tiles
		// gives 2560.
		mapRealWidth = tileWH * tileXSum;
		mapRealHeight = tileWH * tileYSum;
		viewWidth = Global.scrWidth;
		viewHeight = Global.scrHeight;

		// Per-layer tile ids (ints), then per-layer tile bytes, are read and discarded only to
		// move the stream past them; this map draws no tile layers.
		for (int l = 0; l < tileLayer; l++) {
			for (int i = 0; i < tileXSum; i++) {
				for (int j = 0; j < tileYSum; j++) {
					dis.readInt();
				}
			}
		}
		for (int l = 0; l < tileLayer; l++) {
			for (int i = 0; i < tileXSum; i++) {
				for (int j = 0; j < tileYSum; j++) {
					dis.readByte();
				}
			}
		}

		// The grid is indexed [row][column], while the loop reads column-major, so the stream
		// holds each column from top to bottom.
		pass = new byte[tileYSum][tileXSum];
		for (int i = 0; i < tileXSum; i++) {
			for (int j = 0; j < tileYSum; j++) {
				if (Sys.BYTE_LOGIC_MAP) {
					pass[j][i] = dis.readByte();
				} else {
					// In boolean format, true is stored as 0 and false as 1.
					pass[j][i] = dis.readBoolean() ? (byte) 0 : (byte) 1;
				}
			}
		}

		// The enemy section is present only if this flag is true; each entry is an id and x, y,
		// passed on as ScFuncLib.loadEnemy(mm, no, 0, x, y).
		boolean writenEnemy = dis.readBoolean();

		if (writenEnemy) {
			int monsterSum = dis.readInt();
			for (int i = 0; i < monsterSum; i++) {
				int no = dis.readInt();
				int x = dis.readInt();
				int y = dis.readInt();

				ScFuncLib.loadEnemy(mm, no, 0, x, y);
			}
		}
		SimpleGame.loadingStop = 50;
		mm.game.forceRepaint();
		int spriteSum = dis.readInt();
		mapSprite_bottom = new Block[spriteSum];
		// Each record is: an animated flag; then either an int code and a UTF name, or a rotation
		// byte and a UTF name; then x, y, width and height as ints and hurtValue and depth as
		// shorts. The middle and top sections use the same layout.
		for (int i = 0; i < spriteSum; i++) {
			Block sprite;
			boolean isAnimate = dis.readBoolean();
			if (isAnimate) {
				int code = dis.readInt();
				String name = dis.readUTF();
				sprite = new AnimatedBlock();
				((AnimatedBlock) sprite).setAni(name, code);
				// Animated blocks are also added to the shared collision and hurt lists when their
				// animation says so; all three sections append to the same lists.
				if (((AnimatedBlock) sprite).ag.withCollisionBlock(code)) {
					excitableBlock.addElement(sprite);
				}
				if (((AnimatedBlock) sprite).ag.withHurtBlock(code)) {
					hittableBlock.addElement(sprite);
				}
			} else {
				sprite = new StillBlock();

				((StillBlock) sprite).setRotate(dis.readByte());

				((StillBlock) sprite).name = dis.readUTF();

				((StillBlock) sprite).img = getImage(((StillBlock) sprite).name);
			}

			// The id is the index within this section only, so ids repeat across the three layers.
			sprite.id = i;
			sprite.x = dis.readInt();
			sprite.y = dis.readInt();
			sprite.width = dis.readInt();
			sprite.height = dis.readInt();
			sprite.hurtValue = dis.readShort();
			sprite.depth = dis.readShort();

			mapSprite_bottom[i] = sprite;
		}
		spriteSum = dis.readInt();
		mapSprite = new Block[spriteSum];
		for (int i = 0; i < spriteSum; i++) {
			Block sprite;
			boolean isAnimate = dis.readBoolean();
			if (isAnimate) {
				int code = dis.readInt();
				String name = dis.readUTF();
				sprite = new AnimatedBlock();
				((AnimatedBlock) sprite).setAni(name, code);
				if (((AnimatedBlock) sprite).ag.withCollisionBlock(code)) {
					excitableBlock.addElement(sprite);
				}
				if (((AnimatedBlock) sprite).ag.withHurtBlock(code)) {
					hittableBlock.addElement(sprite);
				}
			} else {
				sprite = new StillBlock();

				((StillBlock) sprite).setRotate(dis.readByte());

				((StillBlock) sprite).name = dis.readUTF();

				((StillBlock) sprite).img = getImage(((StillBlock) sprite).name);
			}

			sprite.id = i;
			sprite.x = dis.readInt();
			sprite.y = dis.readInt();
			sprite.width = dis.readInt();
			sprite.height = dis.readInt();
			sprite.hurtValue = dis.readShort();
			sprite.depth = dis.readShort();
			mapSprite[i] = sprite;
		}
		spriteSum = dis.readInt();
		mapSprite_top = new Block[spriteSum];
		for (int i = 0; i < spriteSum; i++) {
			Block sprite;
			boolean isAnimate = dis.readBoolean();
			if (isAnimate) {
				int code = dis.readInt();
				String name = dis.readUTF();
				sprite = new AnimatedBlock();
				((AnimatedBlock) sprite).setAni(name, code);
				if (((AnimatedBlock) sprite).ag.withCollisionBlock(code)) {
					excitableBlock.addElement(sprite);
				}
				if (((AnimatedBlock) sprite).ag.withHurtBlock(code)) {
					hittableBlock.addElement(sprite);
				}
			} else {
				sprite = new StillBlock();

				((StillBlock) sprite).setRotate(dis.readByte());

				((StillBlock) sprite).name = dis.readUTF();

				((StillBlock) sprite).img = getImage(((StillBlock) sprite).name);
			}

			sprite.id = i;
			sprite.x = dis.readInt();
			sprite.y = dis.readInt();
			sprite.width = dis.readInt();
			sprite.height = dis.readInt();
			sprite.hurtValue = dis.readShort();
			sprite.depth = dis.readShort();
			mapSprite_top[i] = sprite;
		}

		SimpleGame.loadingStop = 70;
		mm.game.forceRepaint();
	}

	@Override
	public void reload() {
		// Does nothing unless clear ran before it, so calling it twice in a row reloads only once.
		if (!cleared) {
			return;
		}
		Image[] temp = new Image[imgName.length];
		for (int i = 0; i < temp.length; i++) {

			temp[i] = Tool.getImage(Sys.imgRoot + imgName[i] + ".jpg");
			temp[i].texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		// The new images are built in a local array and only then published, so mapImg is assigned
		// only after every image has loaded.
		mapImg = temp;
		for (int i = 0; i < mapSprite_bottom.length; i++) {
			if (mapSprite_bottom[i] instanceof StillBlock) {
				StillBlock st = (StillBlock) mapSprite_bottom[i];
				st.img = getImage(st.name);
			} else {
				// Any block that is not a StillBlock is cast to AnimatedBlock, matching the two
				// kinds that loadBaseMap creates.
				AnimatedBlock s = (AnimatedBlock) mapSprite_bottom[i];
				s.reload();
			}
		}
		for (int i = 0; i < mapSprite.length; i++) {
			if (mapSprite[i] instanceof StillBlock) {
				StillBlock st = (StillBlock) mapSprite[i];
				st.img = getImage(st.name);
			} else {
				AnimatedBlock s = (AnimatedBlock) mapSprite[i];
				s.reload();
			}
		}
		for (int i = 0; i < mapSprite_top.length; i++) {
			if (mapSprite_top[i] instanceof StillBlock) {
				StillBlock st = (StillBlock) mapSprite_top[i];
				st.img = getImage(st.name);
			} else {
				AnimatedBlock s = (AnimatedBlock) mapSprite_top[i];
				s.reload();
			}
		}
		Role l = roleList.start;
		while (l != null) {
			l.reload();
			l = l.next;
		}

		// The viewport is adjusted before the flag is cleared, after all resources are back.
		adjustViewPort();
		cleared = false;

	}

	@Override
	public void clear() {
		if (mapImg != null) {
			for (int i = 0; i < mapImg.length; i++) {
				// Each image is recycled and its slot nulled. With mapImg left null, paint cannot
				// draw the ground until reload has run.
				mapImg[i].recycle();
				mapImg[i] = null;
			}
			mapImg = null;
		}

		// The bottom-layer array gates the clearing of the middle and top layers, the tile layers
		// and the roles, so they are cleared only when a map was loaded.
		if (mapSprite_bottom != null) {
			for (int i = 0; i < mapSprite_bottom.length; i++) {
				mapSprite_bottom[i].clear();
			}
			for (int i = 0; i < mapSprite.length; i++) {
				mapSprite[i].clear();
			}
			for (int i = 0; i < mapSprite_top.length; i++) {
				mapSprite_top[i].clear();
			}

			for (int i = 0; i < layer.length; i++) {
				layer[i].clear();
			}

			Role l = roleList.start;
			while (l != null) {
				l.clear();
				l = l.next;
			}
		}
		clearHash();
		System.gc();
		// Marks the map as cleared so that the next reload rebuilds it.
		cleared = true;
	}

}
