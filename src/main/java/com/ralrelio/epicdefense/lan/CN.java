/*
 * Holds the Simplified Chinese text and the digit glyph tables for the game. init installs them by
 * pointing the matching static fields of Lan at these values, so Lan serves Chinese text until
 * another language overwrites those fields. The ACH_ constants are not copied; they are plain ids
 * for positions in the two achievement arrays. The lists are read by index, so lists that pair up
 * must keep the same order and length.
 */
package com.ralrelio.epicdefense.lan;

public class CN {
	/**
	 * Ids run from 0 to 38 with no gaps. Each id is the index of its title in achieveInfos0 and of
	 * its condition text in achieveInfos1, and both arrays hold exactly 39 entries. A new
	 * achievement must be appended at the same index in both arrays.
	 */
	public static final int ACH_FIRSTBLOOD = 0;	// kill the first enemy
	public static final int ACH_TAKE10WAVE = 1;	// call 10 waves early in one level
	public static final int ACH_TAKEALLWAVE = 2;	// call all waves early in one level
	public static final int ACH_BUILD30TOWER = 3;	// build 30 towers
	public static final int ACH_BUILD70TOWER = 4;	// build 70 towers
	public static final int ACH_BUILD150TOWER = 5;	// build 150 towers
	public static final int ACH_KILL1000ENEMY = 6;	// kill 1000 enemies
	public static final int ACH_KILL10000ENEMY = 7;	// kill 10000 enemies
	public static final int ACH_KILL100000ENEMY = 8;	// kill 100000 enemies
	public static final int ACH_USE10GEMS = 9;	// use gem bombs 10 times
	public static final int ACH_USE50GEMS = 10;	// use gem bombs 50 times
	public static final int ACH_USE100GEMS = 11;	// use gem bombs 100 times
	public static final int ACH_OBTAIN10STAR = 12;	// obtain 10 stars
	public static final int ACH_OBTAIN50STAR = 13;	// obtain 50 stars
	public static final int ACH_OBTAIN100STAR = 14;	// obtain 100 stars
	public static final int ACH_DEFEAT7BOSS = 15;	// defeat the boss of level 7
	public static final int ACH_DEFEAT14BOSS = 16;	// defeat the boss of level 14
	public static final int ACH_DEFEAT21BOSS = 17;	// defeat the boss of level 21
	public static final int ACH_EVENOUT30TOWER = 18;	// evenout 30 towers in one level
	public static final int ACH_HAVE10TOWER = 19;	// have 10 types of evolved towers in one level
	public static final int ACH_BUILDPOWERTOWER50 = 20;	// build 50 upgrade towers in level
	public static final int ACH_SURPLUS20TOWER = 21;	// 20 basic towers remaining in one level
	public static final int ACH_SURPLUS1GAM = 22;	// at least 1 gem of each of the three types left at level end
	public static final int ACH_SURPLUS10GAM = 23;	// 10 gems left at level end
	public static final int ACH_SURPLUS20GAM = 24;	// 20 gems left at level end
	public static final int ACH_FIRSTUSETTT = 25;	// first combine three gems into a TTT tower
	public static final int ACH_FIRSTUSEWWW = 26;	// first combine three gems into a WWW tower
	public static final int ACH_FIRSTUSEDDD = 27;	// first combine three gems into a DDD tower
	public static final int ACH_TTTTOWERKILL2000 = 28;	// TTT kill 2000 enemies
	public static final int ACH_WWWTOWERKILL2000 = 29;	// WWW kill 2000 enemies
	public static final int ACH_DDDTOWERKILL2000 = 30;	// DDD kill 2000 enemies
	public static final int ACH_SHOPSUCCESS = 31;	// spend coins successfully
	public static final int ACH_USEMONEYTODDD = 32;	// use coins to upgrade DDD to top level
	public static final int ACH_USEMONEYTOTTT = 33;	// use coins to upgrade TTT to top level
	public static final int ACH_USEMONEYTOWWW = 34;	// use coins to upgrade WWW to top level
	public static final int ACH_USEMONEYTOALL = 35;	// use coins to upgrade all to top level
	public static final int ACH_FINISHSIMPLE = 36;	// finish all levels on easy difficulty
	public static final int ACH_FINISHMID = 37;	// finish all levels on normal difficulty
	public static final int ACH_FIRSTHEAD = 38;	// finish all levels on hard difficulty
	
