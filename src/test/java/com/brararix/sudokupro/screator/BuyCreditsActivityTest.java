/*
 * Tests the credits purchase screen: the buy button's outcomes depending on the purchase state and
 * the connection, and getSuccess adding credits only for a consumed purchase. The Prefs object
 * shares its stored values with the activity, so a flag set here changes what the next click sees.
 */
package com.brararix.sudokupro.screator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.utilskotlin.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BuyCreditsActivityTest {

    /** Buying starts the purchase (no Play store: nothing shows); a purchaser and no connection get toasts. */
    @Test
    public void buyButtonStartsPurchaseOrTellsWhyNot() {
        BuyCreditsActivity activity = Robolectric.buildActivity(BuyCreditsActivity.class).setup().get();
        Prefs prefs = new Prefs(activity);
        Button buy = activity.findViewById(R.id.buybuttonone);

        // A connected non-purchaser starts a purchase, which shows nothing and adds no credits.
        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(0, prefs.getRewardCoins());

        prefs.setPurchased(true);
        buy.performClick();
        // A purchaser gets this toast instead of a purchase.
        assertEquals("You have already bought the premium version !", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The purchased flag is still true, yet the no-connection toast wins, so the connection is
        // checked first.
        buy.performClick();
        assertEquals(activity.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getRewardCoins());
    }

    /** A consumed purchase adds 12 credits and shows them once the coin has landed. */
    @Test
    public void consumedPurchaseAddsTwelveCredits() {
        BuyCreditsActivity activity = Robolectric.buildActivity(BuyCreditsActivity.class).setup().get();
        Prefs prefs = new Prefs(activity);
        prefs.setRewardCoins(2);

        // false means the purchase was not consumed, so the count stays at 2.
        activity.getSuccess(false);
        assertEquals(2, prefs.getRewardCoins());

        activity.getSuccess(true);
        // A consumed purchase adds 12: 2 + 12 = 14.
        assertEquals(14, prefs.getRewardCoins());
        // The label is only updated after a delay, which 3 s of idling covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView count = activity.findViewById(R.id.creditscount);
        assertEquals("You have 14 credits", count.getText().toString());
    }
}
