package com.facebook;

/** Stand-in for the Facebook Android SDK 3.x (can't be had): the user backed out of a sign-in. */
public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
