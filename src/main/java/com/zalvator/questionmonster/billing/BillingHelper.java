/*
 * Wraps the in-app billing AIDL service for "inapp" items. startSetup binds and checks support,
 * and service holds a binder only after a successful answer; checkSetup demands it before every
 * query, purchase or consume. A purchase flow leaves requestCode and purchaseListener pending
 * until handleActivityResult takes them, once. dispose unbinds and clears all of this shared
 * state.
 */
package com.zalvator.questionmonster.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to Google Play's in-app billing service (version 3): binds to it, lists owned purchases and product
 * details, starts the purchase screen and consumes purchases. Every purchase's signature is checked against the
 * public key given; a purchase that fails the check is refused. Calls run on the caller's thread and answer
 * their listener before returning; only startSetup answers later, once the service is bound.
 */
public class BillingHelper {

    /**
     * The API version and item type are sent on every call, along with the service response codes
     * this class compares against.
     */
    static final int API_VERSION = 3;
    static final String ITEM_TYPE_INAPP = "inapp";
    static final int RESPONSE_OK = 0, RESPONSE_USER_CANCELLED = 1, RESPONSE_BILLING_UNAVAILABLE = 3, RESPONSE_ERROR = 6;

    Context context;
    final String publicKey;
    /**
     * This is the current binding. Callbacks from any other connection object are ignored.
     */
    ServiceConnection connection;
    /**
     * Null until setup succeeds, and null again after a disconnect, a failed support check or
     * dispose.
     */
    IInAppBillingService service;
    /**
     * Request code and listener of the purchase screen in flight; handleActivityResult needs both
     * to match.
     */
    int requestCode;
    PurchaseListener purchaseListener;

    public BillingHelper(Context context, String base64PublicKey) {
        // The application context is kept, so a bound helper does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.publicKey = base64PublicKey;
    }

