/*
 * Chooses one date-time pattern at construction from the first two characters of the default
 * locale string, then formats any Date with it and returns an empty string for null.
 */
package com.brararix.sudokupro.dateutils

import android.content.Context
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtil(context: Context) {
    private var sdf: SimpleDateFormat? = null

    init {
        val locale = Locale.getDefault().toString()
        // For example, de_DE gives de, which selects the day-first 24-hour pattern.
        val thelocale = locale.substring(0, 2)
        Log.e("Locale", thelocale)
        when (thelocale) {
            "en", "fi", "el" -> sdf = SimpleDateFormat("MMM, dd yyyy - hh:mm aa")
            "hr", "hu", "pl", "fr", "pt", "bg", "cs", "it", "de", "nl", "ru" -> sdf =
                SimpleDateFormat("dd.MM.yyyy - HH:mm")

            "es" -> sdf = SimpleDateFormat("dd.MM.yyyy - HH:mm")
             else -> sdf = SimpleDateFormat("MMM, dd yyyy - hh:mm aa")
        }
    }

    fun parse(date: Date?): String {
        return if (date == null) "" else sdf!!.format(date)
    }
}
