package com.brivavan.util.alipay;

import android.content.Context;

import com.brivavan.engine.util.Callback;

/**
 * Stand-in for the maker's AliPay plug-in (Alipay's service can't be had): a user who does not
 * pay. Every payment ends unpaid: pay calls back 1 (failure), never 0 (paid). Nothing goes to the
 * network.
 */
public class AliPayPlugin {
	private static AliPayPlugin instance;

	private AliPayPlugin() {
	}

	public static synchronized AliPayPlugin init(Context context) {
		if (instance == null)
			instance = new AliPayPlugin();
		return instance;
	}

	/** The order as Alipay takes it: trade number, subject, body and price in yuan ("2.00"). */
	public String getOrderInfo(String tradeNo, String subject, String body, String price) {
		return "out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\""
				+ price + "\"";
	}

	public void pay(String payInfo, Callback callback) {
		callback.callback(1);
	}
}
