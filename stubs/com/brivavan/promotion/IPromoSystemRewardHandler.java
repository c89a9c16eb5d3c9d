package com.brivavan.promotion;

/** Stand-in for the maker's promotion service's reward hook: told the coins a promotion earned. */
public interface IPromoSystemRewardHandler {
	void rewardCoins(int coins);
}
