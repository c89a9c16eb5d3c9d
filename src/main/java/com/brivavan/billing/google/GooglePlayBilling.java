/*
 * Runs Google Play in-app purchases of point packs through one static IabHelper. init stores the
 * Activity, starts helper setup and then queries owned items, and any leftover purchase is
 * consumed. purchase launches the flow for skus[id], and the result returns through
 * onActivityResult to the helper. mPurchaseFinishedListener then consumes the item, and
 * mConsumeFinishedListener grants it and calls recordPurchase to report the sale. init must run
 * before purchase or onActivityResult, because both use mHelper and activity, which only init
 * sets.
 */
package com.brivavan.billing.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brivavan.billing.google.utils.IabHelper;
import com.brivavan.billing.google.utils.IabResult;
import com.brivavan.billing.google.utils.Inventory;
import com.brivavan.billing.google.utils.Purchase;
import com.brivavan.promotion.ui.PromotionSystem;
import com.ralrelio.epicdefense2.EpicDefenseActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.List;

/**
 * Every member is static, so callers use the class directly, and being abstract it cannot be
 * instantiated.
 */
public abstract class GooglePlayBilling {

	// 购买选项
	public static String[] skus = { "buy_3000_points", "buy_10000_points", "buy_20000_points", "buy_45000_points", "buy_72000_points", "buy_150000_points" };

	private static String base64EncodedPublicKey = "epic defense 2";

	// (arbitrary) request code for the purchase flow
	private static final int RC_REQUEST = 10001;

	public static Activity activity;

	/**
	 * Set to true only when setup succeeds; nothing in this class reads it.
	 */
	public static boolean IAP_OK = false;

	private static IabHelper mHelper;

	// Listener that's called when we finish querying the items and
	// subscriptions we own; consumes the first owned purchase found
	private static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d("BrivaVan", "Query inventory finished.");

			if (result.isFailure()) {
				Log.d("BrivaVan", "Failed to query inventory: " + result);
				return;
			}

			Log.d("BrivaVan", "Query inventory was successful.");

