/*
 * Receives the items BillingInApp priced, or word that no Google account is signed in.
 */
package com.iap;

import java.util.List;

public interface CallBackPrice {

    /**
     * The items the store priced, empty when it knows none of the SKUs asked.
     */
    void onPrice(List<Billing> listBilling);

    void onNotLogin();
}
