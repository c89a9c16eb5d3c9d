package com.google.android.gms.ads;

/** Stand-in for Google Play services ads (can't be had): hears what an ad does. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