	public static String skipTut = "跳过教程";
	/**
	 * Entries are read by position. The repeated third and fourth entries and the empty seventh
	 * entry still take up slots, so deleting any of them moves every later tip to a lower index.
	 */
	public static String[] tut = new String[] {
		"拖拽塔的图标到地图上来建造一座基础防御塔.",
		"拖拽不同属性的宝石到基础塔上可以增强它的能力.",
		"镶嵌三个宝石可以使基础塔变身为高级塔.",
		"镶嵌三个宝石可以使基础塔变身为高级塔.",
		"点击右上角的魔法书来查看塔和怪物的介绍.",
		"点击下一页按钮查看其它塔.",
		"",
		"点击按钮开始召出下一波怪.",
		"拖动宝石到路上释放宝石元素的魔法.",
	};
	
	/**
	 * Its eleven names pair by index with the eleven entries of enemyDescription, so an enemy
	 * added to one list needs an entry at the same index in the other.
	 */
	public static String[] enemyName = new String[] {"洞穴蜘蛛" , "圣甲虫" , "山地熊" , "骷髅战士" , "吸血蝙蝠" , "火犀" , "半人马" , "猛犸象" , "奇美拉" , "红龙" , "骨龙"};
	/**
	 * Tells the player that an aura tower cannot attack and so cannot be built alone in this area.
	 */
	public static String HolyTip = "光环塔不能攻击敌人，只能增加周围塔的能力，所以您不能将它单独建造在这个区域.";
	public static String[] enemyDescription = new String[] {
		"洞穴蜘蛛是元素世界中已知的最大的蜘蛛种类，与其他未知领域的危险生物相比，洞穴蜘蛛似乎并不可怕，但是遭遇一大群洞穴蜘蛛仍然是非常棘手的一件事。",
		"圣甲虫是远古时代的巨大金色甲虫，在某些古老的传说中他们被当做神明供奉并认为可以守护他们国王的陵墓，从没有活着的人发现过圣甲虫的巢穴但是他们似乎也从来没有灭绝过。",
		"山地熊是体型比较大的熊类之一，他们生活在冰封的高山上，平时是比较温和的动物，并不会主动攻击人类，但是火元素的加持让他们变得狂躁和具有攻击性。",
		"骷髅战士们装备着盾牌和斧头，他们从地底的坟墓里爬出，在月光下屠杀城镇里的居民，他们曾经是为元素国王战斗的英雄，但是火焰领主的魔法使他们死后仍然不得安宁。",
		"人们可以在夜间观察到成群的吸血蝙蝠飞过人类的城市，以及城市边缘已经探索过的区域，如果仔细聆听，可以听到让人毛骨悚然的“吱吱”声",
		"火犀是一种居住在地狱附近的荒野中的一种邪恶生物，被火焰领主召唤出来为他战斗。",
		"半人马是一种半人半马的生物，他们具有比较高的智力等级以及复杂的社会结构，他们曾经与人类和平共处，但是现在受火焰领主的蛊惑，希望分得人类的领土。",
		"猛犸象曾经被驯化用作攻城兽，他们异常的强壮，拥有铠甲般刀枪不入的皮肤，即使最勇敢的战士也不敢跟它单打独斗。",
		"奇美拉是一种只会出现在神话传说中的生物，这只生物当然不是神话传说中的那只，它是由火焰领主和地狱的恶魔连手制作的。",
		"外域的巨型生物之一，龙的文明已经消失，剩余的为数不多的龙也已经濒临灭绝，它们现在已经不再拥有超强的魔法，并且容易被火焰领主所操控。",
		"骨龙是巨龙的骨骼，它们生前曾经是龙族的皇族，火焰领主闯入它们古老的圣殿，挖掘出它们的骨骸，用邪恶的魔法制作出这种生物。"
	};

