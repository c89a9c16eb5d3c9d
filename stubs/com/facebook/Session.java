package com.facebook;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Facebook Android SDK 3.x (can't be had): a Facebook session. No one signs in
 * here: a session is made closed to use (CREATED), holds no permission, and asking it to open ends
 * as a sign-in the user backed out of (CLOSED_LOGIN_FAILED, FacebookOperationCanceledException).
 */
public class Session {
	private static Session active;

	private SessionState state = SessionState.CREATED;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class Builder {
		public Builder(Context context) {
		}

		public Builder setApplicationId(String applicationId) {
			return this;
		}

		public Session build() {
			return new Session();
		}
	}

	public static class OpenRequest {
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setDefaultAudience(SessionDefaultAudience audience) {
			return this;
		}

		public OpenRequest setPermissions(List<String> permissions) {
			return this;
		}

		public OpenRequest setLoginBehavior(SessionLoginBehavior behavior) {
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static class NewPermissionsRequest {
		public NewPermissionsRequest(Activity activity, String... permissions) {
		}
	}

	public static Session getActiveSession() {
		return active;
	}

	public static void setActiveSession(Session session) {
		active = session;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
	}

	public List<String> getPermissions() {
		return Collections.emptyList();
	}

	/** The user does not sign in: the request's callback hears of a cancelled sign-in. */
	public void openForPublish(OpenRequest request) {
		state = SessionState.CLOSED_LOGIN_FAILED;
		if (request.callback != null)
			request.callback.call(this, state, new FacebookOperationCanceledException("Log in attempt aborted."));
	}

	/** Only an open session may ask for more; none opens here. */
	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		throw new UnsupportedOperationException("Session: an attempt was made to request new permissions for a session that is not open.");
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
	}
}
