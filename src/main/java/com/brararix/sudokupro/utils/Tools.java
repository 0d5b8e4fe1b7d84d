package com.brararix.sudokupro.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tools {

    /** The current date and time, usable in a file name, e.g. 2024-05-31_14-05-09. */
    public static String getNowDate() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
    }
}
