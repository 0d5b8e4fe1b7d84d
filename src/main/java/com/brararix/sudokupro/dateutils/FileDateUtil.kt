/*
 * Converts epoch-millisecond timestamps to display strings using either fixed patterns or the
 * preference pattern, and parses day strings back to milliseconds. Every call builds a new
 * SimpleDateFormat in the default locale and time zone, so results follow the device settings. The
 * preference pattern is read from Prefs.dateFormat on each call.
 */
package com.brararix.sudokupro.dateutils

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import com.brararix.sudokupro.utilskotlin.Prefs
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object FileDateUtil {
    fun getModifiedDate(modified: Long, context: Context): String {
        val prefs = Prefs(context)
        // The stored preference is used directly as the pattern, so an invalid pattern string
        // makes SimpleDateFormat throw IllegalArgumentException.
        val dateFormat = SimpleDateFormat(prefs.dateFormat)
        val d = Date()
        d.setTime(modified)
        val formatModifiedDate = dateFormat.format(d)
        return formatModifiedDate
    }

    fun DateString(modified: Long, context: Context): String {
        val dateFormat = SimpleDateFormat("EE, dd.MMM yyyy HH:mm")
        val d = Date()
        d.setTime(modified)
        val formatModifiedDate = dateFormat.format(d)
        return formatModifiedDate
    }

    fun getExportDate(modified: Long, context: Context): String {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        val d = Date()
        d.setTime(modified)
        val formatModifiedDate = dateFormat.format(d)
        return formatModifiedDate
    }

    fun getDateWeekDay(modified: Long, context: Context): String {
        val dateFormat = SimpleDateFormat("EE")
        val d = Date()
        d.setTime(modified)
        val formatModifiedDate = dateFormat.format(d)
        return formatModifiedDate
    }

    fun getDayofMonth(modified: Long, context: Context): String {
        val dateFormat = SimpleDateFormat("dd")
        val d = Date()
        d.setTime(modified)
        val formatModifiedDate = dateFormat.format(d)
        return formatModifiedDate
    }

    fun getMonthYear(modified: Long, context: Context): String {
        // Returns only the full month name; a March timestamp gives March in an English locale.
        val dateFormat = SimpleDateFormat("MMMM")
        val d = Date()
        d.setTime(modified)
        val formatModifiedDate = dateFormat.format(d)
        return formatModifiedDate
    }

    fun getYear(modified: Long, context: Context): String {
        val dateFormat = SimpleDateFormat("yyyy")
        val d = Date()
        d.setTime(modified)
        val formatModifiedDate = dateFormat.format(d)
        return formatModifiedDate
    }

    fun getModifiedDate(locale: Locale?, modified: Long, context: Context): String {
        // Unlike the two-argument overload, this one treats the preference as a skeleton that
        // getBestDateTimePattern reorders and punctuates for the given locale.
        val dateFormat = SimpleDateFormat(getDateFormat(locale, context))
        val date = Date(modified)
        return dateFormat.format(date)
    }

    fun getDateFormat(locale: Locale?, context: Context): String {
        val prefs = Prefs(context)
        return DateFormat.getBestDateTimePattern(locale, prefs.dateFormat)
    }

    @Throws(ParseException::class)
    fun getDateWithoutTime(datelong: Long): Long {
        val date = Date(datelong)
        @SuppressLint("SimpleDateFormat") val formatter = SimpleDateFormat("yyyy-MM-dd")
        val dateString = formatter.format(date)
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, which gives midnight of
        // that day in the default time zone; a timestamp at 15:30 maps to 00:00 of the same local
        // day.
        val d = formatter.parse(dateString)
        val timevalue = d.time
        return timevalue
    }


    @Throws(ParseException::class)
    fun StringDateToTime(thedate: String): Long {
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("dd-MM-yyyy")
        // Expects the dd-MM-yyyy form that getExportDate produces, so the two round-trip to local
        // midnight; an unparseable string throws ParseException.
        val mDate = sdf.parse(thedate)
        val c: Calendar = Calendar.getInstance()
        c.setTime(mDate)
        return c.getTimeInMillis()
    }
}
