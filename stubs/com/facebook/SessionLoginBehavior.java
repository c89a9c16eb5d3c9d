package com.facebook;

/** Stand-in for the Facebook Android SDK 3.x (can't be had): how a sign-in is asked for. */
public enum SessionLoginBehavior {
	SSO_WITH_FALLBACK
}
