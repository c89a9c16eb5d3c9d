/*
 * Callbacks the game makes into its host platform: toasts, sharing, purchases, ads, scores,
 * dialogs, language and version queries, exit and start-up hooks.
 */
package com.ralrelio.epicdefense;

public interface IEpicDefenseHandler {
	public void showToast(String text);
	public void showToast(String text, int duration);

	public void shareGame();
	public void notifyEvents(String... strings);
	public void showDetails(String packageName);
	public void enterTapJoyOffers();
	public void makeScreenShot(String filePath);
	public void delectRecord();
	public boolean isAdEnabled();
	public int getSystemLanguage();

	public void exitGame();
	public void buy(int level);

	public void hideSplash();
	public void laterInit();
	public String getModel();
	public void submitScore(int score, int level);

	public String getVersionName();
	public void init();

	/**
	 * Duration codes for showToast(String, int).
	 */
	static final public int TOAST_LONG = 0;
	static final public int TOAST_SHORT = 1;

	/**
	 * Screen-corner codes from 0 to 5 for placing on-screen items.
	 */
	static final public int TOP_LEFT = 0;
	static final public int TOP_CENTER = 1;
	static final public int TOP_RIGHT = 2;
	static final public int BOTTOM_LEFT = 3;
	static final public int BOTTOM_CENTER = 4;
	static final public int BOTTOM_RIGHT = 5;
	public void showInterstitialAd();
	/**
	 * The int type chooses which ad kind to enable; the one-argument overload gives no type.
	 */
	public void setEnableAdRequest(boolean enable, int type);
	public void setEnableAdRequest(boolean enable);
	public void showConfirmDialog(String ... title);
	public void showEnterShopDialog(String string);
	public void playVideo();
}
