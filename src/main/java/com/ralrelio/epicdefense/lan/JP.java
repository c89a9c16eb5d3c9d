/*
 * Holds the Japanese text for the game's menus, shop, achievements, maps and tutorial as public
 * static fields, and init publishes them into the shared static fields of Lan. Nothing here is
 * computed: each field is a literal string, string array or small number, and init only assigns
 * references. Japanese text reaches Lan only after init runs, and any later write to the same Lan
 * fields replaces it. Several arrays are read by position, so entry order matters: the ACH_
 * constants line up with the two achievement arrays, and iapSum lines up with iapPrice.
 */
package com.ralrelio.epicdefense.lan;

public class JP {
	public static String skipTut = "チュートリアルをスキップ";
	/**
	 * Nine entries; the three empty strings at indices 4 to 6 keep the last two hints at indices 7
	 * and 8.
	 */
	public static String[] tut={
		"ゲームフィールドにタワーのアイコンをドラッグして櫓を構築.",
		"櫓に色々なストーンをドラッグして櫓を強化.",
		"ストーン3個を挿入して新しいタイプのタワーを入手する.",
		"ストーン3個を挿入して新しいタイプのタワーを入手する.",
		"","","",
		"ボタンをクリックして次の波を呼び起こす.",
		"ストーンを途中でドラッグしてこのエレメントのパワーをリリース.",
	};
	public static String autoContinue = "最後のチェックポイントからゲームを自動的に続行する.";
	/**
	 * A zero-length array rather than null, so Lan.aboutInfos has a length of 0 and a loop over it
	 * runs no times.
	 */
	public static String[] aboutInfos = new String[0];
	
	/**
	 * Low, medium, high in that order; the last three conditions in achieveInfos1 name the same
	 * three difficulties in the same order.
	 */
	public static String[] diffStr = {"低","中","高"}; 
	public static String[] modeStr = {"ノーマル","エンドレス"}; 
	
	/**
	 * Thirteen names: ten towers, then extra life, extra stones and auto pick. The ten tower names
	 * follow the same order as towerDescription, so index 0 is the tornado tower in both.
	 */
	public static String[] shopItemName = {
		"トルネードタワー",
		"タワー浄化",
		"アイスソードタワー",
		"ノヴァタワー",
		"氷の火山",
		"フロストレイタワー",
		"サンダータワー",
		"クラウドタワー",
		"ボールライト二ングタワー",
		"ホーリーライトタワー",
		
		"追加ライフ",
		"追加ストーン",
		"自動選択"
	};
	
	/**
	 * Ten entries, one for each tower name at the start of shopItemName; index 9, the holy light
	 * tower, describes boosting nearby towers.
	 */
	public static String[] towerDescription = {
		"竜巻をリリースして敵の列全体を攻撃.",
		"光背のあるボスに特に大きなダメージを与える.",
		"いくつかのアイスソードを放つ、複数のターゲットを攻撃できる.",
		"氷山の中心からノヴァを解放、この領域の敵は負傷する.",
		"巨大な雪玉を爆発させ多くの敵をヒット.",
		"フロストレイを放射し敵を凍らせダメージを与える.",
		"稲妻シャフトを召喚して敵を攻撃し、大きなダメージを与える.",
		"敵の頭上に暗雲を発生させ稲妻を数回走らせる.",
		"ボールライト二ングは敵をヒットし衝撃を起こすことができる.",
		"ホーリーライトはその周辺のタワーの性能を向上させることができる.",
	};
	
	/**
	 * Twelve characters: the ten digits, then '/' at index 10 and a space at index 11. chr4Width
	 * and chr4Height travel with it into Lan.
	 */
	public static char[] chr4 =  {
		'0', '1', '2', '3', '4', '5', '6','7','8','9','/',' ',	
	};
	public static int chr4Width = 15;
	public static int chr4Height = 18;
	
	/**
	 * Eleven characters, the digits plus a space at index 10, with no '/'; its sizes are 10 by 12
	 * against 15 by 18 for chr4.
	 */
	public static char[] chr5 =  {
		'0', '1', '2', '3', '4', '5', '6','7','8','9',' ',	
	};
	public static int chr5Width = 10;
	public static int chr5Height = 12;
	
	/**
	 * Same layout as chr4 but with '+' at index 10; no width or height fields go with it in this
	 * class.
	 */
	public static char[] chr6 =  {
		'0', '1', '2', '3', '4', '5', '6','7','8','9','+',' ',	
	};
	
	/**
	 * The 39 constants run from 0 to 38 without gaps, matching the 39 entries in achieveInfos0 and
	 * in achieveInfos1. For example, ACH_KILL1000ENEMY is 6, and index 6 of achieveInfos1 is the
	 * condition to kill 1000 monsters. init does not copy these constants into Lan.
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
	
	/**
	 * The first two labels are the same text as the achievement and hiscore fields further down.
	 */
	public static String[] achiStr = {"達成","ハイスコア","もちろん","トップ"};
	public static String notopen = "現在のバージョンでは利用できません！";
	public static String slow = "遅い";
	public static String autopicked = "(獲得済)";
	public static String rewardTitle1 = "報酬";
	public static String rewardTitle2 = "チェックイン報酬：";
	
