// Stand-in for AdError of Google Mobile Ads (play-services-ads, not served by any registry here).
// Holds the message of an ad error.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
