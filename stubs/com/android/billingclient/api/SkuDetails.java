package com.android.billingclient.api;

/** Stand-in for the Google Play Billing Library's store item (see BillingClient). */
public class SkuDetails {
    private final String sku, type, title, price;

    /**
     * Takes plain fields; the library's is built from JSON.
     */
    SkuDetails(String sku, String type, String title, String price) {
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
