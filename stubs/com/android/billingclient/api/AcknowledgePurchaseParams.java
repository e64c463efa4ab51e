package com.android.billingclient.api;

/** Stand-in for the Google Play Billing Library's acknowledge request (see BillingClient). */
public class AcknowledgePurchaseParams {
    /**
     * Unlike the library, no getter; BillingClient reads this field directly.
     */
    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
