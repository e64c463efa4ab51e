package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Google Play Billing Library (the SkuDetails API of its version 4), which is not
 * served here: it plays this device's store. Its catalogue is empty and it answers unpaid until a
 * test's own call adds items, lets purchases go through or signs the Google account out. Like the
 * library, it delivers every answer on the main thread.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final List<SkuDetails> catalogue = new ArrayList<>();
    private static final Set<String> ownedTokens = new HashSet<>();
    private static boolean signedIn = true, purchasesGoThrough = false;

    /** For tests: puts an item of the given SkuType on sale. */
    public static void addItem(String sku, String type, String title, String price) {
        catalogue.add(new SkuDetails(sku, type, title, price));
    }

    /** For tests: whether a purchase goes through or is cancelled. */
    public static void setPurchasesGoThrough(boolean goThrough) {
        purchasesGoThrough = goThrough;
    }

    /** For tests: whether a Google account is signed in on this device. */
    public static void setSignedIn(boolean signedIn) {
        BillingClient.signedIn = signedIn;
    }

    /** For tests: the store as a new device has it. */
    public static void reset() {
        catalogue.clear();
        ownedTokens.clear();
        signedIn = true;
        purchasesGoThrough = false;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here; the library needs it to reach the store.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A no-op here; the library's builder records this setting.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Only signedIn decides the answer, and onBillingServiceDisconnected never comes, unlike the
     * library, which binds to the store's service.
     */
    public void startConnection(final BillingClientStateListener listener) {
        final BillingResult result = new BillingResult(signedIn ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result);
            }
        });
    }

    /**
     * Always OK here, with an empty list rather than null when nothing matches both the type and
     * the SKUs.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails skuDetails : catalogue) {
            if (skuDetails.getType().equals(params.getType()) && params.getSkusList().contains(skuDetails.getSku())) {
                found.add(skuDetails);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
            }
        });
    }

    /**
     * Shows no screen and ignores activity and params; the flags decide. The library's return
     * value only says whether the flow opened.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result = new BillingResult(!signedIn ? BillingResponseCode.BILLING_UNAVAILABLE
                : purchasesGoThrough ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED);
        List<Purchase> purchases = null;
        if (result.getResponseCode() == BillingResponseCode.OK) {
            Purchase purchase = new Purchase(UUID.randomUUID().toString());
            ownedTokens.add(purchase.getPurchaseToken());
            purchases = Collections.singletonList(purchase);
        }
        final List<Purchase> updated = purchases;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(result, updated);
            }
        });
        return result;
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        final BillingResult result = ownership(params.purchaseToken, true);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(result, params.purchaseToken);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result = ownership(params.purchaseToken, false);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    /** OK while the purchase is owned; a consumed one is owned no more. */
    private static BillingResult ownership(String purchaseToken, boolean consume) {
        boolean owned = consume ? ownedTokens.remove(purchaseToken) : ownedTokens.contains(purchaseToken);
        return new BillingResult(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
    }
}
