package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (not the real SDK): the stand-in ads never load, so it is
 * never called.
 */
public abstract class AdListener {

    /**
     * This is the only callback here, whereas the real SDK's AdListener also has others, such as
     * onAdFailedToLoad and onAdClosed.
     */
    public void onAdLoaded() {
    }
}
