package com.facebook;

/** Stand-in for the Facebook Android SDK 3.x (can't be had): who sees what the app posts. */
public enum SessionDefaultAudience {
	FRIENDS
}
