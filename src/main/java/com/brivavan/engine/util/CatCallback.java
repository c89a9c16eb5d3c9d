package com.brivavan.engine.util;

/**
 * Result hook for the social services: callback() when an action such as a sign-in succeeds,
 * callback(int) with the reward points it earned. Subclasses override the forms they need.
 */
public class CatCallback {
	public void callback() {
	}

	public void callback(int value) {
	}
}
