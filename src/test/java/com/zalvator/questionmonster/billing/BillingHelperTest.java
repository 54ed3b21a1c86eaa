package com.zalvator.questionmonster.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.StandInBillingService;
import com.zalvator.questionmonster.Phone;
import com.zalvator.questionmonster.game.GameConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {

	static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";

	BillingHelper helper;
	BillingResult result;
	Inventory inventory;

	@Before
	public void setUp() {
		Phone.start();
		helper = new BillingHelper(RuntimeEnvironment.getApplication(), GameConfig.BILLING_PUBLIC_KEY);
	}

	/**
	 * The bind is delivered through the main looper, so idling before returning makes result
	 * reflect this setup and not an earlier one.
	 */
	BillingResult setup() {
		helper.startSetup(r -> result = r);
		shadowOf(getMainLooper()).idle();
		return result;
	}

	/**
	 * Unlike setup(), this does not idle the looper, and the tests read result right after calling
	 * it.
	 */
	void query(boolean details, String... skus) {
		helper.queryInventoryDetails(details, Arrays.asList(skus), (r, i) -> { result = r; inventory = i; });
	}

	/** The phone's Play Store serves a store whose purchase lists and buy screens answer the given response code. */
	static void serveAnswering(final int code) {
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(BIND).setPackage("com.android.vending"), new ComponentName("com.android.vending", "Store"),
				new StandInBillingService() {
					@Override
					public Bundle getPurchases(int v, String p, String t, String token) {
						return coded(super.getPurchases(v, p, t, token));
					}

					@Override
					public Bundle getBuyIntent(int v, String p, String sku, String t, String payload) {
						return coded(super.getBuyIntent(v, p, sku, t, payload));
					}

					Bundle coded(Bundle answer) {
						answer.putInt("RESPONSE_CODE", code);
						return answer;
					}
				});
	}

	@Test
	public void setupNeedsABoundBillingService() {
		assertTrue(setup().isSuccess());

		// Once the action is unbindable the bind fails with response 3. A new helper is built
		// because the first one is already set up.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(BIND);
		helper = new BillingHelper(RuntimeEnvironment.getApplication(), GameConfig.BILLING_PUBLIC_KEY);
		assertTrue(setup().getMessage().endsWith("(response 3)"));
	}

	@Test
	public void serviceErrorCodesBecomeFailures() {
		// With code 6, both the purchase list and the buy intent come back as errors.
		serveAnswering(6);
		setup();
		query(false);
		assertTrue(result.isFailure());
		assertTrue(result.getMessage().endsWith("(response 6)"));

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		helper.launchPurchaseFlow(activity, GameConfig.PRODUCT_ID_1, 7, (r, p) -> result = r, "");
		assertTrue(result.getMessage().endsWith("(response 6)"));
		// No intent sender was started, so the error is reported before any buy screen opens.
		assertNull(shadowOf(activity).getLastIntentSenderRequest());
	}

	@Test
	public void skuDetailsParsedFromTheServiceBundle() {
		setup();
		// PRODUCT_ID_2 was not asked for and "unknown" has no listing, so both give null details
		// while the query still succeeds.
		query(true, GameConfig.PRODUCT_ID_1, GameConfig.PRODUCT_ID_3, "unknown");
		assertTrue(result.isSuccess());
		assertEquals("$0.99", inventory.getSkuDetails(GameConfig.PRODUCT_ID_1).getPrice());
		assertEquals("$14.99", inventory.getSkuDetails(GameConfig.PRODUCT_ID_3).getPrice());
		assertNull(inventory.getSkuDetails(GameConfig.PRODUCT_ID_2));
		assertNull(inventory.getSkuDetails("unknown"));
	}

	@Test
	public void ownedPurchaseWithoutValidSignatureIsRefused() {
		Phone.billing.markPaid(GameConfig.PRODUCT_ID_2);
		setup();
		query(true, GameConfig.PRODUCT_ID_1);
		assertTrue(result.isFailure());
		assertTrue(result.getMessage().startsWith("Signature verification failed"));
		assertFalse(inventory.hasPurchase(GameConfig.PRODUCT_ID_2));
	}

	@Test
	public void onlyThePendingPurchaseRequestIsHandled() {
		setup();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final ArrayList<BillingResult> results = new ArrayList<BillingResult>();
		helper.launchPurchaseFlow(activity, GameConfig.PRODUCT_ID_1, 7, (r, p) -> results.add(r), "");
		assertEquals(7, shadowOf(activity).getLastIntentSenderRequest().requestCode);

		// Request code 8 is not the pending one, so the helper declines it and no listener runs.
		// Code 7 is handled once, with the cancel becoming response 1. A second result for 7 is
		// refused because no request is pending any more.
		assertFalse(helper.handleActivityResult(8, Activity.RESULT_OK, new Intent()));
		assertTrue(results.isEmpty());
		assertTrue(helper.handleActivityResult(7, Activity.RESULT_CANCELED, null));
		assertTrue(results.get(0).getMessage().endsWith("(response 1)"));
		assertFalse(helper.handleActivityResult(7, Activity.RESULT_CANCELED, null));
		assertEquals(1, results.size());
	}
}
