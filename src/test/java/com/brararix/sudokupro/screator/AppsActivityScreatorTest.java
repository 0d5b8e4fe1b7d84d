/*
 * Tests the puzzle generator screen: a list of ten levels, the credit count from Prefs, and a
 * confirmation dialog whose "yes" writes generated puzzles to a file and hands that file to the
 * import screen. start seeds credits and the purchased flag before the activity is built. row,
 * tapLevel and click drive the list and dialogs. checkGeneratedFile and checkHandedToImport check
 * the file in the external files directory and the intent that was started. The cases covered are
 * a free level, a paid level costing three credits, too few credits opening a separate credits
 * dialog, a purchaser, and the interstitial on back.
 */
package com.brararix.sudokupro.screator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.constants.FileDirectories;
import com.brararix.sudokupro.gui.SudokuImportActivity;
import com.brararix.sudokupro.premiumneu.SubscriptionActivityMulti;
import com.brararix.sudokupro.screator.reward.RewardActivity;
import com.brararix.sudokupro.utilskotlin.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppsActivityScreatorTest {

    /**
     * Set by start so that later assertions can read the credits after the activity has changed
     * them.
     */
    private Prefs prefs;

    private AppsActivityScreator start(int credits, boolean purchased) {
        prefs = new Prefs(RuntimeEnvironment.getApplication());
        prefs.setRewardCoins(credits);
        // Both values are stored before the activity is built, so it reads them when it is
        // created.
        prefs.setPurchased(purchased);
        AppsActivityScreator activity = Robolectric.buildActivity(AppsActivityScreator.class).setup().get();
        // Idling runs work that was posted during setup before any view is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View row(AppsActivityScreator activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rvApps);
        // The RecyclerView is measured and laid out on a 1080x1920 area so its rows are bound.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // position must fit in that area.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps a level and returns the confirmation dialog it opens. */
    private AlertDialog tapLevel(AppsActivityScreator activity, int level) {
        row(activity, level).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Both "yes" and "no" come from this one dialog, which is recognised by its message.
        assertEquals(activity.getString(R.string.generate_games),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling after the click lets posted work, such as starting the next activity, finish
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The only file in Sudokudirectory must hold 20 puzzle lines of 81 digits with the level's holes. */
    private File checkGeneratedFile(AppsActivityScreator activity, int holes) throws Exception {
        // listFiles returns null if the directory does not exist. Exactly one file is expected, so
        // any older file must be gone after a generation.
        File[] files = activity.getExternalFilesDir("Sudokudirectory/").listFiles();
        assertEquals(1, files.length);
        List<String> lines = Files.readAllLines(files[0].toPath()).stream()
                .filter(l -> !l.isEmpty()).collect(Collectors.toList());
        assertEquals(20, lines.size());
        for (String line : lines) {
            assertTrue(line, line.matches("[0-9]{81}"));
            // The holes are the '0' characters, and each line must have the level's exact count.
            assertEquals(holes, line.chars().filter(c -> c == '0').count());
        }
        return files[0];
    }

    private void checkHandedToImport(AppsActivityScreator activity, File file) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SudokuImportActivity.class.getName(), next.getComponent().getClassName());
        // The import intent's data must be a file Uri for the very file that was checked.
        assertEquals(Uri.fromFile(file), next.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsTheTenLevelsAndTheCredits() {
        AppsActivityScreator activity = start(7, false);
        // The credits label reads "You have N credits", with 7 coming from start.
        assertEquals("You have 7 credits", text(activity.findViewById(android.R.id.content), R.id.creditscount));
        RecyclerView rv = activity.findViewById(R.id.rvApps);
        assertEquals(10, rv.getAdapter().getItemCount());
        View free = row(activity, 0);
        assertEquals(activity.getString(R.string.sveasy), text(free, R.id.tvAppsTitle));
        assertEquals(activity.getString(R.string.sfree), text(free, R.id.tvAppsStatus));
        assertEquals(activity.getString(R.string.sdveasy), text(free, R.id.tvAppsDesc));
        // The date is zero-padded year-month-day, an underscore, then hour-minute-second.
        assertTrue(text(free, R.id.date).matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d"));
        View last = row(activity, 9);
        assertEquals(activity.getString(R.string.sidifficultplus), text(last, R.id.tvAppsTitle));
        assertEquals(activity.getString(R.string.premium_version), text(last, R.id.tvAppsStatus));
        // A non-purchaser sees the link for buying the premium version.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.get_buypro).getVisibility());
    }

    @Test
    public void freeLevelGeneratesAndYesHandsTheFileToImportForNothing() throws Exception {
        AppsActivityScreator activity = start(0, false);
        File dir = activity.getExternalFilesDir("Sudokudirectory/");
        // A stale puzzle file is placed in the directory first; checkGeneratedFile's one-file rule
        // then shows that generating removes it.
        assertTrue(new File(dir, "old.sudo").createNewFile());

        // The dialog's buttons are swapped: the positive button is "no" and the negative one is
        // "yes".
        click(tapLevel(activity, 0), DialogInterface.BUTTON_POSITIVE); // "no"
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        click(tapLevel(activity, 0), DialogInterface.BUTTON_NEGATIVE); // "yes"
        // Level 0 gives puzzles with 30 holes.
        File file = checkGeneratedFile(activity, 30);
        assertTrue(file.getName().endsWith(".sudo"));
        checkHandedToImport(activity, file);
        // The free level costs nothing even at 0 credits.
        assertEquals(0, prefs.getRewardCoins());
    }

    @Test
    public void paidLevelSpendsThreeCreditsOnYesOnly() throws Exception {
        AppsActivityScreator activity = start(5, false);
        click(tapLevel(activity, 4), DialogInterface.BUTTON_POSITIVE); // "no"
        // Answering "no" keeps all 5 credits.
        assertEquals(5, prefs.getRewardCoins());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(tapLevel(activity, 4), DialogInterface.BUTTON_NEGATIVE); // "yes"
        // Level 4 costs 3 credits: 5 − 3 = 2, and the label is updated at once.
        assertEquals(2, prefs.getRewardCoins());
        assertEquals("You have 2 credits", text(activity.findViewById(android.R.id.content), R.id.creditscount));
        // Level 4 gives puzzles with 48 holes.
        checkHandedToImport(activity, checkGeneratedFile(activity, 48));
    }

    @Test
    public void tooFewCreditsOpenTheCreditsDialogWithItsFourRoutes() {
        // 2 credits are below the 3 that the paid level 1 costs.
        AppsActivityScreator activity = start(2, false);
        int[] buttons = {R.id.watchvideobutton, R.id.buycreditsbutton, R.id.premiumversionbutton, R.id.closebutton};
        // A null target marks the close button, which only dismisses the dialog.
        Class<?>[] targets = {RewardActivity.class, BuyCreditsActivity.class, SubscriptionActivityMulti.class, null};
        for (int i = 0; i < buttons.length; i++) {
            // Each button dismisses the dialog, so the row is tapped again for every route.
            row(activity, 1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The credits dialog is not an AlertDialog, which tells it apart from the confirmation
            // dialog.
            assertFalse(dialog instanceof AlertDialog);
            assertTrue(dialog.isShowing());
            dialog.findViewById(buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (targets[i] == null) {
                assertNull(next);
            } else {
                assertEquals(targets[i].getName(), next.getComponent().getClassName());
                // Only the CLEAR_TOP bit is masked out, so other flags may also be set.
                assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        assertEquals(2, prefs.getRewardCoins());
        // No route spends credits or generates a file; list() would be null if the directory were
        // missing.
        assertEquals(0, activity.getExternalFilesDir("Sudokudirectory/").list().length);
    }

    @Test
    public void purchaserGeneratesAnyLevelForFreeWithoutTheBuyLink() throws Exception {
        // A purchaser with 0 credits.
        AppsActivityScreator activity = start(0, true);
        assertEquals(View.GONE, activity.findViewById(R.id.get_buypro).getVisibility());
        click(tapLevel(activity, 9), DialogInterface.BUTTON_NEGATIVE); // "yes"
        assertEquals(0, prefs.getRewardCoins());
        // Level 9, the last and premium-marked level, gives puzzles with 70 holes.
        checkHandedToImport(activity, checkGeneratedFile(activity, 70));
    }

    @Test
    public void backShowsTheInterstitialToANonPurchaserOnly() {
        // This log line under the main tag is the only sign the test uses to tell that the
        // interstitial was shown.
        String shown = "Ad showed fullscreen content.";
        AppsActivityScreator activity = start(0, false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag(FileDirectories.INSTANCE.getMAINTAG()).stream().anyMatch(l -> shown.equals(l.msg)));

        // The log is cleared so that the purchaser check cannot see the first activity's line.
        ShadowLog.reset();
        AppsActivityScreator purchaser = start(0, true);
        purchaser.onBackPressed();
        assertTrue(purchaser.isFinishing());
        assertFalse(ShadowLog.getLogsForTag(FileDirectories.INSTANCE.getMAINTAG()).stream().anyMatch(l -> shown.equals(l.msg)));
    }
}
