/*
 * Holds one phone entry and decides whether it is reachable now. isMatchingWithCurrentTime turns
 * today's date into one AvailabilityDays value, checking for a holiday before the weekday. It then
 * asks each Availability entry whether it covers the current local time for that day. The other
 * members only store and return their values.
 */
package com.jaldavik.mobile.android.sfpcontent.response;

import com.jaldavik.mobile.android.base.lib.DateUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import org.threeten.bp.LocalTime;

/**
 * One phone number of the content server: type (TELEPHONE, EMERGENCY, ...), bank code, number,
 * name, info and the hours it is reachable.
 */
public class PhoneData implements Serializable {
    /**
     * A fixed UID keeps the serialized form's class identifier stable instead of letting it be
     * computed from the class's shape.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String blz;
    private String number;
    private String type;
    private String info;
    private String name;
    private List<Availability> availability;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBlz() {
        return blz;
    }

    public void setBlz(String blz) {
        this.blz = blz;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Availability> getAvailability() {
        return availability;
    }

    public void setAvailability(List<Availability> availability) {
        this.availability = availability;
    }

    /**
     * True when no hours are given, or when one of them covers the current time of today (a
     * holiday counts as HOLIDAY, not as its weekday).
     */
    public boolean isMatchingWithCurrentTime() {
        // A missing or empty list means no restriction, so the number counts as reachable at any
        // time.
        if (availability == null || availability.isEmpty()) {
            return true;
        }
        // The day comes from a Calendar and the time from LocalTime.now(). Both use the device's
        // default time zone.
        Calendar today = Calendar.getInstance();
        DateUtils.AvailabilityDays day = DateUtils.isHoliday(today)
                ? DateUtils.AvailabilityDays.HOLIDAY : dayOf(today.get(Calendar.DAY_OF_WEEK));
        LocalTime now = LocalTime.now();
        // The first entry that matches decides. The order of entries cannot change the result,
        // since any match gives true.
        for (Availability entry : availability) {
            if (entry.isMatchingWithCurrentTime(now, day)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps Calendar's day constants to AvailabilityDays. SUNDAY is the default branch, so
     * Calendar.SUNDAY and any value outside MONDAY..SATURDAY both come out as SUNDAY.
     */
    private static DateUtils.AvailabilityDays dayOf(int calendarDay) {
        switch (calendarDay) {
            case Calendar.MONDAY: return DateUtils.AvailabilityDays.MONDAY;
            case Calendar.TUESDAY: return DateUtils.AvailabilityDays.TUESDAY;
            case Calendar.WEDNESDAY: return DateUtils.AvailabilityDays.WEDNESDAY;
            case Calendar.THURSDAY: return DateUtils.AvailabilityDays.THURSDAY;
            case Calendar.FRIDAY: return DateUtils.AvailabilityDays.FRIDAY;
            case Calendar.SATURDAY: return DateUtils.AvailabilityDays.SATURDAY;
            default: return DateUtils.AvailabilityDays.SUNDAY;
        }
    }
}
