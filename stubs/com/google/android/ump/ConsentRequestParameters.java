// Stand-in for ConsentRequestParameters of the User Messaging Platform (user-messaging-platform,
// not served by any registry here). The parameters of a consent update; the stand-in needs none.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {

        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
