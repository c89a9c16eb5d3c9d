package com.facebook;

import com.facebook.model.GraphUser;

import java.util.List;

/**
 * Stand-in for the Facebook Android SDK 3.x (can't be had): Graph requests. No one is signed in
 * and nothing goes to the network: every request answers at once with an error and no data.
 */
public class Request {
	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}

	public static void executeMeRequestAsync(Session session, GraphUserCallback callback) {
		callback.onCompleted(null, notSignedIn());
	}

	public static void executeMyFriendsRequestAsync(Session session, GraphUserListCallback callback) {
		callback.onCompleted(null, notSignedIn());
	}

	private static Response notSignedIn() {
		return new Response(new FacebookRequestError("no session is open"));
	}
}
