package com.brivavan.promotion;

/**
 * Stand-in for the maker's promotion service's state listener: told when the promotion banner
 * changes state (-1 hidden, 0 to 3 showing or waiting).
 */
public interface IPromotionSystemStateListener {
	void stateChanged(int oldState, int newState);
}
