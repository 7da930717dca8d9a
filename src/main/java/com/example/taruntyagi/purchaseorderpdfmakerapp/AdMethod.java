/*
 * Swaps whatever the given frame holds for a fresh ad view created for the activity, then requests
 * an ad into it.
 */
package com.example.taruntyagi.purchaseorderpdfmakerapp;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Fills a screen's ad placeholder with an ad view and loads it.
 */
public class AdMethod {

    public static void ShowAds(Activity activity, FrameLayout frameLayout) {
        AdView adView = new AdView(activity);
        // Clearing first means repeated calls leave one ad view in the frame rather than a growing
        // stack of them.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
