package com.android.billingclient.api;

/**
 * Stand-in for Play billing 1.x's consume listener (not the real library).
 */
public interface ConsumeResponseListener {

    void onConsumeResponse(int responseCode, String purchaseToken);
}
