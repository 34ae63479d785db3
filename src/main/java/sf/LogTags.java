/*
 * Delegates to LogUtil.tag, so each tag is the simple name, cut to 23 characters.
 */
package sf;

/**
 * Log tags.
 */
public final class LogTags {

    private LogTags() {
    }

    public static String of(Class<?> type) {
        return LogUtil.tag(type);
    }
}
