package unnamed;

import java.util.Calendar;

/** Dates as the older smob stores take them. */
public final class DateTypes {

	private DateTypes() {
	}

	/** A day given by a calendar. */
	public static final class CalendarDate {
		private final Calendar calendar;

		public CalendarDate(final Calendar calendar) {
			this.calendar = (Calendar) calendar.clone();
		}

		public Calendar getCalendar() {
			return (Calendar) calendar.clone();
		}
	}
}
