/*
 * Turns a timestamp into a German relative label, measured against day boundaries fixed at the
 * last calculateTimes call. Times since today's midnight are phrased by their distance to a given
 * current time. The six days before get "gestern" or a weekday name, and anything older becomes a
 * dd.MM.yyyy date. Boundaries are not refreshed on their own, so calculateTimes must run again
 * after midnight. Both formatters are locked while in use because SimpleDateFormat keeps mutable
 * state.
 */
package com.jaldavik.mobile.android.handy2handy.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.strings.StringTable;

public class HumanizedTime {
    public static final long DAY = 24 * 60 * 60 * 1000;
    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;

    private DateFormat dateFormatWithoutTime;
    private SimpleDateFormat weekdayFormat;
    private TimeFormatRange[] ranges;

    private

    class TimeFormatRange {
        /**
         * afterThreshold is the inclusive start of the day the label covers; a null label means
         * the plain date is shown.
         */
        final String label;
        final long afterThreshold;

        public TimeFormatRange(String label, long afterThreshold) {
            this.label = label;
            this.afterThreshold = afterThreshold;
        }
    }

    public HumanizedTime() {
        initDateFormatters(Locale.getDefault());
        calculateTimes();
    }

    public HumanizedTime(Locale locale) {
        initDateFormatters(locale);
        calculateTimes();
    }

    private void initDateFormatters(Locale locale) {
        this.weekdayFormat = new SimpleDateFormat("EEEE", locale);
        this.dateFormatWithoutTime = new SimpleDateFormat("dd.MM.yyyy", locale);
    }

    /**
     * Called to Calculate the daily thresholds. Call this each day.
     */
    public void calculateTimes() {
        long currentTime = Calendar.getInstance().getTime().getTime();
        calculateTimes(currentTime);

    }

    public void calculateTimes(long currentTime) {
        // compute the thresholds of the relative days (yesterday, weekday ...) from the given time
        ranges = computeDayThresholds(currentTime);
    }

    public String humanizeTime(long time, long currentTime) {
        // Slots run from newest to oldest threshold, so the first one the time reaches is its day.
        // For example, with boundaries taken on a Wednesday afternoon, a time last Thursday
        // matches slot 6 and gets that weekday name, and one last Wednesday matches slot 7 and
        // gets a date.
        if (time >= ranges[0].afterThreshold) {
            return humanizeDelta(currentTime - time);
        }

        // check the intervals
        for (int i = 1; i < ranges.length; i++) {
            if (time >= ranges[i].afterThreshold) {
                if(ranges[i].label != null) {
                    // within the last week .. give relative
                    return ranges[i].label;
                } else {
                    synchronized (dateFormatWithoutTime) {
                        return dateFormatWithoutTime.format(time);
                    }
                }
            }
        }

        // older: plain date
        synchronized (dateFormatWithoutTime) {
            return dateFormatWithoutTime.format(time);
        }
    }

    /**
     * Steps back one calendar day at a time from local midnight of the reference: slot 0 is today,
     * 1 yesterday, 2 to 6 the five days before with weekday names, and 7 seven days ago with no
     * label.
     */
    private TimeFormatRange[] computeDayThresholds(long current) {
        TimeFormatRange[] itvls = new TimeFormatRange[8];

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(current);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // get midnight today
        itvls[0] = new TimeFormatRange(StringTable.get(8991), cal.getTimeInMillis());

        // get midnight yesterday back
        cal.add(Calendar.DAY_OF_YEAR, -1);

        itvls[1] = new TimeFormatRange("gestern", cal.getTimeInMillis());

        // get the dates (with decrements) for 2, ... 6 days ago
        for (int i = 2; i < 7; i++) {
            cal.add(Calendar.DAY_OF_YEAR, -1);

            synchronized (weekdayFormat) {
                itvls[i] = new TimeFormatRange(weekdayFormat.format(cal.getTime()),
                        cal.getTimeInMillis());
            }
        }

        // now we need an empty slot.
        cal.add(Calendar.DAY_OF_YEAR, -1);

        itvls[7] = new TimeFormatRange(null, cal.getTimeInMillis());

        return itvls;
    }

    /**
     * Checks fixed limits in order: 90 seconds gives "vor einer Minute", and 150 minutes gives
     * 150/60 = 2, "vor 2 Stunden". Negative deltas count as seconds ago, and 48 hours or more
     * returns null.
     */
    public String humanizeDelta(long delta) {
        if (delta < 1 * MINUTE) {
            return "vor wenigen Sekunden";
        }

        if (delta < 2 * MINUTE) {
            return "vor einer Minute";
        }

        if (delta < 60 * MINUTE) {
            return "vor " + (delta / MINUTE) + " Minuten";
        }

        if (delta < 2 * HOUR) {
            return "vor einer Stunde";
        }

        if (delta < 24 * HOUR) {
            return "vor " + (delta / HOUR) + " Stunden";
        }

        if (delta < 48 * HOUR) {
            return "gestern";
        }

        // no relative form for older deltas
        return null;
    }
}
