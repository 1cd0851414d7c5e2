/*
 * Converts between Calendar objects, the server's date strings and display text. All parsing goes
 * through parse, which yields null for null or unreadable input. Each public method therefore
 * picks its own fallback instead of throwing. Formatters are created per call, so no instance is
 * shared between threads.
 */
package com.lorvotix.client.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them (yyyy-MM-dd, HH:mm:ss) and as the screens show them.
 */
public class TimeUtil {

    /** yyyy{separator}MM{separator}dd: with "-" the form of the server's start_date. */
    public static String formatDate(Calendar calendar, String separator) {
        // MONTH is zero-based, hence the +1. %02d pads, so month index 2 and day 5 with "-" give
        // yyyy-03-05.
        return String.format(Locale.US, "%04d%s%02d%s%02d", calendar.get(Calendar.YEAR), separator,
                calendar.get(Calendar.MONTH) + 1, separator, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** "12月15日" for a start_date "yyyy-MM-dd". */
    public static String formatDate(String startDate) {
        Date date = parse(startDate, "yyyy-MM-dd");
        // Falls back to the input string itself when it can't be parsed.
        return date == null ? startDate : new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
    }

    /** "星期二" for a start_date "yyyy-MM-dd". */
    public static String formatWeek(String startDate) {
        Date date = parse(startDate, "yyyy-MM-dd");
        // Locale.CHINA sets the weekday's language. An unreadable date gives "" instead.
        return date == null ? "" : new SimpleDateFormat("EEEE", Locale.CHINA).format(date);
    }

    /** Whether a kick-off "yyyy-MM-dd HH:mm:ss" is still to come. */
    public static boolean canCountdown(String dateTime) {
        return getCountdownMillis(dateTime) > 0;
    }

    /** Milliseconds until a kick-off "yyyy-MM-dd HH:mm:ss"; 0 when it has passed or can't be read. */
    public static long getCountdownMillis(String dateTime) {
        Date date = parse(dateTime, "yyyy-MM-dd HH:mm:ss");
        // Clamped so a past kick-off gives 0, never a negative count. The string is read in the
        // device's default time zone.
        return date == null ? 0 : Math.max(0, date.getTime() - System.currentTimeMillis());
    }

    private static Date parse(String text, String pattern) {
        try {
            // DateFormat.parse(String) reads from the start and may ignore trailing text, so a
            // "yyyy-MM-dd HH:mm:ss" string also parses under the date-only pattern.
            return text == null ? null : new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
