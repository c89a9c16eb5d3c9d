package com.umeng.analytics;

import android.content.Context;

/** Stand-in for Umeng analytics (can't be had): sessions and events are sent nowhere. */
public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
