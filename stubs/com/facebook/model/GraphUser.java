package com.facebook.model;

/** Stand-in for the Facebook Android SDK 3.x (can't be had): a Facebook user. */
public interface GraphUser extends GraphObject {
	String getFirstName();

	String getLastName();

	String getName();
}
