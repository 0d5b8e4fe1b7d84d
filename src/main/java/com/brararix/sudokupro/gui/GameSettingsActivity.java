package com.brararix.sudokupro.gui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.databinding.ActivitySettingsToolbarBinding;

/**
 * Hosts GameSettingsFragment under the layout's toolbar; the up arrow closes the screen.
 */
public class GameSettingsActivity extends AppCompatActivity {

    private ActivitySettingsToolbarBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The fragment sets this toolbar as the action bar again; the up arrow set here stays,
        // because the new action bar takes over the toolbar's navigation icon as home-as-up.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, new GameSettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
