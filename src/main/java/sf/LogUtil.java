package sf;

/**
 * Log tags.
 */
public final class LogUtil {

    private LogUtil() {
    }

    /** The class's simple name, cut to the 23 characters a log tag may have. */
    public static String tag(Class<?> type) {
        String name = type.getSimpleName();
        return name.length() > 23 ? name.substring(0, 23) : name;
    }
}
