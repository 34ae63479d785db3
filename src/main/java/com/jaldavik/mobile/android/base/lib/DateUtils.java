package com.jaldavik.mobile.android.base.lib;

import androidx.collection.LruCache;

import com.jaldavik.mobile.android.Holiday;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZonedDateTime;

import app.strings.O;

/**
 * Date helpers for bank-day checks, formatting and parsing. Calendars from Calendar.getInstance()
 * use the device's default time zone and the current time of day unless noted.
 */
public final class DateUtils {
	public enum BanktagStatus {
		OK, Vergangenheit, VorMinDatum, NachMaxDatum, Feiertag, Wochenende
	}

	public enum AvailabilityDays {
		NONE, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY, HOLIDAY
	}

	public static final String TIME_FORMAT = "HH:mm:ss";
	public static final String TIMESTAMP_FORMAT_BERATERBILD = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	public static final String DATE_FORMAT = "dd.MM.yyyy";
	public static final String DATE_FORMAT_SEPA = "yyyy-MM-dd";
	public static final String DATE_FORMAT2 = "EEEE, dd.MM.yyyy";
	public static final String DATE_FORMAT3 = "MMMM yyyy";
	public static final String DATE_FORMAT4 = "EE, dd.MM.yyyy";
	public static final String DATE_TIME_FORMAT = "dd.MM.yyyy HH:mm:ss";
	private static final int HOURS_PER_DAY = 24;
	private static final int MIN_PER_HOUR = 60;
	private static final int MIN_PER_DAY = MIN_PER_HOUR * HOURS_PER_DAY;
	private static final int SEC_PER_MIN = 60;
	private static final int SEC_PER_DAY = MIN_PER_DAY * SEC_PER_MIN;
	private static final int MS_PER_SEC = 1000;
	private static final int MS_PER_MIN = MS_PER_SEC * SEC_PER_MIN;
	private static final int MS_PER_HOUR = MS_PER_MIN * MIN_PER_HOUR;
	private static final long MS_PER_DAY = 1000 * SEC_PER_DAY;

	// SimpleDateFormat is not thread-safe. A formatter gets removed from the
	// cache while it is used and readded afterwards.
	private static Map<String, SimpleDateFormat> utcFormatterCache = null;
	/**
	 * Maximum number of entries in convertCache; beyond it LruCache evicts the least recently used
	 * string.
	 */
	private static final int CACHE_SIZE = 2000;
	private static LruCache<String, Long> convertCache = null;

	/**
	 * Static initializer to parse pre-defined formats.
	 */
	static {
		// Pre-fills the UTC formatter map with four patterns; any other pattern gets a formatter
		// on first use in convertToUtcMiliseconds.
		utcFormatterCache = Collections.synchronizedMap(new HashMap<String, SimpleDateFormat>());
		SimpleDateFormat formatter = new SimpleDateFormat(
				O.a(153),
				Locale.getDefault());
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		utcFormatterCache.put(
				O.a(153),
				formatter);
		utcFormatterCache.put(DATE_FORMAT2, createUtcDateFormatter(DATE_FORMAT2));

		utcFormatterCache.put(DATE_FORMAT3, createUtcDateFormatter(DATE_FORMAT3));
		utcFormatterCache.put(DATE_FORMAT_SEPA, createUtcDateFormatter(DATE_FORMAT_SEPA));

		convertCache = new LruCache<String, Long>(CACHE_SIZE);
	}

	/**
	 * Creates an UTC time zone date formatter.
	 * 
	 * @param format
	 * @return a new date formatter.
	 */
	private static SimpleDateFormat createUtcDateFormatter(final String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		return formatter;
	}

	/**
	 * Calendar date without a time. month is 0-based like Calendar.MONTH (0 = January). Values
	 * taken from millis are read in the default zone.
	 */
	public static class SimpleDate implements Serializable {
		public int year = 0;
		public int month = 0;
		public int day = 0;

		public SimpleDate() {

		}

		public SimpleDate(SimpleDate d) {
			if (d != null) {
				year = d.year;
				month = d.month;
				day = d.day;
			}
		}

		public SimpleDate(Date d) {
			if (d != null) {
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(d.getTime());
				setDate(cal);
			}
		}

