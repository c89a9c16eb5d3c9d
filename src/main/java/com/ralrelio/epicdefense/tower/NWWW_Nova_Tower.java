/*
 * Fires area novas from a tower. When the tower can attack and any living enemy is within sight
 * range, att starts the next of ten pooled effect animations. extraMove later applies the damage,
 * once per active effect, when that effect reaches frame 16. Shop upgrade levels set a power bonus
 * and the attack delay at construction, and an active holy buff shortens that delay. drawBody
 * paints a white flash over the body; att restarts the flash and each drawn frame advances it.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.Ice;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class NWWW_Nova_Tower extends BaseTurret {

    /**
     * Base attack delay taken from the tower bean, replaced by shop data when that upgrade level
     * is above zero; getDelay scales it further.
     */
    public int delay;

    /**
     * Effect slot that the next att reuses; it cycles from 0 to 9.
     */
    private int playNo;

    /**
     * Ten effects let several novas play at once; a slot counts as active while its isEnd is
     * false.
     */
    public Playerr[] effectAni = new Playerr[10];
    /**
     * Index into Alpha: the flash ramps from 0 up to 0.8 and back down to 0 over 11 drawn frames,
     * then rests on the final 0.0 entry.
     */
    private int CurrentAlpha = 0;
    private float[] Alpha = { 0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 0.8f, 0.6f,
            0.4f, 0.2f, 0.1f, 0.0f };

    public NWWW_Nova_Tower(int type, Entity e, PMap map) {
        super(type, e, map);
        for (int i = 0; i < effectAni.length; ++i) {
            effectAni[i] = new Playerr(Sys.spriteRoot + "T01", true,
                    true);
        }
        initUpgrade();

        // 合成消耗宝石等级
        setStones(new int[] { 2, 2, 2 });
    }


    /**
     * Shop levels index shopItemData from 1, so level 0 leaves powerAdd unchanged and keeps the
     * bean delay, while level 3 reads entry 2.
     */
    public void initUpgrade() {
        int level;
        level = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.WWWNOVE_ATT]; // 头顶宝石
        if (level > 0) {
            powerAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.WWWNOVE_ATT][level - 1];
        }
        delay = bean.delay;
        level = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.WWWNOVE_RANGE]; // 水滴
        if (level > 0) {
            delay = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.WWWNOVE_RANGE][level - 1];
        }

    }

    /**
     * Holy buff slot 2 cuts the delay by 20% plus getHolyPower. Example: delay 100 with holy power
     * 0.1 gives bufValue 0.3 and returns 100 - 30 = 70; without the buff it returns 100.
     */
    public int getDelay() {
        float BufID = 2;
        float bufValue = 0.0f;
        if (HolyBuf[(int) BufID] > 0) {
            bufValue = 0.2f;
            bufValue += getHolyPower();
        }
        return delay - (int) (delay * bufValue);
    }

    public void drawBody(Graphics g, float worldX, float worldY) {
        int lastAlphaIndex = 10;
        boolean HLight = false;
        for (int i = 0; i < HolyBuf.length; i++) {
            if (HolyBuf[i] != 0) {
                HLight = true;
            }
        }
        if (HLight) {
            DrawHLight(g, x + worldX, y + worldY);
        }

        anim.getFrame(0).paintFrame(g, x + worldX, y + worldY);
        // Overlays the same frame tinted white at the current flash alpha, then restores opaque
        // colour so later drawing is unaffected.
        g.setColor(1.0f, 1.0f, 1.0f, Alpha[CurrentAlpha]);
        anim.getFrame(0).paint(g, x + worldX, y + worldY, true);
        g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Advances the flash one step per drawn frame; at index 10 (alpha 0) it stays until att
        // resets it to 0.
        if (CurrentAlpha < Alpha.length - 1)
            CurrentAlpha++;
        else
            CurrentAlpha = lastAlphaIndex;

        for (int i = 0; i < effectAni.length; ++i) {
            if (!effectAni[i].isEnd) {
                effectAni[i].paint(g, x + worldX, y + worldY);
            }
        }
    }

    protected boolean extraMove(PMap map) {
        for (int i = 0; i < effectAni.length; ++i) {
            if (!effectAni[i].isEnd) {
                effectAni[i].playAction();
                // Damage lands on frame 16 of each effect rather than in att, so the hit lines up
                // with the animation.
                if (effectAni[i].currentFrameID == 16) {
                    hurtEnemy();
                }
            }
        }

        if (canAtt() && isEnemyInArea()) {
            att();
        }

        return super.extraMove(map);
    }

    public void att() {
        super.att();

        effectAni[playNo].setAction(1, 1);
        // Adding the length before the modulo keeps the index non-negative; the result is playNo +
        // 1 wrapped at 10, so an eleventh overlapping nova restarts the oldest slot.
        playNo = (playNo + effectAni.length + 1) % effectAni.length;

        if (Global.enableSound) {
            SoundPlayer.play(Sys.soundRoot + "T01.ogg", 0.5f);
        }
        CurrentAlpha = 0;
    }

    /**
     * Returns true as soon as one enemy with hp above zero is closer than getMaxSight(level);
     * every enemyData entry is cast to BaseEnemy.
     */
    private boolean isEnemyInArea() {
        boolean HaveEnemy = false;
        Role enemys[] = EpicDefenseMapManager.instance.enemyData;
        for (int i = 0; i < enemys.length; ++i) {
            if (((BaseEnemy) enemys[i]).hp > 0
                    && enemys[i].getDistance(this) < getMaxSight(level)) {
                HaveEnemy = true;
                break;
            }
        }
        return HaveEnemy;
    }

    /**
     * Hits every living enemy in range. At most one
     * non-boss enemy per nova has a 20% chance to freeze (speed factor 0); the rest are slowed by
     * getSlowEff.
     */
    private void hurtEnemy() {
        // FrozenNum counts freezes for this nova only and starts at zero on each call.
        int FrozenNum = 0;
        Role enemys[] = EpicDefenseMapManager.instance.enemyData;
        for (int i = 0; i < enemys.length; ++i) {
            // Damage uses getAtt(level) with the ice halo and crit chance. The non-frozen branch
            // sets speed factor 1 - getSlowEff(level) for getSlowTime(level), so a slow effect of
            // 0.3 leaves an enemy at 0.7 speed.
            if (((BaseEnemy) enemys[i]).hp > 0
                    && enemys[i].getDistance(this) < getMaxSight(level)) {
                ((BaseEnemy) enemys[i]).hurt2(getAtt(level), false, BaseEnemy.HALO_ICE,
                        getCritPro(), 2);
                // Each in-range non-boss enemy rolls 20% until one succeeds; after that, FrozenNum
                // sends every later enemy to the slow branch.
                if (Tool.getProb(20, 100)
                        && !((BaseEnemy) enemys[i]).isBoss()
                        && FrozenNum == 0) {
                    FrozenNum++;
                    EpicDefenseMapManager.addAnimation(Ice.newObject(
                            Sys.spriteRoot + "ice",
                            Tool.getRandomBoolean() ? 0 : 2,
                            ((BaseEnemy) enemys[i]).x,
                            ((BaseEnemy) enemys[i]).y));
                    ((BaseEnemy) enemys[i]).setHurtColor(0x440000ff,
                            getSlowTime(level), false);
                    ((BaseEnemy) enemys[i]).addBuffSpeed(0.0f,
                            getSlowTime(level), BaseEnemy.HALO_ICE);

                } else {
                    ((BaseEnemy) enemys[i]).setHurtColor(0x440000ff,
                            getSlowTime(level), false);

                    ((BaseEnemy) enemys[i]).addBuffSpeed(
                            1 - getSlowEff(level), getSlowTime(level), BaseEnemy.HALO_ICE);
                }
            }
        }
    }

    /**
     * Releases each effect and nulls the array. The null check lets clear run twice, but drawBody
     * and extraMove must not run after it.
     */
    public void clear() {
        super.clear();
        if (effectAni != null) {
            for (int i = 0; i < effectAni.length; ++i) {
                effectAni[i].clear();
            }
            effectAni = null;
        }

    }

}
