package com.jaldavik.mobile.android.lib.base;

import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's side of the beacon notifications: the link each shown notification leads to, kept by
 * the notification's UUID until it is dismissed, and the BLZ a beacon's payload must name.
 */
public class BeaconManager {
    private final Map<String, String> notificationLinks = new HashMap<>();
    private String beacon;

    /** The bank the app is branded for (null when unknown); beacons of other banks are not shown. */
    public String getCurrentBlz() {
        try {
            return BrandingPreferences.getInstance().getBrandingBlz();
        } catch (SFSQLiteException e) {
            return null;
        }
    }

    public synchronized void registerNotificationLink(String uuid, String link) {
        notificationLinks.put(uuid, link);
    }

    /** The notification is gone: its link is dropped (a non-null link replaces it instead). */
    public synchronized void onNotificationDismissed(String uuid, String link) {
        if (link == null) {
            notificationLinks.remove(uuid);
        } else {
            notificationLinks.put(uuid, link);
        }
    }

    /** The beacon (UUID) the bank's content names; null: none. */
    public synchronized void setBeacon(String uuid) {
        beacon = uuid;
    }
}
