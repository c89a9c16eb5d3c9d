package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.model.OpenGraphAction;

import java.util.List;

/**
 * Stand-in for the Facebook Android SDK 3.x (can't be had): the share dialogs of the Facebook app.
 * The Facebook app is not on this device: no share dialog can be shown, and building one fails as
 * it does without the app.
 */
public class FacebookDialog {
	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public static class PendingCall {
	}

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	private FacebookDialog() {
	}

	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return false;
	}

	/** How the user left a native dialog: "post" or "cancel"; null when it is not said. */
	public static String getNativeDialogCompletionGesture(Bundle result) {
		return result == null ? null : result.getString("com.facebook.platform.extra.COMPLETION_GESTURE");
	}

	public PendingCall present() {
		return new PendingCall();
	}

	private static FacebookException noApp() {
		return new FacebookException("Unable to create Intent; this likely means the Facebook app is not installed.");
	}

	public static class ShareDialogBuilder {
		public ShareDialogBuilder(Activity activity) {
		}

		public ShareDialogBuilder setName(String name) {
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			return this;
		}

		public ShareDialogBuilder setLink(String link) {
			return this;
		}

		public FacebookDialog build() {
			throw noApp();
		}
	}

	public static class OpenGraphActionDialogBuilder {
		public OpenGraphActionDialogBuilder(Activity activity, OpenGraphAction action, String actionType,
				String previewPropertyName) {
		}

		public OpenGraphActionDialogBuilder setImageAttachmentsForObject(String objectProperty, List<Bitmap> bitmaps) {
			return this;
		}

		public FacebookDialog build() {
			throw noApp();
		}
	}
}
