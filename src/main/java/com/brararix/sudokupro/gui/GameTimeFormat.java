package com.brararix.sudokupro.gui;

import java.util.Locale;

/**
 * Formats a playing time given in milliseconds as mm:ss, or h:mm:ss from one hour on.
 */
public class GameTimeFormat {

    public String format(long time) {
        long totalSeconds = time / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
