/*
 * Holds a time of day as a six-character HHMMSS string and converts it to a Calendar, Date, epoch
 * milliseconds and the HH:MM:SS display form. The string is fixed after construction; the other
 * fields are caches filled on first use, with getDate built on getCalendar and getTimestamp on
 * getDate, while equals and hashCode look at the string alone.
 */
package hbci.parser.types;

import com.jaldavik.smob.hbci.HbciStringUtils;

import java.util.Calendar;
import java.util.Date;

public class HbciTime
{
    private String formattedString;
    
    private String hbciString;
    
    private Calendar calendar;
    
    private Date date;
    
    private long timestamp;
    
    public HbciTime(String hbciString)
    {
        super();
        
        // Only the length is checked; non-digit content fails later with NumberFormatException in
        // getCalendar.
        if (hbciString == null || hbciString.length() != 6)
        {
            throw new IllegalArgumentException();
        }
        
        this.hbciString = hbciString;
    }
    
    public HbciTime(Calendar calendar)
    {
        // The hour comes from the 24-hour field, and each part goes through leadingZeros with
        // width 2 before the three are joined.
        this(new StringBuffer(HbciStringUtils.leadingZeros(calendar.get(Calendar.HOUR_OF_DAY), 2))
            .append(HbciStringUtils.leadingZeros(calendar.get(Calendar.MINUTE), 2))
            .append(HbciStringUtils.leadingZeros(calendar.get(Calendar.SECOND), 2))
            .toString());
    }
    
    public Calendar getCalendar()
    {
        if (calendar == null)
        {
            calendar = Calendar.getInstance();
            int hour = Integer.parseInt(hbciString.substring(0,2));
            int minute = Integer.parseInt(hbciString.substring(2,4));
            int second = Integer.parseInt(hbciString.substring(4,6));
            // Year, month and day are set to 0 and the lenient Calendar normalises DATE 0 to the
            // previous day, so only hour, minute and second are meaningful; MILLISECOND keeps the
            // value getInstance gave it.
            calendar.set(Calendar.YEAR, 0);
            calendar.set(Calendar.MONTH, 0);
            calendar.set(Calendar.DATE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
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
        // 0 marks the timestamp as not yet computed.
        if (timestamp == 0l)
        {
            timestamp = getDate().getTime();
        }
        
        return timestamp;
    }
    
    @Override
    public String toString()
    {
        if (formattedString == null)
        {
            // E.g. 093015 gives 09:30:15.
            formattedString = new StringBuffer(hbciString.substring(0,2))
                .append(':').append(hbciString.substring(2,4))
                .append(':').append(hbciString.substring(4,6))
                .toString();
        }
        
        return formattedString;
    }
    
    public String toHbciString()
    {
        return hbciString;
    }

    @Override
    public int hashCode()
    {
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
        HbciTime other = (HbciTime) obj;
        if (hbciString == null)
        {
            if (other.hbciString != null) return false;
        }
        else if (!hbciString.equals(other.hbciString)) return false;
        return true;
    }
    
    public static HbciTime now()
    {
        return new HbciTime(Calendar.getInstance());
    }
}