	/**
	 * Blank lines split the titles into tiers, mostly junior, senior and master; index 3 to 5 are
	 * the titles for building 30, 70 and 150 towers.
	 */
	public static String[] achieveInfos0 = {
		"ファーストブラッド",
		"ヴァンガード",
		"先陣を切る",
		
		"ジュニアルーン召喚者",
		"シニアルーン召喚者",
		"マスタールーン召喚者",	
		
		"ジュニアデーモンハンター",
		"シニアデーモンハンター",
		"マスターデーモンハンター",
		
		"ジュニア破壊エキスパート",
		"シニア破壊エキスパート",
		"マスター破壊エキスパート",
		
		"エリートフォースレベル1",
		"エリートフォースレベル2",
		"エリートフォースレベル3",
		
		"ジュニアエレメントディフェンダー",
		"シニアエレメントディフェンダー",
		"マスターエレメントディフェンダー",
		
		"破壊の王者",
		"タワーマスター",
		"大富豪",
		"未完の仕事",
		
		"ジュニア数理士",
		"シニア数理士",
		"マスター数理士",
		
		"稲妻エレメント発見",
		"氷エレメント発見",
		"風エレメント発見",

		"稲妻の呪文マスター",
		"氷の呪文マスター",
		"風の呪文マスター",
		
		"強力な支援者",
		"風神アイオロスの子孫",
		"雷神トールの子孫",
		"海神ポセイドンの子孫",
		
		"始めと終わりがある",
		"エレメントマスターレベル1",
		"エレメントマスターレベル2",
		"エレメントマスターレベル3",
		
	};
	
	/**
	 * Conditions for the titles in achieveInfos0, one per index. Index 15 to 17 are boss defeats
	 * at levels 7, 14 and 21.
	 */
	public static String[] achieveInfos1 = {
		"はじめの敵を殺す",
		"ひとつのレベルで事前にモンスターを10回召集",
		"ひとつのレベルで事前にモンスター全てを召集",
		"タワーを30基以上構築",
		"タワーを70基以上構築",
		"タワーを150基以上構築",
		"モンスター1000体を殺す",
		"モンスター10000体を殺す",
		"モンスター100000体を殺す",
		"ストーン10個を爆弾として使う",
		"ストーン50個を爆弾として使う",
		"ストーン100個を爆弾として使う",
		"全ての完了したレベルで星を10個獲得",
		"全ての完了したレベルで星を50個獲得",
		"全ての完了したレベルで星を100個獲得",
		"レベル7でボスを倒す",
		"レベル14でボスを倒す",
		"レベル21でボスを倒す",
		"ひとつのレベルでタワー30基を破壊",
		"ひとつのレベルで10種のタワー全てを構築",
		"ひとつのレベルでタワー50基を構築",
		"20基以上のタワーを構築するために残しておく",
		"1つ以上のストーンを残してレベル完了",
		"10以上のストーンを残してレベル完了",
		"20以上のストーンを残してレベル完了",
		"サンダータワーを初めて構築",
		"ノヴァタワーを初めて構築",
		"トルネードタワーを初めて構築",
		"サンダータワーでモンスター2000体を殺す",
		"ノヴァタワーでモンスター2000体を殺す",
		"トルネードタワーでモンスター2000体を殺す",
		"コインショップでドルを使う",
		"コインを使って全てのトルネードタワーを最大レベルにアップグレードする",
		"コインを使って全てのサンダータワーを最大レベルにアップグレードする",
		"コインを使って全てのアイスソードタワーを最大レベルにアップグレードする",
		"コインを使って全てのタワーを最大レベルにアップグレードする",
		"難易度を低に設定して全てのレベルを完了する",
		"難易度を中に設定して全てのレベルを完了する",
		"難易度を高に設定して全てのレベルを完了する",
		
	};
	
	/**
	 * Twenty-three upgrade labels: the first 20 come mostly as attack-power and combat-range
	 * pairs, and the last three match the last three items of shopItemName in order.
	 */
	public static String[] shopInfos0 = {
		"attack power of volcano",
		"combat range of volcano",
		"attack power of flame",
		"flame sphere",
		"attack power of fire arrows",
		"combat range of guard tower",
		"attack power of chain lightning",
		"combat range of chain lightning",
		"attack power of thunder",
		"combat range of thunder",
		"attack power of ball lightning",
		"combat range of ball lightning",
		"attack power of steam blaster",
		"combat range of steam blaster",
		"attack power of arcane tower",
		"combat range of arcane tower",
		"frost time",
		"combat range of iceberg",
		"multiple the attack power of holy light",
		"combat range of holy light tower",
		"extra lives",
		"extra stones",
		"auto pick stones",
	};
	
