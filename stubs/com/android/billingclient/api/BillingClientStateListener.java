package com.android.billingclient.api;

/** Stand-in for the Google Play Billing Library's listener (see BillingClient). */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    /**
     * Never called by this stub's BillingClient, unlike the library.
     */
    void onBillingServiceDisconnected();
}
