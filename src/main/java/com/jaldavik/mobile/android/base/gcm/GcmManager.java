/*
 * Process-wide singleton that stores the GCM registration token in private shared preferences and
 * passes token changes and incoming messages to registered IGcmListener instances.
 * setGcmRegistrationToken stores or removes the token, then notifies every listener.
 * handleGcmMessage offers a message to listeners in registration order until one claims it.
 */
package com.jaldavik.mobile.android.base.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringTable;

/**
 * Stores the GCM registration token and dispatches GCM events to registered listeners.
 */
public class GcmManager {
    public static final String PREFS_FILE_NAME = "gcm";
    private static final String KEY_REG_ID = "regId";
    /**
     * Logging tag
     */
    private static final String TAG = LogUtils.getLogTag(GcmManager.class);

    /**
     * The only GcmManager instance
     */
    private static GcmManager instance;

    private final List<IGcmListener> gcmListeners = new ArrayList<IGcmListener>();

    private GcmManager() {
    }

    public synchronized static GcmManager getInstance() {
        if (instance == null) {
            instance = new GcmManager();
        }
        return instance;
    }

    /**
     * Duplicates are found with equals, so adding the same listener twice keeps one entry and it
     * is notified once.
     */
    public void addGcmListener(IGcmListener listener) {
        if (!gcmListeners.contains(listener)) {
            gcmListeners.add(listener);
        }
    }

    public void removeGcmListener(IGcmListener listener) {
        if (gcmListeners.contains(listener)) {
            gcmListeners.remove(listener);
        }
    }

    /**
     * Reads KEY_REG_ID from the preferences file named by the string-table entry and returns null
     * when that file has no such key.
     */
    public String getGcmRegistrationToken() {
        SharedPreferences prefs = SFApplication.getContext().getSharedPreferences(StringTable.get(13601), Context.MODE_PRIVATE);
        return prefs.getString(KEY_REG_ID, null);
    }

    public void setGcmRegistrationToken(String token) {

        Context context = SFApplication.getContext();

        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so the new value is stored before the listeners below are
        // called with it, including a null token after removal.
        if (token != null) {
            prefs.edit().putString(KEY_REG_ID, token).commit();
        } else {
            prefs.edit().remove(KEY_REG_ID).commit();
        }

        for (IGcmListener gcmListener : gcmListeners) {
            gcmListener.setGcmRegistrationToken(context, token);
        }
    }

    /**
     * If no listener returns true, the message goes unhandled and nothing else happens.
     */
    public void handleGcmMessage(Context context, Bundle extras) {
        // Stops at the first listener that handled the message
        for (IGcmListener gcmListener : gcmListeners) {
            if (gcmListener.handleGcmMessage(context, extras)) {
                break;
            }
        }
    }
}
