/*
 * Provides default, mostly empty implementations of the game, promotion, Facebook and analytics
 * callbacks, so the game can run without any platform services. Most methods do nothing or return
 * fixed values such as 0, false, "" or null, so callers must handle null from the user, friend,
 * device and package queries. The only state is the static adEnable flag, which both
 * setEnableAdRequest overloads write.
 */
package com.ralrelio.epicdefense;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.util.CatCallback;
import com.brivavan.promotion.IPromoSystemDeviceHandler;

import java.util.ArrayList;

public class IEpicDefenseHandlerAdapter implements IEpicDefenseHandler, IPromoSystemDeviceHandler, FacebookAction,UMGameHandler {
	@Override
	public void showToast(String text) {

	}

	@Override
	public void hideSplash() {

	}

	@Override
	public int getVersionCode() {
		return 0;
	}

	@Override
	public boolean isGooglePlayUser() {
		return false;
	}

	/**
	 * The type is ignored; both overloads only store the enable flag.
	 */
	@Override
	public void setEnableAdRequest(boolean enable, int type) {
		adEnable = enable;
	}

	@Override
	public void showInterstitialAd() {

	}

	@Override
	public void showDetails(String packageName) {

	}

	@Override
	public void laterInit() {

	}

	@Override
	public void enterTapJoyOffers() {
		System.out.println("IEpicDefenseHandlerAdapter.enterTapJoyOffers()");
	}

	@Override
	public void shareGame() {
		System.out.println("IEpicDefenseHandlerAdapter.shareGame()");
	}

	@Override
	public void notifyEvents(String ...strings) {

	}

	@Override
	public void showToast(String msg, int duration) {

	}

	/**
	 * Asks libGDX to end the application, the one callback here with a real effect.
	 */
	@Override
	public void exitGame() {
		Gdx.app.exit();
	}

	@Override
	public String getVersionName() {
		// Fixed version string returned regardless of the build.
		return "1.0.0";
	}

	@Override
	public void makeScreenShot(String filePath) {

	}

	@Override
	public void init() {

	}

	@Override
	public void buy(int level) {

	}

	@Override
	public void setEnableAdRequest(boolean enable) {
		adEnable = enable;
	}

	@Override
	public void showEnterShopDialog(String showInfo) {

	}

	@Override
	public String getModel() {
		return "";
	}

	@Override
	public void submitScore(int score, int level) {

	}

	@Override
	public void showConfirmDialog(String ...title) {

	}
	@Override
	public void playVideo() {

	}
	@Override
	public void delectRecord() {

	}
	@Override
	public int getSystemLanguage() {
		return 0;
	}

	/**
	 * Returns false whatever adEnable holds; this method does not read the field.
	 */
	@Override
	public boolean isAdEnabled() {
		return false;
	}

	@Override
	public void pay(double cash, double coin, int sum) {

	}

	@Override
	public void buy(String item, int count, double price) {

	}

	@Override
	public void use(String item, int count, double price) {

	}

	@Override
	public void bonus(double coin, int trigger) {

	}

	@Override
	public void bonus(String item, int count, double price, int trigger) {

	}

	@Override
	public void setPlayerLevel(String level) {

	}

	@Override
	public void startLevel(String level) {
		
	}

	@Override
	public void finishLevel(String level) {
		
	}

	@Override
	public void failLevel(String level) {
		
	}

	@Override
	public void pay(double cash, String item, int count, double price, int sum) {

	}

	@Override
	public void setPlayerInfo(String id, int age, int sex, String from) {

	}

	@Override
	public void postShare() {

	}

	@Override
	public void inviteFriends() {

	}

	@Override
	public void postLoginReward(int id, CatCallback c) {
	}

	@Override
	public boolean isLogined() {
		return false;
	}

	@Override
	public void logout() {

	}

	@Override
	public void signInWithFacebook(CatCallback c) {
	}

	@Override
	public void postMedal(int id, int coin, CatCallback c, boolean medal) {
	}

	/**
	 * Returns null, as do getIMEI, getInstalledPackages and getFriends, so callers must check for
	 * it.
	 */
	@Override
	public FacebookUser getFacebookUser() {

		return null;
	}

	@Override
	public void prepareFeedbackReward() {

	}

	@Override
	public String getIMEI() {
		return null;
	}

	@Override
	public String[] getInstalledPackages() {
		return null;
	}

	@Override
	public ArrayList<FacebookUser> getFriends() {
		return null;
	}

	@Override
	public String getPackageName() {
		// Fixed package name used for promotion lookups.
		return "com.ralrelio.epicdefense2";
	}

	public void showRateStar() {
	}

	@Override
	public void addRewardPoints(int points) {
	}
	/**
	 * Static, so one value is shared by every adapter instance and stays set until the next
	 * setEnableAdRequest call.
	 */
	public static boolean adEnable = false;

}
