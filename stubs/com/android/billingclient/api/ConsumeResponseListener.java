package com.android.billingclient.api;

/** Stand-in for the Google Play Billing Library's listener (see BillingClient). */
public interface ConsumeResponseListener {
    /**
     * This stub's BillingClient answers only OK or ITEM_NOT_OWNED.
     */
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
