// Stand-in for LoadAdError of Google Mobile Ads (play-services-ads, not served by any registry here).
// The error of a failed load; the stand-in ads always load, so none is made.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
