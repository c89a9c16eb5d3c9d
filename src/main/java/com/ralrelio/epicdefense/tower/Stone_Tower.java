/*
 * Runs the basic gem tower. It holds up to three elemental gems, and its damage, slow, target
 * count and ornament art are all worked out from the gems currently slotted. addStone fills the
 * first empty slot; while a slot remains it only refreshes the ornament index. On the third gem it
 * sells itself and places a combined tower chosen by its thunder, water and wind counts. extraMove
 * fires one stone bullet per target, up to a thunder-based count. drawBody paints the gems and,
 * when light is set, a brightened pass plus a preview of the tower a pending gem would create.
 * save and load keep the gems, position, timers and ornament index in a fixed order.
 */
package com.ralrelio.epicdefense.tower;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.Animation;
import com.ralrelio.epicdefense.bullet.StoneBullet;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

import java.io.DataInputStream;
import java.io.IOException;

public class Stone_Tower extends BaseTurret {

    /**
     * Marks an empty gem slot; a new tower starts with all three slots empty.
     */
    public static final int WHITE = 0;

    /**
     * Gem kinds stored in stones; getFinishTowerKind receives these values minus one.
     */
    public static final int STONE_THUNDER = 1;
    public static final int STONE_WATER = 2;
    public static final int STONE_WIND = 3;

    /**
     * Type codes passed to the combined-tower constructors in addStone.
     */
    public static final int DDDTyphoon = 1;
    public static final int DDTClear = 2;
    public static final int DDWIceSword = 3;

    public static final int TTDCloud = 4;
    public static final int TTTThunder = 5;

    public static final int TTWLight = 6;

    public static final int WWDSnow = 7;
    public static final int WWTFrost = 8;

    // 3 水
    public static final int WWWNove = 9;

    /**
     * Type code for the holy tower, which needs one gem of each kind.
     */
    public static final int HOLY = 10;

    /**
     * Ornament index set by ChangeTowerPro: drawBody paints frame AniId + 2 and bullets use
     * animation AniId + 3; -1 means no gems.
     */
    private short AniId = -1;

    // 当前宝石信息
    private int[] stones = new int[3];

    /**
     * Zero-based gem kind (thunder 0, water 1, wind 2) whose resulting tower is previewed while
     * light is set; -1 shows no preview.
     */
    public int FinishStone = -1;

    /**
     * Anchor areas: indexes 0 to 2 are the gem slots and index 3 is the ornament position.
     */
    private CollisionArea[] stoneArea;

    /**
     * When true, drawBody repeats the gems and body with additive blending and draws the preview.
     */
    public boolean light;

    /**
     * Map manager cast once here and used by addStone for its build calls.
     */
    private EpicDefenseMapManager mm;

    public Stone_Tower(int type, Entity e, PMap map) {
        // needRoate is switched off for this tower, and gem anchors are read from frame 0 only.
        super(type, e, map);
        needRoate = false;
        stoneArea = anim.getFrame(0).getCollisionAreas(0, 3);
        mm = (EpicDefenseMapManager) map.mm;
    }

