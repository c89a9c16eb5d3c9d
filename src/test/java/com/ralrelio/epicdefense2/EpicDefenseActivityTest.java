/*
 * Runs EpicDefenseActivity under Robolectric and checks what each device-facing call leaves
 * behind: views, toasts, dialogs, started intents, files on external storage and the calls made on
 * the game's title screen. Each test starts a fresh activity with AndroidApp.start, and tests that
 * need the game also call AndroidApp.startGame, whose RecordingCover lists the calls the app makes
 * on the title screen. The activity queues its work on the main looper, so each action is followed
 * by idle() before anything is asserted. Two tests put their own billing or Facebook helper into
 * the activity's fields by reflection, so that one case goes through.
 */
package com.ralrelio.epicdefense2;

import static com.ralrelio.epicdefense2.AndroidApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.brivavan.billing.google.GooglePlayBilling;
import com.brivavan.billing.google.utils.IabHelper;
import com.brivavan.billing.google.utils.IabResult;
import com.brivavan.billing.google.utils.Purchase;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.CatCallback;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.ads.AdView;
import com.ralrelio.epicdefense.IEpicDefenseHandler;
import com.ralrelio.epicdefense.Statics;
import com.ralrelio.epicdefense.lan.EN;
import com.ralrelio.epicdefense.lan.JP;
import com.ralrelio.epicdefense.lan.Lan;
import com.ralrelio.epicdefense2.AndroidApp.RecordingCover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class EpicDefenseActivityTest {
	/**
	 * Statics.adRemoved is static and bannerShowsWhereAskedAndHides sets it to true; clearing it
	 * after every test keeps later tests from starting with ads removed.
	 */
	@After
	public void tearDown() {
		Statics.adRemoved = false;
	}

	/**
	 * Callers run idle() first, so the dialog that the last call queued is the one returned.
	 */
	private static AlertDialog latestAlert() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * Runs queued main-looper work after the click, so whatever the button's handler posts (a
	 * second dialog, a toast, calls on the cover) has happened before the caller asserts.
	 */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	@Test
	public void startsWithTheGameViewAndTheSplash() {
		EpicDefenseActivity activity = AndroidApp.start();
		assertNotNull(EpicDefenseActivity.getInstance_2());
		// The game view is a container holding one child, and the splash background and animated
		// logo are shown on top of it right after setup.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.gameView)).getChildCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bg).getVisibility());
		assertNotNull(activity.findViewById(R.id.logo).getAnimation());
	}

	@Test
	public void toastsLongOrShort() {
		EpicDefenseActivity activity = AndroidApp.start();
		activity.showToast("long");
		idle();
		assertEquals("long", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		// The one-argument form gives a long toast; TOAST_SHORT is what selects a short one.
		activity.showToast("short", IEpicDefenseHandler.TOAST_SHORT);
		idle();
		assertEquals("short", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void confirmDialogShowsTitleMessageAndButton() {
		EpicDefenseActivity activity = AndroidApp.start();
		activity.showConfirmDialog("Title", "Message", "Fine");
		idle();
		AlertDialog dialog = latestAlert();
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Message", shadowOf(dialog).getMessage().toString());
		assertEquals("Fine", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shopDialogBuysWaitsOrOpensTheOfferWall() {
		EpicDefenseActivity activity = AndroidApp.start();
		RecordingCover cover = AndroidApp.startGame();
		// laterInit and its queued work run before the shop dialog is asked for.
		activity.laterInit();
		idle();
		activity.showEnterShopDialog(Lan.getMorePoint);
		idle();
		AlertDialog dialog = latestAlert();
		assertEquals(activity.getString(R.string.str_tips), shadowOf(dialog).getTitle().toString());
		assertEquals(Lan.getMorePoint, shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.str_buypoints),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Only the buy-points button touches the game: it moves the title screen to state 10.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("setState 10"), cover.calls);

		// One new dialog per button; the dialog left in the variable after the loop is the one
		// whose labels are checked below.
		for (int which : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL }) {
			activity.showEnterShopDialog(Lan.getMorePoint);
			idle();
			dialog = latestAlert();
			click(dialog, which);
			assertFalse(dialog.isShowing());
		}
		assertEquals(activity.getString(R.string.str_knowthat),
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals(activity.getString(R.string.str_freepts),
				dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		// Neither the "know that" nor the "free points" button adds a call to the cover, so the
		// single entry from the buy button remains.
		assertEquals(Arrays.asList("setState 10"), cover.calls);
	}

	@Test
	public void screenCaptureOpensTheShareDialog() {
		EpicDefenseActivity activity = AndroidApp.start();
		AndroidApp.startGame();
		activity.makeScreenShot("epic_cap.png");
		idle();
		File file = new File(Environment.getExternalStorageDirectory(), "epic_cap.png");
		// The capture is written to the named file at the root of external storage, and the share
		// dialog shows that file's path.
		assertTrue(file.length() > 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.share_title), shadowOf(dialog).getTitle().toString());
		assertEquals(file.getPath(), ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());

		((EditText) dialog.findViewById(R.id.editText1)).setText("hi");
		// The share button starts a chooser wrapping an ACTION_SEND of image/png whose text is the
		// typed note followed by " \n Send By " and the device model, e.g. "hi \n Send By " +
		// Build.MODEL.
		dialog.findViewById(R.id.imageButton1).performClick();
		Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals("hi \n Send By " + Build.MODEL, send.getStringExtra(Intent.EXTRA_TEXT));

		// The second image button only closes the dialog.
		dialog.findViewById(R.id.imageButton2).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void deleteRecordAsksTwiceThenBacksUpAndResets() throws Exception {
		EpicDefenseActivity activity = AndroidApp.start();
		RecordingCover cover = AndroidApp.startGame();
		File dir = new File(Environment.getExternalStorageDirectory(), "ralrelio/epicdefense2");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "old_rec"))) {
			out.write(7);
		}

		// The first dialog's positive button backs out: no call reaches the cover and the record
		// file stays.
		activity.delectRecord();
		idle();
		click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(cover.calls.isEmpty());

		activity.delectRecord();
		idle();
		AlertDialog first = latestAlert();
		// The destructive choice sits on the negative button, labelled "Confirm", and it only
		// opens a second dialog.
		assertEquals("Confirm", first.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		click(first, DialogInterface.BUTTON_NEGATIVE);
		AlertDialog second = latestAlert();
		assertTrue(second != first && second.isShowing());
		assertTrue(cover.calls.isEmpty());
		click(second, DialogInterface.BUTTON_POSITIVE);

		// Confirming again moves each record file into backups/ and removes the original, then
		// resets the game in this order: data reset, both saves, then the title state 1.
		assertTrue(new File(dir, "backups/old_rec").exists());
		assertFalse(new File(dir, "old_rec").exists());
		assertEquals(Arrays.asList("resetDatas", "saveShopRMS", "saveUserRMS", "setState 1"), cover.calls);
	}

	@Test
	public void buyingUnpaidOnGooglePlayAddsNothing() {
		EpicDefenseActivity activity = AndroidApp.start();
		RecordingCover cover = AndroidApp.startGame();
		// With the IabHelper used here a purchase flow ends with result -1005 and no purchase, so
		// the activity shows an "Error purchasing" toast and gives no gold.
		activity.buy(0);
		idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
		assertTrue(cover.calls.isEmpty());
	}

	@Test
	public void buyingPaidAddsThePointsAndSaves() throws Exception {
		EpicDefenseActivity activity = AndroidApp.start();
		RecordingCover cover = AndroidApp.startGame();
		payOnGooglePlay();
		activity.buy(1);
		idle();
		// A successful purchase of item 1 adds 10000 gold and saves the shop record, in that
		// order, and the toast is str_buypts with "@@@" replaced by the amount.
		assertEquals(Arrays.asList("addGold 10000", "saveShopRMS"), cover.calls);
		assertEquals(activity.getString(R.string.str_buypts).replace("@@@", "10000"),
				ShadowToast.getTextOfLatestToast());
	}

	/** Play takes the payment: the billing helper is one whose purchase goes through, here alone. */
	private static void payOnGooglePlay() throws Exception {
		// mHelper is a static field of GooglePlayBilling, hence set(null, ...); the anonymous
		// subclass overrides only launchPurchaseFlow, so setup, inventory and consume answers come
		// from IabHelper itself.
		Field helper = GooglePlayBilling.class.getDeclaredField("mHelper");
		helper.setAccessible(true);
		helper.set(null, new IabHelper(null, "") {
			@Override
			public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
					OnIabPurchaseFinishedListener listener, String extraData) {
				// Result code 0 with a Purchase for the sku that was asked for.
				listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(sku, "GPA.test-1"));
			}
		});
	}

	@Test
	public void buyingThroughThePlugInUnpaidAddsNothing() {
		EpicDefenseActivity activity = AndroidApp.start();
		RecordingCover cover = AndroidApp.startGame();
		// Set after start(), which clears the flag, so buy goes down the other payment path, which
		// ends here with its failure toast and no call on the cover.
		EpicDefenseActivity.chinaUser = true;
		activity.buy(2);
		idle();
		assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
		assertTrue(cover.calls.isEmpty());
	}

	@Test
	public void feedbackPaysOnceOnTheNextResume() {
		EpicDefenseActivity activity = AndroidApp.start();
		RecordingCover cover = AndroidApp.startGame();
		activity.laterInit();
		idle();
		// The reward is armed first; the next onResume pays it with a "Get Coins: 500" toast and
		// one shop save.
		activity.prepareFeedbackReward();
		activity.onResume();
		idle();
		assertEquals("Get Coins: 500", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("saveShopRMS"), cover.calls);
		// A second resume finds nothing armed and adds no call.
		activity.onResume();
		idle();
		assertEquals(Arrays.asList("saveShopRMS"), cover.calls);
	}

	@Test
	public void introVideoPlaysThenTheTitleAndTheLaterInit() {
		EpicDefenseActivity activity = AndroidApp.start();
		RecordingCover cover = AndroidApp.startGame();
		activity.playVideo();
		idle();
		VideoView video = activity.findViewById(R.id.video);
		assertEquals(View.VISIBLE, video.getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.gameView).getVisibility());
		// Still false while the video plays: _laterInit has not run yet.
		assertFalse(EpicDefenseActivity.chinaUser);

		// Ending the video hides it (GONE), shows the game view again, and puts the title screen
		// in state 1 with music track 0.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		idle();
		assertEquals(View.GONE, video.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.gameView).getVisibility());
		assertEquals(Arrays.asList("setState 1", "playBGM 0"), cover.calls);
		// _laterInit ran: without the Play Store, the user takes the China path.
		assertTrue(EpicDefenseActivity.chinaUser);
	}

	@Test
	public void facebookActionsFindNoOneSignedIn() {
		EpicDefenseActivity activity = AndroidApp.start();
		int[] rewards = new int[1];
		boolean[] signedIn = new boolean[1];
		CatCallback callback = new CatCallback() {
			@Override
			public void callback() {
				signedIn[0] = true;
			}

			@Override
			public void callback(int value) {
				rewards[0] += value;
			}
		};
		// With no Facebook session the sign-in never calls back, and the user has no name and no
		// friends.
		activity.signInWithFacebook(callback);
		assertFalse(signedIn[0]);
		assertFalse(activity.isLogined());
		assertNull(activity.getFacebookUser().name);
		assertTrue(activity.getFriends().isEmpty());

		// Invite and share show no dialog when no one is signed in.
		activity.inviteFriends();
		activity.postShare();
		idle();
		assertNull(ShadowAlertDialog.getLatestDialog());

		// The reward dialogs still appear; index 0 is shown as day 1, and confirming either dialog
		// adds nothing to rewards.
		activity.postLoginReward(0, callback);
		idle();
		AlertDialog dialog = latestAlert();
		assertEquals("Share the message to your friends, get 200 free coins! (for day 1)",
				shadowOf(dialog).getMessage().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);

		activity.postMedal(3, 100, callback, true);
		idle();
		dialog = latestAlert();
		assertEquals("Share your achievement to get extra Coins!", shadowOf(dialog).getTitle().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, rewards[0]);

		activity.logout();
		assertFalse(activity.isLogined());
	}

	@Test
	public void plainShareAfterACancelledRewardPaysNothing() throws Exception {
		EpicDefenseActivity activity = AndroidApp.start();
		int[] rewards = new int[1];
		CatCallback callback = new CatCallback() {
			@Override
			public void callback(int value) {
				rewards[0] += value;
			}
		};
		// Cancelling the reward dialog leaves no reward pending, so a plain share that Facebook
		// reports as posted pays 0; after the positive button, a reported post pays the 200 the
		// dialog offered.
		activity.postLoginReward(0, callback);
		idle();
		click(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
		activity.postShare();
		postedOnFacebook(activity);
		assertEquals(0, rewards[0]);

		activity.postLoginReward(0, callback);
		idle();
		click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
		postedOnFacebook(activity);
		assertEquals(200, rewards[0]);
	}

	/** The Facebook app reports a post: the lifecycle helper is one that says so, here alone. */
	private static void postedOnFacebook(EpicDefenseActivity activity) throws Exception {
		// uiHelper is an instance field declared on Activity_Facebook_Layer, so it is looked up on
		// that class and set on this activity.
		Field helper = Activity_Facebook_Layer.class.getDeclaredField("uiHelper");
		helper.setAccessible(true);
		helper.set(activity, new UiLifecycleHelper(activity, null) {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
				Bundle result = new Bundle();
				// The helper reports the dialog as completed with the "post" gesture, whatever
				// result it is given.
				result.putString("com.facebook.platform.extra.COMPLETION_GESTURE", "post");
				callback.onComplete(new FacebookDialog.PendingCall(), result);
			}
		});
		activity.onActivityResult(64206, Activity.RESULT_OK, new Intent());
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void japaneseDeviceGetsJapanese() {
		AndroidApp.start();
		// A Japanese locale selects game language 3 and the JP string set, checked through
		// Lan.iap.
		assertEquals(3, Sys.lan);
		assertEquals(JP.iap, Lan.iap);
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void unsupportedLanguageFallsBackToEnglish() {
		EpicDefenseActivity activity = AndroidApp.start();
		// The device language is reported as 5, but the game falls back to language 0 and the EN
		// strings.
		assertEquals(5, activity.getSystemLanguage());
		assertEquals(0, Sys.lan);
		assertEquals(EN.iap, Lan.iap);
	}

	private static AdView adView(EpicDefenseActivity activity) {
		// The banner is added as a sibling of the game view; this returns the first AdView in that
		// parent, or null if none is there.
		ViewGroup layout = (ViewGroup) activity.findViewById(R.id.gameView).getParent();
		for (int i = 0; i < layout.getChildCount(); i++)
			if (layout.getChildAt(i) instanceof AdView)
				return (AdView) layout.getChildAt(i);
		return null;
	}

	@Test
	public void bannerShowsWhereAskedAndHides() {
		EpicDefenseActivity activity = AndroidApp.start();
		activity.setEnableAdRequest(true, IEpicDefenseHandler.BOTTOM_RIGHT);
		idle();
		AdView ad = adView(activity);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertTrue(activity.isAdEnabled());
		int[] rules = ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules();
		// BOTTOM_RIGHT sets both the ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT rules; a non-zero
		// entry means the rule is set.
		assertTrue(rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 && rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0);

		activity.setEnableAdRequest(false);
		idle();
		// Turning ads off hides the banner with INVISIBLE and keeps it in the layout.
		assertEquals(View.INVISIBLE, ad.getVisibility());
		assertFalse(activity.isAdEnabled());

		// With ads removed, neither a banner request nor an interstitial makes the banner visible
		// or enables ads.
		Statics.adRemoved = true;
		activity.setEnableAdRequest(true);
		activity.showInterstitialAd();
		idle();
		assertEquals(View.INVISIBLE, ad.getVisibility());
		assertFalse(activity.isAdEnabled());
	}
}
