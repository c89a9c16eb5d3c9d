package com.tapjoy;

/** Stand-in for the Tapjoy SDK (can't be had): told how spending points went. */
public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);

	void getSpendPointsResponseFailed(String error);
}
