package com.jaldavik.mobile.android.base.h2h;

/**
 * Provides constants for H2H
 */
public class H2HBaseIntentValues {
    /**
     * Special flag telling the activity that it has been
     * started with an intent from a push event.
     */
    public static final String INTENT_FROM_PUSH_TO_H2H_ACTIVITY = "INTENT_FROM_PUSH_TO_H2H_ACTIVITY";
}
