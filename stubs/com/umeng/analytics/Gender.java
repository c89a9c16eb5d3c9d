package com.umeng.analytics;

/** Stand-in for Umeng analytics (can't be had): a player's gender as it is reported. */
public enum Gender {
	Male(1);

	private final int value;

	Gender(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
