package com.tapjoy;

/** Stand-in for the Tapjoy SDK (can't be had): told the user's balance of points. */
public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
