package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the Google Play Billing Library's price query (see BillingClient). */
public class SkuDetailsParams {
    private List<String> skusList;
    private String type;

    public List<String> getSkusList() {
        return skusList;
    }

    public String getType() {
        return type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) {
            params.skusList = skusList;
            return this;
        }

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        /**
         * Checks nothing here; the library's throws when the type or list is unset.
         */
        public SkuDetailsParams build() {
            return params;
        }
    }
}
