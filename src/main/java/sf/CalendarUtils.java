package sf;

import java.util.Calendar;

/** Calendar helpers of the charting. */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /** Sets the calendar to the start of its day and gives it back. */
    public static Calendar normalize(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
