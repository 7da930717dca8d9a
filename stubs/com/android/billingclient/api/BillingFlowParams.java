package com.android.billingclient.api;

/**
 * Stand-in for Play billing 1.x's flow parameters (not the real library): the item to buy; the
 * stand-in sells in-app items only, so the type is not kept.
 */
public class BillingFlowParams {

    String sku;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        /**
         * This stub ignores the type, whereas the real library's params keep it for the flow.
         */
        public Builder setType(String skuType) {
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
