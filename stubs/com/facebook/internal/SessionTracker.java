package com.facebook.internal;

import android.content.Context;

import com.facebook.Session;

/**
 * Stand-in for the Facebook Android SDK 3.x (can't be had): follows one session, or the active
 * session when given none.
 */
public class SessionTracker {
	private Session session;

	public SessionTracker(Context context, Session.StatusCallback callback, Session session, boolean startTracking) {
		this.session = session;
	}

	public Session getSession() {
		return session == null ? Session.getActiveSession() : session;
	}

	public void setSession(Session session) {
		this.session = session;
	}
}
