// Stand-in for AdSize of Google Mobile Ads (play-services-ads, not served by any registry here).
// Only the BANNER size, which the banner view takes without using it.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
