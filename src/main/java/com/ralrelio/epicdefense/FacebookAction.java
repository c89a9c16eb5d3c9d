package com.ralrelio.epicdefense;

import com.brivavan.engine.util.CatCallback;

import java.util.ArrayList;

/**
 * The social actions the game offers: signing in with Facebook, inviting friends, sharing, and
 * posting a medal or the daily check-in reward, which may earn coins through the callback.
 */
public interface FacebookAction {
	void signInWithFacebook(CatCallback callback);

	boolean isLogined();

	void logout();

	void inviteFriends();

	void postShare();

	/** day is 0 to 6, the day of the check-in run. */
	void postLoginReward(int day, CatCallback callback);

	void postMedal(int id, int rewardSum, CatCallback callback, boolean reward);

	FacebookUser getFacebookUser();

	ArrayList<FacebookUser> getFriends();
}
