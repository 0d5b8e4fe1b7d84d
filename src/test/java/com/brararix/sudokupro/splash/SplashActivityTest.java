/*
 * Tests the splash screen: its buttons open the folder list, the subscription screen and a store
 * page, and back asks before quitting. A purchaser sees premium marks after the bottom animation.
 * The last test checks the purchased flag rule in three places, the splash screen, the
 * subscription screen and the billing helper, each recomputing it from the subscription and
 * one-time flags. start builds a fully set-up activity, and clickAndGetStarted reads the intent
 * that a click started.
 */
package com.brararix.sudokupro.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.billing.BillingHelperSubscriptionSubsPrefMultiSKUS;
import com.brararix.sudokupro.gui.FolderListActivity;
import com.brararix.sudokupro.premiumneu.SubscriptionActivityMulti;
import com.brararix.sudokupro.utilskotlin.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The expected fallback URL, which must equal the started intent's data string exactly.
     */
    private static final String WEB_LINK =
            "https://play.google.com/store/apps/developer?id=Example+Developer";

    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private Intent clickAndGetStarted(SplashActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the next started intent not yet taken, or null if the click started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startGameOpensFolderList() {
        SplashActivity activity = start();
        assertEquals(FolderListActivity.class.getName(),
                clickAndGetStarted(activity, R.id.gamestart).getComponent().getClassName());
    }

    @Test
    public void premiumOpensSubscriptions() {
        SplashActivity activity = start();
        assertEquals(SubscriptionActivityMulti.class.getName(),
                clickAndGetStarted(activity, R.id.gamepremium).getComponent().getClassName());
    }

    // The market link, or the web link when no store app takes the market link
    @Test
    public void moreAppsOpensMarketOrWebLink() throws Exception {
        SplashActivity activity = start();
        Intent market = clickAndGetStarted(activity, R.id.moreapps);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The first try is a market-scheme link.
        assertEquals("market", market.getData().getScheme());

        // With checkActivities on, starting an intent that no activity resolves throws. The market
        // link then fails and the activity falls back to the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // An invented browser component is registered for https VIEW intents so the web link can
        // resolve.
        ComponentName browser = new ComponentName("browser", "browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        Intent link = clickAndGetStarted(activity, R.id.moreapps);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(WEB_LINK, link.getDataString());
    }

    @Test
    public void backAsksToQuitNoStaysYesFinishes() {
        SplashActivity activity = start();
        // Only a back key DOWN event is sent, and it must open the quit dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.exitappno),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.exitappyes),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button carries the "yes" text and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    // A purchaser sees the rating bar and the premium title once the bottom animation ends
    @Test
    public void purchaserSeesPremiumMarksAfterAnimation() {
        Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
        prefs.setOneTimePurchase(true);
        SplashActivity activity = start();
        assertTrue(prefs.isPurchased());
        // 1500 ms of idling lets the bottom animation end before the marks are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rating_bar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_premiumtitle).getVisibility());

        prefs.setOneTimePurchase(false);
        activity = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // A non-purchaser's marks are INVISIBLE, not GONE, after the same wait.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rating_bar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.app_premiumtitle).getVisibility());
    }

    // The purchase-flag rule, in all three places it is computed: isPurchased follows
    // subscriptionPurchase || oneTimePurchase
    @Test
    public void isPurchasedFollowsEitherPurchaseFlag() {
        Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
        // Both activities and the helper live across all four cases, so each case is applied to
        // the same instances.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<SubscriptionActivityMulti> premium =
                Robolectric.buildActivity(SubscriptionActivityMulti.class).setup();
        BillingHelperSubscriptionSubsPrefMultiSKUS helper =
                new BillingHelperSubscriptionSubsPrefMultiSKUS(splash.get(), splash.get());
        // Each pair is {subscriptionPurchase, oneTimePurchase}; all four combinations are tried.
        boolean[][] cases = {{false, false}, {true, false}, {false, true}, {true, true}};
        for (boolean[] c : cases) {
            boolean expected = c[0] || c[1];
            prefs.setSubscriptionPurchase(c[0]);
            prefs.setOneTimePurchase(c[1]);

            // The flag is set to the opposite of the expected result before each recompute, so a
            // pass shows the code wrote the value and did not just leave it.
            prefs.setPurchased(!expected);
            // pause then resume makes the splash screen recompute the flag.
            splash.pause().resume();
            assertEquals("splash " + c[0] + "/" + c[1], expected, prefs.isPurchased());

            prefs.setPurchased(!expected);
            premium.pause().resume();
            assertEquals("premium " + c[0] + "/" + c[1], expected, prefs.isPurchased());

            prefs.setPurchased(!expected);
            // checkPurchase recomputes the flag directly, with no lifecycle step.
            helper.checkPurchase();
            assertEquals("billing " + c[0] + "/" + c[1], expected, prefs.isPurchased());
        }
    }
}
