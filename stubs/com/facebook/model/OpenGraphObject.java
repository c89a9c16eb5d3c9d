package com.facebook.model;

/** Stand-in for the Facebook Android SDK 3.x (can't be had): an Open Graph object to post. */
public interface OpenGraphObject extends GraphObject {
	final class Factory {
		public static OpenGraphObject createForPost(String type) {
			OpenGraphObject object = GraphObject.Factory.create(OpenGraphObject.class);
			object.setProperty("type", type);
			return object;
		}
	}
}
