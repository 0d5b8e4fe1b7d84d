// Stand-in for FullScreenContentCallback of Google Mobile Ads (play-services-ads, not served by any
// registry here). The callbacks of a full screen ad; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