    public void drawBody(Graphics g, float worldX, float worldY) {
        // The middle slot uses the larger frames 11 to 13, and the side slots 0 and 2 use frames 8
        // to 10; in each trio wind takes the lowest frame, thunder the middle and water the
        // highest.
        super.drawBody(g, worldX, worldY);

        if (stones[1] == STONE_THUNDER) {
            anim.getFrame(12).paintFrame(g,
                    x + worldX + stoneArea[1].centerX(),
                    y + worldY + stoneArea[1].centerY());
        } else if (stones[1] == STONE_WATER) {
            anim.getFrame(13).paintFrame(g,
                    x + worldX + stoneArea[1].centerX(),
                    y + worldY + stoneArea[1].centerY());
        } else if (stones[1] == STONE_WIND) {
            anim.getFrame(11).paintFrame(g,
                    x + worldX + stoneArea[1].centerX(),
                    y + worldY + stoneArea[1].centerY());
        }

        for (int i = 0; i < stones.length; i++) {
            if (i == 1)
                continue;
            if (stones[i] == STONE_THUNDER) {
                anim.getFrame(9).paintFrame(g,
                        x + worldX + stoneArea[i].centerX(),
                        y + worldY + stoneArea[i].centerY());
            } else if (stones[i] == STONE_WATER) {
                anim.getFrame(10).paintFrame(g,
                        x + worldX + stoneArea[i].centerX(),
                        y + worldY + stoneArea[i].centerY());
            } else if (stones[i] == STONE_WIND) {
                anim.getFrame(8).paintFrame(g,
                        x + worldX + stoneArea[i].centerX(),
                        y + worldY + stoneArea[i].centerY());
            }
        }
        // With AniId -1 this draws frame 1; AniId 0 to 5 draw frames 2 to 7.
        anim.getFrame(AniId + 2).paintFrame(g,
                x + worldX + stoneArea[3].centerX(),
                y + worldY + stoneArea[3].centerY());
        // The light pass redraws the middle gem, the body and the side gems additively on top of
        // the normal pass so they look brighter; normal blending is restored before the preview.
        if (light) {
            // additive blending
            g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
            if (stones[1] == STONE_THUNDER) {
                anim.getFrame(12).paintFrame(g,
                        x + worldX + stoneArea[1].centerX(),
                        y + worldY + stoneArea[1].centerY());
            } else if (stones[1] == STONE_WATER) {
                anim.getFrame(13).paintFrame(g,
                        x + worldX + stoneArea[1].centerX(),
                        y + worldY + stoneArea[1].centerY());
            } else if (stones[1] == STONE_WIND) {
                anim.getFrame(11).paintFrame(g,
                        x + worldX + stoneArea[1].centerX(),
                        y + worldY + stoneArea[1].centerY());
            }
            super.drawBody(g, worldX, worldY);
            for (int i = 0; i < stones.length; i++) {
                if (i == 1)
                    continue;
                if (stones[i] == STONE_THUNDER) {
                    anim.getFrame(9).paintFrame(g,
                            x + worldX + stoneArea[i].centerX(),
                            y + worldY + stoneArea[i].centerY());
                } else if (stones[i] == STONE_WATER) {
                    anim.getFrame(10).paintFrame(g,
                            x + worldX + stoneArea[i].centerX(),
                            y + worldY + stoneArea[i].centerY());
                } else if (stones[i] == STONE_WIND) {
                    anim.getFrame(8).paintFrame(g,
                            x + worldX + stoneArea[i].centerX(),
                            y + worldY + stoneArea[i].centerY());
                }
            }
            // back to normal alpha blending
            g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            // Ids 0 to 8 pick towerAnis[id]. The holy variants 10, 11 and 12 share towerAnis[9]
            // with actions 1, 3 and 2, which match the holy buff ids addStone sets for thunder
            // (1), wind (3) and water (2).
            int id = getFinishTowerKind(FinishStone);
            if (id != -1) {
                // The preview is drawn at 80% alpha, 2.5 times scale and 60 pixels above the
                // tower, then colour goes back to opaque.
                g.setColor(1.0f, 1.0f, 1.0f, 0.8f);
                if (id >= 0 && id <= 8) {
                    EpicDefenseMapManager.instance.towerAnis[id].setAction(0,
                            -1);
                    EpicDefenseMapManager.instance.towerAnis[id].playAction(0);
                    EpicDefenseMapManager.instance.towerAnis[id].setScale(2.5f);
                    EpicDefenseMapManager.instance.towerAnis[id].paint(g, x
                            + worldX, y + worldY - 60);
                } else if (id == 10) {
                    EpicDefenseMapManager.instance.towerAnis[9].setAction(1,
                            -1);
                    EpicDefenseMapManager.instance.towerAnis[9].playAction(0);
                    EpicDefenseMapManager.instance.towerAnis[9].setScale(2.5f);
                    EpicDefenseMapManager.instance.towerAnis[9].paint(g, x
                            + worldX, y + worldY - 60);
                } else if (id == 12) {
                    EpicDefenseMapManager.instance.towerAnis[9].setAction(2,
                            -1);
                    EpicDefenseMapManager.instance.towerAnis[9].playAction(0);
                    EpicDefenseMapManager.instance.towerAnis[9].setScale(2.5f);
                    EpicDefenseMapManager.instance.towerAnis[9].paint(g, x
                            + worldX, y + worldY - 60);
                } else if (id == 11) {
                    EpicDefenseMapManager.instance.towerAnis[9].setAction(3,
                            -1);
                    EpicDefenseMapManager.instance.towerAnis[9].playAction(0);
                    EpicDefenseMapManager.instance.towerAnis[9].setScale(2.5f);
                    EpicDefenseMapManager.instance.towerAnis[9].paint(g, x
                            + worldX, y + worldY - 60);
                }
                g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }
    }

    /** 获得塔的宝石信息 **/
    public int[] getStone() {
        // Returns the live array, so writes by a caller change this tower's gems.
        return stones;
    }

    /**
     * 添加新宝石
     * 
     * @param type
     *            宝石类型
     */
    public void addStone(int type) {
        // Places the gem in the first empty slot; if all three are already filled, the gem is not
        // stored.
        for (int i = 0; i < stones.length; i++) {
            if (stones[i] == WHITE) {
                stones[i] = type;
                break;
            }
        }

        // Full means no slot is WHITE after the insert.
        boolean fullStone = true;

        for (int i = 0; i < stones.length; i++) {
            if (stones[i] == WHITE) {
                fullStone = false;
                break;
            }
        }

        if (fullStone) {
            if (Global.enableSound) {
                SoundPlayer.play(Sys.soundRoot + "TSJ.ogg");
            }
            // Counts each kind to pick the combined tower. Example: water, thunder, wind gives
            // wind 1 and water 1, which is the holy tower, and slot 0 being water then sets buff
            // id 2.
            int windSum = 0;
            int waterSum = 0;
            int thunderSum = 0;
            for (int i = 0; i < stones.length; i++) {
                if (stones[i] == STONE_THUNDER) {
                    thunderSum++;
                } else if (stones[i] == STONE_WATER) {
                    waterSum++;
                } else if (stones[i] == STONE_WIND) {
                    windSum++;
                }
            }

            // Plays a merge animation at the tower spot and sells this tower before the new one is
            // added on the same tile.
            EpicDefenseMapManager.addAnimation(Animation.newObject(
                    Sys.spriteRoot + "Tower_Bullet", 20, x, y));
            ((EpicDefenseMapManager) map.mm).sellTower(this, false);
            BaseTurret tower = null;
            // Chooses by wind count, then by water count, and thunder makes up the rest; the build
            // argument runs 0 to 9 in this branch order.
            if (windSum == 3) {
                tower = new NDDD_Typhoon_Tower(DDDTyphoon, entity, map);
                mm.build(0);
            } else if (windSum == 2) {
                if (waterSum == 1) {
                    tower = new NDDW_IceSword_Tower(DDWIceSword, entity, map);
                    mm.build(1);
                } else {
                    tower = new NDDT_ClearBall_Tower(DDTClear, entity, map);
                    mm.build(2);
                }
            } else if (windSum == 1) {
                if (waterSum == 2) {
                    tower = new NWWD_Snow_Tower(WWDSnow, entity, map);
                    mm.build(3);
                } else if (waterSum == 1) {
                    tower = new FTW_Holy_Tower(HOLY, entity, map);
                    mm.build(4);
                } else if (waterSum == 0) {
                    tower = new NTTD_Cloud_Tower(TTDCloud, entity, map);
                    mm.build(5);
                }
            } else {
                if (waterSum == 3) {
                    tower = new NWWW_Nova_Tower(WWWNove, entity, map);
                    mm.build(6);
                } else if (waterSum == 2) {
                    tower = new NWWT_Frost_Tower(WWTFrost, entity, map);
                    mm.build(7);
                } else if (waterSum == 1) {
                    tower = new NTTW_Light_Tower(TTWLight, entity, map);
                    mm.build(8);
                } else {
                    tower = new NTTT_Thunder_Tower(TTTThunder, entity, map);
                    mm.build(9);
                }
            }
            ((EpicDefenseMapManager) map.mm).rangeAlpha = 1;
            ((EpicDefenseMapManager) map.mm).selectedTower = tower;

            ((EpicDefenseMapManager) map.mm).addTower(tower,
                    (int) x / PMap.tileWH, (int) y / PMap.tileWH, false, false);
            // The holy buff is set after addTower and follows the first slot's gem: thunder 1,
            // water 2, wind 3.
            if (tower instanceof FTW_Holy_Tower) {
                if (stones[0] == STONE_THUNDER) {
                    tower = (FTW_Holy_Tower) tower;
                    ((FTW_Holy_Tower) tower).setHolyBufId((byte) 1);
                } else if (stones[0] == STONE_WATER) {
                    tower = (FTW_Holy_Tower) tower;
                    ((FTW_Holy_Tower) tower).setHolyBufId((byte) 2);
                } else if (stones[0] == STONE_WIND) {
                    tower = (FTW_Holy_Tower) tower;
                    ((FTW_Holy_Tower) tower).setHolyBufId((byte) 3);
                }
            }
        } else {
            // Not full yet, so only the ornament and bullet index is recomputed.
            ChangeTowerPro();
        }
    }

    /**
     * Default damage is 26. Two wind gems give 50.
     */
    public int getAtt(int level) {
        int damage = 26;
        int stoneSum = 0;
        int thunderSum = 0;
        int waterSum = 0;
        int windSum = 0;

        for (int j = 0; j < stones.length; j++) {
            if (stones[j] == STONE_THUNDER) {
                thunderSum++;
                stoneSum++;
            } else if (stones[j] == STONE_WATER) {
                waterSum++;
                stoneSum++;
            } else if (stones[j] == STONE_WIND) {
                windSum++;
                stoneSum++;
            }
        }

        // One thunder gives 18, one wind 31, and one water keeps 26. Pairs give thunder 21, water
        // 30, thunder with wind 26, thunder with water 17, and water with wind 28. No gems or
        // three gems fall back to super.getAtt.
        if (stoneSum == 0) {
            damage = super.getAtt(level);
        } else if (stoneSum == 1) {
            if (thunderSum == 1) {
                damage = 18;
            } else if (windSum == 1) {
                damage = 31;
            }
        } else if (stoneSum == 2) {
            if (thunderSum == 2) {
                damage = 21;
            } else if (windSum == 2) {
                damage = 50;
            } else if (waterSum == 2) {
                damage = 30;
            } else if (thunderSum == 1 && windSum == 1) {
                damage = 26;
            } else if (thunderSum == 1 && waterSum == 1) {
                damage = 17;
            } else if (waterSum == 1 && windSum == 1) {
                damage = 28;
            } else {
                damage = super.getAtt(level);
            }
        } else {
            damage = super.getAtt(level);
        }
        return damage;
    }

    /**
     * Fraction of speed removed by bullets: one water gives 0.25, two water 0.4, water with
     * thunder or wind 0.15, and anything else 0.
     */
    public float getSlowEff(int level) {
        float slowEff = 0.0f;
        int stoneSum = 0;
        int thunderSum = 0;
        int waterSum = 0;
        int windSum = 0;

        for (int i = 0; i < stones.length; i++) {
            if (stones[i] == STONE_THUNDER) {
                thunderSum++;
                stoneSum++;
            } else if (stones[i] == STONE_WATER) {
                waterSum++;
                stoneSum++;
            } else if (stones[i] == STONE_WIND) {
                windSum++;
                stoneSum++;
            }
        }

        if (stoneSum == 1) {
            if (waterSum == 1) {
                slowEff = 0.25f;
            }
        } else if (stoneSum == 2) {
            if (waterSum == 2) {
                slowEff = 0.4f;
            } else if (thunderSum == 1 && waterSum == 1) {
                slowEff = 0.15f;
            } else if (waterSum == 1 && windSum == 1) {
                slowEff = 0.15f;
            }
        }

        return slowEff;
    }
    /**
     * Always 1 for this tower; it is passed to each StoneBullet along with the slow effect.
     */
    public float getSlowPercent(int level) {
    	return 1;
    }
    /**
     * Number of targets per volley; thunder gems add targets, and two thunder gems give 3.
     */
    private int getAttSum(int level) {
        int attSum = 1;
        int stoneSum = 0;
        int thunderSum = 0;
        int waterSum = 0;
        int windSum = 0;

        for (int j = 0; j < stones.length; j++) {
            if (stones[j] == STONE_THUNDER) {
                thunderSum++;
                stoneSum++;
            } else if (stones[j] == STONE_WATER) {
                waterSum++;
                stoneSum++;
            } else if (stones[j] == STONE_WIND) {
                windSum++;
                stoneSum++;
            }
        }

        // One thunder gem, or a thunder gem paired with water or wind, gives 2 targets; with no
        // thunder the tower hits 1 target.
        if (stoneSum == 1) {
            if (thunderSum == 1) {
                attSum = 2;
            }
        } else if (stoneSum == 2) {
            if (thunderSum == 2) {
                attSum = 3;
            } else if (thunderSum == 1 && waterSum == 1) {
                attSum = 2;
            } else if (thunderSum == 1 && windSum == 1) {
                attSum = 2;
            }
        }

        return attSum;
    }

    /**
     * Base sight plus rangeAdd, truncated toward zero.
     */
    public int getMaxSight(int level) {
        float MaxSight = super.getMaxSight(level);
        return (int) (MaxSight + rangeAdd);
    }

    protected boolean extraMove(PMap map) {
        // att runs once per volley, then up to attSum bullets go to the first entries of inSight.
        // Example: two thunder gems with five enemies in sight fire 3 bullets, and with one enemy
        // in sight fire 1.
        if (canAtt() && inSight() && rotate()) {
            att();
            int attSum = getAttSum(level);

            for (int i = 0; i < inSight.size() && i < attSum; ++i) {
                fireBullet(inSight.get(i));
            }
        }

        return super.extraMove(map);
    }

    private void fireBullet(BaseEnemy target) {
        // Bullets leave from the ornament anchor (area 3) of the current frame, not frame 0.
        float mx = x + anim.getCurrFrame().getCollisionArea(3).centerX();
        float my = y + anim.getCurrFrame().getCollisionArea(3).centerY();
        // The shop bonus powerAdd is added on top of the gem-based damage.
        int power = powerAdd + getAtt(level);
        // The bullet art index is AniId + 3, so no gems gives 2 and a thunder-wind pair (AniId 4)
        // gives 7.
        StoneBullet bullet = StoneBullet.newObject(map, level,
                bean.hurtRange, mx, my, 3, power, getSlowEff(level), getSlowPercent(level),
                getSlowTime(level), target, AniId + 3);
        EpicDefenseMapManager.anims.addElement(bullet);

        if (Global.enableSound) {
            SoundPlayer.play(Sys.soundRoot + "T00.ogg", 0.5f);
        }
    }

    /**
     * With no gems, AniId becomes -1, so the ornament frame is frame 1.
     */
    private void ChangeTowerPro() {
        int thunderSum = 0;
        int waterSum = 0;
        int windSum = 0;

        for (int i = 0; i < stones.length; i++) {
            if (stones[i] == STONE_THUNDER) {
                thunderSum++;
            } else if (stones[i] == STONE_WATER) {
                waterSum++;
            } else if (stones[i] == STONE_WIND) {
                windSum++;
            }
        }

        // sum is at most 2 here, because addStone only calls this while a slot is empty. Single
        // gems map wind 0, water 1, thunder 2; a matching pair reuses the single index, and mixed
        // pairs get 3 to 5.
        int sum = thunderSum + waterSum + windSum;
        if (sum == 1) {
            if (thunderSum == 1) {
                AniId = 2;
            } else if (waterSum == 1) {
                AniId = 1;
            } else {
                AniId = 0;
            }
        } else if (sum == 2) {
            if (thunderSum == 1 && waterSum == 1) {
                AniId = 5;
            } else if (thunderSum == 1 && windSum == 1) {
                AniId = 4;
            } else if (waterSum == 1 && windSum == 1) {
                AniId = 3;
            } else if (thunderSum == 2) {
                AniId = 2;
            } else if (waterSum == 2) {
                AniId = 1;
            } else {
                AniId = 0;
            }
        } else {
            AniId = -1;
        }
    }

    public void save(DataBase dataBase) {
        // The field order is the format: towerId, three gems, x, y, level, angle, three step
        // counters, AniId, then the animation state. load must read them in the same order.
        dataBase.putShort(towerId);
        for (int i = 0; i < stones.length; i++) {
            dataBase.putShort(stones[i]);
        }

        dataBase.putFloat(x);
        dataBase.putFloat(y);

        dataBase.putShort(level);
        dataBase.putShort(angle);
        dataBase.putShort(attDelayStep);
        dataBase.putShort(attSumStep);
        dataBase.putShort(singleDelayStep);

        dataBase.putShort(AniId);
        anim.save(dataBase);
    }

    public void load(DataInputStream din) throws IOException {
        // Starts at the gems: towerId, which save writes first, is not read here, so the caller
        // must consume it before calling.
        for (int i = 0; i < stones.length; i++) {
            stones[i] = din.readShort();
        }

        x = din.readFloat();
        y = din.readFloat();

        level = din.readShort();
        setLevel(level);
        angle = din.readShort();
        attDelayStep = din.readShort();
        attSumStep = din.readShort();
        singleDelayStep = din.readShort();

        AniId = din.readShort();
        // The position is applied only after both x and y have been read.
        setTrueLocation(x, y);
        setCollidable(true);
        anim.load(din);
    }

    public int getStoneSum() {
        // Counts non-empty slots, from 0 to 3.
        int stoneSum = 0;
        for (int i = 0; i < stones.length; i++) {
            if (stones[i] == WHITE)
                continue;
            stoneSum++;
        }
        return stoneSum;
    }

    public int getFinishTowerKind(int stoneKind) {
        int result = -1;

        // -1 means no gem is pending, so there is no preview.
        if (stoneKind == -1)
            return result;

        int thunder = 0;
        int water = 0;
        int wind = 0;

        // A preview exists only when slots 0 and 1 hold gems and slot 2 is empty; otherwise the
        // result stays -1.
        if (stones[0] != WHITE && stones[1] != WHITE && stones[2] == WHITE) {
            for (int j = 0; j < 2; j++) {
                if (stones[j] == STONE_THUNDER) {
                    thunder++;
                } else if (stones[j] == STONE_WATER) {
                    water++;
                } else if (stones[j] == STONE_WIND) {
                    wind++;
                }
            }

            // 下一粒宝石
            int nextStone = stoneKind + 1;

            // stoneKind is zero-based, so 0 adds thunder, 1 water and 2 wind.
            if (nextStone == STONE_THUNDER) {
                thunder += 1;
            } else if (nextStone == STONE_WATER) {
                water += 1;
            } else if (nextStone == STONE_WIND) {
                wind += 1;
            }

            // result is the preview index used with towerAnis, not a tower type
            if (wind == 3) {
                result = 0;
            } else if (wind == 2) {
                // These indexes differ from the build order in addStone: two wind with one water
                // gives 2 here, while addStone calls build(1) for it.
                if (water == 1) {
                    result = 2;
                } else {
                    result = 1;
                }
            } else if (wind == 1) {
                if (water == 2) {
                    result = 4;
                } else if (water == 1) {
                    // The holy variant follows slot 0, as setHolyBufId does in addStone. Example:
                    // thunder in slot 0, wind in slot 1 and a pending water gem give 10.
                    if (stones[0] == STONE_THUNDER) {
                        result = 10;
                    } else if (stones[0] == STONE_WATER) {
                        result = 12;
                    } else if (stones[0] == STONE_WIND) {
                        result = 11;
                    }
                } else if (water == 0) {
                    result = 7;
                }
            } else if (wind == 0) {
                if (water == 3) {
                    result = 3;
                } else if (water == 2) {
                    result = 5;
                } else if (water == 1) {
                    result = 8;
                } else {
                    result = 6;
                }
            } else {
                System.err.println("合成塔 错误  没有找到类型");
            }
        }

        return result;
    }
}
