package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Play billing 1.x (not the real library): no store is reached and nothing can be paid
 * for. A launched flow ends cancelled, or as already owned for an item that this client owns; only a
 * test's own recordPurchase() call makes an item owned. Owned items are listed and can be consumed.
 */
public class BillingClient {

    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private final PurchasesUpdatedListener listener;
    private final List<Purchase> owned = new ArrayList<>();

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, while the real builder keeps it to bind to the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * This stub reports OK at once on the calling thread, whereas the real client answers
     * asynchronously after binding to the store.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        int responseCode = BillingResponse.USER_CANCELED;
        for (Purchase purchase : owned) {
            if (purchase.sku.equals(params.sku)) {
                responseCode = BillingResponse.ITEM_ALREADY_OWNED;
            }
        }
        listener.onPurchasesUpdated(responseCode, null);
        return responseCode;
    }

    /**
     * This stub ignores skuType and returns every owned item, whereas the real client filters by
     * type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                owned.remove(purchase);
                consumeListener.onConsumeResponse(BillingResponse.OK, purchaseToken);
                return;
            }
        }
        consumeListener.onConsumeResponse(BillingResponse.ITEM_NOT_OWNED, purchaseToken);
    }

    /** For tests only: records that the user owns sku, as a purchase made elsewhere would. */
    public void recordPurchase(String sku) {
        String id = UUID.randomUUID().toString();
        owned.add(new Purchase(sku, "order-" + id, "token-" + id));
    }
}
