package com.brararix.sudokupro.finishgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.utilskotlin.Prefs;
import com.github.jinatonic.confetti.ConfettiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FinishActivityTest {

    @Test
    public void showsTimeAndConfettiMainMenuCloses() {
        Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
        prefs.setDemoAppCount(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishActivity.class)
                .putExtra("thetime", 3_725_000L);
        FinishActivity activity = Robolectric.buildActivity(FinishActivity.class, intent).setup().get();

        assertEquals("Congratulations! You solved the puzzle in 1:02:05.",
                ((TextView) activity.findViewById(R.id.gamestattext)).getText().toString());
        // the consent stand-in says consent is not required, so ads serve and no demo game is spent
        assertEquals(3, prefs.getDemoAppCount());

        // the confetti starts after a second; its endless animation would drive the clock on to the
        // 9 s stop, so frames are held while looking
        ShadowChoreographer.setPaused(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ViewGroup container = activity.findViewById(R.id.container);
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof ConfettiView);

        activity.findViewById(R.id.mainmenu).performClick();
        assertTrue(activity.isFinishing());
    }
}
