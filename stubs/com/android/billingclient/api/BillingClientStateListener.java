package com.android.billingclient.api;

/**
 * Stand-in for Play billing 1.x's connection listener (not the real library).
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
