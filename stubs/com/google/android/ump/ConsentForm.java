// Stand-in for ConsentForm of the User Messaging Platform (user-messaging-platform, not served by
// any registry here). A consent form; the stand-in never has one to load.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener dismissedListener);
}