		public SimpleDate(long milis) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(milis);
			setDate(cal);
		}

		public SimpleDate(Calendar d) {
			setDate(d);
		}

		public SimpleDate(int year, int month, int day) {
			this.year = year;
			this.month = month;
			this.day = day;
		}

		/**
		 * Midnight of this date in the default zone. The calendar is lenient, so out-of-range
		 * fields roll over: month 1, day 30 gives 1 or 2 March.
		 */
		public Calendar getCalendar() {
			Calendar result = Calendar.getInstance();
			result.set(Calendar.YEAR, year);
			result.set(Calendar.MONTH, month);
			result.set(Calendar.DAY_OF_MONTH, day);
			result.set(Calendar.HOUR_OF_DAY, 0);
			result.set(Calendar.MINUTE, 0);
			result.set(Calendar.SECOND, 0);
			result.set(Calendar.MILLISECOND, 0);
			return result;
		}

		public void setDate(Calendar cal) {
			if (cal != null) {
				year = cal.get(Calendar.YEAR);
				month = cal.get(Calendar.MONTH);
				day = cal.get(Calendar.DAY_OF_MONTH);
			}
		}

		public boolean isEqual(SimpleDate d) {
			if (d == null) {
				return false;
			}

			return isEqual(d.getCalendar());
		}

		/**
		 * Clears the time fields of the passed calendar itself, so the caller's instance is
		 * changed.
		 */
		public boolean isEqual(Calendar cal) {
			if (cal == null) {
				return false;
			}
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			return getCalendar().compareTo(cal) == 0;
		}

		public boolean isGreaterOrEqual(SimpleDate d) {
			if (d == null) {
				return false;
			}
			return isGreaterOrEqual(d.getCalendar());
		}

		public boolean isLessOrEqual(SimpleDate d) {
			if (d == null) {
				return false;
			}
			return isLessOrEqual(d.getCalendar());
		}

		/**
		 * Like isEqual(Calendar), this truncates the caller's calendar to midnight before
		 * comparing.
		 */
		public boolean isGreaterOrEqual(Calendar cal) {
			if (cal == null) {
				return false;
			}
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			return getCalendar().compareTo(cal) != -1;
		}

		public boolean isLessOrEqual(Calendar cal) {
			if (cal == null) {
				return false;
			}
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			return getCalendar().compareTo(cal) != 1;
		}

		public long getDateInMiliseconds() {
			return getCalendar().getTimeInMillis();
		}

