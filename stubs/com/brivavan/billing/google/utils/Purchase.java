package com.brivavan.billing.google.utils;

/** Stand-in for the maker's Google Play billing helper (Play's service can't be had): a purchase. */
public class Purchase {
	public String mOrderId;
	private final String sku;

	public Purchase(String sku, String orderId) {
		this.sku = sku;
		this.mOrderId = orderId;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "PurchaseInfo: {\"orderId\":\"" + mOrderId + "\",\"productId\":\"" + sku + "\"}";
	}
}
