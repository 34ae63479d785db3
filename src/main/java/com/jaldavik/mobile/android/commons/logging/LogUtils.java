package com.jaldavik.mobile.android.commons.logging;

import app.strings.NativeLibLoader;

/**
 * Static helpers that forward log messages to an ILogger instance.
 *
 */
public class LogUtils {

    /**
     * Maximum length of a tag for a log message.
     */
    private static final int MAX_LOG_TAG_LENGTH = 23;

    /**
     * Instance of the AndroidLogger
     */
    private static ILogger logger;

    static {
        // The loader runs before the logger is assigned. The logger is set only here, so every LOG
        // call goes to an AndroidLogger.
        NativeLibLoader.load();
        logger = new AndroidLogger();
    }

    // Retrieves the log tag of the given class.
    /**
     * Extracts the tag name of the <code>clazz</code> parameter and returns it
     * back as a String. If the length is larger than 23 characters, a substring
     * is generated and returned.
     *
     * @param clazz
     *            class from which we want to get the log tag.
     * @return the log tag
     */
    @SuppressWarnings("rawtypes")
    public static String getLogTag(Class clazz) {
        // A null clazz throws NullPointerException. A simple name of 30 characters is cut to its
        // first 23.
        return makeLogTag(clazz.getSimpleName());
    }

    /**
     * Returns the given string if its length is shorter than
     * MAX_LOG_TAG_LENGTH. Otherwise returns a substring of the arguments string
     * with length MAX_LOG_TAG_LENGTH.
     *
     * @param str
     * @return given string or a substring.
     */
    static String makeLogTag(String str) {
        // Only names longer than 23 are cut; a name of exactly 23 is returned unchanged. A null
        // str throws NullPointerException.
        if (str.length() > MAX_LOG_TAG_LENGTH) {
            return str.substring(0, MAX_LOG_TAG_LENGTH);
        }

        return str;
    }

    /**
     * Log a message at level v.
     */
    public static void LOGV(String tag, String message) {
        // The plain form passes a null throwable, so every call through LogUtils reaches the
        // logger's three-argument overload, never the two-argument one.
        LogUtils.LOGV(tag, message, null);
    }

    /**
     * Log a message at level v.
     */
    public static void LOGV(String tag, String message, Throwable throwable) {
        logger.verbose(tag, message, throwable);
    }

    /**
     * Log a message at level d.
     */
    public static void LOGD(String tag, String message) {
        LogUtils.LOGD(tag, message, null);
    }

    /**
     * Log a message at level d.
     */
    public static void LOGD(String tag, String message, Throwable throwable) {
        logger.debug(tag, message, throwable);
    }

    /**
     * Log a message at level i.
     */
    public static void LOGI(String tag, String message) {
        LogUtils.LOGI(tag, message, null);
    }

    /**
     * Log a message at level i.
     */
    public static void LOGI(String tag, String message, Throwable throwable) {
        logger.info(tag, message, throwable);
    }

    /**
     * Log a message at level w.
     */
    public static void LOGW(String tag, String message) {
        LogUtils.LOGW(tag, message, null);
    }

    /**
     * Log a message at level w.
     */
    public static void LOGW(String tag, String message, Throwable throwable) {
        logger.warn(tag, message, throwable);
    }

    /**
     * Log a message at level e.
     */
    public static void LOGE(String tag, String message) {
        LogUtils.LOGE(tag, message, null);
    }

    /**
     * Log a message at level e.
     */
    public static void LOGE(String tag, String message, Throwable throwable) {
        logger.error(tag, message, throwable);
    }
}
