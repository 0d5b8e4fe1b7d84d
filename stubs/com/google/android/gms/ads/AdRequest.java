// Stand-in for AdRequest of Google Mobile Ads (play-services-ads, not served by any registry here).
// An empty request: the stand-in ads load without one.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
