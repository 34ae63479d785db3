/*
 * Holds a calendar date as an eight-character YYYYMMDD string and converts it to and from
 * Calendar, Date, epoch milliseconds and the TT.MM.YYYY display form. Identity rests on that
 * string alone: equals and hashCode use only it, while calendar, date, timestamp and
 * formattedString are caches filled lazily on first request, with getDate built on getCalendar and
 * getTimestamp on getDate. setYear is the only mutator and clears every cache so they are rebuilt
 * from the new string. Static helpers do the same conversions without an instance, and the
 * Calendar-based constructors go through them to build the string.
 */
package hbci.parser.types;

import java.util.Calendar;
import java.util.Date;

import app.strings.O;

public class HbciDate
{
    /**
     * Cached TT.MM.YYYY form; null until toString runs.
     */
    private String formattedString;
    
    private String hbciString;
    
    private Calendar calendar;
    
    private Date date;
    
    /**
     * Cached epoch milliseconds; 0 means not yet computed, so a date whose value really is 0 is
     * recomputed on each call.
     */
    private long timestamp;

    /**
     * Leaves hbciString null, so only toHbciString, equals and hashCode are usable on such an
     * instance.
     */
    public HbciDate()
    {
        super();
    }
    
    public HbciDate(String hbciString)
    {
        super();
        
        // Only the length is checked, so an eight-character string with non-digits is accepted
        // here and fails later with NumberFormatException when a getter parses it.
        if (hbciString == null || hbciString.length() != 8)
        {
            throw new IllegalArgumentException(new StringBuilder(O.a(8090)).append(hbciString).toString());
        }
        
        this.hbciString = hbciString;
    }
    
    /**
     * Only year, month and day of the Calendar are kept; its time of day is dropped.
     */
    public HbciDate(Calendar calendar)
    {
        this(hbciStringFromCalendar(calendar));
    }
    
    public HbciDate(int year, int month, int day)
    {
        this(hbciStringFromCalendar(year, month, day));
    }
    
    public void setYear(int year)
    {
        // Month and day are kept as they are, so 20240229 with setYear(2023) becomes 20230229,
        // which toString shows as 01.03.2023.
        int month = Integer.parseInt(hbciString.substring(4, 6));
        int day = Integer.parseInt(hbciString.substring(6, 8));
        
        hbciString = hbciStringFromCalendar(year, month, day);
        
        // Every cache must be cleared, or the getters would keep returning values for the old
        // year.
        calendar = null;
        date = null;
        timestamp = 0l;
        formattedString = null;
    }
    
    /** TT.MM.YYYY */
    public static String formattedStringFromCalendar(Calendar calendar)
    {
        StringBuffer formattedString = new StringBuffer(10);
        // Calendar.MONTH counts from 0, hence the +1; day and month are zero-padded to two digits
        // and the year is appended unpadded, e.g. 7 March 2024 gives 07.03.2024.
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH)+1;
        int year = calendar.get(Calendar.YEAR);
        
        if (day < 10)
        {
            formattedString.append('0');
        }
        
        formattedString.append(day).append('.');
        
        if (month < 10)
        {
            formattedString.append('0');
        }
        
        formattedString.append(month).append('.').append(year);
        