	/**
	 * Twenty-one map names, grouped by blank lines into 9, 6 and 6; 21 is also the highest level
	 * named in the boss conditions of achieveInfos1.
	 */
	public static String[] mapNames = {
		"試練の谷",
		"グリーンウッドパス",
		"マークウッド山地",
		"クリックホロー",
		"イシルの森",
		"ドラゴンの谷",
		"月光の神殿",
		"火炎の尾根",
		"ゴールドロード",
		
		"ストラングルソーンの谷",
		"幽霊の砂漠",
		"オールドビジネスロード",
		"バトルピット",	
		"太陽岩の神殿",
		"氷の高原",
		
		"氷山",
		"レーザーウィンドの渓谷",
		"氷の針",
		"ウィンドシアの岩山",
		"ドラゴンの墓場",
		"雷の要塞",
		
		
	};
	
	public static String getMorePoint = "コインがもっと必要です！ゲームをすることによってもっとコインを獲得できます.";
	/**
	 * Ends in a space, so text appended to it stays separated from the letter.
	 */
	public static String version = "V ";
	public static String DOT = "ドット";
	public static String set = "設定";
	public static String sound = "サウンド";
	public static String vibrate = "バイブレート";
	public static String grid = "グリッド";
	public static String[] menuStr = {"再起動","ゲームの保存","サウンド  ","ゲームに戻る","メインメニュー","アップグレード"};
	/**
	 * On at index 0 and off at index 1.
	 */
	public static String[] sndStr = {"オン", "オフ"};
	public static String help = "ヘルプ";
	public static String achievement = "達成";
	public static String hiscore = "ハイスコア"; 
	public static String coins = "コイン";
	public static String Stone = "ストーン";
	public static String startStone = "ストーン開始";
	public static String[] mainMenuStrs = {"ゲームを継続","ゲームを開始","アップグレード"};
	public static String[] modeMenu = {"比率", "ハイスコア","モード","難易度"};
	public static String total = "合計:";
	public static String shop = "アップグレード";
	public static String Stun = "スタン";
	public static String spell = "Spell";
	public static String power = "パワー";
	public static String freq = "頻度";
	public static String rangeStr = "範囲";
	public static String max = "最大";
	public static String lifeStr = "ライフ";
	public static String startLifeAdd = "ライフ開始 +";
	public static String autoPick = "自動選択";
	public static String autopickget = "自動選択（獲得済）";
	public static String got = "獲得";
	
	public static String iap = "ショップ";
	/**
	 * Six coin packs; entry i pairs with entry i of iapPrice, so index 0 is 3000 coins at $0.99
	 * and index 5 is 150000 coins at $29.99.
	 */
	public static String[] iapSum = {"3000コイン", "10000コイン", "20000コイン", "45000コイン", "72000コイン", "150000コイン"};
	public static String[] iapPrice = {"$0.99", "$2.99(10% オフ)", "$4.99(25% オフ)", "$9.99(33% オフ)", "$14.99(37% オフ)", "$29.99(40% オフ)"};
	
	public static String credits = "credits";
	
	/**
	 * Copies every field of this class except the ACH_ constants into Lan. It reads nothing from
	 * Lan, so running it again assigns the same values.
	 */
	public static void init(){
		// Records the loaded language through Lan.JP, so code that reads Lan.TYPE can tell which
		// class last filled Lan's fields.
		Lan.TYPE = Lan.JP;
		
		// Arrays are assigned by reference, not copied, so changing an element through Lan also
		// changes the array held here, and the other way round.
		Lan.aboutInfos = aboutInfos; 
		Lan.diffStr = diffStr; 
		Lan.modeStr = modeStr;
		
		// The character sets are copied together with their sizes. No chr6Width or chr6Height is
		// assigned here.
		Lan.chr4 = chr4;
		Lan.chr4Width = chr4Width;
		Lan.chr4Height = chr4Height;
		Lan.chr5 = chr5;
		Lan.chr5Width = chr5Width;
		Lan.chr5Height = chr5Height;
		Lan.chr6 = chr6;
		
		Lan.set = set;
		Lan.sound = sound;
		Lan.vibrate = vibrate;
		Lan.grid = grid;
		
		Lan.achiStr = achiStr;
		Lan.notopen = notopen;
		Lan.slow = slow;
		Lan.autopicked = autopicked;
		Lan.iapSum = iapSum;
		Lan.iapPrice = iapPrice;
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
		Lan.modeMenu = modeMenu ;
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
		Lan.skipTut = skipTut;
		Lan.tut = tut;
		Lan.coins = coins;
		Lan.Stone = Stone;
		Lan.startStone = startStone;
		Lan.DOT = DOT;
		Lan.rewardTitle1 = rewardTitle1;
		Lan.rewardTitle2 = rewardTitle2;
	}
}
