/*
 * Keeps isAdShowing in step with the ad: showAd raises the flag only when a newly built ad reports
 * itself loaded, and onAdDismissed lowers it. A subclass that overrides onAdDismissed must call
 * super, or the flag stays raised.
 */
package com.dratevan.gkquiz;

import com.facebook.ads.Ad;

/**
 * A screen that shows the ad network's ad on a click and goes on from onAdDismissed.
 */
public class BaseAdOnClickActivity extends BaseActivity {
    public boolean isAdShowing;

    /**
     * With no ad loaded there is nothing to show, and the ad counts as dismissed at once.
     */
    public void showAd() {
        // A new ad is built on every call and none is kept between calls.
        Ad ad = new Ad(this);
        ad.loadAd();
        isAdShowing = ad.isAdLoaded();
        if (!isAdShowing) {
            onAdDismissed();
        }
    }

    public void onAdDismissed() {
        isAdShowing = false;
    }
}
