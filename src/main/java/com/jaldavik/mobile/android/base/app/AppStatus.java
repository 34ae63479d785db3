/*
 * Keeps process-wide flags in static fields: three public ones written directly and six private
 * ones behind accessors. Values last only as long as the process, and nothing synchronizes access.
 */
package com.jaldavik.mobile.android.base.app;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

public class AppStatus {

    private static final String TAG = LogUtils.getLogTag(AppStatus.class);

    /**
     * AppUtils.ensureAppIsProperlyStarted sets this to true before it relaunches the app and
     * exits.
     */
    public static boolean managersAreInitialized = false;

    public static boolean accountAlarmIsInitialized = false;

    /**
     * While this is false, AppUtils.ensureAppIsProperlyStarted returns false and, when asked to
     * finish, restarts the app.
     */
    public static boolean appStartedLegally = false;

    private static boolean gpsWarning = false;

    private static boolean mGPS = false;

    private static boolean mPositioningViaNetwork = false;

    private static boolean serviceWarning = false;

    /**
     * The only flag that starts as true; setInitializeMap(false) turns it off.
     */
    private static boolean initializeMap = true;

    public static boolean getGPSWarning() {
        return gpsWarning;
    }

    public static void setGPSWarning(final boolean set) {
        gpsWarning = set;
    }

    public static boolean getGPS() {
        return mGPS;
    }

    public static void setGPS(final boolean set) {
        mGPS = set;
    }

    public static boolean isPositioningViaNetwork() {
        return mPositioningViaNetwork;
    }

    public static void setPositioningViaNetwork(final boolean set) {
        mPositioningViaNetwork = set;
    }

    /**
     * True when GPS or network positioning is set; false only when both are false.
     */
    public static boolean isAnyPositioningEnabled() {
        return AppStatus.mGPS || AppStatus.mPositioningViaNetwork;
    }

    public static boolean getServiceWarning() {
        return serviceWarning;
    }

    public static void setServiceWarning(final boolean set) {
        serviceWarning = set;
    }

    public static boolean getInitializeMap() {
        return initializeMap;
    }

    public static void setInitializeMap(final boolean set) {
        initializeMap = set;
    }

}
