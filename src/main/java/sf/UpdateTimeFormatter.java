package sf;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The time of an account's last update as the lists show it ("15.12.2026, 11:30").
 */
public final class UpdateTimeFormatter {

    private UpdateTimeFormatter() {
    }

    /** An empty text when the account was never updated. */
    public static String format(Calendar time) {
        if (time == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.GERMANY);
        format.setTimeZone(time.getTimeZone());
        return format.format(time.getTime());
    }
}
