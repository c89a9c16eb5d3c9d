package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

/**
 * Stand-in for the Facebook Android SDK 3.x (can't be had): Facebook's web dialogs. They need an
 * open session; no one is signed in here, so building one fails as it does without a session.
 */
public class WebDialog extends Dialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private WebDialog(Context context) {
		super(context);
	}

	public static class RequestsDialogBuilder {
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			if (session == null || !session.isOpened())
				throw new FacebookException("Attempted to use a Session that was not open.");
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			return this;
		}

		public WebDialog build() {
			throw new FacebookException("Attempted to use a Session that was not open.");
		}
	}
}
