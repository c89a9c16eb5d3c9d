package com.brivavan.engine.util;

/**
 * Result hook for background work such as order checks and payments: the worker calls
 * callback(code) when it is done, 0 for success and 1 for failure. Subclasses override it.
 */
public class Callback {
	public void callback(int code) {
	}
}
