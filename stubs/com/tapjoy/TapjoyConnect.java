package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy SDK (can't be had): the offer wall where users earn points. Nothing goes
 * to the network: the user has no points and no offer wall shows. As in the SDK, there is no
 * instance until requestTapjoyConnect has been called.
 */
public class TapjoyConnect {
	private static TapjoyConnect instance;

	private TapjoyConnect() {
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, ?> flags) {
		instance = new TapjoyConnect();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints("points", 0);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		notifier.getSpendPointsResponseFailed("Balance too low");
	}

	public void showOffers() {
	}
}
