/*
 * Tests MarketPlace against the store billing held in Phone.billing: showing prices, a cancelled
 * buy, a missing billing service, consuming an owned purchase and refusing a purchase whose
 * signature fails. open builds the activity and then idles the main looper, so the queued billing
 * setup and price query have finished before any assert. paid marks a product as paid in the store
 * and reads back the record the store keeps for it, which the tests feed to MarketPlace as if the
 * store had answered. Purchase results come in either through onActivityResult or through the
 * purchase listener's inventory callback.
 */
package com.zalvator.questionmonster.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.zalvator.questionmonster.Phone;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.billing.BillingPurchase;
import com.zalvator.questionmonster.billing.BillingResult;
import com.zalvator.questionmonster.billing.Inventory;
import com.zalvator.questionmonster.game.GameConfig;
import com.zalvator.questionmonster.settings.GamePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MarketPlaceTest {

	@Before
	public void setUp() {
		Phone.start();
		GamePrefs.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static MarketPlace open(Intent intent) {
		MarketPlace market = Robolectric.buildActivity(MarketPlace.class, intent).setup().get();
		// Billing connects and loads prices through posted callbacks; without this idle the price
		// views would still be unset.
		shadowOf(getMainLooper()).idle();
		return market;
	}

	static MarketPlace open() {
		// Opens the market directly with source Purchase, without going through Home.
		return open(new Intent(RuntimeEnvironment.getApplication(), MarketPlace.class).putExtra("source", "Purchase"));
	}

	/** Marks sku as paid in the store and gives the store's record of it: purchase JSON and signature. */
	static String[] paid(String sku) {
		Phone.billing.markPaid(sku);
		// Asks with API version 3 and a null continuation token; only the first entry of each list
		// is read, so the product just marked must come first.
		Bundle owned = Phone.billing.getPurchases(3, "com.zalvator.wordmonster", "inapp", null);
		return new String[] { owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST").get(0),
				owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST").get(0) };
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void homeCoinsOpenTheMarketWithTheStorePrices() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.findViewById(R.id.count).performClick();
		MarketPlace market = open(shadowOf(home).getNextStartedActivity());

		assertEquals(market.getString(R.string.textPack1), text(market, R.id.textPack1));
		assertEquals(market.getString(R.string.textPack3), text(market, R.id.textPack3));
		// These prices come from the store's product details, not from string resources.
		assertEquals("$0.99", text(market, R.id.priceText1));
		assertEquals("$2.99", text(market, R.id.priceText2));
		assertEquals("$14.99", text(market, R.id.priceText3));
		assertFalse(market.isFinishing());
	}

	@Test
	public void unpaidPurchaseClosesTheMarketAndKeepsCoins() {
		GamePrefs.addCoins(30);
		MarketPlace market = open();
		market.findViewById(R.id.textPrice2).performClick();
		IntentSenderRequest buy = shadowOf(market).getLastIntentSenderRequest();
		// The pending intent's saved intent stands for the store's reply; it is sent back with
		// RESULT_CANCELED under the request code MarketPlace used.
		Intent answer = shadowOf(((RoboIntentSender) buy.intentSender).getPendingIntent()).getSavedIntent();
		shadowOf(market).callOnActivityResult(buy.requestCode, Activity.RESULT_CANCELED, answer);

		assertTrue(market.isFinishing());
		// A cancelled buy shows no toast and leaves the 30 coins as they were.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(30, GamePrefs.getCoins());
	}

	@Test
	public void withoutBillingServiceTheMarketSaysSoAndCloses() {
		// Makes the bind to the billing service fail, so MarketPlace gets no connection, toasts
		// the error string and finishes.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
		MarketPlace market = open();

		assertEquals(market.getString(R.string.error), ShadowToast.getTextOfLatestToast());
		assertTrue(market.isFinishing());
	}

	@Test
	public void ownedPurchaseIsConsumedAndCreditedOnce() throws Exception {
		MarketPlace market = open();
		String[] record = paid(GameConfig.PRODUCT_ID_2);
		// Builds an Inventory holding just this one purchase through reflection, instead of a
		// store query.
		Inventory inventory = ReflectionHelpers.callConstructor(Inventory.class);
		ReflectionHelpers.callInstanceMethod(inventory, "addPurchase",
				ClassParameter.from(BillingPurchase.class, new BillingPurchase("inapp", record[0], record[1])));
		MarketPlacePurchaseListener purchases = (MarketPlacePurchaseListener) market.purchaseFinishedListener;

		// A result code of 0 counts as success: the purchase of PRODUCT_ID_2 is consumed, 1500
		// coins are added, premium is set and the market closes.
		purchases.inventoryListener.onInventory(new BillingResult(0, "Inventory loaded"), inventory);
		assertEquals(1500, GamePrefs.getCoins());
		assertTrue(GamePrefs.prefs.getBoolean("premium", false));
		assertTrue(market.isFinishing());

		// The store no longer owns it, so a second consumption fails and credits nothing.
		purchases.inventoryListener.onInventory(new BillingResult(0, "Inventory loaded"), inventory);
		assertEquals(1500, GamePrefs.getCoins());
	}

	@Test
	public void purchaseWithoutValidSignatureIsRefused() {
		MarketPlace market = open();
		market.findViewById(R.id.textPrice3).performClick();
		String[] record = paid(GameConfig.PRODUCT_ID_3);
		// Request code 10001 with RESPONSE_CODE 0 and the store's own record; the signature is
		// refused, so no coins are added and the third price button is enabled again.
		shadowOf(market).callOnActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", record[0]).putExtra("INAPP_DATA_SIGNATURE", record[1]));

		assertTrue(market.isFinishing());
		assertTrue(market.priceThreeText.isEnabled());
		assertEquals(0, GamePrefs.getCoins());
	}
}
