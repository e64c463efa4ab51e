/*
 * Receives the outcome of a purchase made through BillingInApp: bought, not bought, or no Google
 * account.
 */
package com.iap;

public interface CallBackBilling {

    void onPurchase();

    /**
     * The purchase was cancelled or failed.
     */
    void onNotPurchase();

    void onNotLogin();
}
