package com.facebook;

/** Stand-in for the Facebook Android SDK 3.x (can't be had): its error. */
public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
