/*
 * Shows the activity_jafloat layout as this activity's content, with no further setup or state.
 */
package com.brararix.sudokupro.gui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brararix.sudokupro.R;

public class JafloatActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jafloat);
    }
}
