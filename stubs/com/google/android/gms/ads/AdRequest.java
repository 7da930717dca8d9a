package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (not the real SDK): it carries nothing, as no ad is fetched.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
