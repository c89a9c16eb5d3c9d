package com.brivavan.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;

import java.util.List;

/**
 * The base of the maker's game activities: a libGDX application that also answers what the games
 * ask of the device: installed packages and their versions, the device id, the store page of an
 * app, and leaving the game.
 */
public abstract class CatAndroidApplication extends AndroidApplication {
	/**
	 * The form of older libGDX, where the flag chose OpenGL ES 2.0; ES 2.0 is all that libGDX 1.11
	 * draws with, so the flag changes nothing.
	 */
	public View initializeForView(ApplicationListener listener, boolean useGL20) {
		return initializeForView(listener, new AndroidApplicationConfiguration());
	}

	/**
	 * External files lie at the root of the SD card, as in the libGDX the games were made on (1.11
	 * puts them in the app's own folder): the records, and what the activity reads beside them.
	 */
	@Override
	protected AndroidFiles createFiles() {
		return new DefaultAndroidFiles(getAssets(), this, true) {
			@Override
			protected String initExternalFilesPath(ContextWrapper context) {
				return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
			}
		};
	}

	/** Coins earned outside the game's own shop. */
	public abstract void addRewardPoints(int points);

	/** The version code of an installed package, 0 when it is not installed. */
	public abstract int getVersionCode(String packageName);

	/** This app's version code. */
	public int getVersionCode() {
		return getVersionCode(getPackageName());
	}

	public boolean checkInstalledPackage(String packageName) {
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** True where the Play Store is installed. */
	public boolean isGooglePlayUser() {
		return checkInstalledPackage("com.android.vending");
	}

	public String[] getInstalledPackages() {
		List<PackageInfo> infos = getPackageManager().getInstalledPackages(0);
		String[] names = new String[infos.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = infos.get(i).packageName;
		return names;
	}

	/**
	 * The phone's device id; where the system keeps it from apps (Android 10 on) or there is no
	 * phone, the Android id.
	 */
	public String getIMEI() {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null)
				id = tm.getDeviceId();
		} catch (SecurityException e) {
		}
		if (id == null)
			id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		return id;
	}

	/** Opens an app's page in the store, or on the store's web site where no store app is. */
	public void showDetails(String packageName) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/** Leaves the game as the libGDX application does. */
	public void exitGame() {
		exit();
	}
}
