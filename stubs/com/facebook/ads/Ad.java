package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's ad: no ad network is reachable here, so loading asks nothing and
 * an ad is never loaded.
 */
public class Ad {
    public Ad(Context context) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }
}
