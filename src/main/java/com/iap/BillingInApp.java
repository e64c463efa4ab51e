/*
 * Connects to Google Play billing as soon as it is built, then asks the store for the details of
 * the given SKUs, all of one SKU type. The answer is kept in listSkuDetails, which purchase()
 * searches later. When there is a CallBackPrice, the answer is also turned into Billing items for
 * it. A purchase started by purchase() comes back through onPurchasesUpdated, which hands each
 * bought purchase to finish(); finish() consumes it here, and report() turns the store's answer
 * into onPurchase or onNotPurchase. Every step is asynchronous, so purchase() finds nothing until
 * the price query has answered.
 */
package com.iap;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play billing for in-app products. Built with a CallBackPrice it prices the SKUs; built
 * with a CallBackBilling it buys them through purchase(). A bought item is consumed, so the same
 * donation can be given again.
 */
public class BillingInApp implements PurchasesUpdatedListener {

    /**
     * Package-visible so that BillingSubs can acknowledge through the same client.
     */
    final BillingClient billingClient;
    /**
     * Package-visible so BillingSubs' answers reach it through report(); the CallBackPrice
     * constructors leave it null.
     */
    final CallBackBilling callBackBilling;
    private final Activity activity;
    private final List<String> listSku;
    private final String skuType;
    /**
     * Null when built with a CallBackBilling; notLogin() tries this callback first and falls back
     * to callBackBilling.
     */
    private final CallBackPrice callBackPrice;
    /**
     * Filled by the price query's answer and read only by purchase(); it stays empty until that
     * answer arrives.
     */
    private final List<SkuDetails> listSkuDetails = new ArrayList<>();

    public BillingInApp(Activity activity, List<String> listSku, CallBackPrice callBackPrice) {
        this(activity, listSku, BillingClient.SkuType.INAPP, callBackPrice, null);
    }

    public BillingInApp(Activity activity, List<String> listSku, CallBackBilling callBackBilling) {
        this(activity, listSku, BillingClient.SkuType.INAPP, null, callBackBilling);
    }

    /**
     * Package-private so BillingSubs can pass SkuType.SUBS; each public constructor fixes the type
     * and sets exactly one of the two callbacks.
     */
    BillingInApp(Activity activity, List<String> listSku, String skuType, CallBackPrice callBackPrice, CallBackBilling callBackBilling) {
        this.activity = activity;
        this.listSku = listSku;
        this.skuType = skuType;
        this.callBackPrice = callBackPrice;
        this.callBackBilling = callBackBilling;
        // Registering this object as the listener is what routes purchase results to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only OK and BILLING_UNAVAILABLE lead anywhere; any other setup code leaves both
                // callbacks silent and the details list empty.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) querySkuDetails();
                // Billing is unavailable when no Google account is signed in on the device.
                else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) notLogin();
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void querySkuDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(listSku).setType(skuType).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // The answer's code is not checked and a null list adds nothing, so onPrice then
                // gets an empty list, as when the store knows neither of two SKUs asked for.
                if (skuDetailsList != null) listSkuDetails.addAll(skuDetailsList);
                // An object built for buying keeps the details for purchase() but reports no
                // prices.
                if (callBackPrice == null) return;
                List<Billing> listBilling = new ArrayList<>();
                // Built from the whole kept list, in the order the store returned it.
                for (SkuDetails skuDetails : listSkuDetails) {
                    listBilling.add(new Billing(skuDetails.getSku(), skuDetails.getTitle(), skuDetails.getPrice()));
                }
                callBackPrice.onPrice(listBilling);
            }
        });
    }

    private void notLogin() {
        if (callBackPrice != null) callBackPrice.onNotLogin();
        else callBackBilling.onNotLogin();
    }

    /**
     * Opens the store's purchase flow for one of the SKUs this object was built with.
     */
    public void purchase(String sku) {
        // Linear search by SKU string. The first match starts the flow, and its outcome arrives
        // later in onPurchasesUpdated; launchBillingFlow's return value is not used.
        for (SkuDetails skuDetails : listSkuDetails) {
            if (skuDetails.getSku().equals(sku)) {
                billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
                return;
            }
        }
        // The store has not priced this SKU for this object.
        callBackBilling.onNotPurchase();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK answer with a null list falls to the last branch and is reported as onNotPurchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Each bought purchase is finished on its own, so two bought items give two separate
            // reports.
            for (Purchase purchase : purchases) {
                // A pending purchase waits until the store reports it bought.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) finish(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            notLogin();
        } else {
            // A cancelled purchase and every code other than OK and BILLING_UNAVAILABLE end here.
            callBackBilling.onNotPurchase();
        }
    }

    /**
     * Consumes a bought item, and reports the purchase once the store has taken it back.
     */
    void finish(Purchase purchase) {
        // The purchase token tells the store which purchase to consume.
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(params, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                // The token handed back is not compared with the one sent; only the result code
                // decides the report.
                report(billingResult);
            }
        });
    }

    /**
     * Shared by consume and by BillingSubs' acknowledge: OK becomes onPurchase, and any other code
     * becomes onNotPurchase.
     */
    void report(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) callBackBilling.onPurchase();
        else callBackBilling.onNotPurchase();
    }
}
