/*
 * Tests the rewarded video screen. The button waits disabled until the video loads, and watching
 * it adds 3 credits with a toast and a coin animation. With no connection, or with 9 credits, the
 * screen shows a toast and adds nothing. The Prefs object shares stored credits with the activity,
 * and the main looper is idled to let loading and the animation move on.
 */
package com.brararix.sudokupro.screator.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.utilskotlin.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {

    /** The video loads, watching it adds 3 credits with toast and coin animation. */
    @Test
    public void watchingTheLoadedVideoAddsThreeCredits() {
        // Only create runs here, so the waiting state can be seen before the video has loaded.
        ActivityController<RewardActivity> controller = Robolectric.buildActivity(RewardActivity.class).create();
        RewardActivity activity = controller.get();
        Prefs prefs = new Prefs(activity);
        // 8 credits are stored after create; the click later reads the current value.
        prefs.setRewardCoins(8);
        Button button = activity.findViewById(R.id.reward_btn);
        assertEquals(activity.getString(R.string.video_please_wait), button.getText().toString());
        assertFalse(button.isEnabled());

        // The remaining lifecycle steps plus idling let the video finish loading, which enables
        // the button.
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.watch_video), button.getText().toString());
        assertTrue(button.isEnabled());

        button.performClick();
        // Watching adds 3: 8 + 3 = 11.
        assertEquals(11, prefs.getRewardCoins());
        assertEquals(activity.getString(R.string.credits_updated), ShadowToast.getTextOfLatestToast());
        TextView count = activity.findViewById(R.id.creditscount);
        assertEquals("You have 11 credits", count.getText().toString());
        View coin = activity.findViewById(R.id.coin);
        assertEquals(View.VISIBLE, coin.getVisibility());

        // After 2 s the coin is gone and the label still shows 11.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, coin.getVisibility());
        assertEquals("You have 11 credits", count.getText().toString());
    }

    /** No connection gives the error toast, 9 credits the info toast; neither adds credits. */
    @Test
    public void noConnectionOrEnoughCreditsGiveNoVideo() {
        // Full setup plus idling, so the video is already loaded before the clicks.
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Prefs prefs = new Prefs(activity);
        Button button = activity.findViewById(R.id.reward_btn);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The original network info is kept so that the connection can be restored later.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        button.performClick();
        assertEquals(activity.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
        // A fresh application starts with 0 credits, and the failed click adds none.
        assertEquals(0, prefs.getRewardCoins());

        shadowOf(cm).setActiveNetworkInfo(connected);
        prefs.setRewardCoins(9);
        // 9 credits already count as enough, so no video is offered.
        button.performClick();
        assertEquals(activity.getString(R.string.enough_credits), ShadowToast.getTextOfLatestToast());
        assertEquals(9, prefs.getRewardCoins());
    }
}
