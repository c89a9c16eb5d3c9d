package com.brivavan.engine.map.sprite;

import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.ai.AI;
import com.brivavan.engine.map.sprite.ai.AIList;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * Something that lives and moves on a map: a tower, an enemy. Its position (x, y) is its foot, in
 * map pixels; it is drawn with its sprite's anchor there. Each logic tick move(map) runs; a
 * subclass does its own part of the tick in extraMove, and when that returns false the role's AI
 * moves it, by default along path.
 *
 * path holds map tiles packed as tile x in the low 16 bits and tile y in the high 16 bits;
 * pIndex is the next one to take. Taking a tile sets moveX/moveY to the way from the role to the
 * tile's centre, and each later tick drains both by at most getSpeed(); the next tile is taken
 * once both are 0.
 */
public class Role extends Block {
	public String name;
	public Playerr anim;
	public PMap map;
	public Entity entity;
	public int[] path;
	public int pIndex;
	public float moveX, moveY;
	public float speed;
	public AI ai;
	public Role next;

	/** Where the role was set down, e.g. to return to. */
	public float baseX, baseY;
	protected boolean visible = true;
	protected boolean collidable;
	protected int moveStyle;
	private int direct;

	/**
	 * One logic tick: chooses the animation, lets the subclass act, and when that does not take
	 * the whole tick, lets the AI move the role.
	 */
	public void move(PMap map) {
		playAniState(map);
		if (!extraMove(map)) {
			if (ai == null)
				ai = AIList.getAI(moveStyle, this);
			ai.move(map);
		}
		updateDirect();
	}

	/** Chooses the animation for this tick. */
	protected void playAniState(PMap map) {
	}

	/** The subclass's own part of a tick; true when it did the whole tick and nothing may move it. */
	protected boolean extraMove(PMap map) {
		return false;
	}

	/** Draws the role moved by (offx, offy) when it is visible. */
	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (visible)
			drawBody(g, offx, offy);
	}

	public void drawBody(Graphics g, float offx, float offy) {
		if (anim != null)
			anim.paint(g, x + offx, y + offy);
	}

	/**
	 * Whether the role's box (width wide, centred on x, height tall above its foot), moved by
	 * (offx, offy), meets the view (0, 0, w, h).
	 */
	@Override
	public boolean inScreen(float offx, float offy, int w, int h) {
		float sx = x + offx, sy = y + offy;
		return sx + width / 2f >= 0 && sx - width / 2f <= w && sy >= 0 && sy - height <= h;
	}

	public float getDistance(Role other) {
		float dx = other.x - x, dy = other.y - y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * The step from (x, y) toward (tox, toy) whose |dx| + |dy| is linerSpeed; none when the two
	 * points are the same.
	 */
	public float[] calcSpeed(float x, float y, float tox, float toy, float linerSpeed) {
		float[] s = new float[2];
		float dx = tox - x, dy = toy - y;
		float d = Math.abs(dx) + Math.abs(dy);
		if (d > 0) {
			s[0] = dx / d * linerSpeed;
			s[1] = dy / d * linerSpeed;
		}
		return s;
	}

	/**
	 * The direction of the move under way, as walking action numbers: 0 down, 1 up, 2 left,
	 * 3 right; the last one while the role stands.
	 */
	public int getDirect() {
		updateDirect();
		return direct;
	}

	private void updateDirect() {
		if (moveX != 0 || moveY != 0) {
			if (Math.abs(moveY) > Math.abs(moveX))
				direct = moveY < 0 ? 1 : 0;
			else
				direct = moveX < 0 ? 2 : 3;
		}
	}

	/** Whether no move is under way. */
	public boolean isStand() {
		return moveX == 0 && moveY == 0;
	}

	/** Gives the role the AI of this style (see AIList); 0 walks the path. */
	public void setMoveStyle(int style) {
		moveStyle = style;
		ai = AIList.getAI(style, this);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** Walks this path from its first tile on. */
	public void setPath(int[] path) {
		this.path = path;
		pIndex = 0;
	}

	/** Whether a route to the map pixel (px, py) exists now; the path is left as it is. */
	public boolean canWalkTo(int px, int py) {
		return entity != null && entity.request(this, px, py) != null;
	}

	/** A collidable role takes up its tile: routes go round it. */
	public void setCollidable(boolean collidable) {
		this.collidable = collidable;
	}

	public boolean isCollidable() {
		return collidable;
	}

	/** Takes width and height from the sprite's current frame: its parts' width and reach above the foot. */
	public void setRect() {
		width = 0;
		height = 0;
		if (anim == null)
			return;
		Frame f = anim.getCurrFrame();
		if (f.parts.length == 0)
			return;
		int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minY = Integer.MAX_VALUE;
		for (int i = 0; i < f.parts.length; i++) {
			minX = Math.min(minX, f.offX[i]);
			maxX = Math.max(maxX, f.offX[i] + f.parts[i].getRegionWidth());
			minY = Math.min(minY, f.offY[i]);
		}
		width = maxX - minX;
		height = Math.max(0, -minY);
	}

	public void setBaseLoc(float x, float y) {
		baseX = x;
		baseY = y;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	/** Map pixels moved per tick; subclasses add their slows and speed-ups. */
	public float getSpeed() {
		return speed;
	}

	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Lets go of the sprite; reload() takes it again. */
	@Override
	public void clear() {
		if (anim != null)
			anim.clear();
	}

	public void reload() {
		if (anim != null)
			anim.reload();
	}
}
