package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Play services ads (can't be had): a full-screen ad. No ad is ever served
 * here (nothing goes to the network): a request gets no answer, none is ever loaded, and showing
 * shows nothing.
 */
public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
