/*
 * Holds one opening-hours entry: a day string plus start and end times kept as text and parsed
 * only when checked. getDayOfWeek turns the day string into a DateUtils.AvailabilityDays value,
 * and isMatchingWithCurrentTime uses it with the parsed start and end times to decide whether a
 * given day and time fall inside this entry.
 */
package com.jaldavik.mobile.android.sfpcontent.response;

import com.jaldavik.mobile.android.base.lib.DateUtils;

import java.io.Serializable;

import org.threeten.bp.LocalTime;

import app.strings.StringTable;

public class Availability implements Serializable {
    private static final long serialVersionUID = 8521504741554504624L;

    private String            day;

    private String            start;

    private String            end;

    /**
     * Returns the raw day string as stored, without the mapping that getDayOfWeek applies.
     */
    public String getGDay() {
        return day;
    }

    /**
     * @return the day
     */
    public DateUtils.AvailabilityDays getDayOfWeek() {
        // Matching ignores case; the first branch compares against a StringTable entry rather than
        // a literal, and a null or unrecognised day falls through to NONE.
        if (StringTable.get(1746).equalsIgnoreCase(day)) {
            return DateUtils.AvailabilityDays.MONDAY;
        } else if ("TUESDAY".equalsIgnoreCase(day)) {
            return DateUtils.AvailabilityDays.TUESDAY;
        } else if ("WEDNESDAY".equalsIgnoreCase(day)) {
            return DateUtils.AvailabilityDays.WEDNESDAY;
        } else if ("THURSDAY".equalsIgnoreCase(day)) {
            return DateUtils.AvailabilityDays.THURSDAY;
        } else if ("FRIDAY".equalsIgnoreCase(day)) {
            return DateUtils.AvailabilityDays.FRIDAY;
        } else if ("SATURDAY".equalsIgnoreCase(day)) {
            return DateUtils.AvailabilityDays.SATURDAY;
        } else if ("SUNDAY".equalsIgnoreCase(day)) {
            return DateUtils.AvailabilityDays.SUNDAY;
        } else if ("HOLIDAY".equalsIgnoreCase(day)) {
            return DateUtils.AvailabilityDays.HOLIDAY;
        } else {
            return DateUtils.AvailabilityDays.NONE;
        }
    }

    /**
     * @param day
     *            the day to set
     */
    public void setDay(String day) {
        this.day = day;
    }

    /**
     * @return the start
     */
    public String getStart() {
        return start;
    }

    /**
     * @param start
     *            the start to set
     */
    public void setStart(String start) {
        this.start = start;
    }

    /**
     * @return the end
     */
    public String getEnd() {
        return end;
    }

    /**
     * @param end
     *            the end to set
     */
    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Checks if is matching with current time.
     *
     * @param time the time
     * @param day the day
     * @return true, if is matching with current time
     */
    public boolean isMatchingWithCurrentTime(LocalTime time,
            DateUtils.AvailabilityDays day) {
        boolean result = false;
        if (time == null) {
            return result;
        }

        if (getDayOfWeek() != day) {
            return result;
        }

        LocalTime availabilityStartTime = null;
        LocalTime availabilityEndTime = null;

        // Times are parsed on every call, so a start or end that is null or not in a LocalTime
        // format makes the check return false rather than throw.
        try {
            availabilityStartTime = LocalTime.parse(start);
            availabilityEndTime = LocalTime.parse(end);
        } catch (Exception e) {
            return result;
        }

        // Both ends are inclusive: with start 08:00 and end 17:00, a time of 17:00 matches but
        // 17:00:01 does not; an end earlier than the start matches no time.
        if (!time.isBefore(availabilityStartTime)
                && !availabilityEndTime.isBefore(time)) {
            result = true;
        }
        return result;
    }

}
