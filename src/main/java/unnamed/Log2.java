/*
 * Every tag method, whatever its name, ends in tag(String), so all give the same tag for a class.
 * Every logging method ends in write, which checks the one static level shared by all callers and
 * prints through Log.println, so a setLevel call applies to every later call from any class.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log helper: tags made from a class's simple name (at most 23 characters, as
 * android.util.Log allows), messages written through android.util.Log when their level is at
 * or above the level set (default: debug).
 */
public final class Log2 {

	public static final int DEBUG = Log.DEBUG;
	private static final int MAX_TAG_LENGTH = 23;
	private static int level = Log.DEBUG;

	private Log2() {
	}

	/**
	 * Keeps the first 23 characters: LoginDataPreferenceHelper, 25 long, becomes
	 * LoginDataPreferenceHelp; a shorter name is returned as is, and a null name throws
	 * NullPointerException.
	 */
	public static String tag(final String name) {
		return name.length() > MAX_TAG_LENGTH ? name.substring(0, MAX_TAG_LENGTH) : name;
	}

	public static String tag(final Class<?> clazz) {
		return tag(clazz.getSimpleName());
	}

	public static String getTag(final Class<?> clazz) {
		return tag(clazz);
	}

	public static String makeTag(final Class<?> clazz) {
		return tag(clazz);
	}

	public static String createTag(final Class<?> clazz) {
		return tag(clazz);
	}

	public static String forClass(final Class<?> clazz) {
		return tag(clazz);
	}

	public static String tagOf(final Class<?> clazz) {
		return tag(clazz);
	}

	public static String makeLogTag(final Class<?> clazz) {
		return tag(clazz);
	}

	public static void setLevel(final int newLevel) {
		level = newLevel;
	}

	public static boolean isLoggable(final int priority) {
		// Log priorities rise from VERBOSE (2) to ASSERT (7); with the default DEBUG (3) only
		// verbose messages are dropped, and after setLevel(Log.WARN) debug and info are dropped as
		// well.
		return priority >= level;
	}

	private static void write(final int priority, final String tag, final String msg, final Throwable t) {
		if (!isLoggable(priority)) {
			return;
		}
		// A null message with no throwable prints as the text null; with a throwable, the stack
		// trace follows the message on a new line.
		Log.println(priority, tag, t == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(t));
	}

	public static void debug(final String tag, final String msg) {
		write(Log.DEBUG, tag, msg, null);
	}

	public static void debug(final String tag, final String msg, final Throwable t) {
		write(Log.DEBUG, tag, msg, t);
	}

	public static void info(final String tag, final String msg) {
		write(Log.INFO, tag, msg, null);
	}

	public static void info(final String tag, final String msg, final Throwable t) {
		write(Log.INFO, tag, msg, t);
	}

	public static void warn(final String tag, final String msg) {
		write(Log.WARN, tag, msg, null);
	}

	public static void warn(final String tag, final String msg, final Throwable t) {
		write(Log.WARN, tag, msg, t);
	}

	public static void w(final String tag, final String msg) {
		warn(tag, msg);
	}

	public static void warning(final String tag, final String msg) {
		warn(tag, msg);
	}

	public static void error(final String tag, final String msg) {
		write(Log.ERROR, tag, msg, null);
	}

	public static void error(final String tag, final String msg, final Throwable t) {
		write(Log.ERROR, tag, msg, t);
	}

	/**
	 * Writes at warning level, just like warn with a throwable.
	 */
	public static void log(final String tag, final String msg, final Throwable t) {
		write(Log.WARN, tag, msg, t);
	}
}