	public static String autoContinue = "从上个保存点继续游戏.";
	/**
	 * Zero-length rather than null, so a loop over Lan.aboutInfos simply runs no times.
	 */
	public static String[] aboutInfos = new String[]{};
	/**
	 * Three difficulty labels (easy, medium, hard) and, on the next line, two mode labels (normal,
	 * endless). Both are read by index.
	 */
	public static String diffStr[] = {"简单","中等","困难"};
	public static String modeStr[] = {"普通","无尽"};
	/**
	 * The first ten entries are tower names in the same order as the ten towerDescription entries.
	 * The last three are the extra life, extra gem and auto-pick upgrades, which have no
	 * description.
	 */
	public static String shopItemName[] = new String[]{"龙卷风塔","净化塔","冰刃塔","霜冻新星塔","雪球塔","冰霜射线塔","雷塔","乌云塔","球状闪电塔","神圣光环塔","额外生命","额外宝石","自动捡取"};
	public static String[] towerDescription =new String[] {
		"释放直线龙卷风攻击路过的敌人.",
		"造成极大伤害，特别是带光环的Boss.",
		"爆出几个冰刃来攻击多个敌人.",
		"释放冰霜，对周围敌人造成伤害",
		"喷出巨大的雪球，可砸中多个敌人.",
		"发射冰霜射线致使敌人减速 造成伤害.",
		"召唤天雷给敌人致命打击.",
		"召唤乌云打击敌人,造成三次的伤害",
		"释放球状闪电打击敌人,可引发眩晕",
		"给周围塔增加光环.",
	};
	/**
	 * The first nine entries repeat towerDescription. The single holy-aura entry is split into
	 * three element variants: thunder adds critical chance, ice adds base attack and wind adds
	 * attack speed. The list therefore has twelve entries.
	 */
	public static String[] towerDescription2 =new String[] {
		"释放直线龙卷风攻击路过的敌人.",
		"造成极大伤害，特别是带光环的Boss.",
		"爆出几个冰刃来攻击多个敌人.",
		"释放冰霜，对周围敌人造成伤害",
		"喷出巨大的雪球，可砸中多个敌人.",
		"发射冰霜射线致使敌人减速 造成伤害.",
		"召唤天雷给敌人致命打击.",
		"召唤乌云打击敌人,造成三次的伤害",
		"释放球状闪电打击敌人,可引发眩晕",
		"雷系圣光塔给周围塔增加暴击几率.",
		"冰系圣光塔给周围塔增加基础攻击力.",
		"风系圣光塔给周围塔增加攻击速度.",
	};
	/**
	 * Character set for one number font: digits '0'-'9' at indices 0-9, '/' at 10 and space at 11.
	 * chr4Width and chr4Height travel with it into Lan as its cell size.
	 */
	public static char[] chr4 = new char[]{
		'0' , '1' , '2' , '3' , '4' , '5' , '6' , '7' , '8' , '9' , '/' , ' '
	};
	public static int chr4Width=15;
	public static int chr4Height=18;
	/**
	 * This smaller set has no '/', so space sits at index 10, and it has its own width and height.
	 */
	public static char[] chr5 = new char[]{
		'0' , '1' , '2' , '3' , '4' , '5' , '6' , '7' , '8' , '9' , ' '
	};
	public static int chr5Width=10;
	public static int chr5Height=12;
	
	/**
	 * Same digits with '+' at 10 and space at 11. No width or height fields go with it, and init
	 * copies only the array.
	 */
	public static char[] chr6 = new char[]{
		'0' , '1' , '2' , '3' , '4' , '5' , '6' , '7' , '8' , '9' , '+' , ' '
	};
	