			// The break means only the first owned SKU that has a Purchase is consumed, and any
			// others stay owned until a later query.
			List<String> list = inventory.getAllOwnedSkus();
			for (int i = 0; i < list.size(); i++) {
				String sku = list.get(i);
				Purchase purchase = inventory.getPurchase(sku);
				if (purchase != null) {
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					break;
				}
			}
		}
	};

	public static String payload = "";

	/**
	 * Private and never reassigned here, so every successful purchase is consumed first and
	 * recorded only after consumption succeeds.
	 */
	static private boolean syncPurchase = true;

	private static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d("BrivaVan", "Purchase finished: " + result + ", purchase: " + purchase);

			if (result.isFailure()) {
				showToast("Error purchasing: " + result);
				return;
			}

			Log.d("BrivaVan", "Purchase successful.");

			if (syncPurchase) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} else
				recordPurchase(purchase);

		}
	};

	private static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d("BrivaVan", "Consumption finished. Purchase: " + purchase + ", result: " + result);

			if (result.isSuccess()) {
				// successfully consumed, so we apply the effects of the item
				try {
					// The item is granted before it is recorded; if onPurchaseOK throws, the catch
					// skips recordPurchase and the sale is not reported.
					EpicDefenseActivity.getInstance_2().onPurchaseOK(purchase.getSku());
					recordPurchase(purchase);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				showToast("Error while consuming: " + result);
			}

		}
	};

	public static void init(Activity activity) {
		GooglePlayBilling.activity = activity;

		// Create the helper, passing it our context and the public key to
		// verify signatures with
		mHelper = new IabHelper(activity, base64EncodedPublicKey);

		// debug logging off
		mHelper.enableDebugLogging(false);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				// IAP_OK changes only on success, but the inventory query is issued in both
				// branches.
				if (result.isSuccess()) {
					// IAB is fully set up. Now, let's get an inventory of stuff we
					// own.
					IAP_OK = true;
					mHelper.queryInventoryAsync(mGotInventoryListener);
				} else {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});
	}

	public static void purchase(int id) {
		try {
			mHelper.flagEndAsync();
			// The payload is the current millisecond count as decimal text, so each launch sends a
			// different value.
			payload = System.currentTimeMillis() + "";
			// An id outside 0..5 throws ArrayIndexOutOfBoundsException, which the generic catch
			// only prints.
			mHelper.launchPurchaseFlow(activity, skus[id], RC_REQUEST, mPurchaseFinishedListener, payload);
		} catch (IllegalStateException e1) {
			showMessage("", "Can't start async operation because another async operation is in progress, please restart the game.");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the SKU to an index into prices and to a point count, then sends an analytics
	 * transaction and item, a game event, the pay call and an order report. All of it runs on a
	 * new thread, and any exception is only printed.
	 */
	private static void recordPurchase(final Purchase purchase) {
		new Thread(new Runnable() {
			public void run() {
				try {

					String orderId = purchase.mOrderId;
					String productId = purchase.getSku();

					System.out.println("合法订单");
					// An unrecognised SKU keeps id 0 and points 0, so it is priced at 0.99 with no
					// points; for example, "buy_45000_points" gives id 3, 45000 points and a price
					// of 9.99.
					int id = 0;
					if (productId.equals("buy_3000_points")) {
						id = 0;
					} else if (productId.equals("buy_10000_points")) {
						id = 1;
					} else if (productId.equals("buy_20000_points")) {
						id = 2;
					} else if (productId.equals("buy_45000_points")) {
						id = 3;
					} else if (productId.equals("buy_72000_points")) {
						id = 4;
					} else if (productId.equals("buy_150000_points")) {
						id = 5;
					}

					int points = 0;
					if (productId.equals("buy_3000_points")) {
						points = 3000;
					} else if (productId.equals("buy_10000_points")) {
						points = 10000;
					} else if (productId.equals("buy_20000_points")) {
						points = 20000;
					} else if (productId.equals("buy_45000_points")) {
						points = 45000;
					} else if (productId.equals("buy_72000_points")) {
						points = 72000;
					} else if (productId.equals("buy_150000_points")) {
						points = 150000;
					}

					double[] prices = new double[] { 0.99, 2.99, 4.99, 9.99, 14.99, 29.99 };

					/* GA */
					EasyTracker easyTracker = EasyTracker.getInstance(EpicDefenseActivity.getInstance_2());
					if (easyTracker != null) {
						// The tax field is 5% of the price (9.99 gives 0.4995), and shipping is
						// 0.0.
						easyTracker.send(MapBuilder.createTransaction(orderId, // id
								"Coins",
								prices[id], // 事务的总收入（必需）。
								prices[id] * 0.05,
								0.0,
								"USD") // 货币代码（如果未指定，则为美元）。
								.build());
						easyTracker.send(MapBuilder.createItem(orderId, // 事务编号
								productId, // 购买的商品的 SKU。
								productId, // 商品名称（可选）。
								"Upgrade Points", // (String) 商品类别（可选）。
								prices[id], // (Currency) 单件商品的价格（可选）。
								1L, // (long) 购买商品的数量（必需）。
								"USD") // 货币代码（如果未指定，则为美元）。
								.build());
					}
					EpicDefenseActivity.getInstance_2().notifyEvents("buy_points_legal", "Google Play Purchase[" + productId + "]- quantity = 1");

					// The first argument scales the USD price by 6.2, so 9.99 becomes 61.938; it
					// is followed by the points and a quantity of 1.
					EpicDefenseActivity.getInstance_2().pay(prices[id] * 6.2, points, 1);
					PromotionSystem.getInstance().promoProtrol.sendOrderFeedback("Epic Defense 2 [v3]", orderId, productId, System.currentTimeMillis());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * handleActivityResult runs on a new thread, so the purchase and consume listeners can fire
	 * off the UI thread; this is why showToast and showMessage post through runOnUiThread.
	 */
	public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		new Thread(new Runnable() {
			public void run() {
				mHelper.handleActivityResult(requestCode, resultCode, data);
			}
		}).start();
	}

	private static void showToast(final String msg) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	private static void showMessage(final String title, final String message) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder bld = new AlertDialog.Builder(activity);
				bld.setMessage(message);
				// A null or empty title leaves the dialog untitled, as with the "" passed by
				// purchase.
				if (title != null && !title.equals(""))
					bld.setTitle(title);
				bld.setNeutralButton("OK", null);
				Log.d("BrivaVan", "Showing alert dialog: " + message);
				bld.create().show();
			}
		});

	}
}
