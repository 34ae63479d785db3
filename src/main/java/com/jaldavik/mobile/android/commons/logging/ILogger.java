package com.jaldavik.mobile.android.commons.logging;

import app.strings.NativeLibLoader;

/**
 * Contract for log sinks. Each level has a plain form and a form with a Throwable. Implementations
 * may drop messages, as AndroidLogger does.
 */
public interface ILogger {

    /**
     * Runs NativeLibLoader when the interface is initialized.
     */
    static boolean initialized = ILogger.initialize();

    /**
     * Called to run NativeLibLoader during interface initialization.
     *
     * @return always true
     */
    static boolean initialize() {
        // An interface is initialized only when a static field like initialized is first read, not
        // when an implementing class loads. So this may run late, or never, and the
        // implementations call the loader themselves.
        NativeLibLoader.load();
        // The value exists only so the call can run from a field initializer, since interfaces
        // cannot have static blocks.
        return true;
    }

    /**
     * This method prints a log message of mode verbose.
     *
     * @param tag
     *            Log tag (eg. class name)
     * @param content
     *            content/message
     */
    void verbose(String tag, String content);

    /**
     * This method prints a log message of mode verbose with additional display
     * of an throwable (error).
     *
     * @param tag
     *            Log tag (eg. class name)
     * @param content
     *            content/message
     * @param throwable
     *            throwable
     */
    void verbose(String tag, String content, Throwable throwable);

    /**
     * This method prints a log message of mode debug.
     *
     * @param tag
     *            Log tag (eg. class name)
     * @param content
     *            content/message
     */
    void debug(String tag, String content);

    /**
     * This method prints a log message of mode debug with additional display of
     * an throwable (error).
     *
     * @param tag
     *            Log tag (eg. class name)
     * @param content
     *            content/message
     * @param throwable
     *            throwable
     */
    void debug(String tag, String content, Throwable throwable);

    /**
     * This method prints a log message of mode info.
     *
     * @param tag
     *            Log tag (eg. class name)
     * @param content
     *            content/message
     */
    void info(String tag, String content);

    /**
     * This method prints a log message of mode info with additional display of
     * an throwable (error).
     *
     * @param tag
     *            Log tag (eg. class name)
     * @param content
     *            content/message
     * @param throwable
     *            throwable
     */
    void info(String tag, String content, Throwable throwable);

    /**
     * This method prints a log message of mode warn.
     *
     * @param tag
     *            Log tag (eg. class name)
     * @param content
     *            content/message
     */
    void warn(String tag, String content);

    /**
     * This method prints a log message of mode warn with additional display of
     * an throwable (error).
     *
     * @param tag
     *            Log tag (eg. class name)
     * @param content
     *            content/message
     * @param throwable
     *            throwable
     */
    void warn(String tag, String content, Throwable throwable);

    /**
     * This method prints a log message of mode error with additional display of
     * an throwable (error).
     *
     * @param tag
     *            Log tag (eg. class name)
     * @param content
     *            content/message
     * @param throwable
     *            throwable
     */
    void error(String tag, String content, Throwable throwable);

    /**
     * This method prints a log message of mode error.
     *
     * @param tag
     *            Log tag (eg. class name)
     * @param content
     *            content/message
     */
    void error(String tag, String content);
}