    /**
     * Binds to the Play Store's billing service and asks whether in-app items are supported. With no such service
     * on the device the listener gets "billing unavailable".
     */
    public void startSetup(final ResultListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A connection replaced by a later startSetup, or cleared by dispose, no longer
                // touches service.
                if (connection != this) return;
                service = IInAppBillingService.Stub.asInterface(binder);
                // Starts as unavailable, so a null binder reports that code.
                int response = RESPONSE_BILLING_UNAVAILABLE;
                try {
                    if (service != null) response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    response = RESPONSE_ERROR;
                }
                // Any code but OK leaves service null, so later calls stop in checkSetup.
                if (response != RESPONSE_OK) service = null;
                listener.onResult(new BillingResult(response, response == RESPONSE_OK ? "Billing set up" : "In-app billing unavailable"));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // bindService returns false when nothing answers the intent. The listener then hears at
        // once, and onServiceConnected never runs.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onResult(new BillingResult(RESPONSE_BILLING_UNAVAILABLE, "No billing service on this device"));
        }
    }

    /**
     * Lists the owned purchases and, when querySkuDetails is set, the details of the owned SKUs and moreSkus.
     */
    public void queryInventoryDetails(boolean querySkuDetails, List moreSkus, InventoryListener listener) {
        // Throws IllegalStateException before setup has succeeded, without calling the listener.
        checkSetup();
        Inventory inventory = new Inventory();
        // The listener gets the inventory even on failure, holding whatever was read before the
        // failure.
        listener.onInventory(fillInventory(inventory, querySkuDetails, moreSkus), inventory);
    }

    public void queryInventory(InventoryListener listener) {
        // Lists purchases only, with no product details.
        queryInventoryDetails(false, null, listener);
    }

    BillingResult fillInventory(Inventory inventory, boolean querySkuDetails, List<?> moreSkus) {
        try {
            // The null continuation token asks for the first page of owned items.
            Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
            int response = owned.getInt("RESPONSE_CODE");
            if (response != RESPONSE_OK) return new BillingResult(response, "Could not list purchases");
            List<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            List<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // data and signatures are parallel lists: entry i of signatures signs entry i of data.
            for (int i = 0; i < data.size(); i++) {
                BillingPurchase purchase = new BillingPurchase(ITEM_TYPE_INAPP, data.get(i), signatures.get(i));
                // One bad signature stops the whole load with an error; purchases added before it
                // stay in the inventory.
                if (!verify(purchase)) return new BillingResult(RESPONSE_ERROR, "Signature verification failed for " + purchase.getSku());
                inventory.addPurchase(purchase);
            }
            if (!querySkuDetails) return new BillingResult(RESPONSE_OK, "Inventory loaded");
            // Details are requested for the owned SKUs plus any of moreSkus not yet listed. Owned
            // [a] and moreSkus [a, b] request [a, b].
            ArrayList<String> skus = new ArrayList<String>(inventory.getOwnedSkus(ITEM_TYPE_INAPP));
            if (moreSkus != null) {
                for (Object sku : moreSkus) {
                    // Entries of moreSkus must be Strings; any other type throws
                    // ClassCastException, which is not caught below.
                    if (!skus.contains(sku)) skus.add((String) sku);
                }
            }
            Bundle request = new Bundle();
            request.putStringArrayList("ITEM_ID_LIST", skus);
            Bundle details = service.getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, request);
            response = details.getInt("RESPONSE_CODE");
            if (response != RESPONSE_OK) return new BillingResult(response, "Could not get product details");
            for (String json : details.getStringArrayList("DETAILS_LIST")) {
                inventory.addSkuDetails(new SkuDetails(ITEM_TYPE_INAPP, json));
            }
            return new BillingResult(RESPONSE_OK, "Inventory loaded");
        } catch (RemoteException | JSONException e) {
            // A failed remote call and unreadable JSON both come back as RESPONSE_ERROR with the
            // exception text.
            return new BillingResult(RESPONSE_ERROR, e.toString());
        }
    }

    /**
     * Opens the store's purchase screen for sku; its answer comes back through the activity's onActivityResult,
     * which hands it to handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener, String payload) {
        checkSetup();
        try {
            Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, payload);
            int response = buy.getInt("RESPONSE_CODE");
            if (response != RESPONSE_OK) {
                listener.onPurchase(new BillingResult(response, "Could not start the purchase of " + sku), null);
                return;
            }
            // These are stored only once the buy intent is in hand, so a refused request leaves no
            // purchase pending.
            this.requestCode = requestCode;
            purchaseListener = listener;
            PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
            activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            // Clearing the listener makes handleActivityResult ignore any result for the request
            // code just stored.
            purchaseListener = null;
            listener.onPurchase(new BillingResult(RESPONSE_ERROR, e.toString()), null);
        }
    }

    /**
     * Takes the purchase screen's answer. Returns false, touching nothing, when requestCode is not the pending
     * purchase's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A second result with the same code also returns false, because the first one cleared the
        // listener.
        if (requestCode != this.requestCode || purchaseListener == null) return false;
        PurchaseListener listener = purchaseListener;
        purchaseListener = null;
        // A missing intent counts as an error; an intent without a RESPONSE_CODE extra counts as
        // OK.
        int response = data == null ? RESPONSE_ERROR : data.getIntExtra("RESPONSE_CODE", RESPONSE_OK);
        // The result code overrides the extra. An extra of 0 with RESULT_CANCELED reports 1, and
        // any result other than RESULT_OK or RESULT_CANCELED reports an error.
        if (resultCode == Activity.RESULT_CANCELED) response = RESPONSE_USER_CANCELLED;
        else if (resultCode != Activity.RESULT_OK) response = RESPONSE_ERROR;
        // This message is used only by failures; an OK response is replaced below.
        BillingResult result = new BillingResult(response, response == RESPONSE_USER_CANCELLED ? "Purchase cancelled" : "Purchase failed");
        BillingPurchase purchase = null;
        if (response == RESPONSE_OK) {
            try {
                purchase = new BillingPurchase(ITEM_TYPE_INAPP, data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
                result = verify(purchase) ? new BillingResult(RESPONSE_OK, "Purchase made")
                        : new BillingResult(RESPONSE_ERROR, "Signature verification failed for " + purchase.getSku());
            } catch (JSONException | RuntimeException e) {
                // Malformed purchase data still answers the listener, with an error, rather than
                // throwing out of onActivityResult.
                result = new BillingResult(RESPONSE_ERROR, "Unreadable purchase: " + e);
            }
        }
        // purchase is passed even when verification fails; only result says whether it was
        // verified.
        listener.onPurchase(result, purchase);
        return true;
    }

    /**
     * Calls consumePurchase on the calling thread with the purchase's token, and answers the
     * listener before returning.
     */
    public void consumeAsync(BillingPurchase purchase, BillingPurchaseResultListener listener) {
        checkSetup();
        BillingResult result;
        try {
            int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.token);
            result = new BillingResult(response, (response == RESPONSE_OK ? "Consumed " : "Could not consume ") + purchase.getSku());
        } catch (RemoteException e) {
            result = new BillingResult(RESPONSE_ERROR, e.toString());
        }
        listener.onPurchaseResult(purchase, result);
    }

    public void dispose() {
        // Unbinding only when a connection exists lets dispose run before startSetup, or twice.
        if (connection != null) context.unbindService(connection);
        // With connection cleared, a late onServiceConnected from the old binding does nothing.
        connection = null;
        service = null;
        purchaseListener = null;
    }

    void checkSetup() {
        if (service == null) throw new IllegalStateException("Billing is not set up");
    }

    /**
     * True only when the purchase JSON carries a valid SHA1withRSA signature under the public key.
     */
    boolean verify(BillingPurchase purchase) {
        try {
            Signature check = Signature.getInstance("SHA1withRSA");
            // The key is Base64 X.509 text. A bad key or signature string throws, which counts as
            // a failed check.
            check.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            check.update(purchase.json.getBytes(StandardCharsets.UTF_8));
            return check.verify(Base64.decode(purchase.signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | RuntimeException e) {
            // Any error, including an unknown algorithm, yields false instead of propagating.
            return false;
        }
    }
}
