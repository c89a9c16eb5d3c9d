package com.google.android.gms.ads;

/** Stand-in for Google Play services ads (can't be had): a request for an ad. */
public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
