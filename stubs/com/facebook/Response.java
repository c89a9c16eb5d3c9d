package com.facebook;

/** Stand-in for the Facebook Android SDK 3.x (can't be had): a Graph request's answer. */
public class Response {
	private final FacebookRequestError error;

	Response(FacebookRequestError error) {
		this.error = error;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
