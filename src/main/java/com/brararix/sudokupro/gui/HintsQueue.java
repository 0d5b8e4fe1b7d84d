package com.brararix.sudokupro.gui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

/**
 * One-time hints: each is shown once while the "show_hints" setting is on; the keys of the
 * hints already shown are kept in their own SharedPreferences file.
 */
public class HintsQueue {

    private static final String PREFS_NAME = "one_time_hints";

    private final Context mContext;
    private final SharedPreferences mShownHints;

    public HintsQueue(Context context) {
        mContext = context;
        mShownHints = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void showOneTimeHint(String key, int titleResId, int messageResId) {
        boolean showHints = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getBoolean("show_hints", true);
        if (!showHints || mShownHints.getBoolean(key, false)) {
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        mShownHints.edit().putBoolean(key, true).apply();
    }

    public void resetOneTimeHints() {
        mShownHints.edit().clear().apply();
    }
}
