/*
 * Builds the settings screen from the settings XML resource and installs the hosting activity's
 * toolbar as its support action bar. It also watches the "show_hints" preference: switching it on
 * resets the one-time hints of a HintsQueue.
 */
package com.brararix.sudokupro.gui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.brararix.sudokupro.R;

public class GameSettingsFragment extends PreferenceFragmentCompat {

	private Toolbar toolbar;
	private ActionBar actionBar;
	private Context context;

	@Override
	public void onCreatePreferences(Bundle savedInstanceState,
									String rootKey) {
		// Kept in a field because the change listener below runs later and needs it to build a
		// HintsQueue.
		context = getActivity();
		addPreferencesFromResource(R.xml.settings);

		// Use the activity's toolbar as the action bar
		toolbar = getActivity().findViewById(R.id.toolbar);
		((AppCompatActivity) getActivity())
				.setSupportActionBar(toolbar);
		
		// Setup a listener for the hints setting
		Preference hintsPref = findPreference("show_hints");
		hintsPref.setOnPreferenceChangeListener(mShowHintsChanged);
	}
	
	private Preference.OnPreferenceChangeListener mShowHintsChanged = new Preference.OnPreferenceChangeListener() {

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {

			boolean enabled = (Boolean) newValue;
			HintsQueue queue = new HintsQueue(context);
			if (enabled) {
				queue.resetOneTimeHints();
			}
			// Returning true lets the new value be saved; switching hints off only saves the value
			// and leaves the queue untouched.
			return true;
		}
		
	};

}
