package com.jaldavik.mobile.android.lib.base;

import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;

import sf.AppPreferences;
import unnamed.BankingException;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's side of the beacon notifications: the link each shown notification leads to, kept by
 * the notification's UUID until it is dismissed, and the BLZ a beacon's payload must name.
 */
public class BeaconManager {
    private final Map<String, String> notificationLinks = new HashMap<>();
    private String beacon;

    /** The preference holding the BLZ of the bank the user allowed beacons for (the settings' reset removes it). */
    static final String KEY_BEACON_ALLOWED = "KEY_BEACON_ALLOWED_FOR_BRANDING_BLZ";

    private Boolean enabled;
    private Object content;

    /** Beacons are allowed for the bank the app is branded for (as last saved, or as just set). */
    public synchronized boolean isEnabled() {
        if (enabled == null) {
            try {
                String allowedBlz = AppPreferences.getInstance().getString(KEY_BEACON_ALLOWED, null);
                enabled = allowedBlz != null && allowedBlz.equals(getCurrentBlz());
            } catch (BankingException e) {
                enabled = false;
            }
        }
        return enabled;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The content the beacons are read from (the bank's portal content). */
    public synchronized void setContent(Object content) {
        this.content = content;
    }

    public synchronized Object getContent() {
        return content;
    }

    /** Keeps the choice: allowed for the current bank, or no longer allowed. */
    public synchronized void save() {
        try {
            AppPreferences.getInstance().putString(KEY_BEACON_ALLOWED, isEnabled() ? getCurrentBlz() : null);
        } catch (BankingException e) {
            // nothing kept: the choice holds for this run only
        }
    }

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
