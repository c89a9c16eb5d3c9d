/*
 * Holds the English text for the game's screens: achievement titles and goals, tower, enemy, shop
 * and map names, tutorial steps, menu labels and coin-pack labels, plus digit tables with cell
 * sizes. Nothing reads these fields directly; init copies every non-constant field into the
 * matching static field of Lan and sets Lan.TYPE to Lan.EN. After that call the game's text comes
 * from Lan, so init must run before any screen reads Lan's arrays. Until then those arrays hold
 * Lan's own defaults.
 */
package com.ralrelio.epicdefense.lan;

public class EN
{
  /**
   * The ACH_ values run from 0 to 38 with no gaps, one for each entry of achieveInfos0 and
   * achieveInfos1, which both hold 39 strings in the same order. For example, ACH_KILL1000ENEMY is
   * 6, and entry 6 is "Junior Demon Hunter" with the goal "Kill 1000 monsters". A new achievement
   * needs a new constant and a string at the same index in both arrays.
   */
  public static final int ACH_FIRSTBLOOD = 0;
  public static final int ACH_TAKE10WAVE = 1;
  public static final int ACH_TAKEALLWAVE = 2;
  public static final int ACH_BUILD30TOWER = 3;
  public static final int ACH_BUILD70TOWER = 4;
  public static final int ACH_BUILD150TOWER = 5;
  public static final int ACH_KILL1000ENEMY = 6;
  public static final int ACH_KILL10000ENEMY = 7;
  public static final int ACH_KILL100000ENEMY = 8;
  public static final int ACH_USE10GEMS = 9;
  public static final int ACH_USE50GEMS = 10;
  public static final int ACH_USE100GEMS = 11;
  public static final int ACH_OBTAIN10STAR = 12;
  public static final int ACH_OBTAIN50STAR = 13;
  public static final int ACH_OBTAIN100STAR = 14;
  public static final int ACH_DEFEAT7BOSS = 15;
  public static final int ACH_DEFEAT14BOSS = 16;
  public static final int ACH_DEFEAT21BOSS = 17;
  public static final int ACH_EVENOUT30TOWER = 18;
  public static final int ACH_HAVE10TOWER = 19;
  public static final int ACH_BUILDPOWERTOWER50 = 20;
  public static final int ACH_SURPLUS20TOWER = 21;
  public static final int ACH_SURPLUS1GAM = 22;
  public static final int ACH_SURPLUS10GAM = 23;
  public static final int ACH_SURPLUS20GAM = 24;
  public static final int ACH_FIRSTUSETTT = 25;
  public static final int ACH_FIRSTUSEWWW = 26;
  public static final int ACH_FIRSTUSEDDD = 27;
  public static final int ACH_TTTTOWERKILL2000 = 28;
  public static final int ACH_WWWTOWERKILL2000 = 29;
  public static final int ACH_DDDTOWERKILL2000 = 30;
  public static final int ACH_SHOPSUCCESS = 31;
  public static final int ACH_USEMONEYTODDD = 32;
  public static final int ACH_USEMONEYTOTTT = 33;
  public static final int ACH_USEMONEYTOWWW = 34;
  public static final int ACH_USEMONEYTOALL = 35;
  public static final int ACH_FINISHSIMPLE = 36;
  public static final int ACH_FINISHMID = 37;
  public static final int ACH_FIRSTHEAD = 38;
  public static String skipTut = "Skip Tutorial";

  /**
   * Tutorial steps, nine entries read by index. Entries 2 and 3 hold the same text. Keep the
   * order, since each index stands for one step.
   */
  public static String[] tut = { "Drag the icon of the tower to the game field to build a watch tower.", "Drag different stones to the watch tower to strengthen it.", "Insert 3 stones to get a new type of tower.", "Insert 3 stones to get a new type of tower.", "Click the Spellbook to see the description of towers and monsters", "Click the Next page button to see other content", "", "click the button to call next wave.", "drag the stones on the way to release the power of this element." };

  /**
   * Replaces Lan's default, which speaks of a crash rather than a check point.
   */
  public static String autoContinue = "Game auto continued from the last chcek point.";
  /**
   * Differs from Lan's default only by the comma after "enemies". Lan shows this text only once
   * init has run.
   */
  public static String HolyTip = "The holy light tower can't attack enemies, it will only enhance towers ability around it, so you can't build it alone";

  /**
   * Zero-length array. After init, Lan.aboutInfos is empty too, so any loop over it does nothing
   * and indexing it throws.
   */
  public static String[] aboutInfos = new String[0];

  public static String[] diffStr = { "easy", " medium", "hard" };
  public static String[] modeStr = { "normal", " endless" };

