/*
 * Stands in for the Play Store's in-app billing service on a phone. It answers unpaid: it knows the game's three
 * coin packs (title and price), its purchase screen answers "user cancelled", and it owns only what a test marks as
 * paid with markPaid. No key is made, so the signature of an owned purchase never verifies.
 */
package com.android.vending.billing;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.zalvator.questionmonster.game.GameConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInBillingService extends IInAppBillingService.Stub {

	static final int OK = 0, USER_CANCELLED = 1, BILLING_UNAVAILABLE = 3, ITEM_NOT_OWNED = 8;

	/** 256 zero bytes: the length of an RSA-2048 signature, valid under no key. */
	static final String NO_SIGNATURE = Base64.encodeToString(new byte[256], Base64.NO_WRAP);

	/** Owned purchases: purchase token to purchase JSON. */
	final Map<String, String> owned = new LinkedHashMap<String, String>();
	int orders;

	/** The store's products: SKU, title, price. */
	static String[] product(String sku) {
		String[][] table = { { GameConfig.PRODUCT_ID_1, "500 Coins", "$0.99" }, { GameConfig.PRODUCT_ID_2, "1500 Coins", "$2.99" },
				{ GameConfig.PRODUCT_ID_3, "10000 Coins", "$14.99" } };
		for (String[] row : table) {
			if (row[0].equals(sku)) return row;
		}
		return null;
	}

	/** A test's own call: the player has paid for sku, so the service lists it as owned until it is consumed. */
	public void markPaid(String sku) {
		try {
			String token = "token-" + (++orders);
			owned.put(token, new JSONObject().put("orderId", "order-" + orders).put("productId", sku).put("purchaseTime", System.currentTimeMillis())
					.put("purchaseState", 0).put("purchaseToken", token).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		// Only the "inapp" type counts as supported here, so a "subs" query gets
		// BILLING_UNAVAILABLE, whereas Play's service can also support subscriptions.
		return apiVersion >= 3 && "inapp".equals(type) ? OK : BILLING_UNAVAILABLE;
	}

	/** Details of each known SKU asked for; unknown SKUs are left out. */
	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		try {
			for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
				String[] product = product(sku);
				if (product != null) {
					// Only title, price and description come back here; Play's service also
					// returns fields such as price_amount_micros and price_currency_code.
					details.add(new JSONObject().put("productId", sku).put("type", type).put("title", product[1]).put("price", product[2])
							.put("description", product[1]).toString());
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Bundle answer = answer(OK);
		answer.putStringArrayList("DETAILS_LIST", details);
		return answer;
	}

	/** The purchase screen: nothing is paid, so its result is "user cancelled". */
	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		// The sku, type and developerPayload are ignored here; Play's purchase screen sells that
		// sku and returns purchase data carrying the payload.
		Intent result = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("RESPONSE_CODE", USER_CANCELLED);
		Bundle answer = answer(OK);
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(ActivityThread.currentApplication(), 0, result, PendingIntent.FLAG_IMMUTABLE));
		return answer;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		// type and continuationToken are ignored here: every owned purchase comes back in one page
		// with no INAPP_CONTINUATION_TOKEN, whereas Play's service lists by type and can split its
		// answer into pages.
		ArrayList<String> skus = new ArrayList<String>(), data = new ArrayList<String>(), signatures = new ArrayList<String>();
		for (String json : owned.values()) {
			try {
				skus.add(new JSONObject(json).getString("productId"));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			data.add(json);
			signatures.add(NO_SIGNATURE);
		}
		Bundle answer = answer(OK);
		answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return answer;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return owned.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
	}

	static Bundle answer(int response) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", response);
		return answer;
	}
}
