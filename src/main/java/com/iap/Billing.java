/*
 * Immutable holder for one store item's SKU, title and store-formatted price, which BillingInApp
 * copies out of SkuDetails for CallBackPrice.
 */
package com.iap;

/**
 * One item priced by the store.
 */
public class Billing {

    private final String sku, title, price;

    public Billing(String sku, String title, String price) {
        this.sku = sku;
        this.title = title;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The price as the store formats it.
     */
    public String getPrice() {
        return price;
    }
}