  /**
   * Thirteen names. The first ten are towers, in the same order as towerDescription. The last
   * three are the lives, stones and auto-pick items, which have no tower description.
   */
  public static String[] shopItemName = { "Tornado Tower", "Purify Tower", "IceSword Tower", "Nova Tower", "Ice Volcano", "Frost-ray Tower", "Thunder Tower", "Cloud Tower", "Ball Lightning Tower", "Holy Light Tower", "Extra Lives", "Extra stones", "Auto pick" };

  /**
   * Ten long descriptions, one per tower, in the order of the first ten shopItemName entries.
   * Index 9 is the Holy Light Tower.
   */
  public static String[] towerDescription = { "Release a tornado to attack an entire row of enemies, throw them into the air and cause a dizziness.", "Cause big damage, especially for boss with halos", "Burst out several ice sword, could attack multiple targets", "Release nova from the center of the iceberg, enemies in this region will get hurt", "Erupt a giant snowball to hit many enemies", "Emitting frost-ray to freeze enemies and cause damage", "Summon a shaft of lighting to hit enemies and deal massive amounts of damage", "Generate dark clouds over the head of enemy, release lightning several times", "Ball lightning could hit enemies and trigger a stun", "The holy light will increase the ability of the towers around it" };

  /**
   * Twelve short descriptions. The first nine follow the tower order of towerDescription, with a
   * shorter tornado line. Indices 9 to 11 split the holy light entry into thunder, ice and wind
   * runic kinds, each raising a different stat.
   */
  public static String[] towerDescription2 = { "Release a tornado to attack an entire row of enemies", "Cause big damage, especially for boss with halos", "Burst out several ice sword, could attack multiple targets", "Release nova from the center of the iceberg, enemies in this region will get hurt", "Erupt a giant snowball to hit many enemies", "Emitting frost-ray to freeze enemies and cause damage", "Summon a shaft of lighting to hit enemies and deal massive amounts of damage", "Generate dark clouds over the head of enemy, release lightning several times", "Ball lightning could hit enemies and trigger a stun", "The Thunder Runic Holy Light Tower will increase the crit probability of the towers around.", "The Ice Runic Holy Light Tower will increase the attack power of the towers around.", "The Wind Runic Holy Light Tower will increase the attack speed of the towers around." };

  /**
   * Eleven enemy names that pair by index with the eleven enemyDescription entries. Adding an
   * enemy means adding to both arrays at the same index.
   */
  public static String[] enemyName = { "Cave spider", "Scarab", "Mountain Bear", "Skeleton Raider", "Vampire bats", "Fire rhino", "Centaur", "Mammoths", "Chimera", "Red Dragon", "Bone Dragon" };

  public static String[] enemyDescription = { "Cave Spiders are the largest form of spiders found in the World of Elements. They are not particularly dangerous, especially compared to other creatures found in the uncharted territory, but they will be very tricky in large numbers", "Scarabs are giant beetles from the very old age, in the ancient legends they are treated like some god and will protect their king's tomb, nobody found their lair but they seems never extinction.", "Mountain Bears are some of the biggest bear race, they live in the high mountains which are covering snow the whole year,  in fact they are gentle creatures, but the fire lord made them crazy.", "Skeleton Warriors are shield and axe wielding skeletons who attack the people in the county, they were heroes  of the kingdom but the magic of the fire lord made them restless", "Vampire Bats can be seen flying above the cities of Humanity and surrounding explorable areas. They can also be heard \"squeaking\" if one listens closely.", "This creature is summoned by fire lord from the underground, they are monsters living in the wasteland which is near the hell.", "Centaurs are creatures that feature the body half horse half humanoid. They are among the more intelligent creatures in the world of elements, with a complex social structure. They used to live in peace with humans, but are now at war with them.", "Mammoths are used to be domesticated to used as siege beast in the ancient, they are very strong and with armor-like skin, even the most courageous warrior dare not close them alone.", "Chimera is the dragon with three heads which is only appears in myths, this creature is not that Chimera, but the one made by the demons of hell and fire lord.  ", "Red Dragon is one of the giant creatures of Outland, since the dragon civilization has disappeared, and the remaining few dragons have also been on the verge of extinction, they are now no longer have powerful magic, and easily manipulated by the fire lord.", "Bone Dragon were the king of the dragon, the fire lord broke into the temple of the dragon, dig out the bones and made this monster." };

