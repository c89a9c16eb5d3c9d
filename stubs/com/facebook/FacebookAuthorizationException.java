package com.facebook;

/** Stand-in for the Facebook Android SDK 3.x (can't be had): a refused authorization. */
public class FacebookAuthorizationException extends FacebookException {
	public FacebookAuthorizationException(String message) {
		super(message);
	}
}
