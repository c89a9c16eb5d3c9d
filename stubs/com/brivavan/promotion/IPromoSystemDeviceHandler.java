package com.brivavan.promotion;

/**
 * Stand-in for the maker's promotion service's device interface (the service can't be had): what
 * the promotion system asks of the device it runs on.
 */
public interface IPromoSystemDeviceHandler {
	void addRewardPoints(int points);

	String getIMEI();

	String[] getInstalledPackages();

	String getPackageName();

	int getVersionCode();

	boolean isGooglePlayUser();

	void prepareFeedbackReward();
}