  /**
   * The characters 0 to 9 sit at indices equal to their value, so '7' is at index 7. After them
   * come '/' at 10 and a space at 11.
   */
  public static char[] chr4 = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '/', ' ' };

  /**
   * Width and height values paired with chr4. Like the other fields, init copies them to Lan.
   */
  public static int chr4Width = 15;
  public static int chr4Height = 18;
  /**
   * Like chr4 without '/', so the space moves to index 10 and the size values are smaller.
   */
  public static char[] chr5 = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ' ' };

  public static int chr5Width = 10;
  public static int chr5Height = 12;
  /**
   * Like chr4 with '+' in place of '/'. It has no size fields of its own here.
   */
  public static char[] chr6 = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', ' ' };

  /**
   * Achievement titles, indexed by the ACH_ constants.
   */
  public static String[] achieveInfos0 = { "First Blood", "Vanguard", "Led the Way", "Junior Rune Summoner", "Senior Rune Summoner", "Master Rune Summoner", "Junior Demon Hunter", "Senior Demon Hunter", "Master Demon Hunter", "Junior Demolition Experts", "Senior Demolition Experts", "Master Demolition Experts", "Elite Force Level 1", "Elite Force Level 2", "Elite Force Level 3", "Junior Elements Defender", "Senior Elements Defender", "Master Elements Defender", "King of Destruction", "Tower Master", "Fabulously Rich", "Unfinished business", "Junior Actuary", "Senior Actuary", "Master Actuary", "Thunder Elements Discoverer", "Ice Elements Discoverer", "Wind Elements Discoverer", "Thunder Spell Master", "Ice Spell Master", "Wind Spell Master", "Strong supporter", "The Descendants of Aeolus", "The Descendants of Thor", "The Descendants of Poseidon", "Have a beginning and an end", "Elements Master Level 1", "Elements Master Level 2", "Elements Master Level 3" };

  /**
   * Achievement goals, in the same order as achieveInfos0. For example, index 17
   * (ACH_DEFEAT21BOSS) reads "Beat boss in level 21", and 21 is also the number of entries in
   * mapNames.
   */
  public static String[] achieveInfos1 = { "Kill the first enemy", "Calls out the monsters in advance 10 times in one level", "Calls out all the monsters in advance in one level", "Compose over 30 towers", "Compose over 70 towers", "Compose over 150 towers", "Kill 1000 monsters", "Kill 10000 monsters", "Kill 100000 monsters", "Use 10 Stones as bombs", "Use 50 Stones as bombs", "Use 100 Stones as bombs", "Get 10 stars in all finished levels", "Get 50 stars in all finished levels", "Get 100 stars in all finished levels", "Beat boss in level 7", "Beat boss in level 14", "Beat boss in level 21", "Demolition 30 towers in one level", "Compose all 10 types of towers in one level", "Compose 50 towers in one level", "Leave more than 20 towers to compose", "Finish a level with over 1 stones left", "Finish a level with over 10 stones left", "Finish a level with over 20 stones left", "Compose the Thunder Tower first time", "Compose the Nova Tower first time", "Compose the Tornado Tower first time", "Kill 2000 monsters with Thunder Tower", "Kill 2000 monsters with Nova Tower", "Kill 2000 monsters with Tornado Tower", "Spend dollars in coin shop", "Upgrade all tornado tower to max level with coins", "Upgrade all thunder tower to max level with coins", "Upgrade all ice sword tower to max level with coins", "Upgrade all towers to max level with coins", "Finish all levels with difficulty level set to easy", "Finish all levels with difficulty level set to medium", "Finish all levels with difficulty level set to hard" };

  /**
   * Twenty-three upgrade labels. The last three are the lives, stones and auto-pick entries that
   * also close shopItemName.
   */
  public static String[] shopInfos0 = { "attack power of volcano", "combat range of volcano", "attack power of flame", "flame sphere", "attack power of fire arrows", "combat range of guard tower", "attack power of chain lightning", "combat range of chain lightning", "attack power of thunder", "combat range of thunder", "attack power of ball lightning", "combat range of ball lightning", "attack power of steam blaster", "combat range of steam blaster", "attack power of arcane tower", "combat range of arcane tower", "frost time", "combat range of iceberg", "multiple the attack power of holy light", "combat range of holy light tower", "extra lives", "extra stones", "auto pick stones" };

  /**
   * Twenty-one level names.
   */
  public static String[] mapNames = { "Valley of Trials", "Greenwood Pass", "Mountains Of Mirkwood", "Crickhollow ", "Ithil Froest", "Valley of Dragon", "Temple of the MoonLight", "Fire Plume Ridge", "Gold Road", "Stranglethorn Vale", "Haunted Desert", "Old Business Road", "Battle Pit", "Sun Rock Temple", "Frozen Plateau", "Iceberg", "Razorwind Canyon", "Ice Needles", "Windshear Crag", "The Great Dragonblight", "Thunder Fortress" };

  /**
   * Overrides Lan's default text, which describes points earned from scores.
   */
  public static String getMorePoint = "Need more coins! You will get coins by playing the game.";

  public static String version = "V ";
  public static String DOT = "DOT";
  public static String sound = "sound";
  public static String vibrate = "vibrate";
  public static String set = "set";

  public static String rewardTitle1 = "Reward";
  public static String rewardTitle2 = "Checkin reward:";

  /**
   * Six in-game menu labels, read by index.
   */
  public static String[] menuStr = { "restart", "save game", "sound ", "back to game", "main menu", "upgrade units" };

  /**
   * Index 0 is "on" and index 1 is "off".
   */
  public static String[] sndStr = { "on", "off" };

  public static String coins = "coins";
  public static String Stone = "Stone";
  public static String startStone = "Start stones";
  public static String help = "help";
  public static String achievement = "achievements";
  public static String hiscore = "hi-scores";
  public static String[] mainMenuStrs = { "continue", "start", "upgrade" };

  public static String[] modeMenu = { "rates", "hi-score", "modes", "difficulty" };

  public static String total = "total:";
  /**
   * After init, this replaces Lan's default "Shop".
   */
  public static String shop = "upgrade units";
  public static String Stun = "Stun";
  public static String spell = "Spell";
  public static String power = "Power";
  public static String freq = "Freq";
  public static String rangeStr = "Range";
  public static String max = "Max";
  public static String lifeStr = "Life";
  public static String startLifeAdd = "Start life +";
  public static String autoPick = "Auto pick";
  /**
   * After init, Lan.autopickget carries the "(Already got)" suffix itself, which Lan's default
   * splits into autopicked.
   */
  public static String autopickget = "Auto pick(Already got)";
  public static String got = "Got";

  public static String iap = "shop";
  /**
   * Pairs by index with iapPrice; for example, entry 0 "3000 Coins" goes with "$0.99" and entry 5
   * "150000 Coins" with "$29.99". Both arrays have six entries and must stay the same length.
   */
  public static String[] iapSum = { "3000 Coins", " 10000 Coins", "20000 Coins", "45000 Coins", "72000 Coins", "150000 Coins" };

  /**
   * Display strings only. This code does no arithmetic on them.
   */
  public static String[] iapPrice = { "$0.99", "$2.99", "$4.99", "$9.99", "$14.99", "$29.99" };
  public static String credits = "credits";

  /**
   * Switches the shared text to English by copying each field into Lan. Calling it again assigns
   * the same values, so repeated calls change nothing further.
   */
  public static void init() {
    // Marks the active language as English (0) before the text is copied.
    Lan.TYPE = Lan.EN;

    // The arrays are assigned by reference, so Lan and EN then point at the same arrays. A change
    // to an element through either class is seen through the other.
    Lan.aboutInfos = aboutInfos;

    Lan.diffStr = diffStr;
    Lan.modeStr = modeStr;

    Lan.chr4 = chr4;
    Lan.chr4Width = chr4Width;
    Lan.chr4Height = chr4Height;

    Lan.chr5 = chr5;
    Lan.chr5Width = chr5Width;
    Lan.chr5Height = chr5Height;

    Lan.chr6 = chr6;

    Lan.achieveInfos0 = achieveInfos0;
    Lan.achieveInfos1 = achieveInfos1;

    Lan.mapNames = mapNames;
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
    Lan.total = total;
    Lan.shop = shop;
    Lan.Stun = Stun;
    Lan.spell = spell;
    Lan.power = power;
    Lan.freq = freq;
    Lan.rangeStr = rangeStr;
    Lan.max = max;
    Lan.lifeStr = lifeStr;
    Lan.startLifeAdd = startLifeAdd;

    Lan.autoPick = autoPick;
    Lan.autopickget = autopickget;
    Lan.got = got;

    Lan.iapPrice = iapPrice;

    Lan.iapSum = iapSum;

    Lan.iap = iap;

    Lan.credits = credits;

    Lan.towerDescription = towerDescription;
    Lan.towerDescription2 = towerDescription2;

    Lan.skipTut = skipTut;

    Lan.tut = tut;

    Lan.coins = coins;
    Lan.Stone = Stone;
    Lan.startStone = startStone;

    Lan.DOT = DOT;

    Lan.sound = sound;
    Lan.vibrate = vibrate;
    Lan.set = set;

    Lan.rewardTitle1 = rewardTitle1;
    Lan.rewardTitle2 = rewardTitle2;

    Lan.enemyName = enemyName;
    Lan.enemyDescription = enemyDescription;

    // Lan fields with no English counterpart here (grid, finishAchi, achiStr, notopen, slow,
    // autopicked, rewardTip) keep Lan's own initial values.
    Lan.HolyTip = HolyTip;
  }
}
