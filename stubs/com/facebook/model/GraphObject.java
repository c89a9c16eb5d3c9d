package com.facebook.model;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook Android SDK 3.x (can't be had): a Graph object, a map of properties
 * seen through an interface.
 */
public interface GraphObject {
	Object getProperty(String name);

	void setProperty(String name, Object value);

	final class Factory {
		/** An empty object of the given interface; its setType(t) sets the property "type". */
		public static <T extends GraphObject> T create(Class<T> type) {
			final Map<String, Object> map = new HashMap<String, Object>();
			return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
					(proxy, m, args) -> {
						switch (m.getName()) {
						case "getProperty":
							return map.get(args[0]);
						case "setProperty":
							return map.put((String) args[0], args[1]);
						case "setType":
							return map.put("type", args[0]);
						case "toString":
							return type.getSimpleName() + map;
						case "hashCode":
							return System.identityHashCode(proxy);
						case "equals":
							return proxy == args[0];
						default:
							throw new UnsupportedOperationException(m.getName());
						}
					}));
		}
	}
}
