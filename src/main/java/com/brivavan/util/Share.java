package com.brivavan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Sharing through the apps on the device that take a share (mail, messaging, social apps). */
public class Share {
	/** Shares a picture file with a message; email, where not empty, is the mail's addressee. */
	public static void sharePic(Context context, File file, String title, String emailTitle, String text,
			String email) {
		Intent intent = intent(emailTitle, text, email);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Shares a message; email, where not empty, is the mail's addressee. */
	public static void shareText(Context context, String title, String emailTitle, String text, String email) {
		Intent intent = intent(emailTitle, text, email);
		intent.setType("text/plain");
		context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	private static Intent intent(String emailTitle, String text, String email) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, emailTitle);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		if (email != null && email.length() > 0)
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		return intent;
	}
}
