package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Play Services' analytics entry point (not on Maven Central): no analytics service
 * runs here, so its trackers send nothing. Keeps the settings the app makes.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();
    private boolean dryRun;
    private boolean appOptOut;
    private int localDispatchPeriod;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public void setLocalDispatchPeriod(int seconds) {
        this.localDispatchPeriod = seconds;
    }

    public void setAppOptOut(boolean optOut) {
        this.appOptOut = optOut;
    }

    public boolean getAppOptOut() {
        return appOptOut;
    }

    /**
     * A tracker for the configuration resource; the configuration is not read.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(this);
    }

    /**
     * The analytics log level (0 verbose to 3 errors only).
     */
    public static final class Logger {
        private int logLevel;

        public void setLogLevel(int level) {
            this.logLevel = level;
        }
    }
}
