package com.brivavan.billing.google.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's Google Play billing helper (Play's service can't be had): what the
 * user owns; here nothing.
 */
public class Inventory {
	public List<String> getAllOwnedSkus() {
		return new ArrayList<String>();
	}

	public Purchase getPurchase(String sku) {
		return null;
	}
}