	public static String[] achieveInfos0 = new String[] {"第一滴血","急先锋","一马当先","初级符文师","专家级符文师","大师级符文师","恶魔猎手-初级","恶魔猎手-专家级","恶魔猎手-大师级","爆破专家-初级","爆破专家-专家级","爆破专家-大师级","精英部队-初级","精英部队-专家级","精英部队-大师级","防御使者-初级","防御使者-专家级","防御使者-大师级","破坏之王","防御塔大师","富可敌国","未尽的事业","精算师-初级","精算师-专家级","精算师-大师级","雷元素发现者","冰元素发现者","风元素发现者","雷元素大师","冰元素大师","风元素大师","大力支持","风神传人","雷神传人","水神传人","有始有终","元素大师-初级","元素大师-专家级","元素大师-大师级"};
	/**
	 * Each condition line matches the title at the same index in achieveInfos0. For example, index
	 * 6 pairs the entry-level demon-hunter title with killing 1000 enemies, which is
	 * ACH_KILL1000ENEMY.
	 */
	public static String[] achieveInfos1 = new String[]{"消灭第一个敌人","一关内提前10次波次","一关内提前全部波次","建造任意塔30座","建造任意塔70座","建造任意塔150座","杀死1000个敌人","杀死10000个敌人","杀死100000个敌人","使用10次宝石炸弹","使用50次宝石炸弹","使用100次宝石炸弹","得到10颗星星","得到50颗星星","得到100颗星星","击败第7关BOSS","击败第14关BOSS","击败第21关BOSS","一关内铺平30座塔","一关中出现不同种类的10种进化塔","一关中建造进化塔50座","一关内剩余基础塔数达到20","通关时背包中剩余三种类型宝石不少于1颗","通关时背包中剩余宝石数量达到10颗","通关时背包中剩余宝石数量达到20颗","第一次用三颗宝石成功合成雷电塔。","第一次用三颗宝石成功合成冰珠塔。","第一次用三颗宝石成功合成风暴塔。","使用雷电塔击杀2000个敌人","使用冰珠塔击杀2000个敌人","使用风暴塔击杀2000个敌人","在商城中消费成功","利用金币，将风暴塔升至顶级","利用金币，将雷电塔升至顶级","利用金币，将冰珠塔升至顶级","利用金币，将所有塔升至顶级。","完成简单难度全部关卡的模式战役","完成普通难度全部关卡的模式战役","完成困难难度全部关卡的模式战役"};

	/**
	 * These upgrade descriptions are in English, unlike the rest of the file, and there are 23 of
	 * them against the 13 shopItemName entries.
	 */
	public static String[] shopInfos0 = new String[]{"attack power of volcano","combat range of volcano","attack power of flame","flame sphere","attack power of fire arrows","combat range of guard tower","attack power of chain lightning","combat range of chain lightning","attack power of thunder","combat range of thunder","attack power of ball lightning","combat range of ball lightning","attack power of steam blaster","combat range of steam blaster","attack power of arcane tower","combat range of arcane tower","frost time", "combat range of iceberg", "multiple the attack power of holy light", "combat range of holy light tower", "extra lives", "extra stones", "auto pick stones"};
	/**
	 * Twenty-one level names, one per level, which matches the boss achievements at levels 7, 14
	 * and 21.
	 */
	public static String[] mapNames = new String[]{"试练谷","绿林道","幽暗密林","溪谷地","伊西尔森林","龙吟谷","月光神殿","火羽之山","黄金之路","荆棘谷 ","亡灵沙漠","古代商道","战坑","烈日神殿","寒霜高原","冰冠堡垒","烈风峡谷","冰针之林","狂风峭壁","巨龙骨场","雷神堡垒"};
	public static String getMorePoint = "需要更多金币! 你可以继续玩游戏得到.";
	/**
	 * Only a prefix ending in a space; any number shown after it comes from elsewhere.
	 */
	public static String version = "V ";
	public static String DOT = "持续";
	
	public static String set = "设置";
	public static String sound = "声音";
	public static String vibrate = "震动";
	public static String grid = "格子";
	
	public static String[] achiStr = new String[]{"成就","高分","历程","排行榜"};
	public static String notopen = "尚未开启!";
	public static String slow = "减速";
	public static String autopicked = "(已经获得)";

	public static String rewardTitle1 = "奖励";
	public static String rewardTitle2 = "签到奖励：";

	/**
	 * The sound entry keeps two trailing spaces, so text placed after it starts with a gap.
	 */
	public static String[] menuStr = new String[]{"重新开始","保存游戏","声音  ","返回游戏","主菜单","升级单位"};
	public static String[] sndStr = new String[]{"开","关"};
	public static String help = "帮助";
	public static String achievement = "成就";
	public static String hiscore = "高分";
	public static String coins = "金币";
	public static String Stone = "宝石";
	public static String startStone = "初始宝石";
	public static String[] mainMenuStrs = new String[]{"继续游戏","开始游戏","升级单位"};
	public static String[] modeMenu = new String[]{"评分","高分","模式","难度"};
	public static String total = "总共:";
	public static String shop = "升级单位";
	public static String Stun = "眩晕";
	public static String spell = "Spell";
	public static String power = "攻击力";
	public static String freq = "频率";
	public static String rangeStr = "范围";
	
