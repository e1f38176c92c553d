package com.galnovex.ebroker.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the stock, company and viewing-plan screens. Days are shown and typed as
 * "yyyy-MM-dd" and times of day as "HH:mm"; timestamps are epoch milliseconds in the device's
 * time zone. The pickers write text in exactly the shapes the parsers here read back.
 */
public class DataUtil {

    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "HH:mm";
    private static final String MONTH_PATTERN = "yyyy-MM";

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Milliseconds to "yyyy-MM-dd". 0 stands for a missing date and gives "".
     */
    public static String getDateToString(long time) {
        if (time == 0) {
            return "";
        }
        return formatDate(new Date(time), DAY_PATTERN);
    }

    /**
     * A date sent as text: digits are read as milliseconds and formatted like the long version.
     * Null or blank gives "", and text that is not a number (already a date) is shown as it is.
     */
    public static String getDateToString(String time) {
        if (Texts.isTrimmedEmpty(time)) {
            return "";
        }
        String text = time.trim();
        try {
            return getDateToString(Long.parseLong(text));
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /**
     * "yyyy-MM" to the first day of that month. Text in another shape throws
     * IllegalArgumentException.
     */
    public static Date getStringToDate(String month) {
        return parse(month, MONTH_PATTERN);
    }

    /**
     * A picked day "yyyy-MM-dd" to midnight of that day in milliseconds, or null when the text is
     * blank or not a day.
     */
    public static Long getLongTime(String day) {
        return parseOrNull(day, DAY_PATTERN);
    }

    /**
     * A picked time "HH:mm" to milliseconds, or null when the text is blank or not a time. Only
     * the time of day is kept; getLongToString2 turns it back into the same text.
     */
    public static Long getLongTime2(String time) {
        return parseOrNull(time, TIME_PATTERN);
    }

    /**
     * Milliseconds to "yyyy-MM-dd"; null gives "".
     */
    public static String getLongToString(Long time) {
        if (time == null) {
            return "";
        }
        return formatDate(new Date(time), DAY_PATTERN);
    }

    /**
     * Milliseconds to "HH:mm"; null gives "".
     */
    public static String getLongToString2(Long time) {
        if (time == null) {
            return "";
        }
        return formatDate(new Date(time), TIME_PATTERN);
    }

    /**
     * A picked day "yyyy-MM-dd" to its milliseconds as text, which is how filter bodies carry
     * dates. Blank or unreadable text gives "".
     */
    public static String getTime(String day) {
        Long time = getLongTime(day);
        return time == null ? "" : String.valueOf(time);
    }

    /**
     * Opens a date picker that starts on the day already in textView (today if it holds none)
     * and writes the picked day into it as "yyyy-MM-dd".
     */
    public static void showDatePickerDialog(final TextView textView, Activity activity) {
        Calendar calendar = Calendar.getInstance();
        Long shown = getLongTime(textView.getText().toString());
        if (shown != null) {
            calendar.setTimeInMillis(shown);
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                textView.setText(formatDate(picked.getTime(), DAY_PATTERN));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The viewing-day picker; same as showDatePickerDialog.
     */
    public static void selectDay(Activity activity, TextView textView) {
        showDatePickerDialog(textView, activity);
    }

    /**
     * Opens a 24-hour time picker that starts on the time already in textView (now if it holds
     * none) and writes the picked time into it as "HH:mm".
     */
    public static void selectTime(Activity activity, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        Long shown = getLongTime2(textView.getText().toString());
        if (shown != null) {
            calendar.setTimeInMillis(shown);
        }
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                textView.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    private static Long parseOrNull(String text, String pattern) {
        if (Texts.isTrimmedEmpty(text)) {
            return null;
        }
        try {
            return parse(text, pattern).getTime();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a " + pattern + " value: " + text, e);
        }
    }
}
