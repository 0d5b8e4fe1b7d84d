package com.brararix.sudokupro.gui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Forwards the incoming data URI to SudokuImportActivity and then
 * finishes itself.
 */
public class FileImportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = new Intent(this, SudokuImportActivity.class);
        // Only the data URI is forwarded; the incoming action and extras are dropped.
        i.setData(getIntent().getData());
        startActivity(i);
        finish();
    }
}