	public static String max = "满级";
	public static String lifeStr = "生命";
	public static String startLifeAdd = "初始生命 +";
	
	public static String autoPick = "自动捡取";
	public static String autopickget = "自动捡取(已经获得)";
	public static String got = "获得";
	
	public static String iap = "商店";
	/**
	 * Six coin bundles pair by index with the six yuan prices on the next line. For example, index
	 * 2 sells 20000 coins for ￥10.
	 */
	public static String [] iapSum = new String[]{"3000 金币"," 10000 金币","20000 金币","45000 金币","72000 金币","150000 金币"};
	public static String [] iapPrice = new String[]{"￥2","￥6","￥10","￥20","￥30","￥60"};

	public static String credits = "credits";


	/**
	 * Sets Lan.TYPE to Lan.CN and then assigns every non-final field above to its Lan counterpart.
	 * Arrays are assigned by reference, not copied, so a change made through Lan to an array
	 * element also changes it here. A field reassigned in this class after init is not seen by Lan
	 * until init runs again.
	 */
	public static void init() {
		// Set before the text fields, so Lan.TYPE already reads CN while the rest of this method
		// runs.
		Lan.TYPE=Lan.CN;

	Lan.aboutInfos = aboutInfos;
	Lan.diffStr =	diffStr;
	Lan.modeStr = modeStr;
	// Each glyph array is installed together with its cell size, so a reader of Lan never pairs
	// one font's characters with another font's dimensions.
	Lan.chr4 = chr4;
	Lan.chr4Width =chr4Width;
	Lan.chr4Height=chr4Height;
	Lan.chr5 = chr5;
	Lan.chr5Width =chr5Width;
	Lan.chr5Height=chr5Height;
	Lan.chr6 = chr6;

	Lan.set = set;
	Lan.sound = sound;
	Lan.vibrate = vibrate;
	Lan.grid = grid;
	Lan.achiStr = achiStr;
	Lan.notopen = notopen;
	Lan.slow = slow;
	Lan.autopicked = autopicked;
	
	Lan.iapSum= iapSum;
	Lan.iapPrice= iapPrice;
	
	// The two achievement arrays go over together because they are indexed by the same ACH_ ids.
	Lan.achieveInfos0= achieveInfos0;
	Lan.achieveInfos1= achieveInfos1;
	Lan.mapNames= mapNames;
	Lan.shopInfos0 = shopInfos0;
	
	Lan.getMorePoint = getMorePoint;
	Lan.autoContinue = autoContinue;
	Lan.version = version;

	Lan.shopItemName = shopItemName;

	Lan.menuStr = menuStr;
	Lan.sndStr = sndStr;
	Lan.help = help;
	Lan.achievement = achievement;
	Lan.hiscore = hiscore;
	Lan.mainMenuStrs = mainMenuStrs;
	Lan.modeMenu = modeMenu;
	Lan.total =total;
	Lan.shop =shop;
	Lan.Stun =Stun;
	Lan.spell =spell;
	Lan.power = power;
	Lan.freq =freq;
	Lan.rangeStr =rangeStr;
	Lan.max =max;
	Lan.lifeStr =lifeStr;
	Lan.startLifeAdd =startLifeAdd;
	Lan.autoPick =autoPick;
	Lan.autopickget =autopickget;
	Lan.got =got;
	Lan.iapPrice = iapPrice;
	Lan.iapSum = iapSum;
	
	Lan.iap = iap;
	Lan.credits = credits;
	
	
	// Both tower description lists are installed, the ten-entry one and the twelve-entry one with
	// three holy variants.
	Lan.towerDescription =towerDescription;
	Lan.towerDescription2 = towerDescription2;
	Lan.skipTut = skipTut;
	Lan.tut = tut;
	Lan.coins = coins;
	Lan.Stone = Stone;
	Lan.startStone = startStone;
	Lan.DOT = DOT;
	
	Lan.rewardTitle1 = rewardTitle1;
	Lan.rewardTitle2 = rewardTitle2;
	
	// Names and descriptions go over together so that Lan keeps their index pairing.
	Lan.enemyName = enemyName;
	Lan.enemyDescription = enemyDescription;
	Lan.HolyTip = HolyTip;
	
	
	

	}
	
	
}
