/*
 * Adds Facebook login, friend lookup and sharing to the game's activity through the Facebook SDK,
 * and reports results back to the game through CatCallback. Each share request first stores what
 * to post in fields (postType, medal_id, reward_day, rewardPts, publishCallback). It then goes
 * through performPublish, which either runs it at once via handlePendingAction or asks for publish
 * permission and keeps it in pendingAction until onSessionStateChange sees OPENED_TOKEN_UPDATED.
 * Native dialogs are tracked by the UiLifecycleHelper, whose onActivityResult hands their outcome
 * to dialogCallback, where a confirmed post pays the reward. The signed-in user and friend list
 * live in static fields that getUserInfo fills asynchronously and logout clears.
 */
package com.ralrelio.epicdefense2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.brivavan.engine.util.CatCallback;
import com.ralrelio.epicdefense.FacebookAction;
import com.ralrelio.epicdefense.FacebookUser;
import com.ralrelio.epicdefense.lan.Lan;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.internal.SessionTracker;
import com.facebook.internal.Utility;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.model.OpenGraphAction;
import com.facebook.model.OpenGraphObject;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Activity_Facebook_Layer extends UMGameAgentLayer implements
		FacebookAction {

	public static final String TAG = "Activity_Facebook_Layer";

	/**
	 * Share request waiting on a session or a permission; NONE means nothing is waiting.
	 */
	private enum PendingAction {
		NONE, INVITE_FRIENDS, POST_ACHIEVEMENT, POST_LOGIN_REWARD, POST_SHARE
	}

	/**
	 * Publish permission requested when the open session lacks it.
	 */
	private static final String PERMISSION = "publish_actions";

	/**
	 * Set by performPublish and consumed once by handlePendingAction, which resets it to NONE
	 * before dispatching.
	 */
	private PendingAction pendingAction = PendingAction.NONE;
	/**
	 * Computed once in onCreate and passed as allowNoSession, so when the native share dialog is
	 * available a request runs even without an open session.
	 */
	boolean canPresentShareDialog;

	private UiLifecycleHelper uiHelper;

	/**
	 * Receives native dialog results forwarded from onActivityResult; an error, an unknown gesture
	 * or a missing gesture only shows a toast and leaves publishCallback set.
	 */
	private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
		@Override
		public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
			Toast.makeText( getActivity(), "Post failed, error: " + error.toString(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
			// A result that carries no gesture gives null here, which is handled the same way as
			// an unknown gesture.
			String gesture = FacebookDialog.getNativeDialogCompletionGesture(data);
			if (gesture != null) {
				if ("post".equals(gesture)) {
					System.out.println("Post success!");
					// The reward callback runs only when the native dialog reports a "post"
					// gesture, and it is cleared after one use so a second completion cannot pay
					// twice; postType names the last post asked for, so a plain share pays
					// nothing.
					if(postType==POST_LOGIN_REWARD){
						if(publishCallback!=null) {
						publishCallback.callback(rewardPts);
						publishCallback=null;
						}
					}else if(postType==POST_MEDAL){
						if(publishCallback!=null) {
							publishCallback.callback(rewardPts);
						publishCallback=null;
						}
					} 
				} else if ("cancel".equals(gesture)) {
					System.out.println("cancelled!");
					Toast.makeText( getActivity(), "Post cancelled!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText( getActivity(), "Post failed, unknown error.", Toast.LENGTH_SHORT).show();
					System.out.println("unknown!");
				}
			} else {
				Toast.makeText( getActivity(), "Post failed, unknown error.", Toast.LENGTH_SHORT).show();
				System.out.println("error!");
			}
		}
	};

	/**
	 * Static, so the signed-in user and friends are shared by every instance and survive activity
	 * recreation until logout clears them.
	 */
	public static GraphUser user;
	public static ArrayList<GraphUser> friends = new ArrayList<GraphUser>();
	/**
	 * logined follows the session state seen by checkSignIn, signInWithFacebook and logout;
	 * getInfoFinished becomes true once the me request answers, whether or not it returned a user.
	 */
	public boolean logined = false;
	public boolean getInfoFinished = false;

	/**
	 * Replaced on each checkSignIn call; signInWithFacebook reads the tracker, so checkSignIn must
	 * have run first, as it does in onCreate.
	 */
	SessionTracker mSessionTracker;
	Session mCurrentSession;

	/**
	 * A cancelled or refused permission request drops the waiting action and tells the user; a
	 * token update, which follows a granted requestNewPublishPermissions, runs the waiting action.
	 */
	void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		if (pendingAction != PendingAction.NONE
				&& (exception instanceof FacebookOperationCanceledException || exception instanceof FacebookAuthorizationException)) {
			new AlertDialog.Builder(this)
					.setTitle("Cancelled")
					.setMessage(
							"Unable to perform selected action because permissions were not granted.")
					.setPositiveButton("OK", null).show();
			pendingAction = PendingAction.NONE;
		} else if (state == SessionState.OPENED_TOKEN_UPDATED) {
			handlePendingAction();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every session status change goes first to onSessionStateChange and then to checkSignIn,
		// which refreshes logined and, when the session is open, the user info.
		uiHelper = new UiLifecycleHelper(this, new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state,
					Exception exception) {
				onSessionStateChange(session, state, exception);
				checkSignIn();
				System.out.println("Activity_Facebook_Layer.onCreate(...).new StatusCallback() {...}.call()");
			}
		});
		uiHelper.onCreate(savedInstanceState);

		canPresentShareDialog = FacebookDialog.canPresentShareDialog(this,
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG);

		// Runs at start so mSessionTracker and mCurrentSession exist before any sign-in or publish
		// call.
		checkSignIn();
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("Activity_Facebook_Layer.onActivityResult()");
		// Passing dialogCallback lets the results of dialogs registered with
		// trackPendingDialogCall reach it.
		uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
	}

	@Override
	protected void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
	public void inviteFriends() {
		// Invites take the same path as shares, so they also need publish permission, or else an
		// available share dialog.
		performPublish(PendingAction.INVITE_FRIENDS, canPresentShareDialog);
	}

	private int medal_id;
	int postType;

	@Override
	public void postMedal(int id, int rewardSum, CatCallback callback ,final boolean reward) {
		// These fields are read later when OK is tapped and again in dialogCallback, so a second
		// request made before the first finishes overwrites them.
		medal_id = id;
		postType = POST_MEDAL;
		rewardPts=rewardSum;
		publishCallback = callback;
		
		// The confirm dialog is built inside runOnUiThread, so callers may be on another thread;
		// Cancel does nothing and leaves publishCallback set.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(getActivity())
				.setTitle("Share your achievement"+(!reward?"!":" to get extra Coins!"))
				.setMessage("Share the achievement to your friends"+(!reward?"!":", get another "+rewardPts+" coins!"))
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						performPublish(PendingAction.POST_ACHIEVEMENT,canPresentShareDialog);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					} 
				}).show();
			}
		});
	}

	/**
	 * Daily coins by zero-based day; the day must be 0 to 6, because postLoginReward and
	 * _postLoginReward index this array directly.
	 */
	int reward[] = { 200, 300, 500, 700, 900, 1200, 1500 };
	int reward_day;
	int rewardPts;
	/**
	 * postType values; only POST_LOGIN_REWARD and POST_MEDAL pay out in dialogCallback.
	 */
	private static final int POST_LOGIN_REWARD = 0;
	CatCallback publishCallback;
	private static final int POST_MEDAL = 1;
	private static final int POST_SHARE = 2;
	
	@Override
	public void postLoginReward(int day, CatCallback catCallback) {
		reward_day=day;
		postType=POST_LOGIN_REWARD;
		// Example: day 2 gives rewardPts 500, and the message reads "for day 3".
		rewardPts=reward[reward_day];
		publishCallback=catCallback;
		
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(getActivity())
				.setTitle("Checkin and get the daily reward!")
				.setMessage("Share the message to your friends, get "+rewardPts+" free coins! (for day "+(reward_day+1)+")")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						performPublish(PendingAction.POST_LOGIN_REWARD,canPresentShareDialog);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					} 
				}).show();
			}
		});
	}
	
	@Override
	public void postShare() {
		// No callback is stored for a share, and postType 2 pays nothing when the post completes.
		postType=POST_SHARE;
		performPublish(PendingAction.POST_SHARE,canPresentShareDialog);
	}
	
	private void handlePendingAction() {
		PendingAction previouslyPendingAction = pendingAction;
		// Cleared before dispatch, so a call that arrives while the action runs cannot start it a
		// second time.
		pendingAction = PendingAction.NONE;

		switch (previouslyPendingAction) {
			case NONE:
				break;
			case INVITE_FRIENDS:
				_inviteFriends();
				break;
			case POST_ACHIEVEMENT:
				_postMedal();
				break;
			case POST_LOGIN_REWARD:
				_postLoginReward();
				break;
			case POST_SHARE:
				_postShare();
				break;
		}
	}

	public Activity getActivity() {
		return this;
	}

	private boolean hasPublishPermission() {
		// False when there is no active session.
		Session session = Session.getActiveSession();
		return session != null
				&& session.getPermissions().contains("publish_actions");
	}

	/**
	 * With an active session, publish permission runs the action at once, and an open session
	 * without it requests permission and waits. Otherwise the action runs only if allowNoSession
	 * is true; if it is false and a session exists, the action stays in pendingAction.
	 */
	void performPublish(PendingAction action, boolean allowNoSession) {
		Session session = Session.getActiveSession();
		if (session != null) {
			pendingAction = action;
			if (hasPublishPermission()) {
				// We can do the action right away.
				handlePendingAction();
				return;
			} else if (session.isOpened()) {
				// We need to get new permissions, then complete the action when
				// we get called back.
				session.requestNewPublishPermissions(new Session.NewPermissionsRequest(
						this, PERMISSION));
				return;
			}
		}

		if (allowNoSession) {
			pendingAction = action;
			handlePendingAction();
		}
	}

	@Override
	public boolean isLogined() {
		return logined;
	}

	@Override
	public void logout() {
		// Does nothing before a session has been set; otherwise it clears the token and all cached
		// user data.
		if (mCurrentSession != null) {
			mCurrentSession.closeAndClearTokenInformation();
			logined = false;
			getInfoFinished = false;
			user = null;
			friends.clear();
		}
	}

	void checkSignIn() {
		// The tracker's status callback is empty; the tracker is used only to find the current
		// session.
		mSessionTracker = new SessionTracker(getBaseContext(),
				new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state,
					Exception exception) {
			}
		}, null, false);

		String applicationId = null;
		applicationId = Utility.getMetadataApplicationId(getBaseContext());

		mCurrentSession = mSessionTracker.getSession();
		// A missing or closed session is replaced by a new one built with the application id read
		// from metadata and made the active session, so later requests have one to use.
		if (mCurrentSession == null || mCurrentSession.getState().isClosed()) {
			mSessionTracker.setSession(null);
			Session session = new Session.Builder(getBaseContext())
			.setApplicationId(applicationId).build();
			Session.setActiveSession(session);
			mCurrentSession = session;
		}

		// A newly built session is not open, so logined stays false until signInWithFacebook opens
		// one.
		if (mCurrentSession != null && mCurrentSession.isOpened()) {
			System.out.println("已经登录了");
			getUserInfo();
			logined = true;
		} else {
			System.out.println("没登录");
			logined = false;
		}
	}

	@Override
	public void signInWithFacebook(final CatCallback callback) {
		// Any exception is printed and swallowed, so callback does not run on failure.
		try {
			String applicationId = null;

			applicationId = Utility.getMetadataApplicationId(getBaseContext());

			mCurrentSession = mSessionTracker.getSession();
			if (mCurrentSession == null || mCurrentSession.getState().isClosed()) {
				mSessionTracker.setSession(null);
				Session session = new Session.Builder(getBaseContext())
				.setApplicationId(applicationId).build();
				Session.setActiveSession(session);
				mCurrentSession = session;
			}

			// An already open session skips the login, and callback is not called.
			if (!mCurrentSession.isOpened()) {
				Session.OpenRequest openRequest = new Session.OpenRequest(
						Activity_Facebook_Layer.this);

				if (openRequest != null) {
					openRequest.setDefaultAudience(SessionDefaultAudience.FRIENDS);
					// Read permissions are requested while opening for publish, with friends as
					// the default audience; SSO_WITH_FALLBACK uses the Facebook app when present
					// and a web login otherwise.
					openRequest.setPermissions(Arrays.asList("user_birthday",
							"email"));
					openRequest
					.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);

					openRequest.setCallback(new Session.StatusCallback() {
						@Override
						public void call(Session session, SessionState state,
								Exception exception) {
							// The callback runs each time this status callback sees OPENED or
							// OPENED_TOKEN_UPDATED.
							if (state == SessionState.OPENED_TOKEN_UPDATED
									|| state == SessionState.OPENED) {
								logined = true;
								getUserInfo();
								callback.callback();
							}

						}
					});
					mCurrentSession.openForPublish(openRequest);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void getUserInfo() {
		System.out.println("Activity_Facebook_Layer.getUserInfo()");
		// 当session被成功创建
		// 发送 request获得user信息
		Request.executeMeRequestAsync(mCurrentSession, new Request.GraphUserCallback() {
			@Override
			public void onCompleted(GraphUser user, Response response) {
				Activity_Facebook_Layer.this.getInfoFinished = true;
				// Only the first user seen is kept; a later login replaces it only after logout
				// has set user to null.
				if (Activity_Facebook_Layer.user == null && user != null) {
					Activity_Facebook_Layer.user = user;
					System.out.println("me info ==================================" + user);
					Toast.makeText(getApplicationContext(), "Welcome back, " + user.getFirstName() + "!", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 发送 request获得user好友列表
		Request.executeMyFriendsRequestAsync(mCurrentSession,
				new Request.GraphUserListCallback() {

			@Override
			public void onCompleted(List<GraphUser> fusers,
					Response response) {
				FacebookRequestError error = response.getError();
				// 如果有error返回信息说明error
				if (error != null) {
					System.out.println("firend list ==================================" + error.toString());
				} else if (mCurrentSession == Session.getActiveSession()) {
					friends.clear();// 获得正确的好友信息，并替换
					for (int i = 0; i < fusers.size(); i++) {
						GraphUser user = fusers.get(i);
						friends.add(user);
						System.out.println("firend list ==================================" + user);
					}
				}
			}
		});
	}

	private void _inviteFriends() {
		Bundle params = new Bundle();
		params.putString("Found an awesome game!", "I'm playing the \"Epic Defense 2 - Wind Spells\"! Come to join me!");

		WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(this, com.facebook.Session.getActiveSession(), params))
		.setOnCompleteListener(new WebDialog.OnCompleteListener() {
			@Override
			public void onComplete(Bundle values, FacebookException error) {
				// A cancel exception, or a result without a request id, means the dialog was
				// dismissed; any other error is reported as a network error.
				if (error != null) {
					if (error instanceof FacebookOperationCanceledException) {
						Toast.makeText(getApplicationContext(), "Request cancelled", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
					}
				} else {
					final String requestId = values.getString("request");
					if (requestId != null) {
						Toast.makeText(getApplicationContext(), "Request sent", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), "Request cancelled", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}).build();
		requestsDialog.show();
	}

	private void _postShare() {
		FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
		.setName("Found an awesome game!")
		.setDescription("I'm playing the \"Epic Defense 2 - Wind Spells\"! Come to join me!")
		.setPicture("https://fbcdn-photos-c-a.akamaihd.net/hphotos-ak-prn1/t39.2081/p128x128/851568_477016689070137_1949190567_n.png")
		.setLink("https://play.google.com/store/apps/details?id=com.ralrelio.epicdefense2")
		.build();
		// Tracking the pending call lets onActivityResult route the outcome to dialogCallback.
		uiHelper.trackPendingDialogCall(shareDialog.present());
	}
	
	private void _postMedal() {
		// Create an Open Graph object.
		OpenGraphObject setObj = OpenGraphObject.Factory.createForPost("epicdefense_wind:achievement");
		// Set a few property values of the object
		setObj.setProperty("title", Lan.achieveInfos0[medal_id]);
		setObj.setProperty("url", "https://play.google.com/store/apps/details?id=com.ralrelio.epicdefense2");
		setObj.setProperty("description", Lan.achieveInfos1[medal_id]);

		// Create an Open Graph action
		OpenGraphAction action = GraphObject.Factory.create(OpenGraphAction.class);
		action.setType("epicdefense_wind:get");
		// Attach the previously created object
		action.setProperty("achievement", setObj);

		ArrayList<Bitmap> images = new ArrayList<Bitmap>();
		Bitmap image = BitmapFactory.decodeResource(getResources(),
				new int[] { 
						R.drawable.ach_01, R.drawable.ach_02,R.drawable.ach_03,R.drawable.ach_04,R.drawable.ach_05,
						R.drawable.ach_06, R.drawable.ach_07,R.drawable.ach_08,R.drawable.ach_09,R.drawable.ach_10,
						R.drawable.ach_11, R.drawable.ach_12,R.drawable.ach_13,R.drawable.ach_14,R.drawable.ach_15,
						R.drawable.ach_16, R.drawable.ach_17,R.drawable.ach_18,R.drawable.ach_19,R.drawable.ach_20,
						R.drawable.ach_21, R.drawable.ach_22,R.drawable.ach_23,R.drawable.ach_24,R.drawable.ach_25,
						R.drawable.ach_26, R.drawable.ach_27,R.drawable.ach_28,R.drawable.ach_29,R.drawable.ach_30,
						R.drawable.ach_31, R.drawable.ach_32,R.drawable.ach_33,R.drawable.ach_34,R.drawable.ach_35,
						R.drawable.ach_36, R.drawable.ach_37,R.drawable.ach_38,R.drawable.ach_39,R.drawable.ach_40
				}[medal_id]
				);
		images.add(image);

		// The image is attached to the action's achievement property, and the same name is passed
		// as the preview property.
		FacebookDialog shareDialog = new FacebookDialog.OpenGraphActionDialogBuilder(this, action, "epicdefense_wind:get", "achievement")
		.setImageAttachmentsForObject("achievement", images)
		.build();

		uiHelper.trackPendingDialogCall(shareDialog.present());
	}

	private void _postLoginReward() {
		// Create an Open Graph object.
		OpenGraphObject setObj = OpenGraphObject.Factory.createForPost("epicdefense_wind:daily reward");
		// Set a few property values of the object
		setObj.setProperty("title", reward[reward_day]+" Free Coins!");
		setObj.setProperty("url", "https://play.google.com/store/apps/details?id=com.ralrelio.epicdefense2");

		// Create an Open Graph action
		OpenGraphAction action = GraphObject.Factory.create(OpenGraphAction.class);
		action.setType("epicdefense_wind:get");
		// Attach the previously created object
		action.setProperty("daily reward", setObj);

		ArrayList<Bitmap> images = new ArrayList<Bitmap>();
		Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		images.add(image);

		FacebookDialog shareDialog = new FacebookDialog.OpenGraphActionDialogBuilder(this, action, "epicdefense_wind:get", "daily reward")
		.setImageAttachmentsForObject("daily reward", images)
		.build();

		uiHelper.trackPendingDialogCall(shareDialog.present());
	}

	@Override
	public FacebookUser getFacebookUser() {
		FacebookUser u = new FacebookUser();
		// A null user gives an empty FacebookUser; one try covers every field, so an exception at
		// any step leaves the later fields at their defaults.
		if (user != null) {
			try {
				u.firstName = user.getFirstName();
				u.lastName = user.getLastName();
				u.name = user.getName();
				u.email = user.getProperty("email").toString();
				u.male = user.getProperty("gender").toString().equalsIgnoreCase("male");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return u;
	}

	@Override
	public ArrayList<FacebookUser> getFriends() {
		ArrayList<FacebookUser> fu = new ArrayList<FacebookUser>();
		for (int i = 0; i < friends.size(); i++) {
			GraphUser guser = friends.get(i);
			FacebookUser fuser = new FacebookUser();
			try {
				fuser.firstName = guser.getFirstName();
				fuser.lastName = guser.getLastName();
				fuser.name = guser.getName();
				fuser.email = guser.getProperty("email").toString();
				fuser.male = guser.getProperty("gender").toString().equalsIgnoreCase("male");
			} catch (Exception e) {
				e.printStackTrace();
			}
			fu.add(fuser);
		}
		return fu;
	}

}