        return formattedString.toString();
    }
    
    /** TT.MM.YYYY HH:MM:ss */
    public static String formattedDateTimeFromCalendar(Calendar calendar)
    {
        // Same date part as formattedStringFromCalendar, then a space and the 24-hour time with
        // each field zero-padded, e.g. 07.03.2024 09:05:03.
        StringBuffer formattedString = new StringBuffer(10);
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH)+1;
        int year = calendar.get(Calendar.YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        
        if (day < 10)
        {
            formattedString.append('0');
        }
        
        formattedString.append(day).append('.');
        
        if (month < 10)
        {
            formattedString.append('0');
        }
        
        formattedString.append(month).append('.').append(year).append(' ');
        
        if (hour < 10)
        {
            formattedString.append('0');
        }
        
        formattedString.append(hour).append(':');
        
        if (minute < 10)
        {
            formattedString.append('0');
        }
        
        formattedString.append(minute).append(':');
        
        if (second < 10)
        {
            formattedString.append('0');
        }
        
        formattedString.append(second);
        
        return formattedString.toString();
    }
    

    /** YYYYMMDD */
    public static String hbciStringFromCalendar(Calendar calendar)
    {
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH)+1;
        int year = calendar.get(Calendar.YEAR);

        return hbciStringFromCalendar(year, month, day);
    }
    
    /** YYYYMMDD */
    public static String hbciStringFromCalendar(int year, int month, int day)
    {
        // The year is padded to four digits and month and day to two, e.g. (5, 3, 7) gives
        // 00050307 and (2024, 12, 31) gives 20241231; a year above 9999 or below 0 yields a string
        // of another length, which the String constructor rejects.
        StringBuffer hbciString = new StringBuffer(8);
        
        if (year < 1000)
        {
            hbciString.append('0');
        }
        
        if (year < 100)
        {
            hbciString.append('0');
        }
        
        if (year < 10)
        {
            hbciString.append('0');
        }
        
        hbciString.append(year);
        
        if (month < 10)
        {
            hbciString.append('0');
        }
        
        hbciString.append(month);
        
        if (day < 10)
        {
            hbciString.append('0');
        }
        
        hbciString.append(day);
        
        return hbciString.toString();
    }
    
    /** YYYYMMDD --> TT.MM.YYYY */
    public static String formattedStringFromHbciString(String hbciString)
    {
        // Only reorders substrings without checking them, so the input needs at least eight
        // characters; e.g. 20240307 gives 07.03.2024.
        return new StringBuffer(10)
            .append(hbciString.substring(6,8)).append('.')
            .append(hbciString.substring(4,6)).append('.')
            .append(hbciString.substring(0,4)).toString();
    }
    
    /** TT.MM.YYYY --> YYYYMMDD */
    public static String hbciStringFromFormattedString(String formattedString)
    {
        // Takes characters 0-1, 3-4 and 6-9 and ignores those at positions 2 and 5, so any
        // separator works; the input needs at least ten characters.
        return new StringBuffer(8)
            .append(formattedString.substring(6,10))
            .append(formattedString.substring(3,5))
            .append(formattedString.substring(0,2)).toString();
    }

    public static Calendar calendarFromFormattedString(String formattedString)
    {
        Calendar calendar = null;
        
        // Any other length, including null, yields null instead of an exception; non-digit content
        // still throws NumberFormatException.
        if (formattedString != null && formattedString.length() == 10)
        {
            // The time fields are reset to midnight so calendars for the same day compare equal;
            // the default Calendar is lenient, so 30.02.2023 rolls over to 2 March 2023.
            calendar = Calendar.getInstance();
            int year = Integer.parseInt(formattedString.substring(6,10));
            int month = Integer.parseInt(formattedString.substring(3,5));
            int day = Integer.parseInt(formattedString.substring(0,2));
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month-1);
            calendar.set(Calendar.DATE,  day);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        
        return calendar;
    }
    
    public static Calendar calendarFromFormattedMonthYear(String formattedString)
    {
        Calendar calendar = null;
        
        // Expects MMYYYY, e.g. 032024, and returns midnight on the first of that month, or null
        // for any other length.
        if (formattedString != null && formattedString.length() == 6)
        {
            calendar = Calendar.getInstance();
            int month = Integer.parseInt(formattedString.substring(0,2));
            int year = Integer.parseInt(formattedString.substring(2,6));
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month-1);
            calendar.set(Calendar.DATE,  1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        
        return calendar;
    }
    
    public static String formattedMonthStringFromCalendar(Calendar calendar)
    {
        // Returns an empty string for null; otherwise MMYYYY, the inverse of
        // calendarFromFormattedMonthYear, e.g. March 2024 gives 032024.
        if (calendar == null)
        {
            return "";
        }
        
        StringBuffer formattedString = new StringBuffer(6);
        int month = calendar.get(Calendar.MONTH)+1;
        int year = calendar.get(Calendar.YEAR);
        
        if (month < 10)
        {
            formattedString.append('0');
        }
        
        formattedString.append(month).append(year);
        
        return formattedString.toString();
    }
    
    public Calendar getCalendar()
    {
        // Built once from hbciString at midnight and then cached; the same instance is returned on
        // every call, so a caller that changes it also changes what later calls and a not yet
        // cached getDate see.
        if (calendar == null)
        {
            calendar = Calendar.getInstance();
            int year = Integer.parseInt(hbciString.substring(0,4));
            int month = Integer.parseInt(hbciString.substring(4,6));
            int day = Integer.parseInt(hbciString.substring(6,8));
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month-1);
            calendar.set(Calendar.DATE,  day);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        
        return calendar;
    }
    
    public Date getDate()
    {
        if (date == null)
        {
            date = getCalendar().getTime();
        }
        
        return date;
    }
    
    public long getTimestamp()
    {
        if (timestamp == 0l)
        {
            timestamp = getDate().getTime();
        }
        
        return timestamp;
    }
    
    /** TT.MM.YYYY */
    @Override
    public String toString()
    {
        if (formattedString == null)
        {
            // Built straight from the string, so an impossible day stays in the text unless
            // corrected below.
            formattedString = new StringBuffer(hbciString.substring(6,8)).append('.')
                .append(hbciString.substring(4,6)).append('.')
                .append(hbciString.substring(0,4)).toString();
            
            int day = Integer.parseInt(hbciString.substring(6,8));
            int month =Integer.parseInt(hbciString.substring(4,6));
            
            // For February days above 28 the text is round-tripped through a lenient Calendar, so
            // 20230229 shows as 01.03.2023 while the leap day 20240229 stays 29.02.2024;
            // hbciString itself is not changed.
            if (month == 2 && day > 28)
            {
                String checkedFormattedString = formattedStringFromCalendar(calendarFromFormattedString(formattedString));
                if (!checkedFormattedString.equals(formattedString))
                {
                    formattedString = checkedFormattedString;
                }
            }
        }
        
        return formattedString;
    }
    
    public String toHbciString()
    {
        // Returns the text null rather than a null reference when no date is set.
        return hbciString == null ? "null" : hbciString;
    }

    @Override
    public int hashCode()
    {
        // Hash and equality use only hbciString, so the caches never affect them and equal objects
        // hash alike.
        final int prime = 31;
        int result = 1;
        result = prime * result
        + ((hbciString == null) ? 0 : hbciString.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        HbciDate other = (HbciDate) obj;
        if (hbciString == null)
        {
            if (other.hbciString != null) return false;
        }
        else if (!hbciString.equals(other.hbciString)) return false;
        return true;
    }
    
    public static HbciDate today()
    {
        // Current date in the default time zone, with the time of day dropped.
        return new HbciDate(Calendar.getInstance());
    }
}
