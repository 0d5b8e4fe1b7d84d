/*
 * Checks that the settings screen's show-hints switch and the hint queue work on shared state. A
 * one-time hint shows once, shows nothing while hints are off, and shows again after hints are
 * switched back on. The counts come from Robolectric's record of every dialog shown during the
 * test, which only grows.
 */
package com.brararix.sudokupro.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.brararix.sudokupro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {

    // Switching "show hints" off and on again makes a one-time hint show again
    @Test
    public void turningHintsOnShowsOneTimeHintsAgain() {
        GameSettingsActivity activity = Robolectric.buildActivity(GameSettingsActivity.class).setup().get();
        // Idling lets the preference fragment be attached before it is looked up in the content
        // frame.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        SwitchPreferenceCompat showHints = fragment.findPreference("show_hints");
        HintsQueue queue = new HintsQueue(activity);

        queue.showOneTimeHint("hint", R.string.app_name, R.string.show_hints);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The same key a second time adds no dialog, so the key is remembered after its first
        // showing.
        queue.showOneTimeHint("hint", R.string.app_name, R.string.show_hints);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // performClick toggles the switch as a user tap would.
        showHints.performClick();
        assertFalse(showHints.isChecked());
        // With hints off nothing new is shown, so the count stays at 1.
        queue.showOneTimeHint("hint", R.string.app_name, R.string.show_hints);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        showHints.performClick();
        assertTrue(showHints.isChecked());
        // The same key now yields a second dialog, so turning hints on must clear the record of
        // one-time hints already shown.
        queue.showOneTimeHint("hint", R.string.app_name, R.string.show_hints);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
