package com.google.android.gms.ads;

/** Stand-in for Google Play services ads (can't be had): a banner's size. */
public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
