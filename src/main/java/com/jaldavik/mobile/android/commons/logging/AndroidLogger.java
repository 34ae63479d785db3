package com.jaldavik.mobile.android.commons.logging;

import app.strings.NativeLibLoader;

/**
 * Implementation of ILogger for the Android environment. All log levels
 * (verbose, debug, info, warn, error) are accepted but not written anywhere.
 *
 */
public class AndroidLogger implements ILogger {

    static {
        // Runs once, when this class is first initialized, so the loader has run before any
        // AndroidLogger exists, including the one LogUtils creates. Loading this class does not
        // initialize ILogger, because ILogger declares no default methods.
        NativeLibLoader.load();
    }

    /**
     * Verbose log level
     *
     * @param tag
     * @param content
     */
    @Override
    public void verbose(String tag, String content) {

    }

    /**
     * Verbose log level with additional throwable (error)
     *
     * @param tag
     * @param content
     * @param throwable
     */
    @Override
    public void verbose(String tag, String content, Throwable throwable) {

    }

    /**
     * Debug log level
     *
     * @param tag
     * @param content
     */
    @Override
    public void debug(String tag, String content) {

    }

    /**
     * Debug log level with additional throwable (error)
     *
     * @param tag
     * @param content
     * @param throwable
     */
    @Override
    public void debug(String tag, String content, Throwable throwable) {

    }

    /**
     * Info log level
     *
     * @param tag
     * @param content
     */
    @Override
    public void info(String tag, String content) {

    }

    /**
     * Info log level with additional throwable (error)
     *
     * @param tag
     * @param content
     * @param throwable
     */
    @Override
    public void info(String tag, String content, Throwable throwable) {

    }

    /**
     * Warn log level
     *
     * @param tag
     * @param content
     */
    @Override
    public void warn(String tag, String content) {

    }

    /**
     * Warn log level with additional throwable (error)
     *
     * @param tag
     * @param content
     * @param throwable
     */
    @Override
    public void warn(String tag, String content, Throwable throwable) {

    }

    /**
     * Error log level with additional throwable (error)
     *
     * @param tag
     * @param content
     * @param throwable
     */
    @Override
    public void error(String tag, String content, Throwable throwable) {

    }

    /**
     * Error log level
     *
     * @param tag
     * @param content
     */
    @Override
    public void error(String tag, String content) {

    }
}
