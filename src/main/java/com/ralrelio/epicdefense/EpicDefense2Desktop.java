/*
 * Desktop entry point and platform handler: starts the game in an 800 by 480 LWJGL window and
 * supplies the platform hooks the game calls, namely language and font setup, purchases, toasts
 * and score submission.
 */
package com.ralrelio.epicdefense;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.ralrelio.epicdefense.lan.CN;
import com.ralrelio.epicdefense.lan.CN_TW;
import com.ralrelio.epicdefense.lan.EN;
import com.ralrelio.epicdefense.lan.JP;
import com.ralrelio.epicdefense.lan.KO;

public class EpicDefense2Desktop extends IEpicDefenseHandlerAdapter {
	public static void main (String[] argv) {
		EpicDefense2Desktop ed = new EpicDefense2Desktop();
		
		// The same object is passed for both constructor arguments.
		new LwjglApplication(new EpicDefenseMain(ed, ed), "Epic Defense 2", 800, 480);
	}

	@Override
	public void setEnableAdRequest(boolean enable) {
		
	}

	@Override
	public void init() {
		 
			// Language codes 0 to 4 each load their string class (EN, CN, CN_TW, JP, KO) below and
			// adjust font offsets and scales; an unsupported system language falls back to the
			// default.
			Sys.setSupportedLanguage(0, 1, 3, 4, 2);
			int lan = getSystemLanguage();
			if (!Sys.isSupported(lan)) {
				lan = Sys.getDefaultLanguage();
			}
			Sys.setLanguage(lan);
			Global.setRootSuffix("epic/");
			if (Sys.lan == 0) {
				EN.init();
				Global.fontFree.setOffset(0, -4);
				Global.fontBoldFree.setOffset(0, 8);
			} else if (Sys.lan == 1) {
				CN.init();
				Global.fontFree.setOffset(0, -16);
				Global.fontFree.setBaseScale(1.2f);
				Global.fontBoldFree.setOffset(0, -8);
				Global.fontBoldFree.setBaseScale(1.5f);
				Global.fontItalicFree.setBaseScale(1f);
			} else if (Sys.lan == 3) {
				JP.init();
				Global.fontFree.setOffset(0, -12);
				Global.fontFree.setBaseScale(1.2f);
				Global.fontBoldFree.setOffset(0, -14);
				Global.fontBoldFree.setBaseScale(1.5f);
			} else if (Sys.lan == 4) {
				KO.init();
				Global.fontFree.setOffset(0, -7);
				Global.fontFree.setBaseScale(1f);
				Global.fontBoldFree.setOffset(0, -8);
				Global.fontBoldFree.setBaseScale(1.5f);
			} else if (Sys.lan == 2) {
				CN_TW.init();
				Global.fontFree.setOffset(0, -8);
				Global.fontFree.setBaseScale(1.2f);
				Global.fontBoldFree.setOffset(0, -8);
				Global.fontBoldFree.setBaseScale(1.5f);
				Global.fontItalicFree.setBaseScale(1f);
			}
		 
	}

	@Override
	public void buy(int id) {
		// Grants 3000 gold whatever id is bought, and awards achievement 31 through whichever
		// subsystem is current.
		EpicDefenseCover.instance.gold.addValue(3000);
		if (EpicDefenseGame.instance.currSubSys == EpicDefenseCover.instance) {
			 EpicDefenseCover.instance.getAchieve(31);
		} else {
			 EpicDefenseMapManager.instance.getAchieve(31);
		}
	}

	@Override
	public void showToast(String msg, int length){
		// PC不用实现toast功能
	}
	
	@Override
	public void submitScore(int score, int id) {
		   	EpicDefenseMain main = EpicDefenseMain.instance;
	    	
	    	// The round is stored 1-based as wave + 1, under a fixed player name.
	    	int level =  main.game.mm.level,diff =  main.game.mm.diff
					,round =  main.game.mm.handler.wave + 1,sscore =  main.game.mm.score;
     		main.game.cover.putScore("Cat", sscore, diff, round, level);
	}
}
