package com.facebook.model;

/** Stand-in for the Facebook Android SDK 3.x (can't be had): an Open Graph action to post. */
public interface OpenGraphAction extends GraphObject {
	void setType(String type);
}
