package com.brivavan.promotion;

/**
 * Stand-in for the maker's promotion server connection (the server can't be had): order feedback
 * goes nowhere.
 */
public class PromotionProtocol {
	public void sendOrderFeedback(String gameName, String orderId, String productId, long timeMillis) {
	}
}
