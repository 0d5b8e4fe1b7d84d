/*
 * Checks the subscription screen. Resuming the activity recomputes the stored purchased flag from
 * the one-time and subscription flags. The three plan buttons start a purchase or show a toast
 * depending on that flag, prices from product details fill the button labels, and home and back
 * finish the activity. The Prefs object here reads and writes the same stored values as the
 * activity, so the test flips flags and then pauses and resumes the activity to make it recompute
 * them.
 */
package com.brararix.sudokupro.premiumneu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.android.billingclient.api.SkuDetails;
import com.brararix.sudokupro.R;
import com.brararix.sudokupro.utilskotlin.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityMultiTest {

    /**
     * The three plan buttons; the first test clicks each one in both purchase states.
     */
    private static final int[] BUTTONS =
            {R.id.premiumbuttonmonthly, R.id.premiumbuttonthreemonths, R.id.premiumbuttonyearly};

    /** Resume recomputes isPurchased; the buttons start purchases, or tell a purchaser he has bought. */
    @Test
    public void buttonsFollowThePurchaseStateRecomputedOnResume() {
        ActivityController<SubscriptionActivityMulti> controller =
                Robolectric.buildActivity(SubscriptionActivityMulti.class);
        // The Prefs object is built before setup, so purchased=true is already stored when the
        // activity is first created.
        Prefs prefs = new Prefs(controller.get());
        prefs.setPurchased(true);
        SubscriptionActivityMulti activity = controller.setup().get();
        // Neither purchase flag is set, so creating the activity turns the stale true into false.
        assertFalse(prefs.isPurchased());
        for (int id : BUTTONS) {
            ((Button) activity.findViewById(id)).performClick();
        }
        // A non-purchaser's clicks start the purchase flow, which shows no toast here.
        assertEquals(0, ShadowToast.shownToastCount());

        prefs.setOneTimePurchase(true);
        controller.pause().resume();
        assertTrue(prefs.isPurchased());
        for (int id : BUTTONS) {
            // The toasts are reset before each click, so each button's own toast is checked.
            ShadowToast.reset();
            ((Button) activity.findViewById(id)).performClick();
            assertEquals(activity.getString(R.string.premium_already_bought), ShadowToast.getTextOfLatestToast());
        }

        prefs.setOneTimePurchase(false);
        prefs.setSubscriptionPurchase(true);
        // The subscription flag on its own is enough to make the purchased flag true again.
        controller.pause().resume();
        assertTrue(prefs.isPurchased());
    }

    /** The prices fill in when the product details arrive. */
    @Test
    public void pricesFillInFromProductDetails() throws Exception {
        SubscriptionActivityMulti activity =
                Robolectric.buildActivity(SubscriptionActivityMulti.class).setup().get();
        // The products arrive out of order and include an unknown id. Labels are matched by
        // productId, and "other" must not change any button.
        activity.theSKUList(Arrays.asList(
                sku("premium_yearly", "€14.99"), sku("premium_monthly", "€1.99"),
                sku("premium_threemonths", "€4.99"), sku("other", "€9.99")));
        assertEquals("Monthly €1.99", text(activity, R.id.premiumbuttonmonthly));
        assertEquals("3 months €4.99", text(activity, R.id.premiumbuttonthreemonths));
        assertEquals("Yearly €14.99", text(activity, R.id.premiumbuttonyearly));
    }

    /** Home and back leave the screen (ending the billing connection on the way). */
    @Test
    public void homeAndBackFinish() {
        SubscriptionActivityMulti home = Robolectric.buildActivity(SubscriptionActivityMulti.class).setup().get();
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertTrue(home.isFinishing());

        SubscriptionActivityMulti back = Robolectric.buildActivity(SubscriptionActivityMulti.class).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    private static SkuDetails sku(String id, String price) throws Exception {
        // Builds the details from minimal JSON holding only productId, type and price; the
        // SkuDetails constructor parses JSON and can throw, hence throws Exception.
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"price\":\"" + price + "\"}");
    }

    private static String text(SubscriptionActivityMulti activity, int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }
}
