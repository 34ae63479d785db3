package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates chosen on the older smob screens. */
public final class DateHelper {

	private DateHelper() {
	}

	/** A chosen day (the time of day it was made at kept), shown as dd.MM.yyyy. */
	public static final class DateValue {
		private final Calendar calendar = Calendar.getInstance();

		public DateValue(final long timeInMillis) {
			calendar.setTimeInMillis(timeInMillis);
		}

		public DateValue(final Date date) {
			this(date.getTime());
		}

		public DateValue(final Calendar calendar) {
			this(calendar.getTimeInMillis());
		}

		/** A date picker's day ({@code monthOfYear} from 0). */
		public DateValue(final int year, final int monthOfYear, final int dayOfMonth) {
			calendar.clear();
			calendar.set(year, monthOfYear, dayOfMonth);
		}

		public Calendar getCalendar() {
			return (Calendar) calendar.clone();
		}

		public String getFormattedDate() {
			return new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(calendar.getTime());
		}
	}
}