		public String getFormattedDate() {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					O.a(8645),
					Locale.getDefault());
			return dateFormat.format(getCalendar().getTime());
		}

		public String getFormattedDateForSepa() {
			SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_SEPA, Locale.getDefault());
			return dateFormat.format(getCalendar().getTime());
		}

		public String getFormattedDateWithDow() {
			// Fixed German locale, so weekday names are German whatever the device language.
			SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT2, Locale.GERMAN);
			return dateFormat.format(getCalendar().getTime());
		}

		public String getFormattedDateWithDowShort() {
			SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT4, Locale.GERMAN);
			return dateFormat.format(getCalendar().getTime());
		}

		public String getFormattedMonthDate() {
			SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT3, Locale.GERMAN);
			return dateFormat.format(getCalendar().getTime());
		}

		public boolean isToday() {
			Calendar cal = Calendar.getInstance();

			return cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) == month
					&& cal.get(Calendar.DAY_OF_MONTH) == day;
		}

		/**
		 * Calendar.add clamps to the month length: 31 January plus one month gives 28 or 29
		 * February.
		 */
		public void addMonth(int count) {
			Calendar cal = getCalendar();
			cal.add(Calendar.MONTH, count);
			setDate(cal);
		}

		public void addDays(int days) {
			Calendar cal = getCalendar();
			cal.add(Calendar.DAY_OF_MONTH, days);
			setDate(cal);
		}

		public void addWeeks(int weeks) {
			Calendar cal = getCalendar();
			cal.add(Calendar.WEEK_OF_YEAR, weeks);
			setDate(cal);
		}

		public void setToLastDayOfCurrentMonth() {
			Calendar cal = this.getCalendar();
			day = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		}

		/**
		 * Moves to the last day minus minusDays. If minusDays is at least the month length, the
		 * last day is kept. Example: a 31-day month with minusDays 2 gives 29.
		 */
		public void setToLastDayOfCurrentMonth(int minusDays) {
			Calendar cal = this.getCalendar();
			int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			day = maxDay;
			if (minusDays < maxDay) {
				day = maxDay - minusDays;
			}
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + day;
			result = prime * result + month;
			result = prime * result + year;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			SimpleDate other = (SimpleDate) obj;
			if (day != other.day)
				return false;
			if (month != other.month)
				return false;
			if (year != other.year)
				return false;
			return true;
		};
	};

	private DateUtils() {
	}

	public static BanktagStatus checkBanktag(SimpleDate d, SimpleDate min) {
		return checkBanktag(d, min.getCalendar(), null);
	}

	public static BanktagStatus checkBanktag(SimpleDate d, SimpleDate min, SimpleDate max) {
		if (max == null) {
			return checkBanktag(d, min.getCalendar(), null);
		} else {
			return checkBanktag(d, min.getCalendar(), max.getCalendar());
		}
	}

	/**
	 * Checks run in a fixed order and the first failure wins: a past Saturday reports
	 * Vergangenheit, and a holiday on a weekend reports Wochenende. min and max are truncated to
	 * midnight in place.
	 */
	public static BanktagStatus checkBanktag(SimpleDate d, Calendar min, Calendar max) {
		// Compared at day level, so today itself does not count as past.
		if (!d.isGreaterOrEqual(new SimpleDate(Calendar.getInstance()))) {
			return BanktagStatus.Vergangenheit;
		}
		if (!d.isGreaterOrEqual(min)) {
			return BanktagStatus.VorMinDatum;
		}

		if (max != null && !d.isLessOrEqual(max)) {
			return BanktagStatus.NachMaxDatum;
		}

		if (!checkDayAtWeekend(d.getCalendar())) {
			return BanktagStatus.Wochenende;
		}

		if (isHoliday(d.getCalendar())) {
			return BanktagStatus.Feiertag;
		}

		return BanktagStatus.OK;
	}

	/**
	 * Returns null for null or empty input and 0 when parsing fails. Results are cached by the
	 * input string alone, so a string seen before returns its stored value whatever format is
	 * passed.
	 */
	public static Long convertToUtcMiliseconds(String dateAsString, String format) {
		if (dateAsString != null && dateAsString.length() > 0) {
			Long result = convertCache.get(dateAsString);
			if (result != null) {
				return result;
			}

			// On a parse failure the formatter is not put back, so the next call for this format
			// builds a new one.
			SimpleDateFormat dateFormat = utcFormatterCache.remove(format);
			if (dateFormat == null) {
				dateFormat = createUtcDateFormatter(format);
			}

			try {
				Date d = dateFormat.parse(dateAsString);
				result = d.getTime();
				utcFormatterCache.put(format, dateFormat);
				convertCache.put(dateAsString, result);
				return result;
			} catch (ParseException | NumberFormatException | IndexOutOfBoundsException ex) {
				// Do nothing
			}
			return 0L;
		} else {
			return null;
		}
	}

	public static SimpleDate getNextBanktagSimpleDate(int vorlaufzeit) {
		return new SimpleDate(getNextBanktagCalendar(vorlaufzeit));
	}

	/**
	 * Starts at today plus vorlaufzeit (zero or negative means today) and moves forward past
	 * weekends and the holidays known to isHoliday. The time of day stays the current one.
	 */
	public static Calendar getNextBanktagCalendar(int vorlaufzeit) {
		Calendar result = getTodayWithVorlaufzeit(vorlaufzeit);
		while (isHoliday(result) || !checkDayAtWeekend(result)) {
			result.add(Calendar.DAY_OF_MONTH, 1);
		}
		return result;
	}

	public static SimpleDate getNextWeekdaySimpleDate(int vorlaufzeit) {
		return new SimpleDate(getNextWeekdayCalendar(vorlaufzeit));
	}

	public static Calendar getNextWeekdayCalendar(int vorlaufzeit) {
		Calendar result = getTodayWithVorlaufzeit(vorlaufzeit);
		while (!checkDayAtWeekend(result)) {
			result.add(Calendar.DAY_OF_MONTH, 1);
		}
		return result;
	}

	public static SimpleDate getPrevBanktagSimpleDate(int vorlaufzeit) {
		return new SimpleDate(getPrevBanktagCalendar(vorlaufzeit));
	}

	/**
	 * Same start as getNextBanktagCalendar but walks backwards, so the result can be earlier than
	 * today plus vorlaufzeit.
	 */
	public static Calendar getPrevBanktagCalendar(int vorlaufzeit) {
		Calendar result = getTodayWithVorlaufzeit(vorlaufzeit);
		while (isHoliday(result) || !checkDayAtWeekend(result)) {
			result.add(Calendar.DAY_OF_MONTH, -1);
		}
		return result;
	}

	public static Calendar getTodayWithVorlaufzeit(int vorlaufzeit) {
		Calendar result = Calendar.getInstance();
		if (vorlaufzeit > 0) {
			result.add(Calendar.DAY_OF_MONTH, vorlaufzeit);
		}
		return result;
	}

	/**
	 * Only the holidays computed here count: five fixed dates plus Good Friday, Easter Sunday,
	 * Easter Monday, Ascension and Whit Monday.
	 */
	public static boolean isHoliday(Calendar c) {
		final int year = c.get(Calendar.YEAR);
		// One-based month for the fixed-date checks below; examinedDate keeps Calendar's 0-based
		// month so sameDay can compare it directly.
		final int month = c.get(Calendar.MONTH) + 1;
		final int day = c.get(Calendar.DAY_OF_MONTH);

		SimpleDate examinedDate = new SimpleDate();
		examinedDate.year = year;
		examinedDate.month = month - 1;
		examinedDate.day = day;

		if (month == 1 && day == 1) { // Neujahr
			return true;
		}

		if (month == 5 && day == 1) { // Tag der Arbeit
			return true;
		}

		if (month == 10 && day == 3) { // Tag der Deutschen Einheit
			return true;
		}

		if (month == 12 && (day == 25 || day == 26)) { // 1./2. Weihnachtsfeiertag
			return true;
		}

		Calendar easterSunday = calculateEasterSunday(year);
		if (sameDay(easterSunday, examinedDate)) {
			return true;
		}

		Calendar goodFriday = Calendar.getInstance();
		goodFriday.setTimeInMillis(easterSunday.getTimeInMillis());
		goodFriday.add(Calendar.DAY_OF_YEAR, -2);
		if (sameDay(goodFriday, examinedDate)) {
			return true;
		}
		Calendar easterMonday = Calendar.getInstance();
		easterMonday.setTimeInMillis(easterSunday.getTimeInMillis());
		easterMonday.add(Calendar.DAY_OF_YEAR, 1);
		if (sameDay(easterMonday, examinedDate)) {
			return true;
		}
		Calendar ascensionDay = Calendar.getInstance();
		ascensionDay.setTimeInMillis(easterSunday.getTimeInMillis());
		// Ascension is 39 days after Easter Sunday, and Whit Monday is 50 days after it.
		ascensionDay.add(Calendar.DAY_OF_YEAR, 39);
		if (sameDay(ascensionDay, examinedDate)) {
			return true;
		}
		Calendar pentecostMonday = Calendar.getInstance();
		pentecostMonday.setTimeInMillis(easterSunday.getTimeInMillis());
		pentecostMonday.add(Calendar.DAY_OF_YEAR, 50);
		if (sameDay(pentecostMonday, examinedDate)) {
			return true;
		}

		return false;
	}

	/**
	 * Prueft, ob dieser Tag im Wochenende liegt
	 * 
	 * @return true: Wochentag, false: Samstag, Sonntag
	 */
	private static boolean checkDayAtWeekend(Calendar d) {
		return !(d.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || d
				.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
	}

	private static boolean sameDay(Calendar c, SimpleDate d) {
		return c.get(Calendar.YEAR) == d.year && c.get(Calendar.MONTH) == d.month
				&& c.get(Calendar.DAY_OF_MONTH) == d.day;
	}

	/**
	 * Gregorian Easter Sunday via the Gauss formula. Worked example for 2024: k=20, m=24, s=-13,
	 * A=10, d=4, r=0, og=25, sz=3, oe=6 and os=31, giving 31 March.
	 */
	public static Calendar calculateEasterSunday(int Year) {
		final int k = Year / 100;
		final int m = 15 + (3 * k + 3) / 4 - (8 * k + 13) / 25;
		final int s = 2 - (3 * k + 3) / 4;
		final int A = Year % 19;
		final int d = (19 * A + m) % 30;
		final int r = d / 29 + ((d / 28 - d / 29) * (A / 11));
		final int og = 21 + d - r;
		final int sz = 7 - (Year + Year / 4 + s) % 7;
		final int oe = 7 - (og - sz) % 7;
		final int os = og + oe;

		// os is the day of March on which Easter Sunday falls
		Calendar result = Calendar.getInstance();
		result.set(Calendar.DAY_OF_MONTH, 1);
		result.set(Calendar.YEAR, Year);
		result.set(Calendar.MONTH, Calendar.MARCH);
		// An os above 31 runs into April: os 35 becomes 4 April. The time of day stays the current
		// one, which sameDay ignores.
		result.add(Calendar.DAY_OF_YEAR, os - 1);
		return result;
	}

	public static SimpleDate copyDate(SimpleDate d) {
		if (d == null) {
			return null;
		}
		return new SimpleDate(d);
	}

	/**
	 * Whole days from time2 to time, truncated toward zero: 36 hours gives 1 and minus 36 hours
	 * gives -1. A 23-hour day across a DST change counts as 0.
	 */
	public static long getDaysDiff(long time, long time2) {
		return (time - time2) / MS_PER_DAY;
	}

	/**
	 * @param d
	 *            which should be transformed into source string with the according date format
	 * @return {@link String} of date formated in german syntax
	 */
	public static String formatDate(Date d) {
		return formatDate(d, DATE_FORMAT);
	}

	/**
	 * @param d
	 *            which should be transformed into source string
	 * @param dateFormat
	 *            is the date format pattern string according to {@link SimpleDateFormat}
	 * @return {@link String} of date according to dateFormat
	 */
	public static String formatDate(Date d, String dateFormat) {
		SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
		return dateFormatter.format(d);
	}

	/**
	 * @param calendar
	 *            which should be transformed into source string
	 * @return {@link String} of date according to dateFormat
	 */
	public static String formatDate(Calendar calendar) {
		if (calendar == null) {
			return "";
		}
		SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
		// Formats in the calendar's own zone so the printed day matches its fields.
		dateFormatter.setTimeZone(calendar.getTimeZone());
		return dateFormatter.format(calendar.getTime());
	}

	public static String formatTime(Date d) {
		SimpleDateFormat dateFormatter = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
		return dateFormatter.format(d);
	}

	public static String formatDateTime(Date d) {
		SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault());
		return dateFormatter.format(d);
	}

	public static String formatDateTime(Calendar cal) {
		SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault());
		dateFormatter.setTimeZone(cal.getTimeZone());
		return dateFormatter.format(cal.getTime());
	}

	public static String formatTimestampIncludingTimezone(Calendar cal) {
		SimpleDateFormat dateFormatter = new SimpleDateFormat(TIMESTAMP_FORMAT_BERATERBILD,
				Locale.getDefault());
		dateFormatter.setTimeZone(cal.getTimeZone());
		return dateFormatter.format(cal.getTime());
	}

	/**
	 * Turns dd.MM.yyyy into yyyyMMdd so the strings sort chronologically, e.g. "24.12.2023"
	 * becomes "20231224". The dot in the pattern matches any character, and any other input yields
	 * null.
	 */
	public static String getDateInComparableFormat(String dateInDotFormat) {
		if (dateInDotFormat != null && dateInDotFormat.length() == 10
				&& dateInDotFormat.matches("\\d\\d.\\d\\d.\\d\\d\\d\\d")) {
			return dateInDotFormat.substring(6) + dateInDotFormat.substring(3, 5)
					+ dateInDotFormat.substring(0, 2);
		} else {
			return null;
		}
	}

	/**
	 * Converts a date String formated in the iso8601 format (e.g. "2007-08-02") to a date in the
	 * format DATE_FORMAT ("02.08.2007").
	 * 
	 * @param iso8601Date
	 *            The date in the format "2007-08-20" (yyyy-MM-dd) or empty "" string
	 * @return The date in the format "04.05.2007" (dd.MM.yyyy).
	 */
	public static String convertIso8601ToDate(String iso8601Date) {
		String result = "";
		if (iso8601Date != null && !"".equals(iso8601Date) && iso8601Date.length() == 10
				&& iso8601Date.matches("\\d\\d\\d\\d-\\d\\d-\\d\\d")) {
			result = String.format("%s.%s.%s", iso8601Date.substring(8), iso8601Date.substring(5, 7),
					iso8601Date.substring(0, 4));
		}
		return result;
	}

	/**
	 * Converts a date String formated in the format DATE_FORMAT ("02.08.2007") to a date in the
	 * iso8601 format (e.g. "2007-08-02").
	 * 
	 * @param date
	 *            date in the format "04.05.2007" (dd.MM.yyyy).
	 * @return The date in the format "2007-08-04" (yyyy-MM-dd)
	 */
	public static String convertDateToIso8601(String date) {
		String result = "";
		// As in getDateInComparableFormat, any separator character is accepted; input that does
		// not match returns "".
		if (date != null && !"".equals(date) && date.length() == 10
				&& date.matches("\\d\\d.\\d\\d.\\d\\d\\d\\d")) {
			result = String.format("%s-%s-%s", date.substring(6), date.substring(3, 5),
					date.substring(0, 2));
		}
		return result;
	}

	/**
	 * returns string representation of the month (format MMM) and takes care of the length
	 * 
	 * @param c
	 *            the actual Calendar
	 * @return string representation of the month MMM and if length >3 it cutts everything after the
	 *         3rd character
	 */
	public static String get3LetterMonth(Calendar c) {
		// Dots and spaces are stripped before cutting to three characters, since some locales
		// abbreviate months with a trailing dot.
		String month = new SimpleDateFormat("MMM", Locale.getDefault()).format(c.getTime())
				.replaceAll("\\.", "").replaceAll("\\s+", "");
		if (month.length() > 3) {
			month = month.substring(0, 3);
		}
		return month;
	}

	/**
	 * returns string representation of the month
	 * 
	 * @param c
	 *            the actual Calendar
	 * @return full string representation of the month (MMMM) without dots and whitespace
	 */
	public static String getFullMonth(Calendar c) {
		return new SimpleDateFormat("MMMM", Locale.getDefault()).format(c.getTime())
				.replaceAll("\\.", "").replaceAll("\\s+", "");
	}

	/**
	 * Compares the two Calendars time
	 * 
	 * @param c1
	 *            first calendar which should be compared
	 * @param c2
	 *            second calendar which should be compared
	 * @return a negative integer if c1 is earlier than c2, zero if both have the same time, a
	 *         positive integer if c1 is later than c2
	 */
	public static int compareCalendarTime(Calendar c1, Calendar c2) {
		// Compares only the time of day and ignores the dates, so 23:00 yesterday counts as later
		// than 08:00 today.
		long c1_in_mills = getTimeInMillis(c1);
		long c2_in_mills = getTimeInMillis(c2);
		if (c1_in_mills == c2_in_mills) {
			return 0;
		}
		if (c1_in_mills < c2_in_mills) {
			return -1;
		}
		return 1;
	}

	/**
	 * Calculates the time part from a given Calendar in mills
	 * 
	 * @param cal
	 *            current calendar which holds time as well
	 * @return time in mills
	 */
	public static long getTimeInMillis(Calendar cal) {
		// Milliseconds since midnight, from 0 up to 86,399,999 for 23:59:59.999. A null calendar
		// gives 0.
		if (cal != null) {
			long h = cal.get(Calendar.HOUR_OF_DAY) * (MIN_PER_HOUR * MS_PER_MIN);
			long min = cal.get(Calendar.MINUTE) * MS_PER_MIN;
			int sec = cal.get(Calendar.SECOND) * MS_PER_SEC;
			int mills = cal.get(Calendar.MILLISECOND);

			return h + min + sec + mills;
		} else {
			return 0;
		}
	}

	/**
	 * 
	 * @param d
	 *            LocalDateTime
	 * @return the corresponding enum of AvailabilityDays
	 */
	public static AvailabilityDays getAvailabilityDayOfWeek(LocalDateTime d) {

		// A null input gives NONE.
		AvailabilityDays day = AvailabilityDays.NONE;

		if (d != null) {
			// returns true if the date is a holiday, even if the selected date is a saturday or
			// sunday
			if (new Holiday().isHoliday(d.toLocalDate())) {
				day = AvailabilityDays.HOLIDAY;
				return day;
			}

			switch (d.getDayOfWeek()) {
			case SUNDAY:
				day = AvailabilityDays.SUNDAY;
				break;
			case MONDAY:
				day = AvailabilityDays.MONDAY;
				break;
			case TUESDAY:
				day = AvailabilityDays.TUESDAY;
				break;
			case WEDNESDAY:
				day = AvailabilityDays.WEDNESDAY;
				break;
			case THURSDAY:
				day = AvailabilityDays.THURSDAY;
				break;
			case FRIDAY:
				day = AvailabilityDays.FRIDAY;
				break;
			case SATURDAY:
				day = AvailabilityDays.SATURDAY;
				break;
			default:
				day = AvailabilityDays.NONE;
				break;
			}

		}
		return day;
	}

	/**
	 * Creates a Calendar instance based on a long timestamp (WITHOUT respecting the current
	 * timezone!).
	 * 
	 * @param timestamp
	 * @return a Calendar (UTC timezone)
	 */
	public static Calendar getCalendarFromTimestamp(final long timestamp) {
		// Fields of the returned calendar are read in UTC, so near midnight the day can differ
		// from the device's local day.
		Date date = new Date(timestamp);
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.setTime(date);
		return cal;
	}

	/**
	 * Gets the difference between two SimpleDates passed in months.
	 * 
	 * @param dateBefore
	 *            first date
	 * @param dateAfter
	 *            second date
	 * @return the difference between the two dates in months.
	 */
	public static int getDifferenceInMonths(SimpleDate dateBefore, SimpleDate dateAfter) {
		// Counts month boundaries and ignores days: 31 January to 1 February is 1, and December
		// 2023 to January 2024 is 1. The result is negative when dateAfter is earlier.
		final Calendar before = dateBefore.getCalendar();
		final Calendar after = dateAfter.getCalendar();
		return (after.get(Calendar.YEAR) - before.get(Calendar.YEAR)) * 12
				+ after.get(Calendar.MONTH) - before.get(Calendar.MONTH);
	}

	/**
	 * Set Dauerauftrag => first - 29: Normal Day Month - 14: 14th day of month 31: happens, if
	 * that day is not available - End of Month 99: Modified order day => calculated reverse
	 * (englisch:inverse) First calculate difference, then substract Example: Normal day Month -
	 * Dauerauftrag starts: 07th Day of month
	 * 
	 * @param value
	 *            the day
	 * @param calendar
	 *            the calendar
	 * @return day of month for standingOrder
	 */
	public static int getDayOfMonthForStandingOrder(int value, Calendar calendar) {
		// Values 97 to 99 count back from the month end: 99 is the last day, 98 the day before it,
		// 97 two days before. Example: in a 30-day month, 98 gives 29.
		int day = 99 - value;
		final int maxdayInMonth = calendar.getActualMaximum(Calendar.DATE);
		if (day >= 0 && day <= 2) { // calc day from end to the first day of month.
			if (day < maxdayInMonth) {
				day = maxdayInMonth - day;
			} else {
				// if day is not available in next month, show last day of month
				day = maxdayInMonth;
			}
		} else {
			// Other values are clamped to the month length: 31 in a 30-day month gives 30.
			if (value <= maxdayInMonth) {
				day = value;
			} else {
				// if day is not available in next month, show last day of month
				day = maxdayInMonth;
			}
		}
		return day;
	}

	/**
	 * A null input gives 0, unlike convertToUtcMiliseconds, which returns null for empty input.
	 */
	public static Long convertZonedDateTimeToMillis(ZonedDateTime d) {
		if (d != null) {
			return d.toInstant().toEpochMilli();
		} else {
			return 0L;
		}

	}

}
