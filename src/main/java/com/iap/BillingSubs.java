/*
 * Runs the same connection, price query and purchase flow as BillingInApp, but with SkuType.SUBS.
 * Only the last step differs: a bought subscription is acknowledged instead of consumed. The
 * store's answer then goes through the inherited report() to the same callbacks.
 */
package com.iap;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Google Play billing for subscriptions, as BillingInApp does it for in-app products, except that
 * a new subscription is acknowledged rather than consumed.
 */
public class BillingSubs extends BillingInApp {

    public BillingSubs(Activity activity, List<String> listSku, CallBackPrice callBackPrice) {
        super(activity, listSku, BillingClient.SkuType.SUBS, callBackPrice, null);
    }

    public BillingSubs(Activity activity, List<String> listSku, CallBackBilling callBackBilling) {
        super(activity, listSku, BillingClient.SkuType.SUBS, null, callBackBilling);
    }

    /**
     * Acknowledging instead of consuming leaves the subscription owned; the answer still reaches
     * callBackBilling through report().
     */
    @Override
    void finish(Purchase purchase) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                report(billingResult);
            }
        });
    }
}
